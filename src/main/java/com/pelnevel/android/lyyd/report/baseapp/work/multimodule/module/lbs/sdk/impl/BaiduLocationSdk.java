/*
 * Wraps the Baidu LocationClient behind LbsSdk, following the same flow as the AMap wrapper. init
 * builds the client once and configures bd09ll coordinates with addresses. Each request registers
 * a listener bound to the caller's callback, starts the service if needed and asks for a fix. The
 * first callback stops the service, unregisters the listener and reports a BDLocationEntity or a
 * failure.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.BDLocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LbsSdk;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class BaiduLocationSdk implements LbsSdk {

    /**
     * Stays null until init succeeds, and requestLocation then fails at once.
     */
    private LocationClient client = null;
    private BDLocationListener listener;
    private LocationEntity location;
    private LocationEntity cachedLocation = null;


    @Override
    public void init(Context context) {
        if (context == null) {
            LogUtil.d(getClass(), "method initLBS()：context = null.");
            return;
        }
        try {
            if (client == null) {
                client = new LocationClient(context);
                configureOption();
            }
        } catch (Exception e) {
            // getVersionString returns "null" when the constructor failed, because client was
            // never assigned.
            LogUtil.d(getClass(), "-initLBS()---" + "百度定位SDK" + getVersionString() + "初始化失败--->" + e.toString());
        }
    }

    private void configureOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates arrive in bd09ll and are stored unchanged by BDLocationEntity.
        option.setCoorType("bd09ll");
        // Address output is needed because isValidLocation rejects fixes without an address
        // string.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        client.setLocOption(option);
    }

    private void setupListener(final LocationCallback callback) {
        if (listener == null) {
            listener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // No error code is checked here, unlike the AMap wrapper; the validity test
                    // alone decides between success and failure, and the service is stopped first
                    // in both cases.
                    stop();
                    if (isValidLocation(location)) {
                        // The qualified this assigns the outer field, which the parameter named
                        // location would otherwise shadow.
                        BaiduLocationSdk.this.location = new BDLocationEntity(location);
                        if (callback != null) {
                            callback.onLocationReceived(BaiduLocationSdk.this.location);
                        }
                    } else {
                        if (callback != null) {
                            callback.onLocationFailed();
                        }
                    }
                }

                @Override
                public void onConnectHotSpotMessage(String s, int i) {

                }
            };
        }
        // Registered on every request; when stop has cleared the field, this is the new listener
        // holding the current callback.
        client.registerLocationListener(listener);
    }

    @Override
    public void requestLocation(LocationCallback callback) {
        if (client == null) {
            if (callback != null) {
                callback.onLocationFailed();
            }
            return;
        }
        setupListener(callback);
        // The service must be running before requestLocation is issued, so start() is called only
        // once it has been started.
        if (!isStarted()) {//是否已经开始定位？
            client.start();
        }
        start();
    }

    @Override
    public void stop() {
        // Only a running client is stopped and unregistered; otherwise the listener is kept.
        if (isStarted()) {
            client.stop();
            if (listener != null)
                client.unRegisterLocationListener(listener);
            // Clearing the field makes the next request build a listener for its own callback.
            listener = null;
        }
    }

    private boolean isValidLocation(BDLocation location) {
        return !TextUtils.isEmpty(location.getAddrStr())
                && location.getLatitude() != 0d
                && location.getLongitude() != 0d;
    }

    private String getVersionString() {
        return client == null ? ("null") : client.getVersion();
    }

    @Override
    public boolean isStarted() {
        return client != null && client.isStarted();
    }

    public void start() {
        // Asks the running service for a fix; assumes a non-null client, which requestLocation
        // checks first.
        client.requestLocation();
    }

}
