/*
 * Advances pages on a timer by reposting one Runnable to the view's message queue every interval.
 * startAutoScroll and stopAutoScroll set the autoScroll flag and post or remove the task, and
 * touches and window attach and detach cancel or re-post it. Each post is preceded by a removal,
 * except the self-repost inside the task, so at most one copy is pending. handMoveScroll
 * separately decides whether finger swipes turn pages.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager：每隔interval毫秒翻到下一页，到最后一页后回到第一页；手指按住时暂停
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds; read each time a delay is posted, so a change applies from the next post.
     */
    private long interval = 3000;
    private boolean handMoveScroll = true;
    private boolean autoScroll;

    /**
     * Reposts itself after each step, so the cycle runs until removeCallbacks stops it.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 轮播间隔，毫秒
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 是否允许手指滑动翻页
     */
    public void setIsHandMoveScroll(boolean handMoveScroll) {
        this.handMoveScroll = handMoveScroll;
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    /**
     * Needs at least two pages; wrapping from the last page jumps to 0 without animation while
     * other steps animate, so with 3 pages, page 2 goes straight to 0.
     */
    private void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停轮播，抬起后重新计时
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Both branches remove first, so an UP after a DOWN leaves exactly one pending
                // task.
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With handMoveScroll false, the pager neither intercepts nor handles touches, so swipes
        // do not turn pages while children still receive events.
        return handMoveScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handMoveScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms after reattach because onDetachedFromWindow removed the task while autoScroll
        // stayed true.
        if (autoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the task but keeps autoScroll, so a later attach resumes scrolling.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
