/*
 * A full-screen popup holds a radio group that chooses a course period, and it reports the choice
 * only when the popup closes. The constructor stores the listener before it builds the views. A
 * touch interceptor closes the popup when a tap ends below the panel. dismiss() turns the checked
 * button into 0 or 1, calls the listener, and then lets the base class close the window.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBasePopup;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

public class CourseFilterPopup extends AbstractBasePopup implements View.OnTouchListener {

    private View panelView;
    private RadioGroup courseTimeGroup;
    private PeriodSelectListener listener;

    public CourseFilterPopup(Context context, PeriodSelectListener l) {
        super(context);
        listener = l;
        initView();
    }

    private void initView() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(TimetableResources.Layout.popup_add_course_filter, null);
        // The first child of the inflated root is the visible panel; its bottom edge is the line
        // that onTouch tests taps against.
        panelView = root.getChildAt(0);
        courseTimeGroup = (RadioGroup) root.findViewById(TimetableResources.Id.popup_add_course_filter_rg_course_time);
        RadioButton vBtnAll = (RadioButton) root.findViewById(TimetableResources.Id.popup_add_course_filter_rg_all_course_period);
        // Checking this button by default means a popup closed without any change still reports 0.
        vBtnAll.setChecked(true);
        setContentView(root);
        // The window fills the screen so that taps outside the panel still land in this popup and
        // reach the interceptor.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setTouchInterceptor(this);
        courseTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release of a tap below the panel closes the popup. Returning false for every
        // other touch lets it reach the radio buttons as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > panelView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        if (listener != null) {
            // If any other button is checked, the listener is not called, but the popup still
            // closes.
            if (courseTimeGroup.getCheckedRadioButtonId() == TimetableResources.Id.popup_add_course_filter_rg_free_course_period) {
                listener.onPeriodSelected(1);
            } else if (courseTimeGroup.getCheckedRadioButtonId() == TimetableResources.Id.popup_add_course_filter_rg_all_course_period) {
                listener.onPeriodSelected(0);
            }
        }
        super.dismiss();
    }

    public interface PeriodSelectListener {
        void onPeriodSelected(int period);
    }
}
