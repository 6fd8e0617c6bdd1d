/*
 * Shows a list of strings in a full-screen popup with a translucent dark backdrop, highlighting
 * the entry equal to selectedItem and returning the tapped entry through ValueSelectListener. The
 * inner adapter renders rows and, the first time a row reports a measured height, records it in
 * itemHeight and calls adjustListHeight to cap the list at five rows or at maxHeight, whichever is
 * smaller. The show methods reapply that cap once itemHeight is known. The popup is its own touch
 * interceptor, so a release below the list dismisses it.
 */
package com.pelnevel.android.lyyd.examination.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBaseListPopup;

import java.util.ArrayList;

public class StringListPopup extends AbstractBaseListPopup<String> implements View.OnTouchListener {

    /**
     * Row cap used by adjustListHeight; a maxHeight of -1 means only this cap applies.
     */
    private final int maxVisibleRows = 5;
    private ArrayList<String> items;
    private String selectedItem;
    private ValueSelectListener listener;
    private int itemHeight = 0;
    private int maxHeight = -1;
    private PopupItemAdapter adapter;

    public StringListPopup(Context context, ArrayList<String> items, String selectedItem, ValueSelectListener listener, int maxHeight) {
        super(context);
        this.items = items;
        this.selectedItem = selectedItem;
        this.listener = listener;
        this.maxHeight = maxHeight;
        setupPopup();
    }

    private void setupPopup() {
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(this);
        adapter = new PopupItemAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Only ever shrinks the list: it sets the layout height when the rows would exceed the cap and
     * leaves it alone otherwise. Example with rows of 100 px: maxHeight -1 and 7 items gives 500;
     * maxHeight 300 and 6 items gives min(500, 300) = 300; maxHeight 300 and 2 items needs 200, so
     * nothing changes.
     */
    private void adjustListHeight(int height) {
        int limit = maxHeight;
        if (limit == -1) {
            if (items.size() >= maxVisibleRows) {
                listView.getLayoutParams().height = height * maxVisibleRows;
            }
        } else {
            int maxListHeight = height * maxVisibleRows;
            if (maxListHeight < limit) {
                limit = maxListHeight;
            }
            if (items.size() * height > limit) {
                listView.getLayoutParams().height = limit;
            }
        }
    }

    @Override
    protected void initListView() {
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    private class PopupItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvItem;
            if (convertView == null) {
                tvItem = (TextView) LayoutInflater.from(context).inflate(AppResources.LayoutRes.timetable_choose_week_item, null);
            } else {
                tvItem = (TextView) convertView;
            }
            // 记录item高度
            if (itemHeight <= 0 && tvItem.getMeasuredHeight() > 0) {
                itemHeight = tvItem.getMeasuredHeight();
                adjustListHeight(itemHeight);
            }

            // Rows match selectedItem by string equality, so every equal row is highlighted and an
            // empty or null selectedItem highlights none. Both branches set colors because a
            // recycled row may still carry the highlight.
            if (!TextUtils.isEmpty(selectedItem) && selectedItem.equals(items.get(position))) {
                tvItem.setBackgroundColor(context.getResources().getColor(AppResources.ColorRes2.common_color_7));
                tvItem.setTextColor(context.getResources().getColor(AppResources.ColorRes2.ybg_white));
            } else {
                tvItem.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                tvItem.setTextColor(context.getResources().getColor(AppResources.ColorRes2.common_color_3));
            }

            tvItem.setText(items.get(position));
            return tvItem;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the callback runs, and the value is read from the clicked row's
        // text rather than from items.
        dismiss();
        if (listener != null) {
            listener.onValueSelected(((TextView) view).getText().toString());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a release below the list's bottom edge dismisses and consumes the event; any other
        // touch returns false and goes on to normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判斷觸摸位置是否在listview外部
            if (event.getY() > listView.getBottom()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Before any row has been measured itemHeight is 0, and the cap is left to getView.
        if (itemHeight > 0) {
            adjustListHeight(itemHeight);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (itemHeight > 0) {
            adjustListHeight(itemHeight);
        }
    }
}
