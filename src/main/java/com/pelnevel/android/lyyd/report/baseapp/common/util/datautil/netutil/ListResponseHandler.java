/*
 * Turns a response body holding a JSON array into a list of T, parsing each element with the
 * shared Gson from JsonUtils and the class given at construction, then passes the list to the
 * subclass's five-argument onSuccess. If that callback throws, the handler reports code "-6010"
 * through the four-argument onSuccess instead, which is also where onFail and onFailure end up.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelnevel.android.lyyd.report.baseapp.AppResources.AppResourceIds;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.ResponseCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.ErrorMessages;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

/**
 * list 返回数据类型匹配的结果回调
 *
 */
public abstract class ListResponseHandler<T> extends ResponseCallback {
    /**
     * Target type handed to Gson for every array element.
     */
    private Class<T> entityClass;

    public ListResponseHandler(Class<T> entityClass) {
        super();
        this.entityClass = entityClass;
    }

    @Override
    public void handleResponse(HttpRequest request, String returnCode, String msg,
                               String resposeBody) {
        ArrayList<T> contentList=new ArrayList<>();
        // A null or empty body skips parsing, so onSuccess still runs, with an empty list.
        if (!TextUtils.isEmpty(resposeBody)) {
        Gson gson = JsonUtils.getGson();
        JsonParser jsonParse = new JsonParser();
        // Parsing sits outside the try below, so a body that is not a JSON array throws out of
        // handleResponse and never reaches the fallback.
        JsonArray array = jsonParse.parse(resposeBody).getAsJsonArray();
        for (JsonElement content : array) {
            contentList.add(gson.fromJson(content, entityClass));
        }
        }
        // Only exceptions thrown by the subclass callback are caught here.
        try {
            onSuccess(returnCode, msg, resposeBody, contentList, request.tag);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(ObjectResponseHandler.class, "请检查该url的onsuccess方法的业务逻辑，url=" + request.url + ",异常：" + e.toString());
            // In debug mode the subclass gets a message naming the failure; otherwise the
            // mobile_api string resource decides: the value "mobileapi" gives a fixed message,
            // anything else gives ErrorMessages.getEmptyMessage().
            if (PathConstants.debugMode) {
                onSuccess("-6010", "onSuccess发生了异常", "onSuccess发生了异常", request.tag);
            } else {
                String apiPath = BaseApplication.getApplication().
                        getString(AppResourceIds.mobile_api);
                if (apiPath.equals("mobileapi")) {
                    onSuccess("-6010", "服务器丢了个错误", "服务器丢了个错误", request.tag);
                } else {
                    onSuccess("-6010", ErrorMessages.getEmptyMessage(), ErrorMessages.getEmptyMessage(), request.tag);
                }
            }
        }

    }

    /**
     * 失败回调：子类以 onFail、onFailure 或四个参数的 onSuccess 之一接收
     */
    public void onFail(String returnCode, String msg, String responseBody, Object tag) {
        // By default failures run onFail, then onFailure, then the four-argument onSuccess; an
        // override that does not call super ends the chain there.
        onFailure(returnCode, msg, responseBody, tag);
    }

    public void onFailure(String returnCode, String msg, String responseBody, Object tag) {
        onSuccess(returnCode, msg, responseBody, tag);
    }

    /**
     * 结果回调
     *
     * @param returnCode   返回码
     * @param msg          返回消息
     * @param responseBody 返回体原始字符串
     * @param tag          HttpRequest 的 tag
     */
    public void onSuccess(String returnCode, String msg,
                                   String responseBody, Object tag) {
    }

    /**
     * 结果回调
     *
     * @param returnCode   返回码
     * @param msg          返回消息
     * @param responseBody 返回体原始字符串
     * @param dataList     返回数据解析成功的List
     * @param tag          HttpRequest 的 tag
     */
    public abstract void onSuccess(String returnCode, String msg,
                                   String responseBody, ArrayList<T> dataList, Object tag);
}
