/*
 * Builds the student-module requests. Each method puts its arguments into a map, serialises it
 * with JsonUtils as the body of a POST to the ScoreServer URL for one endpoint key, and hands the
 * caller's list handler to the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.score.query;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.score.ScoreServer;

import java.util.HashMap;
import java.util.Map;

public class StudentApi extends NetRequestSender{

    ScoreServer client=new ScoreServer();

    /**
     * params travels as a plain string beside studentName and is not parsed here.
     */
    public  <T>void searchStudent(String studentName, String params, ListResponseHandler<T> callback){
       Map<String,String>map=new HashMap<>();
        map.put("studentName",studentName);
        map.put("params",params);
        sendRequest(RequestBuilder.buildPostRequest(client.getUrl("searchStudent"), JsonUtils.objectToJsonString(map)),callback);
    }

    public  <T>void loadClazz(String params,ListResponseHandler<T> callback){
        Map<String,String>map=new HashMap<>();
        map.put("params",params);
        sendRequest(RequestBuilder.buildPostRequest(client.getUrl("getClazz"), JsonUtils.objectToJsonString(map)),callback);
    }

    /**
     * The map key becomes the JSON field name in the body, so bjid must keep this spelling.
     */
    public  <T> void loadStudents(String bjid,ListResponseHandler<T> callback){
        Map<String,String>map=new HashMap<>();
        map.put("bjid",bjid);
        sendRequest(RequestBuilder.buildPostRequest(client.getUrl("getStudents"), JsonUtils.objectToJsonString(map)),callback);
    }

    /**
     * Posts only xh; the handler's type decides how the reply is parsed.
     */
    public  <T> void loadStudentMsg(String xh,ListResponseHandler<T> callback){
        Map<String,String>map=new HashMap<>();
        map.put("xh",xh);
        sendRequest(RequestBuilder.buildPostRequest(client.getUrl("getStudentMsg"), JsonUtils.objectToJsonString(map)),callback);
    }




}
