/*
 * Tab strip that adds a top-margin setter to the design-library TabLayout; the three constructors
 * only forward to the superclass, so the view works from code or from XML.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 校区选项卡，可通过属性动画"topMargin"上下移动
 */
public class AutoFixedTabLayout extends TabLayout {

    public AutoFixedTabLayout(Context context) {
        super(context);
    }

    public AutoFixedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFixedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置上边距，负值时向上移出
     */
    public void setTopMargin(int topMargin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only margin-capable params can carry a top margin; with no params yet (null) or plain
        // LayoutParams from the parent, the call does nothing.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            // Reassigning the params requests a new layout, which is what actually moves the view.
            setLayoutParams(params);
        }
    }
}
