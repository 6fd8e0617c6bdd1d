/*
 * Builds the two phone-binding requests for a user identified by code and type: one reads whether
 * a phone is bound, and the other stores a phone number. Both resolve their URL by endpoint name
 * from BindPhoneApi.getSchoolUrl. Each packs its arguments into a map, serialized by
 * JsonUtils.objectToJsonString as a POST body, and hands the request and the caller's handler to
 * the inherited sendRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.my.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定/修改手机号网络请求
 */
public class PhoneBindApi extends NetRequestSender {
    /**
     * One helper instance is created per PhoneBindApi, and it is used only to resolve endpoint
     * URLs.
     */
    com.pelnevel.android.report.mobile_campus.module.my.BindPhoneApi service = new com.pelnevel.android.report.mobile_campus.module.my.BindPhoneApi();

    /**
     *查询手机绑定状态
     * @param code 用户编号
     * @param type 用户类型
     * @param callback 网络请求回调处理
     */
    public <T> void queryBindPhoneStatus(String code, String type, ObjectResponseHandler<T> callback) {
        String url = service.getSchoolUrl("queryBindPhoneStatus");
        Map<String, String> bodies = new HashMap<>();
        bodies.put("code", code);
        bodies.put("type", type);
        HttpRequest request = RequestBuilder.buildPostRequest(url, JsonUtils.objectToJsonString(bodies));
        sendRequest(request, callback);
    }

    /**
     * 保存绑定手机号
     * @param code 用户编号
     * @param type 用户类型
     * @param phone 手机号
     * @param callback 网络请求回调处理
     */
    public <T> void savePhone(String code, String type, String phone, ObjectResponseHandler<T> callback) {
        String url = service.getSchoolUrl("savePhone");
        // The body repeats the code and type keys used by queryBindPhoneStatus and adds phone, so
        // both calls share one body layout apart from that extra key.
        Map<String, String> bodies = new HashMap<>();
        bodies.put("code", code);
        bodies.put("type", type);
        bodies.put("phone", phone);
        HttpRequest request = RequestBuilder.buildPostRequest(url, JsonUtils.objectToJsonString(bodies));
        sendRequest(request, callback);
    }
}
