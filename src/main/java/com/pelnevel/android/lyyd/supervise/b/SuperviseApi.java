/*
 * Sends the supervision requests and hands each outcome to the caller's handler. Each public
 * method puts its string arguments into a HashMap under fixed keys. It turns the map into a body
 * with JsonUtils.objectToJsonString and POSTs it to the URL that urlBuilder.getSchoolUrl gives for
 * an action name. The three list lookups without arguments send a GET with no body instead. Every
 * call goes through the inherited sendRequest and returns nothing. The caller's
 * ObjectResponseHandler or ListResponseHandler gets the result. The only state shared between
 * calls is the one urlBuilder.
 */
package com.pelnevel.android.lyyd.supervise.b;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.supervise.SuperviseServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 督导巡课相关接口
 */
public class SuperviseApi extends NetRequestSender {
    /**
     * One SuperviseServerConfig per instance, used only to turn each action name into the URL
     * handed to RequestBuilder.
     */
    SuperviseServerConfig urlBuilder = new SuperviseServerConfig();

    /**
     * 督导巡课评价
     */
    public <T> void commentsListenCourse(String dj, String ydrs, String sdrs, String nr, String xlh,
                                         ObjectResponseHandler<T> handler) {
        // The map keys are the request field names and must match exactly. Renaming a Java
        // parameter changes nothing on the wire, but renaming a key does.
        Map<String, String> params = new HashMap<>();
        params.put("dj", dj);
        params.put("ydrs", ydrs);
        params.put("sdrs", sdrs);
        params.put("nr", nr);
        params.put("xlh", xlh);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("commentsListenCourse"), JsonUtils.objectToJsonString(params)), handler);
    }

    /**
     * 保存(更新)督导巡课评价
     */
    public <T> void updateListenCourse(String dj, String ydrs, String sdrs, String nr, String listenTime,
                                       String remind, String remindtime, String xlh, ObjectResponseHandler<T> handler) {
        // Unlike the other record calls, xlh is the last string parameter here, after remindtime,
        // so callers must pass it in that position.
        Map<String, String> params = new HashMap<>();
        params.put("dj", dj);
        params.put("ydrs", ydrs);
        params.put("sdrs", sdrs);
        params.put("nr", nr);
        params.put("listenTime", listenTime);
        params.put("remind", remind);
        params.put("remindtime", remindtime);
        params.put("xlh", xlh);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("updateListenCourse"), JsonUtils.objectToJsonString(params)), handler);
    }

    /**
     * 详情督导巡课记录
     */
    public <T> void detailsListen(String xlh, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xlh", xlh);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("detailsListen"), JsonUtils.objectToJsonString(params)), handler);
    }

    /**
     * 获取过期的巡课记录
     */
    public <T> void getStaleListening(ListResponseHandler<T> handler) {
        // The GET lookups here, in getNotListening and in getDepartmentList send no parameters at
        // all, so the action name alone selects what comes back.
        sendRequest(RequestBuilder.buildGetRequest(urlBuilder.getSchoolUrl("getStaleListening")), handler);
    }

    /**
     * 获取未督导课程
     */
    public <T> void getNotListening(ListResponseHandler<T> handler) {
        sendRequest(RequestBuilder.buildGetRequest(urlBuilder.getSchoolUrl("getNotListening")), handler);
    }

    /**
     * 添加督导巡课记录
     */
    public <T> void addListenCourse(String courseId, String listenTime, String remind, String remindtime, ObjectResponseHandler<T> handler) {
        // No xlh key is sent here; the body carries only courseId and the three timing fields.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("listenTime", listenTime);
        params.put("remind", remind);
        params.put("remindtime", remindtime);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("addListenCourse"), JsonUtils.objectToJsonString(params)), handler);
    }


    /**
     * 获取教学单位
     */
    public <T> void getDepartmentList(ListResponseHandler<T> handler) {
        sendRequest(RequestBuilder.buildGetRequest(urlBuilder.getSchoolUrl("getDepartmentList")), handler);
    }

    /**
     * 获取课程详情
     */
    public <T> void getCourseDetails(String xlh, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xlh", xlh);
        // The action name "detailsCourse" differs from this method's name, so a search for the
        // method name will not find the endpoint string.
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("detailsCourse"), JsonUtils.objectToJsonString(params)), handler);
    }

    /**
     * 按姓名查询教职工
     */
    public <T> void searchSector(String name, ListResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<>();
        // The name argument is sent under the key "xm", not "name".
        params.put("xm", name);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("searchSector"), JsonUtils.objectToJsonString(params)), handler);
    }

    /**
     * 获取课程列表：传两个参数时按部门(bmdm, djj)查询，否则按授课老师(skls)查询
     */
    public <T> void getUserCourseList(ListResponseHandler<T> handler,String ...arr) {
        Map<String, String> params = new HashMap<>();
        // Two or more arguments fill bmdm from arr[0] and djj from arr[1], and any further values
        // are ignored. Exactly one argument is sent as skls. With no arguments, arr[0] throws
        // ArrayIndexOutOfBoundsException before any request is sent. Example: ("A", "B") gives
        // {bmdm=A, djj=B}, and ("T") gives {skls=T}.
        if (arr.length>1){
            params.put("bmdm", arr[0]);
            params.put("djj", arr[1]);
        }else {
            params.put("skls", arr[0]);
        }

        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("getUserCourseList"), JsonUtils.objectToJsonString(params)), handler);
    }

    /**
     * 删除督导巡课记录
     */
    public <T> void deleteListen(String xlh,  ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("xlh", xlh);
        sendRequest(RequestBuilder.buildPostRequest(urlBuilder.getSchoolUrl("deleteListen"), JsonUtils.objectToJsonString(params)), handler);
    }

}
