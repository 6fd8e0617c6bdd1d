/*
 * Builds a dialog that lists key/value pairs as rows, each made of a key text, a thin vertical
 * divider and a value text, with horizontal dividers between rows. The constructor relies on
 * createView having supplied the inflated layout so that initViews can find the content container.
 * It then prepares shared layout params and the divider size before adding the rows.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

/**
 * 键值对对话框
 */
public class KeyValueDialog extends AbstractBaseDialog {

    /**
     * Element types are unchecked; only KeyValueEntity elements become rows.
     */
    private List<?> entries;
    private ViewGroup container;
    private LinearLayout contentLayout;
    private LinearLayout.LayoutParams keyParams, valueParams;
    private int dividerSize;

    public KeyValueDialog(Context context, List<?> entries) {
        super(context);
        this.entries = entries;
        // Must run before the loop, because it sets contentLayout, the shared params and
        // dividerSize, which row and divider creation read.
        initViews();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof KeyValueEntity) {
                addEntryRow((KeyValueEntity) entries.get(i));
            }
            // A divider follows every element except the last, by index, even when that element
            // was not a KeyValueEntity; three entries give two dividers.
            if (i < entries.size() - 1) {
                View view = new View(context);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerSize));
                view.setBackgroundColor(context.getResources().getColor(AppResources.ColorRes2.divider_grey));
                contentLayout.addView(view);
            }
        }
    }

    @Override
    protected View createView() {
        // Inflates once and caches the result, so repeated calls return the same view.
        if (container == null) {
            container = (ViewGroup) getLayoutInflater().inflate(AppResources.LayoutRes.dialog_detail_key_value, null);
        }
        return container;
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(AppResources.IdRes2.dialog_detail_key_value_ll_content_container);
        applyWidth(0.85f);
        // Key and value split a row by weight 1 to 2 with zero base width, so the key gets one
        // third and the value two thirds of the space left beside the divider.
        keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        keyParams.gravity = Gravity.CENTER_VERTICAL;
        valueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        valueParams.gravity = Gravity.CENTER_VERTICAL;
        dividerSize = context.getResources().getDimensionPixelOffset(AppResources.DimenRes.divider_normal_size);
    }

    private void addEntryRow(KeyValueEntity entity) {
        final int padding = context.getResources().getDimensionPixelOffset(AppResources.DimenRes.px_to_dip_24);
        final int padding2 = context.getResources().getDimensionPixelOffset(AppResources.DimenRes.px_to_dip_20);
        LinearLayout entryContainer = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setTextAppearance(context, AppResources.StyleRes.TextSize2_Color3);
        // The same keyParams instance is shared by every key view, just as valueParams is shared
        // by every value view.
        textView.setLayoutParams(keyParams);
        textView.setPadding(padding, padding2, padding, padding2);
        textView.setText(entity.key);
        entryContainer.addView(textView);
        View divider = new View(context);
        // Vertical divider spanning the row's height, with the same thickness as the horizontal
        // dividers.
        divider.setLayoutParams(new LinearLayout.LayoutParams(dividerSize, ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(context.getResources().getColor(AppResources.ColorRes2.divider_grey));
        entryContainer.addView(divider);
        textView = new TextView(context);
        textView.setTextAppearance(context, AppResources.StyleRes.TextSize2_Color1);
        textView.setLayoutParams(valueParams);
        textView.setPadding(padding, padding2, padding, padding2);
        textView.setGravity(Gravity.CENTER);
        textView.setText(entity.value);
        entryContainer.addView(textView);
        contentLayout.addView(entryContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
