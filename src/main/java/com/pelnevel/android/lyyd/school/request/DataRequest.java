/*
 * Fetches the school map data with one GET to the "data" path built by SchoolMapUrl, and passes
 * the result to the caller's handler through the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.school.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.school.SchoolMapUrl;

public class DataRequest extends NetRequestSender {
    SchoolMapUrl api = new SchoolMapUrl();

    public <T> void loadData(ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl("data"));
        // Caching is turned off so each call asks the server again.
        request.shouldCache = false;
        sendRequest(request, handler);
    }
}
