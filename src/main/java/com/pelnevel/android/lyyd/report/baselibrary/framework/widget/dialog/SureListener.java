/*
 * Callback for the dialogs' sure button.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * 自定义对话框监听器
 */
public interface SureListener {
    void onSure();
}
