/*
 * Lets the user pick an exam date and time on three wheels, and reports the choice as the title
 * text plus a "yyyy-MM-dd HH:mm" string. The constructor runs setup, which binds the views, seeds
 * two calendars from the current time and the initial time, and then positions the wheels from
 * them. Each scroll end writes the changed wheel back into selectedCalendar and rebuilds the
 * title. dayCalendar is the base day, today plus the day-wheel index, and selectedCalendar is the
 * full chosen moment that the done button formats. canSubmit is false from a scroll start to its
 * end, so a done press during a scroll is ignored.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.ScrollingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ArrayWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 选择考试时间的对话框
 */
public class ChooseCourseExamDialog extends AbstractBaseDialog implements View.OnClickListener ,
        ScrollingListener{

    /**
     * 考试时间选择回调
     */
    public interface OnExamTimeChosenListener {
        /**
         * 返回标题文本和yyyy-MM-dd HH:mm格式的时间
         */
        public void onExamTimeChosen(String title, String time);
    }

    private WheelView dayWheel, hourWheel, minuteWheel;
    private View doneButton;
    private TextView titleView; // 考试时间文本

    private SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Day the day wheel counts from: the current minute, moved forward by the wheel index on each
     * day-wheel scroll.
     */
    private Calendar dayCalendar = Calendar.getInstance();
    /**
     * The moment shown in the title and returned on done; each wheel writes only its own fields
     * into it.
     */
    private Calendar selectedCalendar = Calendar.getInstance();

    private String initialTime;
    private OnExamTimeChosenListener listener;
    private View contentView;

    /**
     * Set false by onScrollingStarted and true again by onScrollingFinished; onClick drops the
     * done press while it is false.
     */
    private boolean canSubmit = true;

    /**
     * 输入的时间请勿早于当前的系统时间
     **/
    public ChooseCourseExamDialog(Context context, String initialTime,
                                  OnExamTimeChosenListener listener) {
        super(context);
        this.initialTime = initialTime;
        this.listener = listener;
        setup();
    }

    @Override
    protected View createView() {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(
                    AppResources.LayoutRes.choose_course_exam, null);
        }
        return contentView;
    }

    private void setup() {
        // initViews reads through findView, which uses contentView, so createView must have
        // inflated it before setup runs; init must also come before initWheels, because the hour
        // and minute wheels read selectedCalendar.
        initViews();
        init();
        setDefaultAnimation();
        initWheels();

        // 首次更新title
        updateTitle();
    }

    private void initViews() {
        titleView = (TextView) findView(AppResources.IdRes2.tv_setexamtimetitle);
        doneButton = findView(AppResources.IdRes2.choose_course_section_tv_done_btn);
        doneButton.setOnClickListener(this);
        dayWheel = (WheelView) findView(AppResources.IdRes2.choose_course_section_wheelview_day);
        hourWheel = (WheelView) findView(AppResources.IdRes2.choose_course_section_wheelview_hour);
        minuteWheel = (WheelView) findView(AppResources.IdRes2.choose_course_section_wheelview_second);
    }

    private void init() {
        Date now = null;
        try {
            // clear() drops any earlier fields, so setTime starts from a blank calendar.
            dayCalendar.clear();
            selectedCalendar.clear();
            // Both calendars use the default zone, the same zone as the SimpleDateFormat fields.
            TimeZone tz = TimeZone.getDefault();
            dayCalendar.setTimeZone(tz);
            selectedCalendar.setTimeZone(tz);
            now = DateTimeUtil.formatMinute.parse(DateTimeUtil.getCurTime(DateTimeUtil.formatMinute));
            dayCalendar.setTime(now);
            // If initialTime does not parse, the catch falls back to the current minute; if the
            // current time itself failed to parse, now is null and selectedCalendar stays cleared.
            selectedCalendar.setTime(fullFormat.parse(this.initialTime));
        } catch (ParseException e) {
            e.printStackTrace();
            if (now != null) {
                selectedCalendar.setTime(now);
            }
        }
    }

    private void setDefaultAnimation() {
        applyWidth(1.0F);
        setBottomGravity();
        setAnimation(AppResources.StyleRes.ExpressionPopupAnim);
    }

    private void initWheels() {
        // 日期
        MMDDWheelAdapter adapter = new MMDDWheelAdapter(context);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setVisibleItems(7);

        int dayNum = 0;
        try {
            // The start index is the day count that DateTimeUtil.getDaysBetween reports between
            // the initial date, reformatted to a day string, and today; any failure leaves index
            // 0.
            dayNum = DateTimeUtil.getDaysBetween(
                    dateFormat.parse(DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatDay, initialTime)),
                    dateFormat.parse(DateTimeUtil.getCurTime(DateTimeUtil.formatMinute)));
        } catch (Exception e) {
            e.printStackTrace();
            dayNum = 0;
        }
        dayWheel.setCurrentItem(dayNum);
        dayWheel.addScrollingListener(this);

        // 小时
        List<String> items = new ArrayList<String>();
        // Labels run from 0时 to 23时, so the index equals HOUR_OF_DAY: an initial time of 09:30
        // selects index 9.
        for (int hour = 0; hour < 24; hour++) {
            items.add(hour + "时");
        }
        ArrayWheelAdapter hourwheelAdapter = new ArrayWheelAdapter(context, items);
        hourWheel.setViewAdapter(hourwheelAdapter);
        hourWheel.setCyclic(true);
        hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        hourWheel.addScrollingListener(this);

        // 分钟
        items = new ArrayList<String>();
        // The index equals the minute, so 09:30 selects index 30 on this 60-item wheel.
        for (int minute = 0; minute < 60; minute++) {
            items.add(minute + "分");
        }
        ArrayWheelAdapter minutewheelAdapter = new ArrayWheelAdapter(context, items);
        minuteWheel.setViewAdapter(minutewheelAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
        minuteWheel.addScrollingListener(this);
    }

    private void updateTitle() {
        String dateStr = dateFormat.format(selectedCalendar.getTime());
        String timeStr = timeFormat.format(selectedCalendar.getTime());

        // The title is the date, then " 周" plus the weekday that DateTimeUtil derives from the
        // date string, then the time; onClick returns exactly this text.
        titleView.setText(dateStr + " 周" + DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatDay, dateStr) + " " + timeStr);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        canSubmit = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        int id = wheel.getId();
        // Wheels are told apart by view id, so these ids must match the ones the layout gives the
        // three wheels.
        if (id == AppResources.IdRes2.choose_course_section_wheelview_day) {
            // 将日期和时间合并
            try {
                dayCalendar.clear();
                // The base is rebuilt from the current minute on every call instead of adding to
                // the previous offset, so repeated day scrolls do not stack their offsets.
                dayCalendar.setTime(fullFormat.parse(DateTimeUtil.getCurTime(DateTimeUtil.formatMinute)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: index 2 moves the base two days past today; the hour and minute wheels then
            // overwrite the time of day, so the copied clock time does not carry through.
            dayCalendar.add(Calendar.DAY_OF_YEAR, dayWheel.getCurrentItem());
            selectedCalendar.clear();
            selectedCalendar.setTime(dayCalendar.getTime());
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        } else if (id == AppResources.IdRes2.choose_course_section_wheelview_hour) {
            // Hour and minute scrolls change only their own field and keep the date chosen on the
            // day wheel.
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        } else if (id == AppResources.IdRes2.choose_course_section_wheelview_second) {
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        }

        updateTitle();

        canSubmit = true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.IdRes2.choose_course_section_tv_done_btn) {
            if (canSubmit) {
                if (listener != null) {
                    // The returned time comes from selectedCalendar, not from the title; the two
                    // match because updateTitle runs after every change.
                    String time = fullFormat.format(selectedCalendar.getTime());
                    listener.onExamTimeChosen(titleView.getText().toString(), time);
                }
                // The dialog closes even when no listener was given.
                dismiss();
            }
        }
    }

    /**
     * The return is an unchecked generic, so the caller's target type decides the cast, and a
     * wrong type fails at the caller's assignment.
     */
    private <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }
}
