/*
 * Holds one course's score record as fifteen String fields, each with a plain getter and setter
 * and named after a key in the block comment. It is the element type of the course list inside a
 * term record. Among these record classes it alone also implements Serializable, so it can be
 * passed as a Serializable extra; all its fields are Strings, which serialize as they are.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class CourseScoreInfo implements IEntity ,Serializable{

    /**
     * YSCJ : string
     * BJPM : string
     * KCDM : string
     * KCXZ : string
     * XF : string
     * PSCJ : string
     * BKCJ : string
     * ZSCJ : string
     * QMCJ : string
     * JD : string
     * XSCJ : string
     * QZCJ : string
     * CXCJ : string
     * SFYD : string
     * KCMC : string
     */

    private String YSCJ;
    private String BJPM;//班级排名
    private String KCDM;//课程代码
    private String KCXZ;//课程性质
    private String XF;//课程学分
    private String PSCJ;//平时成绩
    private String BKCJ;
    private String ZSCJ;//总评成绩
    private String QMCJ;//期末成绩
    private String JD;//成绩绩点
    private String XSCJ;
    private String QZCJ;//期中考试成绩
    private String CXCJ;//重修成绩
    private String SFYD;
    private String KCMC;//课程名称
    public String getYSCJ() {
        return YSCJ;
    }

    public void setYSCJ(String YSCJ) {
        this.YSCJ = YSCJ;
    }

    public String getBJPM() {
        return BJPM;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public String getKCDM() {
        return KCDM;
    }

    public void setKCDM(String KCDM) {
        this.KCDM = KCDM;
    }

    public String getKCXZ() {
        return KCXZ;
    }

    public void setKCXZ(String KCXZ) {
        this.KCXZ = KCXZ;
    }

    public String getXF() {
        return XF;
    }

    public void setXF(String XF) {
        this.XF = XF;
    }

    public String getPSCJ() {
        return PSCJ;
    }

    public void setPSCJ(String PSCJ) {
        this.PSCJ = PSCJ;
    }

    public String getBKCJ() {
        return BKCJ;
    }

    public void setBKCJ(String BKCJ) {
        this.BKCJ = BKCJ;
    }

    public String getZSCJ() {
        return ZSCJ;
    }

    public void setZSCJ(String ZSCJ) {
        this.ZSCJ = ZSCJ;
    }

    public String getQMCJ() {
        return QMCJ;
    }

    public void setQMCJ(String QMCJ) {
        this.QMCJ = QMCJ;
    }

    public String getJD() {
        return JD;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public String getXSCJ() {
        return XSCJ;
    }

    public void setXSCJ(String XSCJ) {
        this.XSCJ = XSCJ;
    }

    public String getQZCJ() {
        return QZCJ;
    }

    public void setQZCJ(String QZCJ) {
        this.QZCJ = QZCJ;
    }

    public String getCXCJ() {
        return CXCJ;
    }

    public void setCXCJ(String CXCJ) {
        this.CXCJ = CXCJ;
    }

    public String getSFYD() {
        return SFYD;
    }

    public void setSFYD(String SFYD) {
        this.SFYD = SFYD;
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }
}
