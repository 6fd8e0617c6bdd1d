/*
 * Sends a GET with caching switched off for the "singleYbg" action built by SchoolSsoUrls, with
 * the user id in a "userId" header. The handler's type parameter decides what the response is
 * parsed into; SsoLoginPresenter passes an SSOEntity handler.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.SchoolSsoUrls;

public class SingleYbgRepository extends NetRequestSender {

    private SchoolSsoUrls schoolSsoUrls=new SchoolSsoUrls();


    /**
     * Any string is accepted as the user id, including the SSO name that requestSso passes.
     */
    public <T> void loadSingleYbg(String userId, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(schoolSsoUrls.buildUrl("singleYbg"));
        request.headers.put("userId",userId);
        request.shouldCache=false;
        sendRequest(request,handler);
    }
}
