/*
 * Asks the server for the newest app version, given this app's version code, and reads a
 * configuration value, both through VersionApi. Version results go only to newestVersionCallback
 * and values only to valuesCallback, so the two requests can be in flight at once without mixing.
 * Handlers are read from their fields when events fire, and the setters return this for chaining.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.pelnevel.android.report.mobile_campus.module.my.model.VersionApi;

public class VersionPresenter {
    /**
     * Receives NewestVersioin results. When it is null, version events are dropped while the
     * request still runs.
     */
    private ObjectResponseHandler<NewestVersioin> newestVersionCallback;
    /**
     * Receives the String result of loadValues, independent of newestVersionCallback.
     */
    private ObjectResponseHandler<String> valuesCallback;
    private VersionApi service = new VersionApi();

    public VersionPresenter setNewestVersionCallback(ObjectResponseHandler<NewestVersioin> callback) {
        this.newestVersionCallback = callback;
        return this;
    }

    public VersionPresenter setValuesCallback(ObjectResponseHandler<String> callback){
        this.valuesCallback = callback;
        return this;
    }

    public void checkVersion(Context context) {
        // Read through DeviceUtils on every call, not stored in this presenter.
        int versionCode = DeviceUtils.getAppVersionCode(context);
        // The int is turned into its decimal text, so version code 42 is sent as the header value
        // "42", alongside the fixed system name "Android".
        service.getNewestVersion(String.valueOf(versionCode),"Android",
                new ObjectResponseHandler<NewestVersioin>(NewestVersioin.class) {
            @Override
            public void onSuccess(String tag, String url, String resultType, NewestVersioin response, Object extra) {
                if(newestVersionCallback != null) {
                    newestVersionCallback.onSuccess(tag, url, resultType, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String resultType, Object extra) {
                if(newestVersionCallback != null) {
                    newestVersionCallback.onFailure(tag, url, resultType, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(newestVersionCallback != null) {
                    newestVersionCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(newestVersionCallback != null) {
                    newestVersionCallback.onStart(extra);
                }
            }
        });
    }

    /**
     * Takes no arguments: the key and the no-cache flag are fixed inside VersionApi.getValues, so
     * every call makes the same request.
     */
    public void loadValues(){
        service.getValues(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String tag, String url, String resultType, String response, Object extra) {
                if(valuesCallback !=null){
                    valuesCallback.onSuccess(tag, url, resultType, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String resultType, Object extra) {
                if(valuesCallback !=null){
                    valuesCallback.onFailure(tag, url, resultType, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(valuesCallback !=null){
                    valuesCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // Base onStart runs before the caller's, matching checkVersion.
                super.onStart(extra);
                if(valuesCallback !=null){
                    valuesCallback.onStart(extra);
                }
            }
        });
    }
}
