package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * Weekly timetable row with public fields filled directly. Every value, including periods and
 * credits, stays a string as received.
 */
public class ScheduleOfWeekEntity implements IEntity {
    public String skdd; /*上课地点*/
    public String xlh;
    public String xqj; //星期几
    public String ksjc; /*开始节次*/
    public String jsjc; /*结束节次*/
    public String kcmc; /*课程名称*/
    public String djz;
    public String xn; /*学年*/
    public String xq; /*学期*/
    public String jxnr; /*教学内容*/
    public String skls; /*上课老师*/
    public String kcfl; /*课程分类*/
    public String kcxz; /*课程性质*/
    public String bjmc; /*班级名称*/
    public String kcdm; /*课程代码*/
    public String xf; /*学分*/
    public String djj;

}
