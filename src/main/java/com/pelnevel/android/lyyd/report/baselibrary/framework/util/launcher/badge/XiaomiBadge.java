/*
 * Reports support only when the device manufacturer equals "Xiaomi" ignoring case, and
 * setBadgeCount does nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.launcher.badge;

import android.content.Context;
import android.os.Build;

/**
 * The type Xiaomi badge.
 */
public class XiaomiBadge implements BadgeSupport {

    @Override
    public boolean isSupported() {
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    @Override
    public void setBadgeCount(Context context, int count) {
    }
}
