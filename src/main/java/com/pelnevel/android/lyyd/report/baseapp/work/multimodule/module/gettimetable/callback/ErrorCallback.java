/*
 * Callback contract for failures: a code and message, or the same plus a log string.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback;

public interface ErrorCallback {
    void onError(int erroCode,String message);
    void onErrorDetail(int erroCode,String message,String log);
}
