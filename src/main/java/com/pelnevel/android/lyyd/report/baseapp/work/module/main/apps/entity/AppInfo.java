/*
 * Plain data holder for one app entry: thirteen String fields and an int ClickTime. Each field is
 * private and reached only through its own getter and, apart from XLH, its own setter, with no
 * checks or conversions. Implementing Serializable lets an instance be written and restored
 * through Java serialization, so every field type here must stay serializable.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class AppInfo implements IEntity, Serializable {

    private String URL;
    private String OPENAPPLICATION;
    private String YYFLNAME;
    private String YYID;
    private String YYMC;
    private String MS;
    private String PXH;
    private String LX;
    private String YYTB;
    private String DJCS;
    private String GPS;

    /**
     * No setter exists for XLH, so inside this class it stays null unless something writes the
     * field directly.
     */
    private String XLH;
    /**
     * Kept as a String rather than a boolean, so callers decide which text counts as true; it is
     * null when never set.
     */
    private String onlyBrowse;

    public String getOnlyBrowse() {
        return onlyBrowse;
    }

    public void setOnlyBrowse(String onlyBrowse) {
        this.onlyBrowse = onlyBrowse;
    }

    public String getXLH() {
        return XLH;
    }

    /**
     * The only non-String field; as a primitive int it reads 0 rather than null when never set.
     */
    private int ClickTime;

    public String getOPENAPPLICATION() {
        return OPENAPPLICATION;
    }

    public void setOPENAPPLICATION(String OPENAPPLICATION) {
        this.OPENAPPLICATION = OPENAPPLICATION;
    }

    public String getYYFLNAME() {
        return YYFLNAME;
    }

    public void setYYFLNAME(String YYFLNAME) {
        this.YYFLNAME = YYFLNAME;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getYYID() {
        return YYID;
    }

    public void setYYID(String YYID) {
        this.YYID = YYID;
    }

    public String getYYMC() {
        return YYMC;
    }

    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public String getPXH() {
        return PXH;
    }

    public void setPXH(String PXH) {
        this.PXH = PXH;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getYYTB() {
        return YYTB;
    }

    public void setYYTB(String YYTB) {
        this.YYTB = YYTB;
    }

    public String getDJCS() {
        return DJCS;
    }

    public void setDJCS(String DJCS) {
        this.DJCS = DJCS;
    }

    public int getClickTime() {
        return ClickTime;
    }

    public void setClickTime(int clickTime) {
        ClickTime = clickTime;
    }

    public String getGPS() {
        return GPS;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }
}
