/*
 * Inflates a fixed layout and looks up its one text view. The view takes no data and has no
 * setters.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

public class MainMoreView extends FrameLayout {
    private TextView tvMainMore;

    public MainMoreView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so inflation happens once per instance.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_more, this, true);
        tvMainMore = findViewById(R.id.tvMainMore);
    }
}
