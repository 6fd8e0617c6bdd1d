/*
 * Renders a bar with a week area and a class area, each opening a drop-down picker when tapped.
 * The week picker opens only once setMaxWeek has stored a positive count, and the class picker
 * only once setClassData or setCacheClassData has supplied a list. A pick updates curWeek or
 * curClass, passes the class name and week to the ScheduleListener, and refreshes the label. Each
 * area's arrow icon points up while its popup is showing and down after it is dismissed.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseYearPopup;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课表选择器控件。
 * <p>
 * 让用户选择班级和周次。
 *
 */
public class CustomTableSelector extends FrameLayout {

    private TextView tvWeek;
    private TextView tvClass;
    private FrameLayout layoutWeek;
    private FrameLayout layoutClass;
    private WeekPopup mChooseWeekPopup;
    private ChoicePicker classPopup;
    private TermParamsEntity curTermParamsEntity;

    private Drawable arrowDown;
    private Drawable arrowUp;

    /**
     * Week number shown as "第N周". It stays 0 until setWeekData or a pick in the week popup changes
     * it.
     */
    private int curWeek = 0;
    /**
     * 1-based position in classesArrayList, so the default 1 means the first class. Every lookup
     * uses get(curClass - 1).
     */
    private int curClass = 1;
    /**
     * Stays 0 until setMaxWeek is called, and the week click handler ignores taps while it is 0 or
     * negative.
     */
    private int maxWeek;
    /**
     * Stays null until class data is set, and the class click handler uses that null as its gate.
     */
    private List<Classes> classesArrayList;
    private ScheduleListener onGetScheduleListener;

    public CustomTableSelector(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomTableSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 设置总周数。
     *
     * @param maxWeek 总周数
     */
    public void setMaxWeek(int maxWeek) {
        this.maxWeek = maxWeek;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(TimetableResources.Layout.view_custom_table_selector, this, true);
        // Term parameters are fetched once, at construction, and are only read later by
        // showWeekPopWindow to mark the current week.
        curTermParamsEntity = GetTimeTableUtil.getTermParams("", "");
        layoutWeek = (FrameLayout) findViewById(TimetableResources.Id.layoutWeek);
        layoutClass = (FrameLayout) findViewById(TimetableResources.Id.layoutClass);
        tvWeek = (TextView) findViewById(TimetableResources.Id.tvWeek);
        tvClass = (TextView) findViewById(TimetableResources.Id.tvClass);
        // The two-argument getDrawable(int, Theme) exists from API 21, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            arrowDown = getResources().getDrawable(TimetableResources.Drawable2.schedule_down_btn, null);
            arrowUp = getResources().getDrawable(TimetableResources.Drawable2.schedule_up_btn, null);
        } else {
            arrowDown = getResources().getDrawable(TimetableResources.Drawable2.schedule_down_btn);
            arrowUp = getResources().getDrawable(TimetableResources.Drawable2.schedule_up_btn);
        }


        layoutWeek.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maxWeek > 0) {
                    showWeekPopWindow(maxWeek);
                }
            }
        });

        layoutClass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No class picker is opened before the class list has been set.
                if (classesArrayList != null) {
                    showClassPopWindow();
                }
            }
        });
    }

    /**
     * 显示班级Popup
     */
    private void showClassPopWindow() {
        Context context = getContext();
        ArrayList<String> classNames = new ArrayList<>();
        for (Classes classes : classesArrayList) {
            classNames.add(classes.bjmc);
        }
        // A new picker is built on every open, using the class count, the current 1-based
        // selection and the names in list order. The value the listener reports is treated as a
        // 1-based position, so picking the third entry gives 3, which reads
        // classesArrayList.get(2).
        classPopup = new ChoicePicker(context, classesArrayList.size(), curClass, classNames, new ChooseYearPopup.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int year) {
                curClass = year;
                if (onGetScheduleListener != null) {
                    // The label text is only replaced inside this listener check, after the
                    // listener has been told about the new selection.
                    onGetScheduleListener.onScheduleSelected(
                            classesArrayList.get(curClass - 1).bjmc, curWeek);
                    tvClass.setText(classesArrayList.get(curClass - 1).bjmc);
                }
            }
        });
        classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTimetableTitleDrawable(tvClass, arrowDown);
            }
        });

        // Before showing, the list scrolls to the current class. It then drops below this whole
        // view, offset down by the divider dimension, and the arrow flips up until the dismiss
        // listener flips it back.
        if (!classPopup.isShowing()) {
            classPopup.scrollToYear(curClass);
            classPopup.showAsDropDown(this, 0, getResources().getDimensionPixelOffset(TimetableResources.Dimen.divider_normal_size));
            setTimetableTitleDrawable(tvClass, arrowUp);
        }
    }

    private void showWeekPopWindow(int maxWeek) {
        Context context = getContext();
        //创建并显示popWindow
        int yearCurWeek = GetTimeTableUtil.getCurWeek(curTermParamsEntity, new Date(System.currentTimeMillis()));
        if (yearCurWeek != -1) {
            yearCurWeek += 1;
        }
        EventLogFile.onEvent(context, "course_select_week");
        EventLogFile.writeEventLog("course_select_week");
        mChooseWeekPopup = new WeekPopup(context, maxWeek, curWeek, yearCurWeek, new WeekChosenListener() {
            @Override
            public void onWeekChosen(int week) {
                curWeek = week;
                if (onGetScheduleListener != null) {
                    // A week pick reuses the class label's current text as the class name, so both
                    // values reach the listener together.
                    onGetScheduleListener.onScheduleSelected(tvClass.getText().toString(), curWeek);
                    tvWeek.setText("第" + week + "周");
                }
            }
        });
        mChooseWeekPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTimetableTitleDrawable(tvWeek, arrowDown);
            }
        });
        if (!mChooseWeekPopup.isShowing()) {
            mChooseWeekPopup.scrollToWeek(curWeek);
            mChooseWeekPopup.showAsDropDown(this, 0, getResources().getDimensionPixelOffset(TimetableResources.Dimen.divider_normal_size));
            setTimetableTitleDrawable(tvWeek, arrowUp);
        }
    }

    /**
     * 设置连接在title上的图标
     *
     * @param tv 标题控件
     * @param d  图标，为 null 时清除图标
     */
    private void setTimetableTitleDrawable(TextView tv, Drawable d) {
        if (d == null) {
            tv.setCompoundDrawables(null, null, null, null);
            tv.setCompoundDrawablePadding(0);
        } else {
            // setCompoundDrawables draws using the drawable's existing bounds, so the bounds are
            // set to its minimum size first. Without them the icon would have no size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv.setCompoundDrawables(null, null, d, null);
            tv.setCompoundDrawablePadding(15);
        }
    }

    /**
     * Always shows the first class name first, so an empty list throws here. A name match then
     * moves curClass to that entry's 1-based index and shows it, and on duplicates the first match
     * wins. With no match, curClass keeps whatever value it held before.
     */
    public void setClassData(String curBJMC, List<Classes> classesList) {
        tvClass.setText(classesList.get(0).bjmc);
        this.classesArrayList = classesList;

        for (int i = 0; i < classesList.size(); i++) {
            if (curBJMC.equals(classesList.get(i).bjmc)) {
                curClass = i + 1;
                tvClass.setText(curBJMC);
                break;
            }
        }
    }

    /**
     * Unlike setClassData, this shows the cached name even when it matches no class, and curClass
     * then keeps its previous value.
     */
    public void setCacheClassData(BJCache classData) {
        String curBJMC = classData.cacheBJMC;
        this.classesArrayList = classData.classes;

        for (int i = 0; i < classData.classes.size(); i++) {
            if (curBJMC.equals(classData.classes.get(i).bjmc)) {
                curClass = i + 1;
                break;
            }
        }
        tvClass.setText(curBJMC);
    }


    /**
     * The value is not checked against maxWeek. It is stored as the popup's starting selection and
     * shown in the label.
     */
    public void setWeekData(int curWeek) {
        this.curWeek = curWeek;
        tvWeek.setText("第" + curWeek + "周");
    }

    public void setOnGetScheduleListener(ScheduleListener onGetScheduleListener) {
        this.onGetScheduleListener = onGetScheduleListener;
    }

    /**
     * The boolean result is ignored by this view.
     */
    public interface ScheduleListener {
        /**
         * 课表选择变更时的监听
         *
         * @param BJMC 班级名称
         * @param week 周次
         * @return 用于判断是否真正进行获取课表操作
         */
        boolean onScheduleSelected(String BJMC, int week);
    }


}
