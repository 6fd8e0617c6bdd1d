/*
 * Builds HttpRequest objects for GET, POST body and multipart upload calls. The three plain
 * builders each take a new map from buildHeaders, which holds the current user's session data as
 * JSON plus a unique code, and turn caching on. The WithParams variants use the caller's map as it
 * is and turn caching off.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All members are static and keep no state; every call reads UserSession again.
 */
public class RequestBuilder {

    /**
     * 创建一个get请求
     * @param url
     * @return
     */
    public static HttpRequest buildGetRequest(String url) {
        // A new map for each request, so editing one request's params never changes another's.
        HashMap<String, String> params = buildHeaders();
        return new HttpRequest.Builder()
                .setRequestType(HttpRequestType.GET)
                .setConnectTimeout(15 * 1000)
                .setParams(params)
                .setShouldCache(true)
                .setUrl(url).build();
    }

    /**
     * 创建一个post请求
     * @param url
     * @return
     */
    public static HttpRequest buildPostRequest(String url,String body) {
        HashMap<String, String> params = buildHeaders();
        return new HttpRequest.Builder()
                .setRequestType(HttpRequestType.POST_CONTENT)
                .setConnectTimeout(15 * 1000)
                .setParams(params)
                .setShouldCache(true).setUrl(url)
                .setBody(body)
                .build();
    }

    /**
     * 创建一个 多文件上传请求
     * @param url
     * @param files
     * @return
     */
    public static HttpRequest buildMultipartRequest(String url, ArrayList<SubmitFileBean> files) {
        HashMap<String, String> params = buildHeaders();
        return new HttpRequest.Builder()
                .setRequestType(HttpRequestType.POST_MULTIPART)
                .setConnectTimeout(20 * 1000)
                .setReadTimeout(20 * 1000)
                .setParams(params)
                .setShouldCache(true).setUrl(url)
                .setFiles(files)
                .build();
    }

    /**
     * 获取请求头参数
     * @return
     */
    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> params = new HashMap<>();

        //access token
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        // TextUtils.isEmpty is true for both null and "", so a missing session field is sent as ""
        // rather than null.
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        headParamsEntity.setClientVersion(DeviceUtils.getShortVersionName());
        // The whole entity becomes one JSON string stored under the single Access-Token key.
        params.put("Access-Token", JsonUtils.objectToJsonString(headParamsEntity));

        //Unique code
        String uniqueCode = UserSession.getOnlyCode();
        // The value is taken straight from UserSession.getOnlyCode(), with no empty check.
        params.put("Unique-Code",uniqueCode);
        return params;
    }



    /**
     * 创建一个get请求
     * @param url
     * @return
     */
    public static HttpRequest buildGetRequestWithParams(HashMap<String, String> params, String url) {
        // buildHeaders is not called, so the request carries only the given map; a caller that
        // needs Access-Token must put it in the map.
        return new HttpRequest.Builder()
                .setRequestType(HttpRequestType.GET)
                .setConnectTimeout(15 * 1000)
                .setParams(params)
                .setShouldCache(false)
                .setUrl(url).build();
    }

    /**
     * 创建一个post请求
     * @param url
     * @return
     */
    public static HttpRequest buildPostRequestWithParams(HashMap<String, String> params,String url, String body) {
        // Like buildPostRequest, but without session data and with caching off.
        return new HttpRequest.Builder()
                .setRequestType(HttpRequestType.POST_CONTENT)
                .setConnectTimeout(15 * 1000)
                .setParams(params)
                .setShouldCache(false).setUrl(url)
                .setBody(body)
                .build();
    }
}
