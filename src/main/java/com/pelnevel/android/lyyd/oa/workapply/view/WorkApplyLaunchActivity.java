/*
 * Serves only as an entry point: initView opens the WORK_APPLY_HOME route with no extras and
 * finishes at once, so this activity never stays on screen.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public class WorkApplyLaunchActivity extends BaseActivityEx {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        openPage(context,RouteConstants.WORK_APPLY_HOME,null);
        finish();
    }

    @Override
    public void initData() {
    }
}
