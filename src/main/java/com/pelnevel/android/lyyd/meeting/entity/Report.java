/*
 * Content, state and picture of one meeting record, linked to its meeting by MEETING_XLH.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * description：会议纪要 picture
 */

public class Report implements IEntity {
    public String MEETING_CONTENT;
    public String STATE;
    public String MEETING_XLH;//  会议的XLH
    public String PIC;
}
