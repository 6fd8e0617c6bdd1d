/*
 * Sends the score module's requests through the inherited sendRequest. Each URL comes from
 * ScoreServer by endpoint key, and any parameters go as a JSON object in a POST body. The caller's
 * handler is passed through untouched, so parsing and callbacks happen in it.
 */
package com.pelnevel.android.lyyd.score.query;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.score.ScoreServer;

import java.util.HashMap;
import java.util.Map;

public class ScoreApi extends NetRequestSender{
    ScoreServer client=new ScoreServer();

    /**
     * 查询该学年学期是否有科目
     * @param xn  年份
     * @param xq  学期
     * @param callback  请求回调
     */
    public <T> void loadHasSubject(String xn, String xq, ObjectResponseHandler<T> callback){
        // The keys xn and xq become the field names in the posted JSON; renaming them changes the
        // request.
        Map<String,String>params=new HashMap<>();
        params.put("xn", xn);
        params.put("xq", xq);
        sendRequest(RequestBuilder.buildPostRequest(client.getUrl("hasSubject"),JsonUtils.objectToJsonString(params)),callback);
    }

    /**
     * 得到具体科目成绩
     * @param subName  科目名称
     * @param callback  请求回调
     */
    public <T> void loadSubScore(String subName, ListResponseHandler<T> callback){
        Map<String,String>params=new HashMap<>();
        params.put("subName",subName);
        sendRequest(RequestBuilder.buildPostRequest(client.getUrl("getSubScore"),JsonUtils.objectToJsonString(params)),callback);
    }

    /**
     * The only GET here: it has no parameters, so no body is built.
     */
    public <T> void loadSemester(ObjectResponseHandler<T> callback){
         sendRequest(RequestBuilder.buildGetRequest(client.getUrl("getSemester")),callback);
    }

}
