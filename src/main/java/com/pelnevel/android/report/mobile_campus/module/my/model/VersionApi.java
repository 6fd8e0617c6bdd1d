/*
 * Fetches update information and a configuration value over GET, carrying every input in headers
 * rather than in the URL or a body. Each lookup takes its URL from its own helper: the
 * newest-version request from DownloadApi and the values request from OpenCommonApi.
 */
package com.pelnevel.android.report.mobile_campus.module.my.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.report.mobile_campus.module.my.DownloadApi;
import com.pelnevel.android.report.mobile_campus.module.my.OpenCommonApi;

/**
 * 版本更新网络请求
 */
public class VersionApi extends NetRequestSender {
    DownloadApi versionService = new DownloadApi();
    OpenCommonApi valuesService = new OpenCommonApi();

    /**
     * 查询最新版本
     * @param callback 网络请求回调处理
     */
    public <T> void getNewestVersion(String versioinCode, String systemName, ObjectResponseHandler<T> callback){
        String url = versionService.getSchoolUrl("getNewestVersioin");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        // Both values go as headers. The caller must supply the version code already converted to
        // a string.
        request.headers.put("versionCode", versioinCode);
        request.headers.put("systemName", systemName);
        sendRequest(request, callback);
    }

    /**
     * 按固定 key 读取配置值，不使用缓存
     */
    public <T> void getValues(ObjectResponseHandler<T> callback){
        String url = valuesService.getSchoolUrl("getValues");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        request.headers.put("key", "lyyd3_android_gadkey");
        // Set before sendRequest so the flag is already on the request object that sendRequest
        // receives.
        request.shouldCache = false;
        sendRequest(request,callback);
    }

}
