/*
 * Forwards index selections to a delegate, if any, and requires subclasses to handle a
 * DataScheduleBean from MainMessageItem.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.listener;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

public abstract class ScheduleListener extends ForwardingIndexListener{

    public ScheduleListener(IndexListener delegate) {
        super(delegate);
    }

    public abstract void onSchedule(MainMessageItem.DataScheduleBean schedule);
}
