/*
 * Acts as a layout-less relay that, once initialized, routes to the achievement list page and then
 * closes itself.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public class AchievementLaunchActivity extends BaseActivityEx {

    @Override
    public void initView() {
        openPage(context, RouteConstants.ACHIEVEMENT_LIST, null);
        // Closing here keeps this empty screen off the back stack.
        finish();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
