/*
 * Plain holder for one schedule entry's details, close to OaScheduleDetail but with its own set of
 * fields.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 日程详情数据模型
 */
public class ScheduleDetail implements IEntity {

    public String KSRQ; // 开始时间
    public String END_TIME; // 结束时间
    public String LOCATE; // 地点
    /**
     * TASK_ID and SCHEDULE_TYPE are declared Object, so check their runtime type before treating
     * them as text or numbers.
     */
    public Object TASK_ID;
    public String TASK_TYPE;
    public String SCHEDULE_COLOR;// 日程颜色
    public String SCHEDULE_CONTENT; // 内容
    public String SCHEDULE_REMIND;// 提醒时间
    public String TITLE; // 标题
    public Object SCHEDULE_TYPE; // 日程类型
    public String SCHEDULE_ID;// 日程id
    public String REMIND_TIME;// 提醒时间
}
