/*
 * Represents a finished exam with the same thirteen string fields as ComingExamEntity but no alarm
 * id. It does not extend ExamCourseInfo, so it is not Serializable through that parent. The fields
 * are public and also have getters and setters, so code may use either route with the same effect.
 */
package com.pelnevel.android.lyyd.examination.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class FinishExamEntity implements IEntity{


    /**
     * KMMC : 英语1
     * XN : 2011-2012
     * XQ : 1
     * KSSJ : 2011-05-27 09:00
     * JSSJ : 2011-05-27 11:00
     * KSDD : A206
     * ZWH : 0013
     * TXLX : 1
     * TXSJ : 2011-05-27 08:30
     * TGRXH :
     * LX : 期末
     * KSLX : 期末
     * ZKZH :
     */

    public String KMMC;
    /**
     * The sample value 2011-2012 shows the school year as two years joined by a hyphen; it is kept
     * as text and never split in this class.
     */
    public String XN;
    public String XQ;
    public String KSSJ;
    public String JSSJ;
    public String KSDD;
    public String ZWH;
    public String TXLX;
    public String TXSJ;
    /**
     * Can be an empty string rather than null, as the blank sample value above shows.
     */
    public String TGRXH;
    public String LX;
    public String KSLX;
    public String ZKZH;

    public String getKMMC() {
        return KMMC;
    }

    public void setKMMC(String KMMC) {
        this.KMMC = KMMC;
    }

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

    public String getZWH() {
        return ZWH;
    }

    public void setZWH(String ZWH) {
        this.ZWH = ZWH;
    }

    public String getTXLX() {
        return TXLX;
    }

    public void setTXLX(String TXLX) {
        this.TXLX = TXLX;
    }

    public String getTXSJ() {
        return TXSJ;
    }

    public void setTXSJ(String TXSJ) {
        this.TXSJ = TXSJ;
    }

    public String getTGRXH() {
        return TGRXH;
    }

    public void setTGRXH(String TGRXH) {
        this.TGRXH = TGRXH;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getKSLX() {
        return KSLX;
    }

    public void setKSLX(String KSLX) {
        this.KSLX = KSLX;
    }

    public String getZKZH() {
        return ZKZH;
    }

    public void setZKZH(String ZKZH) {
        this.ZKZH = ZKZH;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with each value quoted. A null field prints
        // inside the quotes as null, so a null KMMC gives KMMC='null', which looks the same as the
        // text "null". With the sample values the output begins FinishExamEntity{KMMC='英语1',
        // XN='2011-2012', XQ='1'.
        return "FinishExamEntity{" +
                "KMMC='" + KMMC + '\'' +
                ", XN='" + XN + '\'' +
                ", XQ='" + XQ + '\'' +
                ", KSSJ='" + KSSJ + '\'' +
                ", JSSJ='" + JSSJ + '\'' +
                ", KSDD='" + KSDD + '\'' +
                ", ZWH='" + ZWH + '\'' +
                ", TXLX='" + TXLX + '\'' +
                ", TXSJ='" + TXSJ + '\'' +
                ", TGRXH='" + TGRXH + '\'' +
                ", LX='" + LX + '\'' +
                ", KSLX='" + KSLX + '\'' +
                ", ZKZH='" + ZKZH + '\'' +
                '}';
    }
}
