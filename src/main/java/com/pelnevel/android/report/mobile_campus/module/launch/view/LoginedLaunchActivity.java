/*
 * Welcome screen for a signed-in user. initView fills three text views: a name plus greeting, an
 * enlarged day number with the month name, and the weekday with an optional teaching week. After
 * 1.5 seconds, openHome opens the home route carrying the push extra that checkIntent read.
 * buildGreeting depends on userTitle, which initView sets before calling it, and on the holiday
 * text from DateFormatter.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatusBarUtil;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.launch.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LoginedLaunchActivity extends BaseActivityEx {

    /**
     * dateView and scheduleView are bound in initView to the ids dateView1 and dateView2.
     */
    private TextView nameView, dateView, scheduleView;
    private String userTitle;
    /**
     * Set by checkIntent from the launch intent and handed on unchanged to the home page; it may
     * be null.
     */
    private JPushExtraBean jpushExtra;

    /**
     * Uses the holiday text, appended after a space, when it passes the checks. Otherwise it falls
     * back to a greeting chosen first by weekend, Saturday or Sunday, and then by hour of day; for
     * example, 14:00 on a Wednesday lands in the 12-to-18 band. userTitle must already be set, or
     * string concatenation puts the text null at the front.
     */
    public String buildGreeting(String holiday) {
        if (TextUtils.isEmpty(holiday) || holiday.contains("") || holiday.contains("") || holiday.contains("") || holiday.contains("") || holiday.endsWith("")) {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
                return userTitle + "";
            else if (calendar.get(Calendar.HOUR_OF_DAY) >= 0 && calendar.get(Calendar.HOUR_OF_DAY) < 6)
                return userTitle + "";
            else if (calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 12)
                return userTitle + "";
            else if (calendar.get(Calendar.HOUR_OF_DAY) >= 12 && calendar.get(Calendar.HOUR_OF_DAY) < 18)
                return userTitle + "";
            else if (calendar.get(Calendar.HOUR_OF_DAY) >= 8 && calendar.get(Calendar.HOUR_OF_DAY) < 24)
                return userTitle + "";
            else
                return userTitle + "";
        } else
            return userTitle + " " + holiday + "";
    }

    @Override
    public void initView() {
        nameView = (TextView) findView(AppResources.IdRes2.nameView);
        dateView = (TextView) findView(AppResources.IdRes2.dateView1);
        scheduleView = (TextView) findView(AppResources.IdRes2.dateView2);

        DateFormatter dateFormatter = new DateFormatter();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added for getHoliday: March is 2 and is passed
        // as 3.
        String holiday = dateFormatter.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), false);

        String userName = UserSession.getCurrentUser().getUserName();
        // userTitle is picked from the user type here, before buildGreeting reads it two lines
        // below.
        userTitle = UserSession.getCurrentUser().getUserType().equals("1") ? "" : "";
        if (TextUtils.isEmpty(userName)) {
            // INVISIBLE rather than GONE keeps the view's space in the layout when no name is
            // known.
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setText(userName + buildGreeting(holiday));
        }

        // The dd pattern always gives two digits, for example 07 for the 7th, so the 4x span set
        // below over characters 0 to 2 covers exactly the day number; monthName receives the
        // zero-based month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String date = simpleDateFormat.format(calendar.getTime()) + " " + monthName(calendar.get(Calendar.MONTH));
        SpannableStringBuilder ssb = new SpannableStringBuilder(date);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(4f);
        ssb.setSpan(sizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        dateView.setText(ssb);

        String weekString = ScheduleTimeUtil.formatWeekday(new Date(), "");
        // A result of -1 shows the weekday alone; any other value is shown plus one, so 0 appears
        // as 1.
        int weekPos = GetTimeTableUtil.getCurWeek(GetTimeTableUtil.getTermParams("", ""), new Date());
        if (weekPos == -1) {
            scheduleView.setText(weekString);
        } else {
            scheduleView.setText(String.format(Locale.getDefault(), "", weekPos + 1, weekString));
        }
        StatusBarUtil.setColor(this, getResources().getColor(AppResources.colors.white));

        // After the 1500 ms display, openHome runs on the looper of the thread that ran initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openHome();
            }
        }, 1500);
    }

    private void openHome() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_extra", jpushExtra);
        openPage(context, RouteConstants.HOME, bundle);
        finish();
    }

    @Override
    public void finish() {
        // finish is overridden to report onLoadingChanged(false) to the base class, and openHome
        // reaches this override.
        super.onLoadingChanged(false);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_logined_launch;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Takes the zero-based Calendar.MONTH value; an index outside 0 to 11 matches no case and
     * returns the initial value.
     */
    private String monthName(int i) {
        String date = "";
        switch (i) {
            case 0:
                date = "";
                break;
            case 1:
                date = "";
                break;
            case 2:
                date = "";
                break;
            case 3:
                date = "";
                break;
            case 4:
                date = "May";
                break;
            case 5:
                date = "";
                break;
            case 6:
                date = "";
                break;
            case 7:
                date = "";
                break;
            case 8:
                date = "";
                break;
            case 9:
                date = "";
                break;
            case 10:
                date = "";
                break;
            case 11:
                date = "Dec";
                break;
        }
        return date;
    }
}
