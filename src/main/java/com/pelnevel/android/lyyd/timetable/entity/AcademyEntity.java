package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * 学院实体类
 */
public class AcademyEntity implements IEntity, Serializable {
    /** 学院代码 */
    private String xydm;
    /** 学院名称 */
    private String xymc;

    public String getXydm() {
        return xydm;
    }

    public String getXymc() {
        return xymc;
    }
}
