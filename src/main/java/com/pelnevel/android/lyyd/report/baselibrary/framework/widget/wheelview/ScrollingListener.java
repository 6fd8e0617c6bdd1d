/*
 * WheelView calls these once when a drag, fling or animated selection begins and once after the
 * wheel has settled centred on an item.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview;

/**
 * 滚轮滚动开始与停止的监听器。
 */
public interface ScrollingListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
