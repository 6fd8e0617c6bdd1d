/*
 * Holds one term's record: three String values and CJLB, a list of CourseScoreInfo rows whose
 * shape the block comment shows; it is the element type of XQCJLB in ScoreInfo. Getters and
 * setters store and return values as given, with no copy of the list and no check that XN or XQ is
 * set.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class YearScoreInfo implements IEntity {

    /**
     * XN : string
     * XQ : string
     * XQJD : string
     * CJLB : [{"YSCJ":"string","BJPM":"string","KCDM":"string","KCXZ":"string","XF":"string","PSCJ":"string","BKCJ":"string","ZSCJ":"string","QMCJ":"string","JD":"string","XSCJ":"string","QZCJ":"string","CXCJ":"string","SFYD":"string","KCMC":"string"}]
     */

    private String XN;
    private String XQ;
    private String XQJD;
    private List<CourseScoreInfo> CJLB;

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

    public String getXQJD() {
        return XQJD;
    }

    public void setXQJD(String XQJD) {
        this.XQJD = XQJD;
    }

    public List<CourseScoreInfo> getCJLB() {
        return CJLB;
    }

    public void setCJLB(List<CourseScoreInfo> CJLB) {
        this.CJLB = CJLB;
    }
}
