/*
 * Holds one entry of the TOP list in the course summary as seven String fields with plain getters
 * and setters. The block comment lists five keys; XH and XSCJ are kept as well and stay null until
 * their setters are called.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ScoreDetailRank implements IEntity{

    /**
     * BJPM : string
     * ISLIKE : string
     * LIKENUM : string
     * XM : string
     * ZSCJ : string
     */

    private String BJPM;
    /**
     * ISLIKE and LIKENUM are independent text values; nothing here keeps them consistent, so
     * setting one leaves the other as it was.
     */
    private String ISLIKE;
    private String LIKENUM;
    private String XM;
    private String ZSCJ;
    private String XH;
    private String XSCJ;
    public String getXSCJ() {
        return XSCJ;
    }

    public void setXSCJ(String XSCJ) {
        this.XSCJ = XSCJ;
    }

    public String getLIKENUM() {
        return LIKENUM;
    }

    public void setLIKENUM(String LIKENUM) {
        this.LIKENUM = LIKENUM;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getISLIKE() {
        return ISLIKE;
    }

    public void setISLIKE(String ISLIKE) {
        this.ISLIKE = ISLIKE;
    }
    public String getBJPM() {
        return BJPM;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public String getZSCJ() {
        return ZSCJ;
    }

    public void setZSCJ(String ZSCJ) {
        this.ZSCJ = ZSCJ;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
