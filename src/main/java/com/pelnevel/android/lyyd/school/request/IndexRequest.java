/*
 * Fetches the school index with one GET to the "index" path built by SchoolIntroUrl, and delivers
 * the result to the caller's handler through the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.school.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.school.SchoolIntroUrl;

public class IndexRequest extends NetRequestSender {
    SchoolIntroUrl indexApi = new SchoolIntroUrl();

    public <T> void loadIndex(ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(indexApi.buildSchoolUrl("index"));
        // Caching is turned off so every load reflects the server's current index.
        request.shouldCache = false;
        sendRequest(request, handler);
    }

}
