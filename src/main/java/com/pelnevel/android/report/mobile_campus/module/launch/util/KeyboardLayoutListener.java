package com.pelnevel.android.report.mobile_campus.module.launch.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 监听输入框状态变化
 */
public class KeyboardLayoutListener {
    /**
     * 启动/禁用键盘监听
     */
    private static boolean keyboardListenerEnabled = true;

    /**
     * 注册监听
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerKeyboardListener(final View view, final KeyboardCallback callback){
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                view.getWindowVisibleDisplayFrame(r);
                final int screenHeight = view.getRootView().getHeight();
                final int bottom = r.bottom;
                LogUtil.log(KeyboardLayoutListener.class, bottom + "#" + screenHeight);
                //r.bottom is the position above soft keypad or device button. if keypad is shown, the r.bottom is smaller than that before.
                boolean keyboardShown = screenHeight - r.bottom > screenHeight / 3;

                if (callback != null) {
                    callback.onVisibilityChanged(keyboardShown);
                }
            }
        };

        view.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
        return layoutListener;
    }

    /**
     * 监听回调
     */
    public interface KeyboardCallback {
        public void onVisibilityChanged(boolean hasVisible);
    }
}
