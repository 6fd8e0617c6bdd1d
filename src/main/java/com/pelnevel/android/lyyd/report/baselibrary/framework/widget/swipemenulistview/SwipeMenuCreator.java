/*
 * Callback that adds items to a given SwipeMenu for its row view type.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

/**
 * 为每种行类型创建侧滑菜单。
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
