/*
 * Builds the two device-registration requests, each addressed through BindDeviceApi.getSchoolUrl.
 * A GET asks whether an IMEI is already known, and a POST registers an IMEI together with its
 * sbmc. Results reach the caller only through the handler passed in.
 */
package com.pelnevel.android.report.mobile_campus.module.my.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.my.BindDeviceApi;

import java.util.HashMap;
import java.util.Map;

public class DeviceApi extends NetRequestSender {
    BindDeviceApi bindDeviceApi = new BindDeviceApi();

    /**
     * 查询设备 IMEI 是否已存在
     */
    public <T> void isExist(String IMEI, ObjectResponseHandler<T> callback){
        String url = bindDeviceApi.getSchoolUrl("isExist");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        // The IMEI travels as a request header rather than in the URL, so the "isExist" URL is the
        // same for every device.
        request.headers.put("IMEI", IMEI);
        sendRequest(request, callback);
    }
    /**
     * 添加设备 IMEI 和 sbmc
     */
    public <T> void addDevice(String IMEI, String sbmc, ObjectResponseHandler<T> callback){
        String url = bindDeviceApi.getSchoolUrl("add");
        // Both fields go into a map that JsonUtils.objectToJsonString turns into the POST body.
        // The body carries the keys "IMEI" and "sbmc" exactly as written here.
        Map<String, String> bodies = new HashMap<>();
        bodies.put("IMEI", IMEI);
        bodies.put("sbmc", sbmc);
        HttpRequest request = RequestBuilder.buildPostRequest(url, JsonUtils.objectToJsonString(bodies));
        sendRequest(request, callback);
    }
}
