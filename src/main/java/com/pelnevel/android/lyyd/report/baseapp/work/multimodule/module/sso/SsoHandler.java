/*
 * Contract for a single-sign-on handler: set up with a Context, report whether it is available,
 * test and handle an Intent, report the login state, and receive an ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public interface SsoHandler {
    void initialize(Context context);
    boolean isAvailable(Context context);
    boolean canHandle(Intent intent);
    boolean handleIntent(Intent intent);
    boolean isLoggedIn();
    void onResponse(ObjectResponseHandler handler);
}
