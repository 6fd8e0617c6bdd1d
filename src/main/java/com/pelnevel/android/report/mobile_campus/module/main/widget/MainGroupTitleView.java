/*
 * Inflates a section header with a title and an optional add action. It has setters for the
 * title's text and icon and for the add action's text, icon, click listener and visibility. Each
 * setter touches only its own view, so they can be called in any order.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

public class MainGroupTitleView extends FrameLayout {
    private TextView tvAdd;
    private TextView tvTitle;

    public MainGroupTitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainGroupTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_group_title, this, true);
        tvAdd = findViewById(R.id.tvAdd);
        tvTitle = findViewById(R.id.tvTitle);
    }

    /**
     * Loads the resource and places it left of the title text at its intrinsic size, clearing
     * tvTitle's other compound drawable positions.
     */
    public void setTitleDrawable(int drawable) {
        Drawable image = getResources().getDrawable(drawable);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setAddText(String text) {
        tvAdd.setText(text);
    }

    /**
     * Places the drawable to the right of the add text and clears the other three compound
     * drawable positions.
     */
    public void setAddDrawable(int drawable) {
        Drawable image = getResources().getDrawable(drawable);
        tvAdd.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
    }

    public void setOnClickAddListener(View.OnClickListener onClickListener) {
        tvAdd.setOnClickListener(onClickListener);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden add action takes no space.
     */
    public void setAddShow(boolean isShow) {
        tvAdd.setVisibility(isShow ? VISIBLE : GONE);
    }
}
