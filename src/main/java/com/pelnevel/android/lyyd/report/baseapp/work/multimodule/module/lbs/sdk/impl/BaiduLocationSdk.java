package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.b_2;
import com.baidu.location.c_2;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.BDLocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LbsSdk;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * Single-shot Baidu wrapper with the same start, first result, stop cycle as the AMap one.
 */
public class BaiduLocationSdk implements LbsSdk {

    private LocationClient client = null;
    private c_2 listener;
    private LocationEntity location;
    private LocationEntity cachedLocation = null;


    @Override
    public void init(Context context) {
        if (context == null) {
            LogUtil.d(getClass(), "method initLBS()：context = null.");
            return;
        }
        try {
            // Creates and configures the client once; later calls reuse it.
            if (client == null) {
                client = new LocationClient(context);
                configureOption();
            }
        } catch (Exception e) {
            LogUtil.d(getClass(), "-initLBS()---" + "百度定位SDK" + getVersionString() + "初始化失败--->" + e.toString());
        }
    }

    private void configureOption() {
        LocationClientOption option = new LocationClientOption();
        option.a(LocationClientOption.LocationMode.Hight_Accuracy);
        // Requests bd09ll coordinates, the Baidu coordinate system, which entities keep unchanged.
        option.a("bd09ll");
        option.a(true);
        option.b(true);
        option.c(true);
        option.d(true);
        option.e(true);
        option.g(false);
        option.f(false);
        option.h(false);
        client.a(option);
    }

    private void setupListener(final LocationCallback callback) {
        // A kept listener still holds the first request's callback until stop clears it.
        if (listener == null) {
            listener = new c_2() {
                @Override
                public void a(b_2 location) {
                    // Stops on any result, valid or not, so each request gives at most one
                    // callback.
                    stop();
                    if (isValidLocation(location)) {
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
                public void a(String s, int i) {

                }
            };
        }
        client.a(listener);
    }

    @Override
    public void requestLocation(LocationCallback callback) {
        setupListener(callback);
        // Starts the client only when not running, then issues the request in either case.
        if (!isStarted()) {//是否已经开始定位？
            client.d();
        }
        start();
    }

    @Override
    public void stop() {
        if (isStarted()) {
            client.e();
            if (listener != null)
                client.b(listener);
            // Cleared only when running, matching the AMap wrapper.
            listener = null;
        }
    }

    /**
     * Needs a non-empty address and non-zero values from both coordinate getters.
     */
    private boolean isValidLocation(b_2 location) {
        return !TextUtils.isEmpty(location.j())
                && location.e() != 0d
                && location.d() != 0d;
    }

    private String getVersionString() {
        // Safe for the init log even when the client was never created.
        return client == null ? ("null") : client.c();
    }

    @Override
    public boolean isStarted() {
        return client != null && client.b();
    }

    public void start() {
        client.a();
    }

}
