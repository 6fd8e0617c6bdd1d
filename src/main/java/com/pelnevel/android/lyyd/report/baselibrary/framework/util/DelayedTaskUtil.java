/*
 * Runs tasks on the main thread through one Handler bound to the main Looper, so code on any
 * thread can queue UI work. postDelayed measures its delay in uptime, which pauses during deep
 * sleep.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程上执行(延时)任务
 */
public class DelayedTaskUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 把任务放到主线程队列中执行
     */
    public static void post(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    /**
     * 在主线程上延时执行任务
     *
     * @param delayMillis 延时毫秒数
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }
}
