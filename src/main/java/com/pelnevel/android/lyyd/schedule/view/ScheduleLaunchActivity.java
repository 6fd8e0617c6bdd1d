/*
 * Serves only as a launch entry: initView opens the schedule home route and finishes at once, so
 * no layout of its own is shown (getLayoutId returns 0).
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public class ScheduleLaunchActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        openPage(context, RouteConstants.SCHEDULE_HOME, null);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
