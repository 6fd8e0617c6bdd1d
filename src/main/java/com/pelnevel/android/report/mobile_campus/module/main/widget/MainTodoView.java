/*
 * Shows one to-do entry as a title and a date inflated into this frame. Both constructors bind the
 * two text fields in init, so setData can write the given strings straight into them.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;

public class MainTodoView extends FrameLayout {
    private TextView tvTitle, tvDate;

    public MainTodoView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainTodoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.mobile_campus_view_main_todo, this, true);
        tvTitle = (TextView) findViewById(AppResources.IdRes2.tvTitle);
        tvDate = (TextView) findViewById(AppResources.IdRes2.tvDate);
    }

    /**
     * Arguments come in the order title then date; nothing is parsed or formatted here.
     */
    public void setData(String title, String date) {
        tvTitle.setText(title);
        tvDate.setText(date);
    }
}
