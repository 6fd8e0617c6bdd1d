/*
 * Draws adapter item views itself instead of holding them as children: each visible slot obtains a
 * view, measures it to the content width, and draws it shifted by scrollingOffset. Drags feed
 * pixel deltas into doScroll, which changes currentItem whenever the offset crosses a whole item
 * height. Flings and animated setCurrentItem drive a Scroller through a per-frame runnable that
 * feeds its deltas into doScroll. When the scroller stops, justify animates the nearest item to
 * the centre, and finishScrolling zeroes the offset and notifies listeners. The cached height of
 * one item sets both the measured wheel height and all scroll arithmetic.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动滚动各项，停下时居中的一项即当前项。
 * 可循环（setCyclic）；滚动开始与停止时回调 ScrollingListener。
 */
public class WheelView extends View {

    private static final int SCROLL_DURATION = 400;

    private AbstractWheelTextAdapter adapter;
    /**
     * Used only to compute the measured height.
     */
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    /**
     * Zero means not yet measured; while it is zero doScroll ignores input and onDraw draws
     * nothing.
     */
    private int itemHeight;
    /** 当前项相对中心线的偏移，正值为向下 */
    private int scrollingOffset;

    private final List<ScrollingListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller y at the previous frame; every animation starts the scroller at 0, so the
     * difference gives pixels moved since the last frame.
     */
    private int lastScrollY;
    /**
     * True from the start callback to the finish callback, so listeners get one start/finish pair
     * per scroll.
     */
    private boolean scrollingPerformed;
    /**
     * True while the snap animation runs, so its end finishes the scroll instead of starting
     * another snap.
     */
    private boolean justifying;
    /** 拖动距离中不足一像素的部分 */
    private float dragRemainder;

    /** 仅作为项视图的父布局参数来源，不加入视图树 */
    private final FrameLayout itemParent;
    /**
     * The one view rebound by obtainItemView for every item drawn and measured.
     */
    private View convertView;
    private final Paint linePaint = new Paint();

    /**
     * Runs each frame of an animation; scroller y grows for upward content motion, so its delta is
     * negated before doScroll.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = currY - lastScrollY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(-delta);
                }
                // Stops the scroller as soon as its current y has reached the final y.
                if (Math.abs(currY - scroller.getFinalY()) < 1) {
                    scroller.forceFinished(true);
                }
            }
            // Keeps posting while the scroller runs; a finished fling or animated selection is
            // then snapped by justify, and a finished snap ends with finishScrolling.
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemParent = new FrameLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Claiming the down lets the detector go on to report scrolls and flings.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is positive when the finger moves up, so it is subtracted; whole
                // pixels go to doScroll and the fraction is kept, e.g. three upward moves of 0.4
                // give 0, 0, then -1 with -0.2 kept.
                dragRemainder -= distanceY;
                int delta = (int) dragRemainder;
                dragRemainder -= delta;
                doScroll(delta);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                justifying = false;
                // Flings from 0 with a very wide y range both ways; the ends of a non-cyclic wheel
                // are held by doScroll, not by these bounds.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                postOnAnimation(animationStep);
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // A new adapter may give different views and heights, so the cached view and height are
        // dropped and the current item is clamped into the new count, 0 when it is empty.
        convertView = null;
        itemHeight = 0;
        scrollingOffset = 0;
        int count = getItemCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setWheelBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void addScrollingListener(ScrollingListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Double modulo wraps negatives, e.g. count 10 and index -3 give 7; a non-cyclic wheel
            // clamps to 0..count-1.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        // Animation needs a measured item height; otherwise the wheel jumps straight to the item.
        if (animated && itemHeight > 0) {
            // A cyclic wheel takes the shorter way round, e.g. count 10, current 8, target 1 gives
            // -7, adjusted to +3.
            int items = index - currentItem;
            if (cyclic) {
                if (items > count / 2) {
                    items -= count;
                } else if (items < -count / 2) {
                    items += count;
                }
            }
            startScrolling();
            lastScrollY = 0;
            justifying = false;
            scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, items * itemHeight - scrollingOffset, SCROLL_DURATION);
            postOnAnimation(animationStep);
        } else {
            scroller.forceFinished(true);
            currentItem = index;
            scrollingOffset = 0;
            invalidate();
        }
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Maps a logical slot to an adapter index; -1 marks a slot past either end of a non-cyclic
     * wheel.
     */
    private int actualIndex(int index) {
        int count = getItemCount();
        if (cyclic && count > 0) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private View obtainItemView(int index) {
        View view = adapter.getItemView(index, convertView, itemParent);
        if (view != null) {
            // Views are measured without being attached to a parent, so default width-filling
            // parameters are supplied.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            convertView = view;
        }
        return view;
    }

    /**
     * Exact width and unbounded height yield the item's natural height; the view is laid out at
     * the origin because onDraw positions it by translating the canvas.
     */
    private void measureItem(View view, int width) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private int getItemHeight(int width) {
        if (itemHeight == 0 && getItemCount() > 0) {
            // Measures the current item, or item 0 when the current index has no item, and uses
            // that height for every item.
            View view = obtainItemView(actualIndex(currentItem) < 0 ? 0 : actualIndex(currentItem));
            if (view != null) {
                measureItem(view, Math.max(width, 1));
                itemHeight = view.getMeasuredHeight();
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is item height times visibleItems plus vertical padding, e.g. 48 × 5 = 240, then
        // resolved against the parent's spec.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = getItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change can rewrap item text, so the item height is measured again on next use.
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getItemHeight(width);
        if (height <= 0) {
            return;
        }
        // center is the midline of the padded area; half is the number of slots needed above and
        // below it, plus two for items partly visible while scrolling, e.g. center 120 and height
        // 48 give 4, drawing slots -4..4.
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int half = center / height + 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int d = -half; d <= half; d++) {
            int index = actualIndex(currentItem + d);
            if (index < 0) {
                continue;
            }
            View view = obtainItemView(index);
            if (view == null) {
                continue;
            }
            measureItem(view, width);
            // Slot d sits d item heights from the centre slot, moved by the current scroll offset.
            int top = center - height / 2 + d * height + scrollingOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        // The two lines mark the top and bottom of the centre slot.
        canvas.drawLine(getPaddingLeft(), center - height / 2, getWidth() - getPaddingRight(), center - height / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), center + height / 2, getWidth() - getPaddingRight(), center + height / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the touch, without scrolling.
        if (!isEnabled() || getItemCount() == 0) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new press stops any running animation so the finger takes over at once, and stops
            // the parent from intercepting.
            scroller.forceFinished(true);
            removeCallbacks(animationStep);
            dragRemainder = 0;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // A fling started by this UP leaves the scroller running, and animationStep snaps
        // afterwards; any other UP or CANCEL snaps now.
        boolean flung = gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP
                && !scroller.isFinished();
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            justify();
        }
        return true;
    }

    /**
     * 按 delta 像素移动各项，跨过一项的高度时改变当前项；不循环时在两端停住。
     */
    private void doScroll(int delta) {
        int count = getItemCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Example: height 60, current 3, offset 0, delta -130 give offset -130, items -2, position
        // 5, then offset -10; truncating division keeps the offset within one item height.
        int items = scrollingOffset / itemHeight;
        int position = currentItem - items;
        if (cyclic) {
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            items = currentItem;
            position = 0;
        } else if (position >= count) {
            items = currentItem - count + 1;
            position = count - 1;
        }
        scrollingOffset -= items * itemHeight;
        currentItem = position;
        if (!cyclic) {
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (currentItem == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        invalidate();
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            // Iterates over a copy so a listener can add listeners during the callback.
            for (ScrollingListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * 把离中心最近的一项滚到中心。
     */
    private void justify() {
        // Without an announced scroll, such as a tap, nothing is snapped and no callback fires.
        if (!scrollingPerformed) {
            return;
        }
        int offset = scrollingOffset;
        int distance;
        // Offset 40 with height 60 is past half, so distance is 20 and the item above moves to the
        // centre; offset 10 gives -10 and returns the current item.
        if (offset > itemHeight / 2) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2) {
            distance = -itemHeight - offset;
        } else {
            distance = -offset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // The scroller runs -distance because animationStep negates its deltas; the snap uses half
        // the normal duration.
        scroller.startScroll(0, 0, 0, -distance, SCROLL_DURATION / 2);
        postOnAnimation(animationStep);
    }

    /**
     * Ends a scroll by centring the current item exactly and sending each listener one finish
     * call.
     */
    private void finishScrolling() {
        justifying = false;
        scrollingOffset = 0;
        invalidate();
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (ScrollingListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
