/*
 * Supplies a list of strings to a wheel view built on AbstractWheelTextAdapter, which asks for the
 * item count and a view for each index. Each item is shown as its string followed by the suffix
 * field, in 17sp text of a fixed colour.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

import java.util.List;

/**
 * <p>
 * List<String>转成String显示的适配器<br>
 * </p>
 *
 */
public class StringWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * 存放显示Item的字符串
     */
    private List<String> items;

    /**
     * 后缀
     */
    private String suffix = "";

    /**
     * constructor
     *
     * @param context
     * @param items
     */
    public StringWheelAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes return null instead of throwing.
        if ((index >= 0) && (index < getItemCount())) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The items list must not be null; the count is its size as given.
        return items.size();
    }

    @Override
    public View getItemView(int index, View view, ViewGroup parent) {
        if ((index >= 0) && (index < getItemCount())) {
            if (view == null) {
                // A null view means there is nothing to reuse, so a new item view is inflated from
                // itemResourceId.
                view = inflateItem(itemResourceId, parent);
            }
            TextView textView = findTextView(view, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null item shows only the suffix, not the text "null".
                if (text == null) {
                    text = "";
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                textView.setTextColor(this.context.getResources().getColor(
                        TimetableResources.Color2.common_color_2));
                textView.setText(text + suffix);
                // Base styling through configureTextView is applied only when itemResourceId is
                // -1.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return view;
        }
        // An index out of range gets no view.
        return null;
    }

}
