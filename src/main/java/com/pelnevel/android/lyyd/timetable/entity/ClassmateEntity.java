package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * 同门弟子实体类
 */
public class ClassmateEntity implements IEntity, Serializable {
    /** 学号 */
    private String xh;
    /** 姓名 */
    private String xm;
    /** 性别 */
    private String xb;
    /** 班级名称 */
    private String bjmc;

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public String getBjmc() {
        return bjmc;
    }
}
