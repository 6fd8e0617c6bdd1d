/*
 * Serializable holder for one course's details, with public String fields and no logic;
 * implementing Serializable lets the whole object be written out with Java serialization.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * 课程详情数据模型
 */
public class CourseDetail implements IEntity, Serializable {

    public String XKSJ;
    public String DJJ; // 结束节数
    public String DSZ; // 第几周
    public String SKBJ; // 上课班级
    public String KCMC; // 课程名称
    public String SKDD; // 上课地点
    public String QSJSZ; // 起始节数
    public String SKSJ; // 上课时间
    public String XQJ; // 星期几
    public String TASK_TYPE;
}
