/*
 * Opens the reading route with no extras through openPage as soon as initView runs, then finishes
 * itself, so it only hands off to that page.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;

public class MobileCampusReadingLaunchActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        openPage(context, RouteConstants.MOBILE_CAMPUS_READING, null);
        finish();
    }

    @Override
    public void initData() {

    }
}
