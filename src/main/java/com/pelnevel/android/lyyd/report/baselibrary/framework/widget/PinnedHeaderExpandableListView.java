/*
 * Draws one header view over the top of the list after the rows, refilled on every draw for the
 * first visible group through HeaderUpdateListener.updateHeader. The same draw pass stores the
 * header's group and vertical offset, which dispatchTouchEvent uses to decide whether a gesture
 * lands on the header; a tap there toggles that group unless the group click listener consumes it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 组标题固定在顶部的 ExpandableListView。顶部标题由 HeaderUpdateListener 创建，
 * 并在首个可见组改变时由它更新内容；下一组的标题到达时把它推上去。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    public interface HeaderUpdateListener {
        View createPinnedHeader();

        void updateHeader(View headerView, int firstVisibleGroupPos);
    }

    private HeaderUpdateListener headerUpdateListener;
    private View headerView;
    private int headerOffset;
    /**
     * -1 until a draw finds a visible group; while negative, touches never count as hitting the
     * header.
     */
    private int headerGroup = -1;
    private OnGroupClickListener groupClickListener;
    private boolean headerClickable;
    private boolean touchOnHeader;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHeaderUpdateListener(HeaderUpdateListener listener) {
        headerUpdateListener = listener;
        headerView = listener == null ? null : listener.createPinnedHeader();
        if (headerView != null && headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Reset so touches are not matched against a group found with the previous header.
        headerGroup = -1;
        invalidate();
    }

    /**
     * @param isHeaderClickable 点击固定标题时是否按点击该组处理（展开/收起）
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean isHeaderClickable) {
        groupClickListener = listener;
        headerClickable = isHeaderClickable;
        // Also handed to the base class, so ordinary group rows report to the same listener.
        super.setOnGroupClickListener(listener);
    }

    private void layoutHeader() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width excludes the list's padding and height is unconstrained, so the header takes its
        // natural height; it is re-measured on each draw because updateHeader may change its
        // content.
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private int firstVisibleGroup() {
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        return getPackedPositionGroup(packed);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView == null || headerUpdateListener == null || getChildCount() == 0) {
            return;
        }
        int group = firstVisibleGroup();
        if (group < 0) {
            return;
        }
        headerGroup = group;
        headerUpdateListener.updateHeader(headerView, group);
        layoutHeader();
        int headerHeight = headerView.getMeasuredHeight();
        headerOffset = 0;
        // Push-up: if the next group's row is on screen below the first child and its top is above
        // the header's bottom, the header moves up by the overlap; a 100px header with the next
        // group at top 60 gets offset -40.
        int nextFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int nextIndex = nextFlat - getFirstVisiblePosition();
        if (nextIndex > 0 && nextIndex < getChildCount()) {
            int nextTop = getChildAt(nextIndex).getTop();
            if (nextTop < headerHeight) {
                headerOffset = nextTop - headerHeight;
            }
        }
        canvas.save();
        // The header is laid out at x=0, so the left padding is added here; the clip keeps it to
        // its own height.
        canvas.translate(getPaddingLeft(), headerOffset);
        canvas.clipRect(0, 0, headerView.getWidth(), headerHeight);
        headerView.draw(canvas);
        canvas.restore();
    }

    private boolean onHeader(MotionEvent ev) {
        return headerView != null && headerGroup >= 0 && getChildCount() > 0
                && ev.getY() < headerOffset + headerView.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps this view receiving the rest of the gesture; while
                // it lasts every event is swallowed, so rows under the header neither scroll nor
                // click.
                touchOnHeader = onHeader(ev);
                if (touchOnHeader) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchOnHeader) {
                    touchOnHeader = false;
                    // The tap counts only if the finger is still over the header when lifted and
                    // header taps are enabled; otherwise the gesture is just dropped.
                    if (onHeader(ev) && headerClickable) {
                        clickHeaderGroup();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchOnHeader) {
                    touchOnHeader = false;
                    return true;
                }
                break;
            default:
                if (touchOnHeader) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickHeaderGroup() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // headerGroup comes from the last draw and may be past the end if the adapter has shrunk
        // since.
        if (adapter == null || headerGroup >= adapter.getGroupCount()) {
            return;
        }
        if (groupClickListener != null
                && groupClickListener.onGroupClick(this, headerView, headerGroup, adapter.getGroupId(headerGroup))) {
            return;
        }
        if (isGroupExpanded(headerGroup)) {
            collapseGroup(headerGroup);
            // After collapsing, selecting the group row brings the list back to it.
            setSelectedGroup(headerGroup);
        } else {
            expandGroup(headerGroup);
        }
    }
}
