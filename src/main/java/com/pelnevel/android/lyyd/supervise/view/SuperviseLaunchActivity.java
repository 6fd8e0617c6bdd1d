/*
 * Entry activity that at once opens the page registered as RouteConstants.SUPERVISE_MAIN and
 * finishes itself.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

/**
 * 听课 督导入口
 */

public class SuperviseLaunchActivity extends BaseActivityEx {

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.activity_supervise_launch;
    }

    @Override
    public void initView() {

        openPage(context, RouteConstants.SUPERVISE_MAIN, null);
        // Finishing right after openPage keeps this empty screen off the back stack, so Back from
        // the main page does not return here.
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
