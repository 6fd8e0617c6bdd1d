/*
 * Models one recommended exam arrangement for a class: subject, times, place, type, a person's
 * name, and agree and oppose tallies with the current user's votes. Every value is held as a
 * string. Unlike most exam entities here, it neither extends ExamCourseInfo nor overrides
 * toString.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 考试安排推荐的班级列表实体类
 */
public class RecommentListEntity implements IEntity{

 /**
     * KMMC (string): 科目名称 ,
     * KSSJ (string): 开始时间 ,
     * JSSJ (string): 结束时间 ,
     * KSDD (string): 考试地点 ,
     * KSLX (string): 考试类型 ,
     * XM (string): 姓名 ,
     * AGREENUM (string): 赞成人数 ,
     * OPPOSENUM (string): 反对人数 ,
     * ISAGREE (string): 是否赞成 ,
     * ISOPPOSE (string): 是否反对
     */

    private String KMMC;
    private String KSSJ;
    private String JSSJ;
    private String KSDD;
    private String KSLX;
    private String XM;
    /**
     * Tallies are strings, so callers must parse them. Null or non-numeric text is not checked
     * here.
     */
    private String AGREENUM;
    private String OPPOSENUM;
    /**
     * Flags are strings rather than booleans and are stored exactly as received, so compare
     * against the exact values the source sends.
     */
    private String ISAGREE;
    private String ISOPPOSE;
    /**
     * XLH and TGRXH are missing from the field list above; their accessors come first in the class
     * but work like the others.
     */
    private String XLH;
    private String TGRXH;

    public String getXLH() {
        return XLH;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public String getTGRXH() {
        return TGRXH;
    }

    public void setTGRXH(String TGRXH) {
        this.TGRXH = TGRXH;
    }

    public String getKMMC() {
        return KMMC;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public String getKSDD() {
        return KSDD;
    }

    public void setKSDD(String KSDD) {
        this.KSDD = KSDD;
    }

    public String getKSLX() {
        return KSLX;
    }

    public void setKSLX(String KSLX) {
        this.KSLX = KSLX;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getAGREENUM() {
        return AGREENUM;
    }

    public void setAGREENUM(String AGREENUM) {
        this.AGREENUM = AGREENUM;
    }

    public String getOPPOSENUM() {
        return OPPOSENUM;
    }

    public void setOPPOSENUM(String OPPOSENUM) {
        this.OPPOSENUM = OPPOSENUM;
    }

    public String getISAGREE() {
        return ISAGREE;
    }

    public void setISAGREE(String ISAGREE) {
        this.ISAGREE = ISAGREE;
    }

    public String getISOPPOSE() {
        return ISOPPOSE;
    }

    public void setISOPPOSE(String ISOPPOSE) {
        this.ISOPPOSE = ISOPPOSE;
    }
}
