/*
 * Sends a broadcast through the application context; the Intent carries only the given action,
 * with no extras or target.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.session;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;

/**
 * 广播发送类
 */
public class BroadcastSender {
    /**
     * @param action 广播
     */
    public static void sendBroadcast(String action) {
        BaseApplication.getApplication().sendBroadcast(new Intent(action));
    }
}
