/*
 * Wraps content views in a frame that adds a header above and a footer below, and moves all of
 * them together by one shared offset. Touch events first go through onInterceptTouchEvent, which
 * claims a gesture only when nothing is refreshing or loading, the finger has passed the touch
 * slop, and the content can no longer scroll toward that edge. onTouchEvent then sets the offset
 * to half the finger travel. On release, onRelease either snaps to the header or footer height and
 * calls the listener, or animates back to zero. The offset is positive for pull-down and negative
 * for pull-up; setOffset and onLayout both pass it through updateTexts and applyOffset, so labels
 * and translations stay in step. Separately, an AbsListView found among the children can report
 * through ScrollCallBack how far a header should slide.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 下拉刷新、上拉加载布局。内容视图写在布局中；下拉到顶部且内容不能再向上滚动时显示刷新头，
 * 松手超过头部高度即回调 onRefresh；开启上拉加载后，内容到底再上拉超过底部高度即回调
 * onLoadMore。setEnabled(false) 只关闭下拉刷新。
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Called from onRelease after the finger lifts past the header or footer height; setRefreshing
     * and setLoading never call these.
     */
    public interface OnPullToRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 列表滚动时回报头部应平移的距离（不大于 0）；无法计算时为 Integer.MIN_VALUE。
     */
    public interface ScrollCallBack {
        void onScrollOffset(int offset);
    }

    /**
     * Values of dragMode: NONE while no pull is claimed, PULL_DOWN or PULL_UP once
     * onInterceptTouchEvent has claimed a gesture toward the top or bottom.
     */
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private View headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private View footerView;
    private TextView footerText;
    private ProgressBar footerProgress;

    private OnPullToRefreshListener listener;
    private ScrollCallBack scrollCallBack;
    /**
     * Caller's list listener; it is not set on the list directly but forwarded from the wrapper
     * installed by attachListScrollListener.
     */
    private AbsListView.OnScrollListener scrollListener;
    /**
     * List that already carries the wrapper listener, so repeated setter calls do not install it
     * twice.
     */
    private AbsListView scrollListenerTarget;
    /**
     * Read only by computeHeadOffset; while headHeight is still 0 from before setHeadHeight, the
     * reported offset is always 0.
     */
    private int headHeight;
    private int headerHeight;

    /**
     * When setRefreshing or setLoading turns its own flag on, it clears the other one; while
     * either flag is true, no new drag is claimed.
     */
    private boolean refreshing;
    private boolean loading;
    private boolean pullUpToLoadEnable;
    /**
     * When true, a pull-up can still be dragged but never calls onLoadMore, and the footer shows
     * the no-more-data label.
     */
    private boolean hasNoMoreData;

    /**
     * Shared translation in pixels: positive moves content down to reveal the header, negative
     * moves it up to reveal the footer, and 0 is at rest.
     */
    private int offset;
    private int dragMode = NONE;
    /**
     * Reset to the current Y when a drag is claimed, so the slop distance is not added to the
     * visible pull.
     */
    private float initialY;
    private final int touchSlop;
    /**
     * Running offset animation or null; it is cancelled before any new animation and when a drag
     * is claimed, so only one source writes offset at a time.
     */
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Header and footer are added here, before any children inflated from a layout, and the
        // traversals below skip them by reference.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerProgress = new ProgressBar(context);
        headerText = new TextView(context);
        headerView = createIndicator(headerProgress, headerText, Gravity.TOP);
        footerProgress = new ProgressBar(context);
        footerText = new TextView(context);
        footerView = createIndicator(footerProgress, footerText, Gravity.BOTTOM);
    }

    /**
     * Builds a centred row holding a spinner and a label, adds it to this frame pinned to the top
     * or bottom, and returns it; applyOffset later pushes it just outside the frame.
     */
    private View createIndicator(ProgressBar progressBar, TextView textView, int gravity) {
        int size = dp(20);
        int padding = dp(14);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        layout.addView(textView, textParams);
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return layout;
    }

    /**
     * Converts dp to pixels, rounding half up; for example, 3 dp at density 1.5 is 4.5 px and
     * becomes 5.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullUpToLoadEnable(boolean enable) {
        pullUpToLoadEnable = enable;
    }

    public void setHasNoMoreData(boolean hasNoMoreData) {
        this.hasNoMoreData = hasNoMoreData;
        // Updates the footer label at once, so the no-more-data text shows without waiting for a
        // drag or a layout pass.
        updateTexts();
    }

    /**
     * 显示或收起刷新头；只改变显示，不回调监听器。
     */
    public void setRefreshing(boolean refreshing) {
        // Returns early when the state is unchanged, so repeated calls do not restart the
        // animation.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        updateTexts();
        if (refreshing) {
            loading = false;
            // If the header is not measured yet, this target is 0 and nothing moves; onLayout then
            // moves offset to the header height because refreshing is true.
            animateOffsetTo(headerView.getMeasuredHeight());
        } else if (offset > 0) {
            animateOffsetTo(0);
        }
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        updateTexts();
        if (loading) {
            refreshing = false;
            // Same scheme as setRefreshing, mirrored to the footer with a negative offset.
            animateOffsetTo(-footerView.getMeasuredHeight());
        } else if (offset < 0) {
            animateOffsetTo(0);
        }
    }

    /**
     * The wrapper listener is attached only from these two setters, so one of them must run after
     * the list has become a child, or nothing is attached.
     */
    public void setScrollCallBack(ScrollCallBack scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
        attachListScrollListener();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        attachListScrollListener();
    }

    /**
     * @param headHeight   头部可以被滚走的高度
     * @param headerHeight 头部的总高度
     */
    public void setHeadHeight(int headHeight, int headerHeight) {
        this.headHeight = headHeight;
        this.headerHeight = headerHeight;
    }

    /**
     * Installs one wrapper OnScrollListener on the first AbsListView found, replacing any listener
     * set on that list directly. Both fields are read at scroll time, so later setter calls take
     * effect without reinstalling.
     */
    private void attachListScrollListener() {
        AbsListView listView = findListView(this);
        if (listView == null || listView == scrollListenerTarget) {
            return;
        }
        scrollListenerTarget = listView;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (scrollCallBack != null) {
                    scrollCallBack.onScrollOffset(computeHeadOffset(view, firstVisibleItem));
                }
            }
        });
    }

    /**
     * While item 0 is on screen, scrolled is how far its top has moved above the list's top
     * padding; past item 0 the header counts as fully scrolled. The value is clamped to
     * 0..headHeight and negated. For example, with headHeight 120 and padding 0, a first-child top
     * of -50 gives -50 and a top of -300 gives -120; any later item also gives -120.
     */
    private int computeHeadOffset(AbsListView view, int firstVisibleItem) {
        View first = view.getChildAt(0);
        if (first == null) {
            return Integer.MIN_VALUE;
        }
        int scrolled = firstVisibleItem == 0 ? view.getPaddingTop() - first.getTop() : Math.max(headerHeight, headHeight);
        return -Math.min(Math.max(scrolled, 0), headHeight);
    }

    /**
     * Depth-first search that returns the first AbsListView, checking the root itself first and
     * skipping the header and footer.
     */
    private AbsListView findListView(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != headerView && child != footerView) {
                    AbsListView found = findListView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 内容中任一可见视图还能朝该方向滚动时返回 true（direction 小于 0 为向上）。
     */
    private boolean canContentScroll(View view, int direction) {
        // A hidden or gone view is ignored together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The layout itself is skipped so that only content decides; any descendant able to
        // scroll, even a small nested one, blocks the pull.
        if (view != this && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != headerView && child != footerView && canContentScroll(child, direction)) {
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
                // DOWN resets dragMode, so a claim never carries over into the next gesture.
                initialY = ev.getY();
                dragMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag is claimed at most once per gesture, then dy must pass touchSlop; for
                // example, with slop 8 and content at its top, dy 12 starts PULL_DOWN while dy 5
                // keeps waiting.
                if (dragMode == NONE && !refreshing && !loading) {
                    float dy = ev.getY() - initialY;
                    // Direction -1 asks whether the content can still scroll toward its top;
                    // pull-down also needs the view enabled, while pull-up only needs
                    // pullUpToLoadEnable.
                    if (dy > touchSlop && isEnabled() && !canContentScroll(this, -1)) {
                        dragMode = PULL_DOWN;
                    } else if (dy < -touchSlop && pullUpToLoadEnable && !canContentScroll(this, 1)) {
                        dragMode = PULL_UP;
                    }
                    if (dragMode != NONE) {
                        // Restarting from here makes the visible pull begin at 0 instead of
                        // jumping by the slop.
                        initialY = ev.getY();
                        cancelAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later moves arrive in
        // onTouchEvent.
        return dragMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN keeps the gesture flowing here when no child takes it, so later
                // moves can still be checked for a drag.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    // Reuses the intercept checks when moves reach this view directly and no drag
                    // is claimed yet.
                    return onInterceptTouchEvent(ev);
                }
                // Halving adds resistance: 200 px of finger travel gives 100 px of offset.
                int distance = (int) ((ev.getY() - initialY) / 2);
                // Clamped to the claimed direction, so moving back past the start stops at 0
                // instead of revealing the other edge.
                setOffset(dragMode == PULL_DOWN ? Math.max(distance, 0) : Math.min(distance, 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != NONE) {
                    // Only UP can trigger a refresh or a load; CANCEL always springs back.
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                dragMode = NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The threshold is the full header or footer height measured as offset, so a 60 px header
     * needs 120 px of finger travel. The flag is set and the snap started before the listener
     * runs, so a listener that calls setRefreshing(false) right away cancels the snap and
     * collapses the header.
     */
    private void onRelease(boolean up) {
        int headerSize = headerView.getMeasuredHeight();
        int footerSize = footerView.getMeasuredHeight();
        if (up && dragMode == PULL_DOWN && offset >= headerSize) {
            refreshing = true;
            updateTexts();
            animateOffsetTo(headerSize);
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (up && dragMode == PULL_UP && -offset >= footerSize && !hasNoMoreData) {
            loading = true;
            updateTexts();
            animateOffsetTo(-footerSize);
            if (listener != null) {
                listener.onLoadMore();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateOffsetTo(int target) {
        // Cancels first even when already at target, so an older animation cannot move offset away
        // afterwards; each animated value over 200 ms goes through setOffset.
        cancelAnimation();
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        updateTexts();
        applyOffset();
    }

    /**
     * At offset 0 the header rests at minus its height and the footer at plus its height, just
     * outside the frame; a 60 px header at offset 30 is shifted -30, half revealed, while the
     * content moves down 30.
     */
    private void applyOffset() {
        headerView.setTranslationY(offset - headerView.getHeight());
        footerView.setTranslationY(offset + footerView.getHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                child.setTranslationY(offset);
            }
        }
    }

    private void updateTexts() {
        // headerText is null until the constructor has built the indicators, so earlier calls do
        // nothing.
        if (headerText == null) {
            return;
        }
        headerProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        int headerRes;
        if (refreshing) {
            headerRes = R.string.ptr_refreshing;
        } else {
            // The release label shows only during a pull-down that has reached the header height,
            // matching the threshold in onRelease.
            headerRes = offset >= headerView.getHeight() && dragMode == PULL_DOWN
                    ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh;
        }
        setTextOnce(headerText, headerRes);
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        int footerRes;
        if (loading) {
            footerRes = R.string.ptr_loading;
        } else if (hasNoMoreData) {
            footerRes = R.string.ptr_no_more_data;
        } else {
            footerRes = -offset >= footerView.getHeight() && dragMode == PULL_UP
                    ? R.string.ptr_release_to_load : R.string.ptr_pull_to_load;
        }
        setTextOnce(footerText, footerRes);
    }

    private void setTextOnce(TextView textView, int resId) {
        // The tag holds the last resource id, so the per-frame calls from setOffset only call
        // setText when the label actually changes.
        if (!Integer.valueOf(resId).equals(textView.getTag())) {
            textView.setTag(resId);
            textView.setText(resId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned first, then translations are reapplied; a refresh or load set
        // before the views had a size is moved here from 0 to the real header or footer height.
        super.onLayout(changed, left, top, right, bottom);
        if (refreshing && offset == 0) {
            offset = headerView.getHeight();
        } else if (loading && offset == 0) {
            offset = -footerView.getHeight();
        }
        updateTexts();
        applyOffset();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer writes offset after the view has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
