/*
 * Describes one class period with its start and end times. TimetableCallback hands lists of these
 * to listeners together with the term parameters. No parsing or validation happens here, so the
 * time text keeps whatever format the setter receives and is null until set.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class CourseSectionsEntity implements IEntity {
    private String djj;
    private String sksj;//上课时间
    private String xksj;//下课时间

    public String getDjj() {
        return djj;
    }

    public void setDjj(String djj) {
        this.djj = djj;
    }

    public String getSksj() {
        return sksj;
    }

    public void setSksj(String sksj) {
        this.sksj = sksj;
    }

    public String getXksj() {
        return xksj;
    }

    public void setXksj(String xksj) {
        this.xksj = xksj;
    }

    /**
     * Includes all three fields, so a logged list shows each period's djj and times.
     */
    @Override
    public String toString() {
        return "CourseSectionsEntity{" +
                "djj='" + djj + '\'' +
                ", sksj='" + sksj + '\'' +
                ", xksj='" + xksj + '\'' +
                '}';
    }
}
