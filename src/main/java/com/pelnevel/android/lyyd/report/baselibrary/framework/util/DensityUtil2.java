/*
 * Converts dp to pixels using the display density; adding 0.5 before truncation rounds the result,
 * so 10dp at density 2.75 gives 28px.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

/**
 * 屏幕密度换算工具类
 */
public class DensityUtil2 {

    /**
     * dp转px，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
