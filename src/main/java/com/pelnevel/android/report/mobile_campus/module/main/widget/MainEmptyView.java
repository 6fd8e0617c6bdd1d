/*
 * Inflates a placeholder made of an image and a tip text, both set by one setData call.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

public class MainEmptyView extends FrameLayout {
    private ImageView img;
    private TextView tvTips;

    public MainEmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_empty, this, true);
        img = findViewById(R.id.img);
        tvTips = findViewById(R.id.tvTips);
    }

    /**
     * drawableResource must be a drawable resource id and is set directly on the image view. tips
     * is shown as plain text, and a null tips clears the text.
     */
    public void setData(int drawableResource, String tips) {
        img.setImageResource(drawableResource);
        tvTips.setText(tips);
    }
}
