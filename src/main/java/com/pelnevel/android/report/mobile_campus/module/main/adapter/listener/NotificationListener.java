/*
 * Forwards index selections to a delegate, when one is set, and leaves the handling of a
 * MainNotification to each subclass.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.listener;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

public abstract class NotificationListener extends ForwardingIndexListener{

    public NotificationListener(IndexListener delegate) {
        super(delegate);
    }

    public abstract void onNotification(MainNotification notification);
}
