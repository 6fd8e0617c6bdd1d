/*
 * Sends HomePageServer's two school requests: getHomeList posts a JSON body holding a fixed zdlx
 * value and the client's short version name, while getBouncedPictures is a plain GET with no
 * parameters. Both pass the caller's list handler straight to the inherited sendRequest, and the
 * element type T is left to the caller.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.HomePageServer;

import java.util.HashMap;
import java.util.Map;

public class HomePageRequest extends NetRequestSender {
    HomePageServer homePageServer = new HomePageServer();

    /**
     * 获取首页列表
     *
     * @param handler 返回列表
     */
    public <T> void getHomeList(ListResponseHandler<T> handler) {
        Map<String, String> param = new HashMap();
        param.put("zdlx", "3");
        param.put("khdbb", DeviceUtils.getShortVersionName());
        HttpRequest request = RequestBuilder.buildPostRequest(homePageServer.buildSchoolUrl("getList"), JsonUtils.objectToJsonString(param));
        // Only the list call sets a 30000 connect timeout; getBouncedPictures keeps whatever value
        // RequestBuilder gives it.
        request.connectTimeout = 30000;
        sendRequest(request, handler);
    }

    /**
     * 获取弹出图片列表
     *
     * @param handler 返回列表
     */
    public <T> void getBouncedPictures(ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(homePageServer.buildSchoolUrl("getBouncedPictures"));
        sendRequest(request, handler);
    }
}
