/*
 * Contract for each provider wrapper: init, request a fix through a callback, stop, and report
 * whether it is running.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;

public interface LbsSdk extends LbsSdkInitializer {

    void requestLocation(LocationCallback callback);


    void stop();

    boolean isStarted();
}
