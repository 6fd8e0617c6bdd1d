/*
 * Wraps a titled RadioGroup inflated from a layout. setData sets the title and fills the group
 * with option views built by a caller-supplied factory, and getRadioGroup exposes the group for
 * reading the checked option.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;

import java.util.List;

public class OARadioGroupLayout extends FrameLayout {
    private RadioGroup radioGroup;
    private TextView tvTitle;

    public OARadioGroupLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public OARadioGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout, so
     * findViewById on this view finds the title and the group.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_view_radio_group, this, true);
        tvTitle = findViewById(OaResources.IdRes2.tvTitle);
        radioGroup = findViewById(OaResources.IdRes2.rg);
    }

    /**
     * Adds one option per item through factory.createOption(i). Only data.size() is read here.
     * Existing options are not removed, so a second call appends a second set.
     */
    public void setData(String title, List data, final OptionViewFactory factory) {
        tvTitle.setText(title);
        for (int i = 0; i < data.size(); i++) {
            radioGroup.addView(factory.createOption(i));
        }
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /**
     * Receives each index from 0 to data.size() minus one and returns the view to add for it.
     */
    public interface OptionViewFactory {
        View createOption(int position);
    }
}
