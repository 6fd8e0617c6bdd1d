/*
 * Shows one string per wheel item; a null list counts as zero items.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * 显示字符串列表的滚轮适配器。
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {
    private final List<String> items;

    public ArrayWheelAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItemView has already range-checked the index.
        return items.get(index);
    }
}
