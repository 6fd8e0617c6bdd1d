/*
 * Serves only as an entry point: it declares no layout, and initView opens the main score page
 * through its route constant and then finishes itself, so this screen does not stay behind it.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;

/**
 * 包启动类
 *
 */
public class ScoreLaunchActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        openPage(context, RouteConstants.SCORE_MAIN, null);
        finish();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

}
