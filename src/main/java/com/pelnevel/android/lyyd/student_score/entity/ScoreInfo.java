/*
 * Holds a score overview: six String values, a list of term records of type YearScoreInfo, each
 * with its own list of CourseScoreInfo, and a list of remark rows. Every member has a plain getter
 * and setter that store and return the given reference unchanged. remarkList is missing from the
 * block comment's key list and, unlike the other members, has a lower-case name.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class ScoreInfo implements IEntity {

    /**
     * ZYPM : string
     * ZYPMSJ : string
     * BJPMSJ : string
     * XNJD : string
     * BJPM : string
     * XN : string
     * XQCJLB : [{"XN":"string","XQ":"string","XQJD":"string","CJLB":[{"YSCJ":"string","BJPM":"string","KCDM":"string","KCXZ":"string","XF":"string","PSCJ":"string","BKCJ":"string","ZSCJ":"string","QMCJ":"string","JD":"string","XSCJ":"string","QZCJ":"string","CXCJ":"string","SFYD":"string","KCMC":"string"}]}]
     */
    private String ZYPM; //专业排名
    private String ZYPMSJ; //专业排名的时间
    private String BJPMSJ; //班级排名的时间
    private String XNJD; //学年绩点
    private String BJPM; //班级排名
    private String XN; //学年
    /**
     * There are three levels of nesting: this list holds term records, and each of those holds
     * course records, so reading one course score means going through XQCJLB, then CJLB. Either
     * level may be null until it is set.
     */
    private List<YearScoreInfo> XQCJLB; //学期成绩列表
    private List<RemarkListBean> remarkList;

    public List<RemarkListBean> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<RemarkListBean> remarkList) {
        this.remarkList = remarkList;
    }

    public String getZYPM() {
        return ZYPM;
    }

    public void setZYPM(String ZYPM) {
        this.ZYPM = ZYPM;
    }

    public String getZYPMSJ() {
        return ZYPMSJ;
    }

    public void setZYPMSJ(String ZYPMSJ) {
        this.ZYPMSJ = ZYPMSJ;
    }

    public String getBJPMSJ() {
        return BJPMSJ;
    }

    public void setBJPMSJ(String BJPMSJ) {
        this.BJPMSJ = BJPMSJ;
    }

    public String getXNJD() {
        return XNJD;
    }

    public void setXNJD(String XNJD) {
        this.XNJD = XNJD;
    }

    public String getBJPM() {
        return BJPM;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public String getXN() {
        return XN;
    }

    public void setXN(String XN) {
        this.XN = XN;
    }

    public List<YearScoreInfo> getXQCJLB() {
        return XQCJLB;
    }

    public void setXQCJLB(List<YearScoreInfo> XQCJLB) {
        this.XQCJLB = XQCJLB;
    }

    /**
     * Remark rows expose public fields with no accessors. As a static nested class, a row can be
     * created without an enclosing ScoreInfo.
     */
    public static class RemarkListBean implements IEntity{

        /**
         * STUDENT_NUMBER : 学号
         * REMARK : 评价
         * TERM : 学期
         * SERIAL : 序列
         * YEAR : 年份
         */

        public String STUDENT_NUMBER;
        public String REMARK;
        public String TERM;
        public String SERIAL;
        public String YEAR;
    }
}
