/*
 * Displays one lecture's details in a frame that inflates its own layout and caches each child
 * view once. Callers push strings in with setLectureData, then may call setSuperviseData to reveal
 * and fill the supervision-time row. Every constructor runs the same setup, so the views exist
 * before any setter is used, whether the widget is built in code or from XML.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.SuperviseResource;

/**
 * 听课详情
 */
public class LectureDetailView extends FrameLayout
{
    /**
     * These references are looked up once in initView and reused by the setters, so each setter
     * only changes text or visibility.
     */
    private TextView supervise_detail_class;
    private TextView supervise_detail_teacher;
    private TextView supervise_detail_number;
    private TextView supervise_detail_academy;
    private TextView supervise_detail_week;
    private TextView supervise_detail_section;
    private TextView supervise_detail_location;
    private LinearLayout supervise_detail_time_container;
    private TextView supervise_detail_time;
    private View supervise_detail_divider;

    public LectureDetailView(@NonNull Context context)
    {
        super(context);
        initView();
    }

    public LectureDetailView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public LectureDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true adds the layout's contents as children of this frame, which
     * is why the lookups below can use this view's own findViewById.
     */
    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(SuperviseResource.Layout.mobile_campus_supervise_layout_lecture_detail, this, true);
        supervise_detail_class = findViewById(SuperviseResource.Id.supervise_detail_class);
        supervise_detail_teacher = findViewById(SuperviseResource.Id.supervise_detail_teacher);
        supervise_detail_number = findViewById(SuperviseResource.Id.supervise_detail_number);
        supervise_detail_academy = findViewById(SuperviseResource.Id.supervise_detail_academy);
        supervise_detail_week = findViewById(SuperviseResource.Id.supervise_detail_week);
        supervise_detail_section = findViewById(SuperviseResource.Id.supervise_detail_section);
        supervise_detail_location = findViewById(SuperviseResource.Id.supervise_detail_location);
        supervise_detail_time_container = findViewById(SuperviseResource.Id.supervise_detail_time_container);
        supervise_detail_time = findViewById(SuperviseResource.Id.supervise_detail_time);
        supervise_detail_divider = findViewById(SuperviseResource.Id.supervise_detail_divider);
    }

    /**
     * Maps arguments by position: class, teacher, number, academy, week, section, location. At
     * least seven values are needed, since fewer throw ArrayIndexOutOfBoundsException; any extra
     * values are ignored.
     */
    public void setLectureData(String... params)
    {
        supervise_detail_class.setText(params[0]);
        supervise_detail_teacher.setText(params[1]);
        supervise_detail_number.setText(params[2]);
        supervise_detail_academy.setText(params[3]);
        supervise_detail_week.setText(params[4]);
        supervise_detail_section.setText(params[5]);
        supervise_detail_location.setText(params[6]);
    }

    /**
     * Makes the divider and the time container visible before filling the text, so the row appears
     * even when the text is empty. Nothing in this class hides them again.
     */
    public void setSuperviseData(String text)
    {
        supervise_detail_divider.setVisibility(VISIBLE);
        supervise_detail_time_container.setVisibility(VISIBLE);
        supervise_detail_time.setText(text);
    }
}
