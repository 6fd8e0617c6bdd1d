/*
 * Supplies WheelView item views from a subclass's item count and text. getItemView reuses the
 * given view or creates one: a plain TextView when itemResourceId is -1, otherwise the inflated
 * layout. It then finds the TextView, which is the view itself when itemTextResourceId is 0 and
 * otherwise is looked up by id, and sets its text. Default styling is applied only to the TextView
 * created in code.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字适配器：子类给出项数与每项文字。
 * 默认每项是一个居中的 TextView；也可指定项布局（itemResourceId）及其中文字视图的 id（itemTextResourceId）。
 */
public abstract class AbstractWheelTextAdapter {
    /** 项布局为 -1 时使用代码创建的 TextView */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes yield null, which WheelView skips.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflateItem(itemResourceId, parent);
        }
        TextView textView = findTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // Null text is shown as empty.
            textView.setText(text == null ? "" : text);
            // Colour, size and layout are reapplied on every bind of the built-in TextView; custom
            // layouts keep their own styling.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                textView.setTextColor(0xFF333333);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                configureTextView(textView);
            }
        }
        return convertView;
    }

    /**
     * 设置代码创建的 TextView 的排版。
     */
    protected void configureTextView(TextView view) {
        // 10dp of vertical padding in pixels, e.g. 30 at density 3; with a single line this sets
        // the built-in item height WheelView measures.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(0, padding, 0, padding);
    }

    protected View inflateItem(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        // The parent only supplies layout parameters; the view is not attached to it.
        return LayoutInflater.from(context).inflate(resource, parent, false);
    }

    protected TextView findTextView(View view, int textResource) {
        if (textResource == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        // The view under textResource is cast to TextView; the result is null when no view has
        // that id.
        return (TextView) view.findViewById(textResource);
    }
}
