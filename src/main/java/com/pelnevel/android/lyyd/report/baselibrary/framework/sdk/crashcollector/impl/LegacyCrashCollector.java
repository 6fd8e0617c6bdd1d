/*
 * Implements CrashCollector without collecting anything: init only logs through LogUtil when given
 * a null context, and record discards every key and value. CollectorFactory hands out this class,
 * so collectors from the factory behave this way.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector.impl;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector.CrashCollector;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 遗留的垃圾捕获器
 */
@Deprecated
public class LegacyCrashCollector implements CrashCollector {

    /**
     * 初始化，仅检查上下文是否为空
     *
     * @param context 全局上下文
     */
    @Override
    public void init(Context context) {
        if (context == null) {
            LogUtil.d(LegacyCrashCollector.class, "method init()：context = null.");
            return;
        }
    }

    /**
     * 空实现，不记录任何参数
     *
     * @param key   键
     * @param value 该键对应的值
     */
    @Override
    public void record(String key, String value) {
    }
}
