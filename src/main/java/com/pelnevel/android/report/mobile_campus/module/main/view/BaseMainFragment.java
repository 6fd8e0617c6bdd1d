/*
 * Gives main-screen fragments a shared routine that records a tap on an app entry and then opens
 * it. jumpToAppPage4 logs the entry as JSON. It then records an event keyed by the entry's YYID:
 * once with the current user's type through EventLogFile, and again as an EventStatReporter visit.
 * Last, it picks an AppLauncher method from the entry's LX value.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMainFragment extends BaseFragmentEx {
    private AppJumpCallback callback;

    public void setCallback(AppJumpCallback callback) {
        this.callback = callback;
    }


    /**
     * A null entry is logged and dropped before any event is recorded, so nothing is reported for
     * it. Every launch path casts getActivity() to BaseActivity, so the hosting activity must be
     * one.
     */
    protected void jumpToAppPage4(YDAPPInfo.DATABean dataBean) {
        if(dataBean == null) {
            LogUtil.d(getClass(), "method jumpToAppPage()：app = null.");
            return;
        }
        LogUtil.log(getClass(), "data:" + JsonUtils.objectToJsonString(dataBean));
        Map<String, String> kv = new HashMap<>();
        // UserSession.getCurrentUser() is dereferenced directly, so a current user must be set
        // before this runs.
        kv.put("userType", UserSession.getCurrentUser().getUserType());
        EventLogFile.onEvent(activity, dataBean.getYYID(), kv);
        EventLogFile.writeEventLog(dataBean.getYYID());
        EventStatReporter.INSTANCE.reportVisit(dataBean.getYYID(), "");

        // app type "3" and unknown types are not opened
        switch (dataBean.getLX()){
            case "1":
                AppLauncher.openAppByAction((BaseActivity)getActivity(), dataBean);
                break;
            case "2":
                AppLauncher.openPage((BaseActivity)getActivity(), RouteConstants.APP_ROUTE, dataBean);
                break;
            // LX "4" and "6" share the same H5 route with identical arguments.
            case "4":
            case "6":
                AppLauncher.openH5Page((BaseActivity)getActivity(), RouteConstants.APP_ROUTE, dataBean);
                break;
            case "5":
                AppLauncher.openInstalledApp((BaseActivity) getActivity(), dataBean);
                break;
        }
    }


    public interface AppJumpCallback{}
}
