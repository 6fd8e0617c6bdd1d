/*
 * Forwards each received broadcast to the registered RefreshListener. Until a non-null listener is
 * set, broadcasts are dropped.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushRefreshReceiver extends BroadcastReceiver {
    /**
     * Replaced on each setListener call; setting null stops forwarding.
     */
    private RefreshListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != listener) {
            listener.onRefresh(context, intent);
        }
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public interface RefreshListener {
        void onRefresh(Context context, Intent intent);
    }

}
