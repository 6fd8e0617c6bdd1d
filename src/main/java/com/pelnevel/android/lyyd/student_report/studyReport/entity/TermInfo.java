/*
 * Plain data holder implementing IEntity with two string fields, XN and XQ, each with a getter and
 * setter; DetailActivity copies both into page parameters.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class TermInfo implements IEntity {
    private String XN;
    private String XQ;

    public String getXN() {
        return XN;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }
}
