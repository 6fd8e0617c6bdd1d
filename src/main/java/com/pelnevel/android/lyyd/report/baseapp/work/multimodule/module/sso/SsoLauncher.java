/*
 * Contract for starting a single-sign-on flow from a BaseActivity with an Intent, sending failures
 * to an SsoErrorCallback and responses to an ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

public interface SsoLauncher {
    void launch(BaseActivity activity, Intent intent, SsoErrorCallback errorCallback, ObjectResponseHandler responseHandler);
}
