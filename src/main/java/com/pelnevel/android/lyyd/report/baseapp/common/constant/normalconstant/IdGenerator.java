/*
 * Returns increasing ints from one atomic counter seeded with epoch seconds modulo 100000000, so
 * calls within one run never repeat.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通知与闹钟的ID生成器，以启动时间为起点递增，避免与上次运行留下的ID重复
 */
public class IdGenerator {
    private static final AtomicInteger id = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000000));

    public static int next() {
        return id.incrementAndGet();
    }
}
