/*
 * Holds a relation's note name and status as plain strings with getters and setters; both stay
 * null until set, and no value is checked.
 */
package com.pelnevel.android.lyyd.social.friendship.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class RelationObj implements IEntity {
    private String noteName;
    private String status;

    public String getNoteName() {
        return this.noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
