/*
 * Static entry point that forwards its arguments unchanged to the given SsoLauncher, so the caller
 * picks the launch strategy by what it passes, for example an SsoLoginHandler wrapping an
 * SsoLoginImpl.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.sso;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoErrorCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoLauncher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

public class SsoLoginHelper {

    public static void startSsoLogin(BaseActivity activity, SsoLauncher launcher, Intent intent, SsoErrorCallback callback, ObjectResponseHandler handler) {
        launcher.launch(activity, intent, callback, handler);
    }

}
