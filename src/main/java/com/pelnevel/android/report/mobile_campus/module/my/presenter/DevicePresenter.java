/*
 * Checks whether a device is registered and registers a device, passing each request's lifecycle
 * events to a single Boolean handler set through setCallback. Both methods share that handler, so
 * when both requests are in flight the caller can tell their results apart only by the tag or url
 * they report. The handler field is read when each event arrives, not when the request starts.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.module.my.model.DeviceApi;

public class DevicePresenter {
    private DeviceApi api = new DeviceApi();
    /**
     * Null until setCallback is called. In that state both requests still go out and their events
     * are dropped.
     */
    private ObjectResponseHandler<Boolean> callback;

    public DevicePresenter  setCallback(ObjectResponseHandler<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Takes no argument: the id comes from DeviceUtils.getCachedDeviceId, so the result depends on
     * that cached value at the moment of the call.
     */
    public void checkExist() {
        // The IMEI header carries the device id cached at init, the same id addDevice registers.
        api.isExist(DeviceUtils.getCachedDeviceId(),
                new ObjectResponseHandler<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String tag, String url, String code, Boolean response, Object extra) {
                if(callback != null) {
                    callback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(callback != null) {
                    callback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(callback != null) {
                    callback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(callback != null) {
                   callback.onStart(extra);
                }
            }
        });
    }      public void addDevice(String IMEI, String sbmc) {
        // Unlike checkExist, this sends whatever IMEI the caller passes. Checking and registering
        // use the same id only if the caller passes the cached device id.
        api.addDevice(IMEI, sbmc, new ObjectResponseHandler<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String tag, String url, String code, Boolean response, Object extra) {
                if(callback != null) {
                    callback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(callback != null) {
                    callback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(callback != null) {
                    callback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // As in checkExist, the base onStart runs before the caller's.
                super.onStart(extra);
                if(callback != null) {
                    callback.onStart(extra);
                }
            }
        });
    }
}
