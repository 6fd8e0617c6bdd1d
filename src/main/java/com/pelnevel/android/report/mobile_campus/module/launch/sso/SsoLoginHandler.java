/*
 * Drives an SSO launch through a pluggable SsoHandler in a fixed order. canHandle first reads the
 * incoming intent. Then either the running session is reused or a login request is sent. canHandle
 * must come first because the delegate's later calls use what it extracted.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.sso;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoErrorCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoLauncher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class SsoLoginHandler implements SsoLauncher {

    private SsoHandler loginDelegate;

    public SsoLoginHandler(SsoHandler loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    @Override
    public void launch(BaseActivity activity, Intent intent, SsoErrorCallback callback, ObjectResponseHandler handler) {
        // An intent the delegate rejects ends here, with code -10 passed to the error callback and
        // no request sent.
        if (!loginDelegate.canHandle(intent)) {
            LogUtil.d(getClass(), "");
            callback.onError(-10, "");
            return;
        }
        // Same user already logged in: bring the running task to the front instead of logging in again
        if (loginDelegate.isAvailable(activity) && loginDelegate.isLoggedIn() && loginDelegate.handleIntent(intent)) {
            activity.finish();
            loginDelegate.initialize(activity);
            return;
        }
        // Any other case sends the login request, and its result is delivered to handler.
        loginDelegate.onResponse(handler);
    }

}
