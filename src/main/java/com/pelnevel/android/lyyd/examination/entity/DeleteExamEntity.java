/*
 * Carries the exam type and subject name that identify an exam to delete, in lowercase string
 * fields; unlike most exam entities here it does not extend ExamCourseInfo.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 功能：删除考试
 */
public class DeleteExamEntity implements IEntity {
    /**
     * kslx : 期中
     * kmmc : 高等数学
     */

    private String kslx;
    private String kmmc;

    public String getKslx() {
        return kslx;
    }

    public void setKslx(String kslx) {
        this.kslx = kslx;
    }

    public String getKmmc() {
        return kmmc;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }
}
