/*
 * Wraps each row of the given adapter in a SwipeMenuLayout with a menu built for the row's view
 * type. All horizontal dragging is driven from dispatchTouchEvent. A down press records which row
 * is touched. The first move past the touch slop classifies the gesture as a vertical list scroll
 * or a horizontal swipe; a swipe sets that row's open offset directly and cancels the list's own
 * handling. On release the row snaps open if it is past half its menu width and closes otherwise.
 * One field, openLayout, tracks the row left open; a press outside its menu closes it and swallows
 * the rest of that gesture.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 行可向左滑出菜单的 ListView。菜单由 SwipeMenuCreator 按行的 viewType 创建，
 * 点击菜单项回调 OnMenuItemClickListener；滑动的开始、进行和结束回调 OnSwipeListener。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwiping(int position);

        void onSwipeEnd(int position);
    }

    /**
     * Gesture states. A gesture is undecided until movement passes touchSlop, then becomes either
     * a horizontal swipe of touchLayout or a vertical list scroll, and keeps that state until it
     * ends.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;

    private final int touchSlop;
    private int touchState;
    private float downX;
    private float downY;
    /**
     * Open offset of the touched row at the down press, so a drag on a row that is already open
     * continues from where it stands.
     */
    private int startOffset;
    /**
     * Set when a down press closed the open row; every remaining event of that gesture is consumed
     * without reaching the ListView.
     */
    private boolean swallowGesture;
    private SwipeMenuLayout touchLayout;
    /**
     * Row left open by the last swipe; cleared when it is closed, recycled for another position,
     * or the adapter is replaced.
     */
    private SwipeMenuLayout openLayout;

    /**
     * Forwards a row's menu click to the public listener with the row's adapter position, then
     * closes that row and forgets it if it was the open one.
     */
    private final SwipeMenuLayout.OnMenuItemClickListener menuItemClickListener = new SwipeMenuLayout.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
            }
            layout.smoothClose();
            if (openLayout == layout) {
                openLayout = null;
            }
        }
    };

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of the old adapter are discarded, so the stale open reference is dropped; a null
        // adapter is passed on as null rather than wrapped.
        openLayout = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * pointToPosition returns an adapter position, and subtracting the first visible position
     * gives the child index; returns null when no row is hit or the child is not a
     * SwipeMenuLayout.
     */
    private SwipeMenuLayout layoutAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                swallowGesture = false;
                touchLayout = layoutAt(downX, downY);
                if (openLayout != null) {
                    // The touch counts as on the open menu only if it lands on the open row inside
                    // its revealed right-hand strip, e.g. width 1080 and offset 300 require x >=
                    // 780.
                    boolean onOpenMenu = touchLayout == openLayout
                            && downX >= openLayout.getWidth() - openLayout.getOpenOffset();
                    if (!onOpenMenu) {
                        openLayout.smoothClose();
                        openLayout = null;
                        swallowGesture = true;
                        // Returning true without calling super means the ListView never sees this
                        // down, so the tap that closes a menu cannot click a row.
                        return true;
                    }
                }
                startOffset = touchLayout == null ? 0 : touchLayout.getOpenOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowGesture) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchState == TOUCH_NONE) {
                    // Vertical wins only when dy passes the slop and outweighs dx; because this
                    // check runs only in TOUCH_NONE, the choice is not revisited later in the
                    // gesture.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        touchState = TOUCH_SCROLL;
                    } else if (Math.abs(dx) > touchSlop && touchLayout != null && touchLayout.hasMenu()) {
                        touchState = TOUCH_SWIPE;
                        // Stops ancestors from intercepting the swipe, and sends the ListView a
                        // cancel copied from this event so it drops its pressed state and any
                        // pending click or long press.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeStart(touchLayout.getPosition());
                        }
                    }
                }
                if (touchState == TOUCH_SWIPE) {
                    // The offset grows as the finger moves left, e.g. startOffset 0 and dx -120
                    // give offset 120; any clamping is left to SwipeMenuLayout.
                    touchLayout.setOpenOffset(startOffset - (int) dx);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwiping(touchLayout.getPosition());
                    }
                    // Swipe moves are consumed so the list does not scroll under the finger.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowGesture) {
                    swallowGesture = false;
                    return true;
                }
                if (touchState == TOUCH_SWIPE) {
                    touchState = TOUCH_NONE;
                    // Only an UP past half the menu width opens the row, e.g. menu width 300 with
                    // offset 160 opens and offset 150 closes; a CANCEL closes the row in every
                    // case.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && touchLayout.getOpenOffset() > touchLayout.getMenuWidth() / 2) {
                        touchLayout.smoothOpen();
                        openLayout = touchLayout;
                    } else {
                        touchLayout.smoothClose();
                        if (openLayout == touchLayout) {
                            openLayout = null;
                        }
                    }
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchLayout.getPosition());
                    }
                    return true;
                }
                break;
        }
        // Every case not consumed above, including gestures in the scroll state, gets the
        // ListView's normal handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 把每行包进 SwipeMenuLayout，其余都交给原适配器。
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // A recycled row is closed at once so it does not show another item's open menu; its
            // inner content is handed to the wrapped adapter as the convertView and replaced only
            // if the adapter returns a different view.
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                layout.closeImmediately();
                if (layout == openLayout) {
                    openLayout = null;
                }
                View content = adapter.getView(position, layout.getContentView(), parent);
                if (content != layout.getContentView()) {
                    layout.setContentView(content);
                }
            } else {
                View content = adapter.getView(position, null, parent);
                // A new row gets a menu built for its view type; without a creator the menu stays
                // as constructed.
                SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(content, menu, menuItemClickListener);
            }
            // The position is reset on every bind because recycled layouts move between positions,
            // and callbacks report it.
            layout.setPosition(position);
            return layout;
        }

        /**
         * These and the remaining methods delegate unchanged, so counts, ids, view types and
         * observers match the wrapped adapter.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
