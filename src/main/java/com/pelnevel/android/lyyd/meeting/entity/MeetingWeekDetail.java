/*
 * Flat upper-case fields for one week-plan entry. Unlike WeekPlan, it carries IS_MY_WEEK_PLAN and
 * types BZ as String, while FJID stays an untyped Object.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class MeetingWeekDetail implements IEntity {

    public String WEEK;
    public String BZ;
    public String LXDH;
    public String ZT;
    public String CYRY;
    public String KSSJ;
    public Object FJID;
    public String DD;
    public String JSSJ;
    public String XLH;
    public String IS_MY_WEEK_PLAN;
    public String ZBDW;
    public String ZCR;

}
