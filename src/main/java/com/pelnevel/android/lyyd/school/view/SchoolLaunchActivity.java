/*
 * Entry activity without a layout that opens the school main page through the router and closes
 * itself.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public class SchoolLaunchActivity extends BaseActivityEx {

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        // finish right after openPage so this launcher is not left on the back stack.
        openPage(context, RouteConstants.SCHOOL_MAIN_PAGE, null);
        finish();
    }

    @Override
    public void initData() {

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
