/*
 * Mutable record for one news article: cover image, title, link, publish and server times, view
 * and comment counts, a row number and an identifier, all kept as strings. NewNewsActivity reads
 * the first item of a loaded list to fill its list header. It also bumps the view count locally
 * after the article has been read. Every field but the view count is null until set.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class NewInfo implements IEntity {
    private String COMMENTABLE;
    private String COMMENTNUM;
    private String COVER;
    private String PUBLISHTIME;
    private String ROWNUM;
    private String SERVERSTIMES;
    private String TITLE;
    private String URL;
    private String XLH;
    /**
     * Defaults to "0" so a record whose count is never set still shows a number. The activity
     * increments it with Integer.parseInt, so only decimal digits let the bump succeed.
     */
    private String VIEWNUM = "0";

    /**
     * Passed with PUBLISHTIME to DateTimeUtil.getRelativeDate, which builds the header's relative
     * time text.
     */
    public String getSERVERSTIMES() {
        return this.SERVERSTIMES;
    }

    public void setSERVERSTIMES(String str) {
        this.SERVERSTIMES = str;
    }

    /**
     * Sent by the activity as the "id" extra when it opens the article detail screen.
     */
    public String getXLH() {
        return this.XLH;
    }

    public void setXLH(String str) {
        this.XLH = str;
    }

    public String getCOVER() {
        return this.COVER;
    }

    public void setCOVER(String str) {
        this.COVER = str;
    }

    public String getTITLE() {
        return this.TITLE;
    }

    public void setTITLE(String str) {
        this.TITLE = str;
    }

    public String getVIEWNUM() {
        return this.VIEWNUM;
    }

    public void setVIEWNUM(String str) {
        this.VIEWNUM = str;
    }

    public String getURL() {
        return this.URL;
    }

    public void setURL(String str) {
        this.URL = str;
    }

    public String getCOMMENTNUM() {
        return this.COMMENTNUM;
    }

    public void setCOMMENTNUM(String str) {
        this.COMMENTNUM = str;
    }

    public String getCOMMENTABLE() {
        return this.COMMENTABLE;
    }

    public void setCOMMENTABLE(String str) {
        this.COMMENTABLE = str;
    }

    public String getPUBLISHTIME() {
        return this.PUBLISHTIME;
    }

    public void setPUBLISHTIME(String str) {
        this.PUBLISHTIME = str;
    }

    public String getROWNUM() {
        return this.ROWNUM;
    }

    public void setROWNUM(String str) {
        this.ROWNUM = str;
    }
}
