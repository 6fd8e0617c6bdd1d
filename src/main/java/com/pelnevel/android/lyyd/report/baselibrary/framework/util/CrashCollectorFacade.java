/*
 * Holds one crash collector in static state: it is created on first init and then fed key/value
 * pairs. Both methods lock on the class, so init and setCustomParams never run at the same time.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector.CollectorFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector.CrashCollector;

/**
 * 异常捕获器门面，持有CollectorFactory创建的捕获器
 */
public class CrashCollectorFacade {

    private static CrashCollector collector;
    private static boolean debugMode;

    /**
     * 创建并初始化捕获器，重复调用时沿用已有的捕获器
     *
     * @param isDebug 调试模式下输出记录的参数
     */
    public static synchronized void init(Context context, boolean isDebug) {
        if (collector == null) {
            collector = new CollectorFactory().createCollector();
        }
        // The collector is created only once, but its init runs on every call, and the debug flag
        // takes the value from the latest call.
        collector.init(context);
        debugMode = isDebug;
    }

    /**
     * 向捕获器中添加参数；未初始化时忽略
     */
    public static synchronized void setCustomParams(String key, String value) {
        // Before init, the pair is dropped and only the key is logged.
        if (collector == null) {
            LogUtil.d(CrashCollectorFacade.class, "setCustomParams() before init: " + key);
            return;
        }
        collector.record(key, value);
        if (debugMode) {
            LogUtil.d(CrashCollectorFacade.class, "crash param " + key + "=" + value);
        }
    }
}
