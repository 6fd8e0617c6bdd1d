/*
 * Holds one comment record as six String fields, each with a plain getter and setter, named one to
 * one after the keys in the block comment. Nothing is validated or converted, so each getter
 * returns null until its setter runs. The list screen requests deletion by a record's XLH value
 * and later matches the confirmed serial against it.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class CommentInfo implements IEntity {

    /**
     * XH : string
     * PLSJ : string
     * XLH : string
     * PLNR : string
     * XM : string
     * AVATAR : string
     */

    private String XH;
    private String PLSJ;
    private String XLH;
    private String PLNR;
    private String XM;
    private String AVATAR;

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getPLSJ() {
        return PLSJ;
    }

    public void setPLSJ(String PLSJ) {
        this.PLSJ = PLSJ;
    }

    public String getXLH() {
        return XLH;
    }

    public void setXLH(String XLH) {
        this.XLH = XLH;
    }

    public String getPLNR() {
        return PLNR;
    }

    public void setPLNR(String PLNR) {
        this.PLNR = PLNR;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getAVATAR() {
        return AVATAR;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }
}
