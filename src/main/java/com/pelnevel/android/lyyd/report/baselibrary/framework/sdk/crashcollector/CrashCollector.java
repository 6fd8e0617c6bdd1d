package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector;

import android.content.Context;

/**
 * Implementations receive the application context once, then key/value pairs to attach to crash
 * reports.
 */
public interface CrashCollector {

    /**
     * 初始化
     * @param context  全局上下文
     */
    void init(Context context);

    /**
     * 向捕获器中添加参数
     * @param key  键
     * @param value  该键对应的值
     */
    void record(String key, String value);
}
