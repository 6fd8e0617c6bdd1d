/*
 * Holds three String values, UPDDATE, ROWSUM and NEXTTIME, each with a plain getter and setter.
 * Unlike the other records it has no key list, and all three getters return null until set.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class TimeInfo implements IEntity {

    private String UPDDATE;
    private String ROWSUM;
    private String NEXTTIME;

    public String getUPDDATE() {
        return UPDDATE;
    }

    public void setUPDDATE(String UPDDATE) {
        this.UPDDATE = UPDDATE;
    }

    public String getROWSUM() {
        return ROWSUM;
    }

    public void setROWSUM(String ROWSUM) {
        this.ROWSUM = ROWSUM;
    }

    public String getNEXTTIME() {
        return NEXTTIME;
    }

    public void setNEXTTIME(String NEXTTIME) {
        this.NEXTTIME = NEXTTIME;
    }
}
