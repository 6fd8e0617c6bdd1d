/*
 * Holds the subject name, course type and start time of an exam being added, as plain string
 * fields; extending ExamCourseInfo makes it Serializable.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 功能：添加考试
 */
public class AddExamEntity extends ExamCourseInfo implements IEntity{
    /**
     * KMMC (string): 科目名称 ,
     * LX (string): 课程类型 ,
     * KSSJ (string): 开始时间
     */
    private String KMMC;
    private String LX;
    /**
     * Kept as a raw string; nothing here checks or parses its format, and null is allowed.
     */
    private String KSSJ;

    public String getKMMC() {
        return KMMC;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }
}
