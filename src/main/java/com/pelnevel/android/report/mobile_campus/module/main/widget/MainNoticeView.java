/*
 * Inflates a notice row with a title and a date, both filled by setData.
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

public class MainNoticeView extends FrameLayout {


    private TextView tvTitle;
    private TextView tvDate;

    public MainNoticeView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so tvTitle and tvDate exist before setData.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_notice, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
    }

    /**
     * Both values are shown as given, with no formatting of the date. Passing null clears the
     * matching text view.
     */
    public void setData(String title, String date) {
        tvTitle.setText(title);
        tvDate.setText(date);
    }
}
