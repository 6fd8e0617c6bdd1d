/*
 * Callback contract that reports a failure as an integer code plus a message.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso;

public interface SsoErrorCallback {
    void onError(int errorCode, String errorMsg);
}
