/*
 * Sends a GET for the "index" action built by ScanUrls on the school server, carrying the caller's
 * index string in a "url" request header rather than in the address, and hands the response to the
 * caller's string handler.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;

public class IndexRepository extends NetRequestSender {

    private ScanUrls scanUrls=new ScanUrls();


    public void loadIndex(String index, ObjectResponseHandler<String> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(scanUrls.buildUrl("index"));
        request.headers.put("url",index);
        sendRequest(request,handler);
    }
}
