/*
 * Wraps the AMap location client behind LbsSdk. init builds the client once and sets high-accuracy
 * options that include addresses. requestLocation then attaches a listener bound to the caller's
 * callback and starts locating. The first non-null result stops the client, unregisters and clears
 * the listener, and reports either an AmapLocationEntity or a failure, so the next request binds a
 * new callback.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.AmapLocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LbsSdk;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class AmapLocationSdk implements LbsSdk {
    /**
     * Stays null until init succeeds; while it is null, requestLocation reports failure at once.
     */
    public AMapLocationClient client = null;
    /**
     * Created lazily and reset to null by stop, which ties each new listener to the callback of
     * the request that built it.
     */
    public AMapLocationListener locationListener;
    /**
     * Last valid entity received, overwritten on each success.
     */
    private LocationEntity location;
    private LocationEntity cachedLocation = null;

    @Override
    public void requestLocation(final LocationCallback callback) {
        if (client == null) {
            if (callback != null) {
                callback.onLocationFailed();
            }
            return;
        }
        // The listener is set before startLocation so that the first result has a receiver.
        setupListener(callback);
        start();
    }

    private void setupListener(final LocationCallback callback) {
        // A new listener is built only when none exists; after a completed request stop has
        // cleared it.
        if (locationListener == null) {
            locationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null result is ignored: no callback is made and the client keeps running.
                    if (aMapLocation != null) {
                        // An error code of 0 means success; both branches call stop before the
                        // callback, so the 3000 ms interval does not keep delivering fixes after
                        // the first answer.
                        if (aMapLocation.getErrorCode() == 0) {
                            stop();
                            // A fix without an address or with a zero coordinate still ends the
                            // request, but as a failure.
                            if (isValidLocation(aMapLocation)) {
                                location = new AmapLocationEntity(aMapLocation);
                                if (callback != null) {
                                    callback.onLocationReceived(location);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onLocationFailed();
                                }
                            }
                        } else {
                            //定位失败
                            stop();
                            // The code and info are only logged; the callback gets a bare failure.
                            int errCode = aMapLocation.getErrorCode();
                            String errInfo = aMapLocation.getErrorInfo();

                            LogUtil.d(AmapLocationSdk.class, "location Error, ErrCode:"
                                    + errCode + ", errInfo:"
                                    + errInfo);
                            if (callback != null) {
                                callback.onLocationFailed();
                            }
                        }
                    }
                }
            };
        }
        client.setLocationListener(locationListener);
    }

    // A location counts only with an address and non-zero coordinates
    private boolean isValidLocation(AMapLocation location) {
        return !TextUtils.isEmpty(location.getAddress())
                && location.getLatitude() != 0d
                && location.getLongitude() != 0d;
    }

    @Override
    public void stop() {
        // Acts only while the client runs; otherwise the listener stays registered and the field
        // is kept.
        if (isStarted()) {
            client.stopLocation();
            if (locationListener != null) {
                client.unRegisterLocationListener(locationListener);
            }
            // Clearing the field makes the next setupListener create a listener for the new
            // callback.
            locationListener = null;
        }
    }

    @Override
    public boolean isStarted() {
        return client != null && client.isStarted();
    }

    public void start() {
        // Assumes a non-null client; requestLocation calls this only after its null check.
        client.startLocation();
    }

    @Override
    public void init(Context context) {
        // A null context leaves client null, so every later request fails at once.
        if (context == null) {
            LogUtil.d(getClass(), "method initLBS()：context = null.");
            return;
        }
        try {
            // Repeated init keeps the existing client and its options.
            if (client == null) {
                client = new AMapLocationClient(context);
                configureOption();
            }
        } catch (Exception e) {
            // If the constructor threw, client is still null here, so no version is available.
            LogUtil.d(getClass(), "-initLBS()---" + "高德定位SDK" + (client != null ? client.getVersion() : "") + "初始化失败--->" + e.toString());
        }
    }


    private void configureOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Addresses are required because isValidLocation rejects fixes without one.
        option.setNeedAddress(true);
        // Asks for the most recent fix in single mode; the interval still applies while the client
        // is running.
        option.setOnceLocationLatest(true);
        option.setInterval(3000);
        // Reached only after the constructor succeeded, so client is normally set here.
        if (client != null) {
            client.setLocationOption(option);
        }
    }
}
