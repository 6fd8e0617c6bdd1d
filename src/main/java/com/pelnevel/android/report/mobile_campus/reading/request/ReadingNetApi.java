/*
 * Request sender for the reading module's library endpoints. Each method builds the endpoint URL
 * from the SCHOOL server type and a path name through ReadingServerConfig, then either posts a
 * JSON object of string fields or sends a GET with no body, passing the typed response handler to
 * the inherited sendRequest.
 */
package com.pelnevel.android.report.mobile_campus.reading.request;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.reading.ReadingServerConfig;

import java.util.HashMap;

public class ReadingNetApi extends NetRequestSender {

    /**
     * One config per sender; it supplies the base URL and builds the URL for every request here.
     */
    private ReadingServerConfig serverConfig=new ReadingServerConfig();

    /**
     * <b>功能描述：</b> 取消收藏
     */
    public <T> void cancelCollect(String collectId, ObjectResponseHandler<T> handler) {
        HashMap<String, String> map = new HashMap<>();
        // The body is a one-field JSON object keyed COLLECTXLH, the same field the adapters test
        // to choose the heart icon.
        map.put("COLLECTXLH", collectId);
        sendRequest(RequestBuilder.buildPostRequest(serverConfig.buildUrl(ServerType.SCHOOL, "cancelCollect")
                , JsonUtils.objectToJsonString(map)
        ), handler);
    }


    /**
     * <b>功能描述：</b>搜索--我的收藏
     */
    public <T> void searchMyCollect(String pageNum, String pageSize, String keyword, ListResponseHandler<T> handler) {
        HashMap<String, String> map = new HashMap<>();
        // The pageNum argument is sent under the key startIndex, whereas getReturnData sends its
        // page under the key pageNum.
        map.put("startIndex", pageNum);
        map.put("pageSize", pageSize);
        map.put("keyword", keyword);
        sendRequest(RequestBuilder.buildPostRequest(serverConfig.buildUrl(ServerType.SCHOOL, "searchMyCollect")
                , JsonUtils.objectToJsonString(map)
        ), handler);
    }

    /**
     * <b>功能描述：</b> 收藏
     */
    public <T> void collectBook(String title, String image, String publishing, String author, String location, String book, String date, String subject, ObjectResponseHandler<T> handler) {
        HashMap<String, String> map = new HashMap<>();
        // The keys match the fields the adapters read from result items (SJMC, TP, CBS, ZZ, GCD,
        // SQH), so a shown book's fields can be passed straight back; CBRQ and TXM come from the
        // date and subject arguments.
        map.put("SJMC", title);
        map.put("TP", image);
        map.put("CBS", publishing);
        map.put("ZZ", author);
        map.put("GCD", location);
        map.put("SQH", book);
        map.put("CBRQ", date);
        map.put("TXM", subject);
        sendRequest(RequestBuilder.buildPostRequest(serverConfig.buildUrl(ServerType.SCHOOL, "collectBook")
                , JsonUtils.objectToJsonString(map)
        ), handler);
    }

    /**
     * <b>功能描述：</b> 获取我的收藏
     */
    public <T> void getMyCollect(ListResponseHandler<T> handler) {
        // This GET carries no body, and getHomePageData below is built the same way, so neither
        // takes request parameters.
        sendRequest(RequestBuilder.buildGetRequest(serverConfig.buildUrl(ServerType.SCHOOL, "getMyCollect")

        ), handler);
    }

    /**
     * <b>功能描述：</b> 查询归还图书
     */
    public <T> void getReturnData(String pageNum, String pageSize, ObjectResponseHandler<T> handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        sendRequest(RequestBuilder.buildPostRequest(serverConfig.buildUrl(ServerType.SCHOOL, "getReturnData")
                , JsonUtils.objectToJsonString(map)
        ), handler);
    }

    /**
     * <b>功能描述：</b> 获取首页数据
     */
    public <T> void getHomePageData(ObjectResponseHandler<T> handler) {
        sendRequest(RequestBuilder.buildGetRequest(serverConfig.buildUrl(ServerType.SCHOOL, "getHomePageData")

        ), handler);
    }

}
