/*
 * Result of the current-day request that MeetingLoader.loadCurrentDay hands to its callback.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class CurrentDay implements IEntity {
    public int week;
    public String date;
    public int xqj;
}
