/*
 * Has the same fields as MeetingWeekDetail, except that BZ is an untyped Object and there is no
 * IS_MY_WEEK_PLAN flag.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class WeekPlan implements IEntity {

    public String WEEK;
    public Object BZ;
    public String LXDH;
    public String ZT;
    public String CYRY;
    public String KSSJ;
    public Object FJID;
    public String DD;
    public String JSSJ;
    public String XLH;
    public String ZBDW;
    public String ZCR;
}
