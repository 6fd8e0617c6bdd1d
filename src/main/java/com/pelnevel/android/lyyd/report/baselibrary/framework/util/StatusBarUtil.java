/*
 * Styles an activity's status bar through its Window: setColor paints it a solid color,
 * setTranslucent makes it transparent and lays content beneath it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式工具类
 */
public class StatusBarUtil {

    /**
     * 把状态栏设为指定颜色，内容不延伸到状态栏下面
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor only takes effect when the window draws system bar backgrounds
        // and is not translucent, hence these two flags first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 透明状态栏，页面内容延伸到状态栏下面
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces the whole system UI visibility value, so any flags set on the decor view
        // earlier are cleared.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
