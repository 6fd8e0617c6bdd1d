/*
 * Adds a cancel callback to the sure callback, so one object handles both buttons.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

public interface CancelListener extends SureListener{
    void onCancel();
}
