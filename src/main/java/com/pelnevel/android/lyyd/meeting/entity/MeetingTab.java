/*
 * Two string fields, myMeeting and weekplan, with no logic.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class MeetingTab implements IEntity {
    public String myMeeting;
    public String weekplan;
}
