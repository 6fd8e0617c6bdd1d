/*
 * Supplies crash collectors: each createCollector call builds a new LegacyCrashCollector and
 * returns it through the CrashCollector interface.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector.impl.LegacyCrashCollector;

/**
 * 异常捕获器工厂
 */
public class CollectorFactory {
    public CollectorFactory() {

    }

    public CrashCollector createCollector() {
        return new LegacyCrashCollector();
    }
}
