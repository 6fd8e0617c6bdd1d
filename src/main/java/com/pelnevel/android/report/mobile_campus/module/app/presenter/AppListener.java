package com.pelnevel.android.report.mobile_campus.module.app.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.app.AppApiUrl;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用中心表示层：应用列表、应用未读数、应用点击上报与常用应用配置，各自一个回调。
 * 回调在响应到达时才读取，clearListeners 之后迟到的响应不再转给页面；失败（含四个参数的 onSuccess）都交给回调的 onFail。
 */
public class AppListener extends NetRequestSender {
    private AppApiUrl appApiUrl = new AppApiUrl();
    private ListResponseHandler<UnreadNum> unreadListener;
    private ListResponseHandler<YDAPPInfo> listListener;
    private ObjectResponseHandler<String> operationListener;
    private ObjectResponseHandler<YDAPPInfo> configListener;

    public AppListener setUnreadListener(ListResponseHandler<UnreadNum> listener) {
        this.unreadListener = listener;
        return this;
    }

    public AppListener setListListener(ListResponseHandler<YDAPPInfo> listener) {
        this.listListener = listener;
        return this;
    }

    public AppListener setOperationListener(ObjectResponseHandler<String> listener) {
        this.operationListener = listener;
        return this;
    }

    public AppListener setConfigListener(ObjectResponseHandler<YDAPPInfo> listener) {
        this.configListener = listener;
        return this;
    }

    /**
     * 应用未读消息数
     */
    public void loadUnreadNum() {
        HttpRequest request = RequestBuilder.buildGetRequest(appApiUrl.getSchoolUrl("getUnreadNum"));
        request.shouldCache = false;
        sendRequest(request, new ListResponseHandler<UnreadNum>(UnreadNum.class) {
            @Override
            public void onStart(Object tag) {
                if (unreadListener != null) unreadListener.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, ArrayList<UnreadNum> data, Object tag) {
                if (unreadListener != null) unreadListener.onSuccess(code, msg, body, data, tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (unreadListener != null) unreadListener.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (unreadListener != null) unreadListener.onSuccess(tag);
            }
        });
    }

    /**
     * 应用分组列表，type 1 为应用中心，2 为消息订阅
     */
    public void loadAppList(String type) {
        HttpRequest request = RequestBuilder.buildGetRequest(appApiUrl.getSchoolUrl("getAppList"));
        request.headers.put("type", type);
        request.shouldCache = false;
        sendRequest(request, new ListResponseHandler<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object tag) {
                if (listListener != null) listListener.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, ArrayList<YDAPPInfo> data, Object tag) {
                if (listListener != null) listListener.onSuccess(code, msg, body, data, tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (listListener != null) listListener.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (listListener != null) listListener.onSuccess(tag);
            }
        });
    }

    /**
     * 上报一次应用点击
     */
    public void saveApp(String appId, String appName) {
        HashMap<String, String> body = new HashMap<>();
        body.put("yyid", appId);
        body.put("yymc", appName);
        HttpRequest request = RequestBuilder.buildPostRequest(appApiUrl.getSchoolUrl(AppApiUrl.clickInfoAction),
                JsonUtils.objectToJsonString(body));
        request.shouldCache = false;
        sendRequest(request, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (operationListener != null) operationListener.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, String data, Object tag) {
                if (operationListener != null) operationListener.onSuccess(code, msg, body, data, tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (operationListener != null) operationListener.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (operationListener != null) operationListener.onSuccess(tag);
            }
        });
    }

    /**
     * 把应用移入或移出常用分组，服务器返回应用移入的分组（TYPE）和该应用
     */
    public void loadConfigApp(String appId, String type) {
        HashMap<String, String> body = new HashMap<>();
        body.put("yyid", appId);
        body.put("type", type);
        HttpRequest request = RequestBuilder.buildPostRequest(appApiUrl.getSchoolUrl("configApp"),
                JsonUtils.objectToJsonString(body));
        request.shouldCache = false;
        sendRequest(request, new ObjectResponseHandler<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object tag) {
                if (configListener != null) configListener.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, YDAPPInfo data, Object tag) {
                if (configListener != null) configListener.onSuccess(code, msg, body, data, tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (configListener != null) configListener.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (configListener != null) configListener.onSuccess(tag);
            }
        });
    }

    public void clearListeners() {
        unreadListener = null;
        listListener = null;
        operationListener = null;
        configListener = null;
    }
}
