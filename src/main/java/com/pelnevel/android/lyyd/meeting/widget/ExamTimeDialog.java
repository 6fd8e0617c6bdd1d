/*
 * Presents a bottom-anchored dialog with three wheels for day, hour and minute, seeded from a
 * yyyy-MM-dd HH:mm string, and reports the chosen moment when the done button is pressed. The
 * constructor runs the whole setup: views are found in the inflated content, both calendars are
 * reset to the GMT+8 zone, the wheels are positioned from the selected calendar, and the title
 * shows the current choice. Each wheel that stops scrolling updates selectedCalendar and the
 * title, and a flag blocks confirmation while any wheel is still moving.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.MMDDWheelAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 考试时间修改选择器
 */
public class ExamTimeDialog extends AbstractBaseDialog implements View.OnClickListener, com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.ScrollingListener {

    private View contentView;
    private TextView titleView; //dialog标题View

    private View doneButton; // 确定按钮

    private WheelView dayWheel; // 天
    private WheelView hourWheel; // 小时
    private WheelView minuteWheel; // 分钟

    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    private Calendar todayCalendar; // 当前日历
    private Calendar selectedCalendar; // 选中时间日历

    private OnTimeConfirmListener resultListener;

    /**
     * Set false when any wheel starts scrolling and back to true when one finishes, so the done
     * button ignores taps mid-scroll.
     */
    private boolean canConfirm; // 滚轮停止滚动时才允许确认


    /**
     * Expected in yyyy-MM-dd HH:mm form; it seeds both the selected time and the day wheel offset.
     */
    private String initialDateTime;

    public ExamTimeDialog(Context context, String initialDateTime, OnTimeConfirmListener resultListener) {
        super(context);

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");

        todayCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();

        canConfirm = true;
        this.initialDateTime = initialDateTime;
        Log.e("初始化日期initDate", "" + initialDateTime);
        this.resultListener = resultListener;

        // Runs after the formats and calendars exist, since every setup step reads them.
        initViews();
    }

    @Override
    protected View createView() {
        // Inflated once and cached, so repeated calls return the same view that findView searches.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(MeetingResources.Layout.choose_course_exam, null);
        }
        return contentView;
    }

    /**
     * Order matters: views must be found before init fills the calendars, and the wheels and title
     * read selectedCalendar afterwards.
     */
    private void initViews() {
        bindViews();
        init();
        setDefaultAnimation();
        initWheels();
        updateTimeText();
    }


    private void bindViews() {
        titleView = findView(MeetingResources.Id.tv_setexamtimetitle);
        doneButton = findView(MeetingResources.Id.choose_course_section_tv_done_btn);
        doneButton.setOnClickListener(this);

        dayWheel = findView(MeetingResources.Id.choose_course_section_wheelview_day);
        hourWheel = findView(MeetingResources.Id.choose_course_section_wheelview_hour);
        minuteWheel = findView(MeetingResources.Id.choose_course_section_wheelview_second);
    }

    private void init() {
        Date nowDate = null;
        try {
            // Both calendars are cleared before their zone is switched to GMT+8, so no field from
            // the construction-time instant survives.
            todayCalendar.clear();
            selectedCalendar.clear();
            todayCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//时区
            selectedCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Today is the current time cut to whole minutes by formatting it with formatMinute
            // and parsing it back.
            nowDate=DateTimeUtil.formatMinute.parse(DateTimeUtil.getCurTime(DateTimeUtil.formatMinute));
            Log.e("初始化日期nowDate", nowDate + "");
            todayCalendar.setTime(nowDate);
            // If initialDateTime does not parse, the catch falls back to the current minute,
            // provided that part had already succeeded.
            selectedCalendar.setTime(dateTimeFormat.parse(initialDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            if (nowDate != null) {
                selectedCalendar.setTime(nowDate);
            }
        }

    }

    private void setDefaultAnimation() {
        applyWidth(1.0F);
        setBottomGravity();
        setAnimation(MeetingResources.StyleRes.ExpressionPopupAnim);
    }

    private void initWheels() {
        MMDDWheelAdapter monthAdapter = new MMDDWheelAdapter(this.context);

        dayWheel.setViewAdapter(monthAdapter);
        //初始化数据
        int days = 0;
        dayWheel.setVisibleItems(7);
        try {
           // The day wheel index is the day count between the initial date and today as computed
           // by DateTimeUtil; if parsing fails, days stays 0 and the first item is selected.
           days= DateTimeUtil.getDaysBetween(dateFormat.parse(DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute,DateTimeUtil.formatDay,initialDateTime)),
                   (dateFormat.parse(DateTimeUtil.getCurTime(DateTimeUtil.formatMinute))));
            Log.e("初始化日期days",""+days);
       } catch (Exception e) {
            e.printStackTrace();
        }
        dayWheel.setCurrentItem(days);
        dayWheel.addScrollingListener(this);

        // 小时
        List<String> hours = new ArrayList<String>();
        // Entries 0时 to 23时 sit at their own index, so a wheel index is the hour itself; the same
        // holds for the 60 minute entries.
        for (int i=0;i<24;i++) {
            hours.add(""+i+"时");
        }

        com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ArrayWheelAdapter hourAdapter = new com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ArrayWheelAdapter(context, hours);
        hourWheel.setViewAdapter(hourAdapter);
        // Cyclic wheels wrap, so scrolling past 23 returns to 0.
        hourWheel.setCyclic(true);
        hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        hourWheel.addScrollingListener(this);

        // 分钟
        List<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i+"分");
        }

        com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ArrayWheelAdapter minuteAdapter = new com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ArrayWheelAdapter(context,
                minutes);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
        minuteWheel.addScrollingListener(this);
    }

    private void updateTimeText() {
        String dateString = dateFormat.format(selectedCalendar.getTime());
        String timeString = timeFormat.format(selectedCalendar.getTime());

        // The title reads date, 周 with the weekday from DateTimeUtil, then time; the same text is
        // passed as the display string on confirm.
        titleView.setText(dateString + " 周" + DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatDay, dateString) + " " + timeString);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        canConfirm = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The day wheel rebuilds the whole date: today's current minute plus the wheel index in
        // days, then the hour and minute wheels overwrite the time. For example, index 2 with the
        // hour wheel at 14 and the minute wheel at 30 gives 14:30 two days after today.
        if (wheel.getId() == MeetingResources.Id.choose_course_section_wheelview_day) {
            try {

                todayCalendar.clear();

                todayCalendar.setTime(dateTimeFormat.parse(DateTimeUtil.getCurTime(DateTimeUtil.formatMinute)));
            }catch (ParseException e) {
                e.printStackTrace();
            }
            todayCalendar.add(Calendar.DAY_OF_YEAR, dayWheel.getCurrentItem());
            selectedCalendar.clear();
            selectedCalendar.setTime(todayCalendar.getTime());
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());

        } else if (wheel.getId() == MeetingResources.Id.choose_course_section_wheelview_hour) {
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        } else if (wheel.getId() == MeetingResources.Id.choose_course_section_wheelview_second) {
            selectedCalendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        }

        updateTimeText();

        canConfirm = true;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a wheel is moving; on confirm the listener gets the title text
        // and the same moment in yyyy-MM-dd HH:mm, and the dialog closes even with no listener.
        if (v.getId() == MeetingResources.Id.choose_course_section_tv_done_btn && canConfirm) {
            if (resultListener != null) {
                String dateTime = dateTimeFormat.format(selectedCalendar.getTime());
                resultListener.onConfirm(titleView.getText().toString(),dateTime);
            }
            dismiss();
        }
    }

    /**
     * Unchecked cast: the caller's target type must match the view found, or a ClassCastException
     * appears at the assignment.
     */
    private <T extends View> T findView(int resId) {
        return (T) contentView.findViewById(resId);
    }

    /**
     * showTime is the title text; setTime is the yyyy-MM-dd HH:mm value.
     */
    public interface OnTimeConfirmListener {
        void onConfirm(String showTime,String setTime);
    }
}
