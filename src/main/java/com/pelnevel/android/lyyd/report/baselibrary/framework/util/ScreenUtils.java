/*
 * Reads screen and status bar sizes in pixels from the context's resources, and uses the screen
 * height to find the room left under a view.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.view.View;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 从系统资源中读取状态栏高度(px)，读不到时返回0
     */
    public static int getStatusBarHeightFromSystem(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, which gives 0 here.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 控件下边缘到屏幕底部的高度(px)，控件不在屏幕内时返回0
     */
    public static int getRemainingHeightBelow(Context context, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A 1920px screen, a view whose top is at y=1500 and which is 300px tall leaves 120; a
        // negative result is clamped to 0.
        return Math.max(0, getScreenHeight(context) - location[1] - view.getHeight());
    }
}
