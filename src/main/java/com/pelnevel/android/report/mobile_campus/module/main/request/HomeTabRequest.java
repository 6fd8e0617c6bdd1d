/*
 * Issues the home-module requests against HomepageModuleServer, all as POSTs with a JSON body and
 * a 30000 connect timeout. getHomeList sends the same zdlx and khdbb body as
 * HomePageRequest.getHomeList, but to this server's getList. getHomeTab, getCampusList and
 * getOfficeList each send an empty map and differ only in endpoint and handler type: a MainTab
 * list, an ICampusList or an IOfficeList.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.HomepageModuleServer;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;

import java.util.HashMap;
import java.util.Map;

public class HomeTabRequest extends NetRequestSender {
    HomepageModuleServer homepageModuleServer = new HomepageModuleServer();

    /**
     * 获取首页模块列表
     *
     * @param handler 返回列表
     */
    public <T> void getHomeList(ListResponseHandler<T> handler) {
        Map<String, String> param = new HashMap();
        param.put("zdlx", "3");
        param.put("khdbb", DeviceUtils.getShortVersionName());
        HttpRequest request = RequestBuilder.buildPostRequest(homepageModuleServer.buildSchoolUrl("getList"), JsonUtils.objectToJsonString(param));
        request.connectTimeout = 30000;
        sendRequest(request, handler);
    }

    /**
     * 获取标签列表
     *
     * @param handler 返回列表
     */
    public void getHomeTab(ListResponseHandler<MainTab> handler) {
        // An empty map is serialised as the body, so this POST carries no fields; getCampusList
        // and getOfficeList do the same.
        HashMap param = new HashMap();
        HttpRequest request = RequestBuilder.buildPostRequest(homepageModuleServer.buildSchoolUrl("getHomeTab"), JsonUtils.objectToJsonString(param));
        request.connectTimeout = 30000;
        sendRequest(request, handler);
    }

    /**
     * 获取校区列表
     *
     * @param handler 返回列表
     */
    public void getCampusList(ObjectResponseHandler<ICampusList> handler) {
        HashMap param = new HashMap();
        HttpRequest request = RequestBuilder.buildPostRequest(homepageModuleServer.buildSchoolUrl("getCampus"), JsonUtils.objectToJsonString(param));
        request.connectTimeout = 30000;
        sendRequest(request, handler);
    }

    /**
     * 获取办公室列表
     *
     * @param handler 返回列表
     */
    public void getOfficeList(ObjectResponseHandler<IOfficeList> handler) {
        HashMap param = new HashMap();
        HttpRequest request = RequestBuilder.buildPostRequest(homepageModuleServer.buildSchoolUrl("getOffice"), JsonUtils.objectToJsonString(param));
        request.connectTimeout = 30000;
        sendRequest(request, handler);
    }
}
