/*
 * Builds and sends the schedule module's server requests. Most methods put their arguments into a
 * HashMap of named string fields, turn that map into a JSON string with JsonUtils, and post it to
 * the URL that ScheduleNetConfig.getSchoolUrl returns for a fixed key. The course sections and
 * term info lookups are sent as GET requests with no body. Each method hands the request and the
 * caller's handler to the inherited sendRequest and returns nothing, so results reach the caller
 * only through that handler.
 */
package com.pelnevel.android.lyyd.schedule.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.schedule.ScheduleNetConfig;

import java.util.HashMap;
import java.util.Map;

public class ScheduleApi extends NetRequestSender {

    /**
     * Used by every method to turn a key such as "updateSchedule" into the request URL. It is
     * created once for each ScheduleApi instance.
     */
    ScheduleNetConfig scheduleService = new ScheduleNetConfig();


    //课程节数
    public <T> void getCourseSections(ObjectResponseHandler<T> handler){
        // No parameters are sent, so a GET built from the URL alone is enough; getTermInfo works
        // the same way with the "termInfo" key.
        sendRequest(RequestBuilder.buildGetRequest(scheduleService.getSchoolUrl("courseSections")), handler);
    }

    //学期信息
    public <T> void getTermInfo(ObjectResponseHandler<T> handler){
        sendRequest(RequestBuilder.buildGetRequest(scheduleService.getSchoolUrl("termInfo")), handler);
    }

    /**=============================日程安排=====================================*/
     //删除日程安排
    public <T> void deleteSchedule(String id, ObjectResponseHandler<T> handler){
       // The record is identified by the single "xlh" field, so for id "42" the body is the JSON
       // form of the map {xlh=42}. getScheduleDetails, deletePersonalCourse, getCourseDetails and
       // getOaScheduleDetails build the same body and differ only in their URL key.
       Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("deleteSchedule"), val), handler);
    }
    //获取日程详情
    public <T> void getScheduleDetails(String id, ObjectResponseHandler<T> handler){
        Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("getDetailsSchedule"), val), handler);
    }
    //更新日程安排
    public <T> void updateSchedule(String id, String beginTime, String endTime,
                                   String content, String remark, String remind, String color, String location, String remindType,ObjectResponseHandler<T> handler){
        // The server field names do not follow the parameter names: content goes out as "title",
        // remark as "scheduleContent", remind as "scheduleRemind", location as "locate" and
        // remindType as "remindTime". All of these are Strings, so swapping two arguments at a
        // call site still compiles and quietly puts each value into the other's server field.
        Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        params.put("startTime",beginTime);
        params.put("endTime",endTime);
        params.put("title",content);
        params.put("scheduleContent",remark);
        params.put("scheduleColor",color);
        params.put("scheduleRemind",remind);
        params.put("locate",location);
        params.put("remindTime",remindType);
        // A HashMap keeps no key order, so the field order in the JSON body is not fixed; only the
        // field names carry meaning.
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("updateSchedule"), val), handler);
    }

    //添加日程安排
    public <T> void addSchedule(String beginTime, String endTime,
                                   String content, String remark, String remind, String color, String location, String remindType,ObjectResponseHandler<T> handler){
        // Uses the same field mapping as updateSchedule, but without "xlh".
        Map<String,String> params = new HashMap<>();
        params.put("startTime",beginTime);
        params.put("endTime",endTime);
        params.put("title",content);
        params.put("scheduleContent",remark);
        params.put("scheduleColor",color);
        params.put("scheduleRemind",remind);
        params.put("locate",location);
        params.put("remindTime",remindType);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("addSchedule"), val), handler);
    }

    /**=============================课程安排=====================================*/
    //自定义课程添加
    public <T> void addPersonalCourse(String kcmc,String qsjsz, String djj,String xqj, String skdd,ObjectResponseHandler<T> handler){
        // The course fields go out under keys identical to their parameter names (kcmc, qsjsz,
        // djj, xqj, skdd). updateCourse sends these same five plus "xlh".
        Map<String,String> params = new HashMap<>();
        params.put("kcmc",kcmc);
        params.put("qsjsz",qsjsz);
        params.put("djj",djj);
        params.put("xqj",xqj);
        params.put("skdd",skdd);

        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("addPersonalCourse"), val), handler);
    }

    //删除定制课程
    public <T> void deletePersonalCourse(String id, ObjectResponseHandler<T> handler){
        Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("deletePersonalCourse"), val), handler);
    }

    //更新定制课程
    public <T> void updateCourse(String id, String kcmc,String qsjsz, String djj,String xqj, String skdd,ObjectResponseHandler<T> handler){
        Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        params.put("kcmc",kcmc);
        params.put("qsjsz",qsjsz);
        params.put("djj",djj);
        params.put("xqj",xqj);
        params.put("skdd",skdd);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("updateCourse"), val), handler);
    }

    //课程详情
    public <T> void getCourseDetails(String id, ObjectResponseHandler<T> handler){
        Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("getDetailsCourse"), val), handler);
    }

    //按月查询日程列表
    public <T> void getListByMonth(String date, ListResponseHandler<T> handler){
        // Only this method takes a ListResponseHandler, whose success callback can carry a list of
        // items instead of a single object. The month string is sent unchanged under "year_month".
        Map<String,String> params = new HashMap<>();
        params.put("year_month",date);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("getListByMonth"), val), handler);
    }
    //OA日程详情
    public <T> void getOaScheduleDetails(String id, ObjectResponseHandler<T> handler){
        Map<String,String> params = new HashMap<>();
        params.put("xlh",id);
        String val = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(scheduleService.getSchoolUrl("getDetailsOaSchedule"), val), handler);
    }

}
