/*
 * Keeps page stay times and event counts in two static maps guarded by the class lock, and logs
 * each result only when the debug flag set by initCollectAnalysis is on. A page is timed by
 * calling startPageStatistic and then pausePageStatistic with the same name; reportFile appends a
 * line to a given file.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计门面：页面停留时长、事件计数，以及事件日志文件的写入。
 * 事件次数保存在内存中，调试模式下统计输出到日志；没有接入第三方统计服务。
 */
public class StatisticsFacade {

    /**
     * False until initCollectAnalysis sets it, so nothing is logged before then.
     */
    private static boolean debugMode;

    /** 页面名 -> 本次进入页面的时刻(开机以来的毫秒数) */
    private static final Map<String, Long> pageStartTimes = new HashMap<>();
    /** 事件id -> 发生次数 */
    private static final Map<String, Integer> eventCounts = new HashMap<>();

    /**
     * 初始化统计
     *
     * @param isDebug     调试模式下输出每条统计
     * @param appKey      统计应用appKey
     * @param analyticsId 统计应用Id
     */
    protected static void initCollectAnalysis(boolean isDebug, Context context, String appKey, String analyticsId) {
        debugMode = isDebug;
        LogUtil.info(StatisticsFacade.class, "statistics initialised, appKey=" + appKey + ", analyticsId=" + analyticsId
                + ", package=" + (context == null ? "" : context.getPackageName()));
    }

    /**
     * 页面开始显示
     */
    public static synchronized void startPageStatistic(Context context, String pageName) {
        if (pageName == null) {
            return;
        }
        // A second start for the same page without a pause overwrites the earlier time, so only
        // the latest visit is measured.
        pageStartTimes.put(pageName, SystemClock.elapsedRealtime());
    }

    /**
     * 页面不再显示，记录本次停留时长
     */
    public static synchronized void pausePageStatistic(Context context, String pageName) {
        if (pageName == null) {
            return;
        }
        Long start = pageStartTimes.remove(pageName);
        // A pause with no matching start, or a second pause in a row, finds nothing and records
        // nothing.
        if (start == null) {
            return;
        }
        long stay = SystemClock.elapsedRealtime() - start;
        if (debugMode) {
            LogUtil.d(StatisticsFacade.class, "page " + pageName + " stayed " + stay + "ms");
        }
    }

    /**
     * 记录一次事件
     */
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    /**
     * 记录一次带参数的事件
     */
    public static synchronized void onEvent(Context context, String eventId, Map<String, String> params) {
        if (eventId == null) {
            return;
        }
        Integer count = eventCounts.get(eventId);
        // The first occurrence stores 1 and each later one adds 1; counts live only in memory.
        eventCounts.put(eventId, count == null ? 1 : count + 1);
        if (debugMode) {
            LogUtil.d(StatisticsFacade.class, "event " + eventId + (params == null ? "" : " " + params)
                    + " count=" + eventCounts.get(eventId));
        }
    }

    /**
     * 把一条记录追加到事件日志文件，每条占一行
     */
    protected static synchronized void reportFile(File file, String record) throws IOException {
        OutputStream out = new FileOutputStream(file, true);
        try {
            // The newline goes before the record, so each record starts its own line and a new
            // file begins with an empty line; a null record writes an empty line. The stream
            // closes even if the write throws, and the IOException reaches the caller.
            out.write(("\n" + (record == null ? "" : record)).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
