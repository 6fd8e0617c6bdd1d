/*
 * Settings holder for one menu button, read when SwipeMenuLayout builds its text views. The width
 * in pixels is also added into the total menu width, which limits how far the row slides. A width
 * left at 0 makes the button take no space.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一项：背景、宽度（像素）与标题。
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * @param resId 颜色或图片资源
     */
    public void setBackground(int resId) {
        // Loaded right away with the item's context. A colour resource yields a drawable too.
        background = context.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @param titleSize 字号（sp）
     */
    public void setTitleSize(int titleSize) {
        // The layout skips a size of 0 or less and keeps the TextView's default size.
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        // This is an ARGB colour value, not a resource id. The layout always applies it, so the
        // default of 0 gives transparent text.
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
