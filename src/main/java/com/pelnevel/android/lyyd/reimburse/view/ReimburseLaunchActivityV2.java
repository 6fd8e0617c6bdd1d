/*
 * Opens the page at RouteConstants.REIMBURSE_PAGE_V2 and then finishes itself right away, so it
 * only forwards to that page and is not kept on the back stack.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;

public class ReimburseLaunchActivityV2 extends BaseActivityEx {

    @Override
    public void initView() {
        openPage(context, RouteConstants.REIMBURSE_PAGE_V2, null);
        finish();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Zero: no layout resource is given.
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
