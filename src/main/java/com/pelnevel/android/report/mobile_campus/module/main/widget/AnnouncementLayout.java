/*
 * A deprecated header widget that inflates a layout holding a TextSwitcher and rotates it through
 * the strings of a resource array on a timer. setData shows the next string at once and then
 * schedules a Runnable. That Runnable advances the shared position and reposts itself every time
 * milliseconds, and stop() removes the pending Runnable to end the rotation. curPosition survives
 * across setData calls, so a new call continues the rotation rather than restarting at the first
 * string.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

/**
 * 公告栏
 */
@Deprecated
public class AnnouncementLayout extends FrameLayout {
    private static Handler handler;
    private Runnable runnable;
    private TextSwitcher textSwitcher;
    /**
     * Delay in milliseconds between rotations. The Runnable reads it on every repost, so a change
     * made through setTime applies from the next scheduling, after the delay already pending.
     */
    private long time = 5000;
    /**
     * Running index that only grows and is reduced modulo the array length when read. With three
     * strings it shows indices 0, 1, 2, 0, 1 and so on.
     */
    private int curPosition = 0;

    public AnnouncementLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public AnnouncementLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final Context context = getContext();
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_announcement, this, true);
        textSwitcher = findViewById(AppResources.IdRes2.textSwitcher);
        // The factory supplies the views the switcher alternates between; each is a full-size 15sp
        // TextView centered vertically in the common text color.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(AppResources.colors.common_color_1));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });
        handler = new Handler();
    }

    public void setData(MainMessageItem item) {
        // The shown texts come from this resource array, not from the item. The Runnable captures
        // this array, so the rotation keeps using the array read in this call.
        final String[] importanceTexts = getResources().getStringArray(AppResources.ArrayRes.mobile_campus_schedule_importance_arrays);
        textSwitcher.setText(importanceTexts[(curPosition++) % importanceTexts.length]);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                textSwitcher.setText(importanceTexts[(curPosition++) % importanceTexts.length]);
                handler.postDelayed(this, time);
            }
        };
        // Each call removes the previous runnable before posting a new one, so only one rotation
        // runs and stop() removes it.
        handler.postDelayed(runnable, time);
    }

    /**
     * 设置轮播时间间隔
     */
    public void setTime(long time) {
        // Only stored here; a rotation already pending keeps its old delay once, then reposts with
        // the new value.
        this.time = time;
    }

    /**
     * 停止轮播
     */
    public void stop() {
        handler.removeCallbacks(runnable);
    }
}
