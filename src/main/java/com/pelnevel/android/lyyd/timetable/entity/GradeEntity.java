package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * 年级实体类
 */
public class GradeEntity implements IEntity, Serializable {
    /** 年级 */
    private String nj;
    /** 年级名称 */
    private String njmc;

    public String getNj() {
        return nj;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public String getNjmc() {
        return njmc;
    }

    public void setNjmc(String njmc) {
        this.njmc = njmc;
    }
}
