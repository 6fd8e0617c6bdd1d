package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * 描述:考试实体的公共父类
 */
public class ExamCourseInfo implements IEntity,Serializable {
}
