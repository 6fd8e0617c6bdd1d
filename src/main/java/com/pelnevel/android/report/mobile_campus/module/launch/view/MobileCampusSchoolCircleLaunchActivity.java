/*
 * Acts as a pass-through entry: initView opens NewNewsActivity and finishes itself at once, so it
 * shows no content. getLayoutId returns 0, and checkIntent accepts every intent.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;

public class MobileCampusSchoolCircleLaunchActivity extends BaseActivityEx {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        openActivity(NewNewsActivity.class);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }
}
