package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import android.app.Application;

import java.io.File;

/**
 * <pre>
 * @desc: 网络请求客户端
 * </pre>
 */
public interface NetworkClient {

    /**
     * 初始化工作
     *
     * @param app 应用上下文
     */
    void init(Application app);

    /**
     * 执行网络请求
     *
     * @param request 请求内容
     */
    void execute(HttpRequest request, TypedCallback<String> callback);

    /**
     * 执行网络下载
     *
     * @param requestMethod 请求方式
     * @param request       请求内容
     * @param callback      结果回调
     */
    void download(String requestMethod, HttpRequest request, TypedCallback<File> callback);

    /**
     * 取消所有请求
     */
    void cancelAll();
}
