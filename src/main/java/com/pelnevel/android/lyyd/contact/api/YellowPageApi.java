/*
 * Sends the two yellow-page GET requests, with endpoints looked up by key in
 * OpenAddressBookUrlConfig rather than in the config ContactApi uses. Each reply is handed through
 * sendRequest to the caller's object handler.
 */
package com.pelnevel.android.lyyd.contact.api;

import com.pelnevel.android.lyyd.contact.OpenAddressBookUrlConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;

/**
 * 黄页Api
 */

public class YellowPageApi extends NetRequestSender{
    OpenAddressBookUrlConfig urls=new OpenAddressBookUrlConfig();

    /**
     * 获取黄页首页列表
     */
    public <T> void loadYellowPages(ObjectResponseHandler<T> handler){
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(urls.getSchoolUrl("yellowPage"));
        sendRequest(httpRequest, handler);
    }
    /**
     * 获取黄页类型列表
     */
    public <T>void loadYellowType(String code,ObjectResponseHandler<T> handler){
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(urls.getSchoolUrl("getYellowByType"));
        // The type code travels in the dm request header, not in the URL.
        httpRequest.headers.put("dm",code);
        sendRequest(httpRequest,handler);
    }

}
