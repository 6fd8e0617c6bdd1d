/*
 * Declares the remote timetable operations, each of which takes a response handler instead of
 * returning a value, so results arrive through the handler's callbacks. Object handlers carry one
 * value (a raw String for term params, course sections and term info, a CheckUpdateEntity for
 * checkUpdate), while list handlers carry entity lists for schedules and classes.
 * TimetablePresenter drives these calls through TimetableRemoteImpl.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CheckUpdateEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;

/**
 * Implementations report outcomes through the handler rather than a return value;
 * TimetableRemoteImpl sends each call as a GET with its string arguments placed in request
 * headers.
 */
public interface TimetableRemoteApi {
    // 获取学期参数
    void getTermParams(final ObjectResponseHandler<String> objectResponseHandler);

    // 获取课表时间
    void getCourseSections(final ObjectResponseHandler<String> objectResponseHandler);

    // 校验课表缓存，是否有更新
    void checkUpdate(String xn, String getXq, String updateTime, final ObjectResponseHandler<CheckUpdateEntity> objectResponseHandler);

    // 获取学期课表
    void getScheduleOfTerm(String getXn, String getXq, final ListResponseHandler<ScheduleOfTermEntity> listResponseHandler);

    // 获取学期
    void getTermInfo(final ObjectResponseHandler<String> objectResponseHandler);

    // 获取班级列表
    void getClassList(final ListResponseHandler<Classes> listResponseHandler);

    // 根据班级获取课程
    void getScheduleList(final String xn, final String xq, final String bjmc, final String mustLesson, final ListResponseHandler<ScheduleOfWeekEntity> listResponseHandler);
}
