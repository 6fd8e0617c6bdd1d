/*
 * Builds and sends the address book requests, each to an endpoint found by a key name through
 * AddressBookUrlConfig. GET requests carry their parameters as request headers. POST requests put
 * theirs into a map that is serialized to a JSON body. Every method ends in sendRequest from
 * NetRequestSender, which hands the response to the caller's handler. List endpoints take a
 * ListResponseHandler and single-object endpoints take an ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.contact.api;

import com.pelnevel.android.lyyd.contact.AddressBookUrlConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录请求api
 */

public class ContactApi extends NetRequestSender {
    /**
     * One URL config per ContactApi, used to look up every endpoint key below.
     */
    AddressBookUrlConfig urls=new AddressBookUrlConfig();
    /**
     * 获取首页列表
     */
    public <T> void loadInitData(ListResponseHandler<T> listResponse){
        // Sends no parameters; listResponse parses the reply as a list.
        HttpRequest httpRequest=RequestBuilder.buildGetRequest(urls.getSchoolUrl("getInitData"));
        sendRequest(httpRequest, listResponse);
    }
    /**
     * 搜索通讯录
     */
    public <T>void searchAddressBook(String pageNum,String pageSize,String keywords, ListResponseHandler<T> listResponse) {
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(urls.getSchoolUrl("searchAddressBook"));
        // Paging and search values go in request headers, not the URL. All three are strings, so
        // the caller formats the numbers; for example, the presenter passes pageSize "8".
        httpRequest.headers.put("pageNum", pageNum);
        httpRequest.headers.put("pageSize",pageSize);
        httpRequest.headers.put("keyword", keywords);
        sendRequest(httpRequest, listResponse);
    }

    /**
     * 加载通讯录明细
     */
    public <T> void loadAddressBook(String code, ObjectResponseHandler<T> handler){
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(urls.getSchoolUrl("getAddressBook"));
        // The department code travels in the bmdm header, and the reply is parsed as one object.
        httpRequest.headers.put("bmdm", code);
        sendRequest(httpRequest, handler);
    }

    /**
     * 取消置顶
     */
    public <T> void removeTopContact(String gh,ObjectResponseHandler<T> handler) {
        // POST bodies are built from a map and serialized by JsonUtils, giving a body with the
        // single key gh.
        Map<String,Object> params=new HashMap<>();
        params.put("gh", gh);
        HttpRequest httpRequest=RequestBuilder.buildPostRequest(urls.getSchoolUrl("delTopContact"), JsonUtils.objectToJsonString(params));
        sendRequest(httpRequest, handler);
    }

    /**
     * 添加置顶
     */
    public <T> void addTopContact(String code,String type,ObjectResponseHandler<T> handler) {
        Map<String,Object> params=new HashMap<>();
        // The contact code goes under scyhid and the caller's type under type, both in one JSON
        // body.
        params.put("scyhid", code);
        params.put("type",type);
        HttpRequest httpRequest=RequestBuilder.buildPostRequest(urls.getSchoolUrl("addTopContact"),JsonUtils.objectToJsonString(params));
        sendRequest(httpRequest, handler);
    }
    /**
     * 获取角色数据
     */
    public <T> void openRole(String type,ObjectResponseHandler<T> handler){
        Map<String,Object> params=new HashMap<>();
        // The argument named type is sent under the key gh.
        params.put("gh",type);
        HttpRequest httpRequest=RequestBuilder.buildPostRequest(urls.getSchoolUrl("openRole"), JsonUtils.objectToJsonString(params));
        sendRequest(httpRequest, handler);
    }
    /**
     * 关闭角色列表
     */
    public <T> void hideRole(String type,ObjectResponseHandler<T> handler) {
        Map<String,Object> params=new HashMap<>();
        // Same body shape as openRole; only the endpoint key differs.
        params.put("gh",type);
        HttpRequest httpRequest=RequestBuilder.buildPostRequest(urls.getSchoolUrl("hideRole"), JsonUtils.objectToJsonString(params));
        sendRequest(httpRequest, handler);
    }
    /**
     * 获取用户数据
     */
    public <T> void loadUserInfo(String code,ObjectResponseHandler<T> handler) {
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(urls.getSchoolUrl("userInfo"));
        // Here gh is a GET header, while removeTopContact sends gh in a POST body.
        httpRequest.headers.put("gh",code);
        sendRequest(httpRequest, handler);
    }
    /**
     * 获取班级通讯录
     */
    public <T>void loadClassAddressBook(String code, ListResponseHandler<T> listResponse) {
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(urls.getSchoolUrl("getClassAddressbook"));
        // The class id goes in the bjid header, and the reply is parsed as a list.
        httpRequest.headers.put("bjid", code);
        sendRequest(httpRequest, listResponse);
    }
}
