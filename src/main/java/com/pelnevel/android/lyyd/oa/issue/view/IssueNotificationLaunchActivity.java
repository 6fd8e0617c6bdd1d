/*
 * Opens the ISSUE_NOTIFICATION route and closes itself at once, acting only as an entry point to
 * the notification list.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public class IssueNotificationLaunchActivity extends BaseActivityEx {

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
        // finish removes this launcher from the back stack, so Back skips it.
        openPage(context, RouteConstants.ISSUE_NOTIFICATION, null);
        finish();
    }

    @Override
    public void initData() {

    }
}
