/*
 * Holds one row's swipe menu: the context used to build items, the row's view type, and an ordered
 * list of items. SwipeMenuLayout turns the list into buttons, placed left to right.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：菜单项列表及所属行的 viewType。
 */
public class SwipeMenu {
    private final Context context;
    private final int viewType;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list. Its order is both the display order and the index passed to click
        // listeners.
        return menuItems;
    }
}
