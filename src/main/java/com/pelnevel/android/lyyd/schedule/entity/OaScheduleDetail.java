/*
 * Plain holder for one OA schedule entry, with times, place, title, content, colour, reminder and
 * ids all kept as public String fields; nothing here parses or checks them.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * OA日程详情bean
 */
public class OaScheduleDetail implements IEntity {

    public String KSSJ; // 开始时间
    public String JSSJ; // 结束时间
    public String ADDRESS; // 地点
    public String TASK_ID;
    public String TASK_TYPE;
    public String XLH; // 校历号
    public String SCHEDULE_COLOR;// 日程颜色
    public String LOCATE; // 位置
    public String SCHEDULE_CONTENT; // 内容
    public String SCHEDULE_REMIND;// 提醒时间
    public String TITLE; // 标题
    public String SCHEDULE_TYPE; // 日程类型
    public String SCHEDULE_ID;// 日程id

}
