/*
 * Wraps any adapter set on the grid in HeaderAdapter, which puts one row per header ahead of the
 * wrapped items and shifts later positions by headers.size() times the column count. The first
 * cell of a header row is a FullWidthLayout as wide as the grid's content, spilling across the
 * row, while the other cells are invisible Placeholders copying its height. Wrapped adapter
 * changes and new headers both reach the grid through the wrapper's notifications.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部视图的 GridView。每个头部独占一行：该行第一格放一个占满整行宽度的容器，
 * 其余格子是与头部等高的空白占位。位置（position）包含头部所占的格子。
 */
public class HeaderGridView extends GridView {

    private static class Header {
        View view;
        Object data;
        boolean selectable;
    }

    private final List<Header> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        Header header = new Header();
        header.view = view;
        header.data = data;
        header.selectable = isSelectable;
        headers.add(header);
        // Headers added before setAdapter are picked up when the wrapper is built; after that the
        // grid must be told the count changed.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            // Unregisters the old wrapper from its adapter, so a replaced adapter no longer
            // refreshes this grid.
            headerAdapter.release();
        }
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private int columns() {
        // At least 1, so the division and modulo on positions never see zero or a negative count.
        return Math.max(1, getNumColumns());
    }

    /**
     * 头部容器：宽度取整个 GridView 的内容宽度。
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A 1080px grid with 20px padding on each side gives 1040; before the grid has a
            // measured width, the size from the cell's own spec is used.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * 头部行中的空白格，高度跟随同一行的头部容器。
     */
    private static class Placeholder extends View {
        View header;

        Placeholder(Context context) {
            super(context);
            // INVISIBLE keeps the cell's space in layout but draws nothing.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Without a container the cell is 0 high; otherwise it takes the container's most
            // recent measured height.
            int height = header == null ? 0 : header.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // The grid observes only this wrapper, so the wrapped adapter's events are passed
                // on here.
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            // With 3 columns and 2 headers, positions 0 to 5 are header cells and position 6 is
            // wrapped item 0.
            return headers.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                // Only the first cell of a header row carries the header's data; its placeholders
                // give null.
                return position % columns() == 0 ? headers.get(position / columns()).data : null;
            }
            return adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerCells()) {
                return -1;
            }
            return adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because placeholder cells, and headers added as not selectable, are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerCells()) {
                return position % columns() == 0 && headers.get(position / columns()).selectable;
            }
            return adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCells()) {
                // IGNORE_ITEM_VIEW_TYPE keeps header cells out of view recycling, so a container
                // or placeholder is never handed to another position as convertView.
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            Header header = headers.get(position / columns());
            if (position % columns() == 0) {
                ViewGroup oldParent = (ViewGroup) header.view.getParent();
                // A header already in its container is returned as is, so it is not wrapped twice;
                // one in any other parent is detached first, since a view can have only one
                // parent.
                if (oldParent instanceof FullWidthLayout) {
                    return oldParent;
                }
                if (oldParent != null) {
                    oldParent.removeView(header.view);
                }
                FullWidthLayout container = new FullWidthLayout(parent.getContext());
                container.addView(header.view);
                return container;
            }
            Placeholder placeholder = new Placeholder(parent.getContext());
            // The header's container, so the placeholder can match its height; null if the
            // container has not been built yet.
            placeholder.header = (View) header.view.getParent();
            return placeholder;
        }
    }
}
