/*
 * Converts a response body into one object of type T and delivers it through the subclass's
 * five-argument onSuccess. String handlers get the body untouched; any other type goes through the
 * shared Gson. A null result, or an exception thrown by the subclass callback, becomes a
 * four-argument onSuccess call with code "-4010" or "-6010", the same method that onFail and
 * onFailure finally reach.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.AppResources.AppResourceIds;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.ResponseCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.ErrorMessages;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 对象 返回数据的结果回调
 *
 */
public abstract class ObjectResponseHandler<T> extends ResponseCallback {
    /**
     * Class that decides between passing the body through and parsing it with Gson.
     */
    private Class<T> entityClass;

    public ObjectResponseHandler(Class<T> entityClass) {
        super();
        this.entityClass = entityClass;
    }

    @Override
    public void handleResponse(HttpRequest request, String returnCode, String msg, String resposeBody) {
        Gson gson = JsonUtils.getGson();
        T data;
        // Types are compared by simple name, so a String handler receives the raw body through an
        // unchecked cast.
        if (entityClass.getSimpleName().equals(String.class.getSimpleName())) {
            data = (T) resposeBody;
        } else {
            // Gson returns null for a null or empty body, which leads to the "-4010" branch;
            // malformed JSON throws here, outside any try.
            data = gson.fromJson(resposeBody, entityClass);
        }

        // A String handler given a null body also reaches the else branch, because data is then
        // null.
        if (data != null) {
            try {
                onSuccess(returnCode, msg, resposeBody, data, request.tag);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(ObjectResponseHandler.class, "请检查该url的onsuccess方法的业务逻辑，url=" +
                        request.url + ",异常：" + e.toString());
                // Same message choice as the else branch: debug mode names the failure, otherwise
                // the mobile_api resource picks a fixed message for "mobileapi" and
                // ErrorMessages.getEmptyMessage() for anything else.
                if (PathConstants.debugMode) {
                    onSuccess("-6010", "onSuccess发生了异常",
                            "onSuccess发生了异常", request.tag);
                } else {
                    String apiPath = BaseApplication.getApplication().
                            getString(AppResourceIds.mobile_api);
                    if (apiPath.equals("mobileapi")) {
                        onSuccess("-6010", "服务器丢了个错误",
                                "服务器丢了个错误", request.tag);
                    } else {
                        onSuccess("-6010", ErrorMessages.getEmptyMessage(),
                                ErrorMessages.getEmptyMessage(), request.tag);
                    }
                }
            }
        } else {
            // No exception happened here; the parsed result was null, so the code is "-4010"
            // instead of "-6010".
            LogUtil.d(ObjectResponseHandler.class, "请检查该url的onsuccess方法的业务逻辑，url=" +
                    request.url + ",数据解析异常：onSuccess 解析有问题，解析结果为null");
            if (PathConstants.debugMode) {
                onSuccess("-4010", "onSuccess 解析有问题，解析结果为null",
                        "onSuccess 解析有问题，解析结果为null", request.tag);
            } else {
                String apiPath = BaseApplication.getApplication().
                        getString(AppResourceIds.mobile_api);
                if (apiPath.equals("mobileapi")) {
                    onSuccess("-4010", "服务器丢了个错误",
                            "服务器丢了个错误", request.tag);
                } else {
                    onSuccess("-4010", ErrorMessages.getEmptyMessage(),
                            ErrorMessages.getEmptyMessage(), request.tag);
                }
            }
        }
    }

    /**
     * 失败回调：子类以 onFail、onFailure 或四个参数的 onSuccess 之一接收
     */
    public void onFail(String returnCode, String msg, String responseBody, Object tag) {
        // By default onFail calls onFailure, which calls the four-argument onSuccess; an override
        // that skips super stops the chain at that point.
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
    public void onSuccess(String returnCode, String msg, String responseBody, Object tag) {
    }

    /**
     * 结果回调
     *
     * @param returnCode   返回码
     * @param msg          返回消息
     * @param responseBody 返回体原始字符串
     * @param dataObj      返回内容并把返回的json对象类型，解析出T类型数据
     * @param tag          HttpRequest 的 tag
     */
    public abstract void onSuccess(String returnCode,
                                   String msg, String responseBody, T dataObj, Object tag);
}
