/*
 * Vertical layout that scrolls itself to move its first child off screen and keep the second child
 * pinned, while the third child fills the remaining height. onMeasure sets the content height and
 * computes maxScroll, and scrollTo clamps every scroll to it. onInterceptTouchEvent decides when a
 * vertical drag belongs to this layout rather than to the content. onTouchEvent then scrolls by
 * the finger delta and starts an OverScroller fling, which computeScroll advances frame by frame.
 * The children are fetched by index after inflation, so they must be declared in that order.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 顶部视图可被滚走、导航条吸顶的纵向布局。三个子视图依次是：顶部视图、导航条、内容（如 ViewPager）。
 * 向上滑动时先把顶部视图滚走，导航条停在距顶部 stickOffset 处；内容滚到顶后再向下滑动时把顶部视图拉回。
 */
public class StickyNavLayout extends LinearLayout {

    private View topView;
    private View navView;
    private View contentView;
    private int stickOffset;
    /**
     * When true, the navigation view stays visible after the top view scrolls away. When false, it
     * scrolls off together with the top view.
     */
    private boolean stickNav;
    /**
     * Largest allowed scrollY. It is recomputed on every measure.
     */
    private int maxScroll;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastY;
    /**
     * Shared between interception and onTouchEvent. Once it is true, moves scroll this layout.
     */
    private boolean dragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        navView = getChildAt(1);
        // getChildAt returns null for missing indexes, and only contentView is null-checked later.
        contentView = getChildAt(2);
    }

    /**
     * 导航条吸顶时距顶部的距离（像素）。
     */
    public void setStickOffset(int stickOffset) {
        this.stickOffset = stickOffset;
        // maxScroll and the content height depend on this value, so a new layout pass is needed.
        requestLayout();
    }

    /**
     * 顶部视图滚走后导航条保持可见（吸顶），内容区的高度为布局高度减去导航条和 stickOffset。
     */
    public void setShowStickNavAndScrollToNav() {
        stickNav = true;
        requestLayout();
    }

    /**
     * 顶部视图高度改变后重新测量。
     */
    public void updateTopViews() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass supplies the total and navigation heights. The second pass re-measures
        // with the content height fixed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            return;
        }
        int height = getMeasuredHeight();
        int navHeight = navView.getMeasuredHeight();
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        // Weight 0 makes LinearLayout use the explicit height instead of sharing leftover space.
        params.weight = 0;
        // Example: layout 1000, nav 100, stickOffset 50. With stickNav the content is 850 tall;
        // without it, the content is 1000 and fills the screen once everything above has scrolled
        // off.
        params.height = stickNav ? height - navHeight - stickOffset : height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int topHeight = topView.getVisibility() == GONE ? 0 : topView.getMeasuredHeight();
        // Example: with a top view of 300, stickNav gives 300 - 50 = 250; otherwise the limit is
        // 300 + 100 = 400. max(0, …) handles a stickOffset larger than the top view.
        maxScroll = Math.max(0, stickNav ? topHeight - stickOffset : topHeight + navHeight);
        // If the top view shrank, this pulls the current scroll back inside the new limit.
        if (getScrollY() > maxScroll) {
            scrollTo(0, maxScroll);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling both end up here, so x is always 0 and y stays within
        // 0..maxScroll.
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll)));
    }

    private boolean topHidden() {
        return getScrollY() >= maxScroll;
    }

    /**
     * 触点下的内容中是否有视图还能向上滚动。
     */
    private boolean contentCanScrollUp(View view, float x, float y) {
        // Both invisible and GONE children are skipped.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        // Direction -1 asks whether the view can scroll toward its top, meaning it is not yet at
        // its start.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Converts the point into the child's coordinates, including the parent's scroll
                // and the child's translation. Only children under the point are searched,
                // recursively.
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && contentCanScrollUp(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                // A new touch stops any running fling.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // The drag must pass the touch slop and be more vertical than horizontal. lastY
                // still holds the down position here, so dy is measured from the down point.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    float contentX = ev.getX() - contentView.getLeft();
                    // Adding scrollY converts the touch into unscrolled layout coordinates. A
                    // negative contentY means the touch is over the top or navigation view.
                    float contentY = ev.getY() + getScrollY() - contentView.getTop();
                    boolean inContent = contentY >= 0;
                    // An upward drag while the top view is still partly shown always belongs to
                    // this layout.
                    if (!topHidden() && dy < 0) {
                        dragging = true;
                    } else if (dy > 0 && getScrollY() > 0
                            && (!inContent || !contentCanScrollUp(contentView, contentX, contentY))) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Resetting the baseline stops the first scroll from jumping by the
                        // distance already covered within the slop.
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created lazily and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Consuming a down that no child took makes the following moves arrive here. They
                // then start dragging through the slop check.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A downward finger move (dy > 0) lowers scrollY and reveals the top view
                    // again.
                    scrollBy(0, (int) -dy);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minFlingVelocity) {
                    // The velocity is negated because an upward finger movement (negative
                    // velocity) should increase scrollY. The fling is bounded to 0..maxScroll.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, maxScroll);
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        // Remaining actions, such as pointer up or down, go to the default handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // scrollTo clamps each step, and postInvalidateOnAnimation schedules the next
            // computeScroll.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
