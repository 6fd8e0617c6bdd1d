package com.pelnevel.android.lyyd.report.baselibrary.framework.util.launcher.badge;

import android.content.Context;

/**
 * Each implementation decides for itself whether it applies, so callers should check isSupported
 * before calling setBadgeCount.
 */
public interface BadgeSupport {
    /**
     * Tells whether setCount to launcher badge is supported
     *
     * @return whether [setCount] to launcher badge is supported
     */
    boolean isSupported();

    /**
     * Set count to launcher badge
     *
     * @param context     the context
     * @param count       the count
     */
    void setBadgeCount(Context context, int count);
}
