/*
 * Holds one process-wide listener in an enum singleton; AppLauncher reads it before each launch,
 * and a listener whose intercept returns true stops that launch. Setting null turns interception
 * off.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

/**
 * 拦截应用打开事件的单例。
 */
public enum AppJumpInterceptor {
    INSTANCE;
    private InterceptorListener onInterceptorListener;

    public InterceptorListener getOnInterceptorListener() {
        return onInterceptorListener;
    }

    public void setOnInterceptorListener(InterceptorListener onInterceptorListener) {
        this.onInterceptorListener = onInterceptorListener;
    }

    public interface InterceptorListener {
        boolean intercept(YDAPPInfo.DATABean appInfo);
    }
}
