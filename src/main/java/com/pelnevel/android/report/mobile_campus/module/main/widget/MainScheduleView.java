/*
 * Shows one schedule entry as three text fields (a number, a title and a location) inflated from a
 * layout into this frame. Both constructors run init, so the fields are bound before setData can
 * be called. setData only writes the given strings into them.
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

public class MainScheduleView extends FrameLayout {
    private TextView tvNum;
    private TextView tvTitle, tvLocation;
    public MainScheduleView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainScheduleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.mobile_campus_view_main_schedule, this, true);
        tvTitle = (TextView) findViewById(AppResources.IdRes2.tvTitle);
        tvNum = (TextView) findViewById(AppResources.IdRes2.tvNum);
        tvLocation = (TextView) findViewById(AppResources.IdRes2.tvLocation);
    }

    public void setData(String num, String title, String location) {
        tvNum.setText(num);
        tvTitle.setText(title);
        tvLocation.setText(location);
    }
}
