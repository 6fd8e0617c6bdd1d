/*
 * Sends requests through the framework network layer: both sendRequest overloads route through
 * dispatchRequest to NetUtils.requestForString, which receives the handler as its
 * ResponseCallback, while downloadFile hands its arguments straight to NetUtils.downloadFile.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.ResponseCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;

/**
 * 网络请求的发送者
 */

public abstract class NetRequestSender {

    /**
     * 发送请求
     *
     * @param request
     * @param objectHandler
     */
    public void sendRequest(HttpRequest request, ObjectResponseHandler objectHandler) {
        dispatchRequest(request, objectHandler);
    }

    /**
     * 发送请求
     *
     * @param request
     * @param listResponseHandler
     */
    public void sendRequest(HttpRequest request, ListResponseHandler listResponseHandler) {
        dispatchRequest(request, listResponseHandler);
    }

    /**
     * 下载文件
     *
     * @param subCacheDir  子文件夹名称
     * @param finalRequest 下载请求
     * @param callback     文件下载后的回调
     */
    public void downloadFile(String subCacheDir, HttpRequest finalRequest, TypedCallback<File> callback) {
        // subCacheDir is passed on unchanged; where the file is stored is decided inside NetUtils.
        NetUtils.downloadFile(subCacheDir, finalRequest, callback);
    }


    /**
     * Single routing point for string requests; the overloads only limit which handler types
     * callers may pass.
     */
    private void dispatchRequest(HttpRequest request, ResponseCallback callback) {
        NetUtils.requestForString(request, callback);
    }
}
