/*
 * Editable form for a lecture evaluation: expected and actual attendance, a star rating, free-text
 * comments and a delete control. Callers fill it with setData and switch it between read-only and
 * editable with setEditeable. They read the values back through the getters and call getWarnMsg
 * before submitting to get the first missing field as a message. All lookups happen in initView,
 * which every constructor calls, so the setters work right after construction.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

/**
 * 听课评价编辑
 */
public class LectureEvaluateEditView extends FrameLayout
{
    private EditText supervise_detail_attendance_expect_edit;
    private EditText supervise_detail_attendance_actual_edit;
    private BaseRatingBar supervise_detail_star_edit;
    private EditText supervise_detail_evaluate_edit;
    private TextView supervise_detail_evaluate_delete;

    /**
     * Positions are expected count, actual count, rating and comment, so at least four values are
     * required. An empty or null rating string becomes zero stars: "" gives 0 and "3.5" gives 3.5.
     * A non-numeric string makes Float.parseFloat throw NumberFormatException.
     */
    public void setData(String... params)
    {
        supervise_detail_attendance_expect_edit.setText(params[0]);
        supervise_detail_attendance_actual_edit.setText(params[1]);
        supervise_detail_star_edit.setRating(TextUtils.isEmpty(params[2]) ? 0 : Float.parseFloat(params[2]));
        supervise_detail_evaluate_edit.setText(params[3]);
    }

    /**
     * Turns the three text fields, the rating bar's touch handling and the delete control on or
     * off together.
     */
    public void setEditeable(boolean editeable)
    {
        supervise_detail_evaluate_edit.setFocusableInTouchMode(editeable);
        supervise_detail_evaluate_edit.setFocusable(editeable);
        supervise_detail_attendance_expect_edit.setFocusableInTouchMode(editeable);
        supervise_detail_attendance_actual_edit.setFocusableInTouchMode(editeable);
        supervise_detail_attendance_expect_edit.setFocusable(editeable);
        supervise_detail_attendance_actual_edit.setFocusable(editeable);
        // Each requestFocus call moves focus, so when editing is enabled, focus ends on the
        // actual-attendance field if that field can take focus.
        if (editeable)
        {
            supervise_detail_evaluate_edit.requestFocus();
            supervise_detail_attendance_expect_edit.requestFocus();
            supervise_detail_attendance_actual_edit.requestFocus();
        }
        supervise_detail_star_edit.setTouchable(editeable);
        // In read-only mode the delete control is GONE, so the user can only tap it, and reach a
        // listener set through setOnDeleteClickListener, while the form is editable.
        supervise_detail_evaluate_delete.setInputType(editeable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
        supervise_detail_evaluate_delete.setVisibility(editeable ? View.VISIBLE : View.GONE);
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(SuperviseResource.Layout.mobile_campus_supervise_layout_evaluate_editable, this, true);
        supervise_detail_attendance_expect_edit = findViewById(SuperviseResource.Id.supervise_detail_attendance_expect_edit);
        supervise_detail_attendance_actual_edit = findViewById(SuperviseResource.Id.supervise_detail_attendance_actual_edit);
        supervise_detail_star_edit = findViewById(SuperviseResource.Id.supervise_detail_star_edit);
        supervise_detail_evaluate_edit = findViewById(SuperviseResource.Id.supervise_detail_evaluate_edit);
        supervise_detail_evaluate_delete = findViewById(SuperviseResource.Id.supervise_detail_evaluate_delete);
    }

    public LectureEvaluateEditView(@NonNull Context context)
    {
        super(context);
        initView();
    }

    public LectureEvaluateEditView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public LectureEvaluateEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public String getExpectAttendance()
    {
        return supervise_detail_attendance_expect_edit.getText().toString();
    }

    public String getActualAttendance()
    {
        return supervise_detail_attendance_actual_edit.getText().toString();
    }

    public String getEvaluateContent()
    {
        return supervise_detail_evaluate_edit.getText().toString();
    }

    public float getRating()
    {
        return supervise_detail_star_edit.getRating();
    }

    /**
     * Returns an empty string when the form is complete. Otherwise it returns the message for the
     * first failing check, in this order: expected count, actual count, rating, comment. For
     * example, expected "30", actual "28" and rating 0 yield the rating prompt, because a rating
     * below 1 counts as unrated. Only emptiness is checked, so non-numeric counts pass.
     */
    public String getWarnMsg()
    {
        String warnMsg = "";
        if (TextUtils.isEmpty(getExpectAttendance()))
        {
            warnMsg = "应到人数不能为空";
        } else if (TextUtils.isEmpty(getActualAttendance()))
        {
            warnMsg = "实到人数不能为空";
        } else if (getRating() < 1)
        {
            warnMsg = "请在评分条进行评分";
        } else if (TextUtils.isEmpty(getEvaluateContent()))
        {
            warnMsg = "教学评价不能为空";
        }
        return warnMsg;
    }

    public void setOnDeleteClickListener(OnClickListener onClickListener) {
        supervise_detail_evaluate_delete.setOnClickListener(onClickListener);
    }
}
