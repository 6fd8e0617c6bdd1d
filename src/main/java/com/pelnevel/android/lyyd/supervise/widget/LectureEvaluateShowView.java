/*
 * Read-only counterpart of the evaluation form. It inflates a display layout into this frame and
 * shows the expected and actual attendance, a star rating and the comment text passed to setData.
 * The inflated root is kept in mRootView, and every lookup goes through it.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

/**
 * 听课评价展示
 */
public class LectureEvaluateShowView extends FrameLayout
{
    private TextView supervise_detail_attendance_expect_show;
    private TextView supervise_detail_attendance_actual_show;
    private BaseRatingBar supervise_detail_star_show;
    private TextView supervise_detail_evaluate_show;
    private View mRootView;

    /**
     * Takes four values in the order expected, actual, rating, comment. The rating string must
     * parse as a float, so "4" shows four stars. An empty or null value is not turned into zero
     * here, so Float.parseFloat throws.
     */
    public void setData(String... params)
    {
        supervise_detail_attendance_expect_show.setText(params[0]);
        supervise_detail_attendance_actual_show.setText(params[1]);
        supervise_detail_star_show.setRating(Float.parseFloat(params[2]));
        supervise_detail_evaluate_show.setText(params[3]);
    }

    private void initView()
    {
        // The null check keeps the layout from being inflated twice if initView runs again. With
        // attachToRoot true, the returned root is this frame itself.
        if (mRootView == null)
            mRootView = LayoutInflater.from(getContext()).inflate(SuperviseResource.Layout.mobile_campus_supervise_layout_evaluate_show, this, true);
        supervise_detail_attendance_expect_show = mRootView.findViewById(SuperviseResource.Id.supervise_detail_attendance_expect_show);
        supervise_detail_attendance_actual_show = mRootView.findViewById(SuperviseResource.Id.supervise_detail_attendance_actual_show);
        supervise_detail_star_show = mRootView.findViewById(SuperviseResource.Id.supervise_detail_star_show);
        supervise_detail_evaluate_show = mRootView.findViewById(SuperviseResource.Id.supervise_detail_evaluate_show);
    }

    public LectureEvaluateShowView(@NonNull Context context)
    {
        super(context);
        initView();
    }

    public LectureEvaluateShowView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public LectureEvaluateShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
