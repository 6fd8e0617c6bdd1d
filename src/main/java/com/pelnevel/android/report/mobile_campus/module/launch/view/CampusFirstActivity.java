/*
 * Routing trampoline with no layout of its own. It reads an optional push extra from the launch
 * intent, opens the logged-in or logged-out entry page depending on the session, and then finishes
 * itself.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;

public class CampusFirstActivity extends BaseActivityEx {

    private JPushExtraBean jpushExtra;

    @Override
    public boolean checkIntent(Intent intent) {
        // Every intent is accepted; when the extra is missing, the field is null and is forwarded
        // as null.
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    public void initView() {
        if(SessionUtil.isLoggedIn()){
            // Only the logged-in entry receives the push extra; the logged-out route gets no
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putSerializable("jpush_extra", jpushExtra);
            openPage(context, RouteConstants.LOGGED_IN_ENTRY, bundle);
        }else{
            openPage(context, RouteConstants.LOGGED_OUT_ENTRY, null);
        }
        finish();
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
