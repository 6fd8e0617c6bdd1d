/*
 * Sends the user straight to the login route and closes itself, with no layout or data of its own.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

public class TimeTableLoginActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Finishing right after opening login removes this page from the back stack.
        openPage(context, RouteConstants.LOGIN, null);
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
    public String getPageName() {
        return null;
    }
}
