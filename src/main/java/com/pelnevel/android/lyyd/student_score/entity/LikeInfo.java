/*
 * Holds a like result as three String fields with plain getters and setters, named after the keys
 * in the block comment. LIKENUM is text, so showing or changing the count means parsing it, and
 * each getter returns null until set.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class LikeInfo implements IEntity{

    /**
     * LIKENUM : string
     * STATUS : string
     * TARGETUSERID : string
     */

    private String LIKENUM;
    private String STATUS;
    private String TARGETUSERID;

    public String getLIKENUM() {
        return LIKENUM;
    }

    public void setLIKENUM(String LIKENUM) {
        this.LIKENUM = LIKENUM;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTARGETUSERID() {
        return TARGETUSERID;
    }

    public void setTARGETUSERID(String TARGETUSERID) {
        this.TARGETUSERID = TARGETUSERID;
    }
}
