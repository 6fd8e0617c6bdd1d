/*
 * Pairs rq with a detail list whose elements are untyped Objects, so callers must cast each one.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * description：日程
 */

public class ScheduleItem implements IEntity {

    public String rq;
    public List<Object> detail;
}
