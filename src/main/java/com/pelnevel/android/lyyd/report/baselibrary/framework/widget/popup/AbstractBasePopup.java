/*
 * Base PopupWindow that wraps its content size, takes focus and dismisses on outside touches.
 * Subclasses call setContentView.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：可获得焦点，点击外部关闭；内容由子类通过 setContentView 设置。
 */
public abstract class AbstractBasePopup extends PopupWindow {
    protected Context context;

    public AbstractBasePopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive key events such as back. Together with
        // setOutsideTouchable, it dismisses on outside touches.
        setFocusable(true);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so the content view provides all visible styling.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
