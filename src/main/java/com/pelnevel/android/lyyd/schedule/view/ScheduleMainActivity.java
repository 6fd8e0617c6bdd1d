/*
 * Shows a month calendar above a list of the selected day's schedule entries. A month is requested
 * from the presenter by its year and month; each day with entries is marked on the calendar, and
 * its entries are stored in scheduleMap keyed by the day's date string. The selected day's entries
 * are then handed to the embedded list fragment. Picking another day only looks up scheduleMap,
 * while a change of month, an OK return from an add page, or a refresh call from the fragment
 * requests the month again. It also shows a first-run guide over the week strip and an add menu
 * whose entries depend on the user type.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekViewPager;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.prefs.CurrentUserPrefs;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;
import com.pelnevel.android.lyyd.schedule.widget.GuideViewProvider;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ScheduleMainActivity extends BaseActivityEx implements ScheduleListNewFragment.ScheduleRefreshListener {
    private TextView dateText, todayText, weekText;
    private CalendarView calendarView;
    /**
     * The month last loaded or selected; refreshSchedule reloads from these two values.
     */
    private int currentYear, currentMonth;
    private boolean guideShown = false;
    private ScheduleListNewFragment listFragment;
    private WeekViewPager weekPager;
    CalendarLayout calendarLayout;
    private SchedulePresenter scheduleRequester;
    /**
     * Date string as sent in each item's rq mapped to that day's entries. It is rebuilt on every
     * successful load and holds only days that have entries.
     */
    private HashMap<String, List<ScheduleItem.DetailBean>> scheduleMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_schedule;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    /**
     * Order matters: the presenter must exist before loadSchedules, the views before calendarView
     * is read, and the fragment before a response calls showDetails. The first load uses the
     * current month formatted as "yyyy-MM".
     */
    @Override
    public void initView() {
        scheduleRequester = new SchedulePresenter();
        bindViews();
        initFragment();
        currentYear = calendarView.getCurYear();
        currentMonth = calendarView.getCurMonth();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        loadSchedules(DateTimeUtil.getCurTime(sdf));
    }

    /**
     * Each call installs a new callback on the presenter before requesting. The loading indicator
     * is shown in onStart and dismissed in onSuccess(Object), and the message-only success shows
     * the message as a toast.
     */
    private void loadSchedules(String date) {
        scheduleRequester.setItemCallback(new ListResponseHandler<ScheduleItem>(ScheduleItem.class) {
            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String hint, String s, String dataStr, Object extra) {
                showToast(s);
            }

            @Override
            public void onSuccess(String hint, String s, String dataStr, ArrayList<ScheduleItem> data, Object extra) {
                // Logs an empty message.
                LogUtil.log(ScheduleMainActivity.class, "");
                showCalendarSchedules(data);
            }

            @Override
            public void onSuccess(Object extra) {
                UiHelper.dismissLoading();
            }
        }).loadMonthSchedules(date);
    }

    /**
     * Items whose detail is null or empty are neither stored nor marked, so their day shows the
     * empty state.
     */
    protected void showCalendarSchedules(ArrayList<ScheduleItem> data) {
        LinkedHashMap<String, Calendar> scheduleFlag = new LinkedHashMap<>();
        scheduleMap.clear();

        for (ScheduleItem item : data) {
            if (item.detail != null && item.detail.size() > 0) {
                scheduleMap.put(item.rq, item.detail);

                // rq must be three numeric parts joined by "-"; parseInt accepts leading zeros, so
                // "05" gives 5. Any other shape throws here, because only ParseException is caught
                // below.
                String[] date = item.rq.split("-");
                int year = Integer.parseInt(date[0]);
                int month = Integer.parseInt(date[1]);
                int day = Integer.parseInt(date[2]);

                // Keyed by the Calendar's string form, so two items for the same day leave one
                // mark.
                scheduleFlag.put(createCalendar(year, month, day).toString(),
                        createCalendar(year, month, day));
            }
        }

        calendarView.setSchemeDate(scheduleFlag);
        final Calendar cal = calendarView.getSelectedCalendar();
        // Built without zero padding, then parsed and formatted again with formatDay so the key
        // follows formatDay's pattern. The lookup only finds entries when rq is written in that
        // same form.
        String date = String.valueOf(cal.getYear()) + "-" + String.valueOf(cal.getMonth()) + "-" + String.valueOf(cal.getDay());
        try {
            SimpleDateFormat sdf = DateTimeUtil.formatDay;
            Date dateTime = sdf.parse(date);
            String format = sdf.format(dateTime);

            // A day with no entries yields null, which the fragment shows as the empty schedule.
            listFragment.showDetails(scheduleMap.get(format));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        dateText = (TextView) findViewById(ScheduleResources.IdRes2.schedule_date_tv);
        todayText = (TextView) findViewById(ScheduleResources.IdRes2.schedule_today_tv);
        weekText = (TextView) findViewById(ScheduleResources.IdRes2.schedule_week_tv);
        calendarView = (CalendarView) findViewById(ScheduleResources.IdRes2.calendarView);
        calendarLayout = (CalendarLayout) findViewById(ScheduleResources.IdRes2.calendarLayout);
        weekPager = calendarView.findViewById(ScheduleResources.IdRes2.vp_week);

        // Waits for the first layout so the week pager has its size and position, and removes
        // itself so that this happens once. After 300 ms the guide is shown only on the user's
        // first visit.
        weekPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                weekPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                weekPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CurrentUserPrefs.isFirstIn()) {
                            showGuide(weekPager);
                        }
                    }
                }, 300);
            }
        });
    }

    private void initFragment() {
        listFragment = new ScheduleListNewFragment();
        // commit() runs the transaction later, so a response may reach showDetails before the
        // fragment's view exists; the fragment keeps those entries for its initView.
        getSupportFragmentManager().beginTransaction().replace(ScheduleResources.IdRes2.schedule_container, listFragment).commit();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("今日行程");
        toolbarHelper.setImageButton(ScheduleResources.IconRes.mobile_campus_schedule_add_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu(v);
            }
        });
    }

    /**
     * Each marked day gets an opaque red scheme color.
     */
    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFFff0000);
        return calendar;
    }

    @Override
    public void initData() {
        // Swiping the week strip resets the header to year and month and clears the weekday label.
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dateText.setText(currentYear + "年" + currentMonth + "月");
                todayText.setText("");
            }
        });

        // A new visible month is stored and then requested, which also rebuilds scheduleMap and
        // the marks.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                currentYear = year;
                currentMonth = month;

                dateText.setText(year + "年" + month + "月");
                todayText.setText("");
                loadSchedules(String.valueOf(currentYear) + "-" + String.valueOf(currentMonth));
            }
        });
        // Only the year is stored here, so a later refreshSchedule pairs this year with the month
        // stored before.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                currentYear = year;
                dateText.setText(year + "年");
                todayText.setText("");
            }
        });

        // Fills the header with the full date and weekday name, then shows that day's entries from
        // scheduleMap without a new request.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                currentYear = calendar.getYear();
                todayText.setVisibility(View.VISIBLE);
                weekText.setVisibility(View.VISIBLE);
                dateText.setText(currentYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                todayText.setText("星期" + ScheduleTimeUtil.weekdayNameZeroBased(calendar.getWeek()));

                // Built and normalized the same way as in showCalendarSchedules, so the key
                // matches the map's keys.
                String date = String.valueOf(calendar.getYear()) + "-" + String.valueOf(calendar.getMonth()) + "-" + String.valueOf(calendar.getDay());
                try {
                    SimpleDateFormat sdf = DateTimeUtil.formatDay;
                    Date dateTime = sdf.parse(date);
                    String format = DateTimeUtil.formatDay.format(dateTime);
                    listFragment.showDetails(scheduleMap.get(format));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        // Both branches open the year picker; only when the calendar is expanded does the header
        // switch to year-only with its labels hidden.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(currentYear);
                } else {
                    calendarView.showYearSelectLayout(currentYear);
                    dateText.setText(currentYear + "年");
                    todayText.setVisibility(View.GONE);
                    weekText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * guideShown stops a second guide within this activity. The first-visit preference is cleared
     * only when the guide is dismissed.
     */
    private void showGuide(View v) {
        if (!guideShown) {
            guideShown = true;

            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(v)
                    .setHighlightCorner(0)
                    .setAlpha(125)
                    .setHighlightPadding(0)
                    .setOverlayTarget(false)
                    .setEnterAnimationId(android.R.anim.fade_in)
                    .setExitAnimationId(android.R.anim.fade_out)
                    .setOutsideTouchable(false);

            builder.setOnVisibilityChangedListener(new GuideBuilder.GuideListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    CurrentUserPrefs.setFirstIn(false);
                }
            });
            builder.addComponent(new GuideViewProvider());
            final GuideDialog guideDialog = builder.createGuide();
            guideDialog.setCheckLocationInWindow(false);
            guideDialog.show(ScheduleMainActivity.this);
        }
    }

    /**
     * The meeting entry is visible only for user type "2". Reflection reads the support
     * PopupMenu's private mPopup to force icons; if that field is missing or inaccessible, the
     * menu still opens without forced icons.
     */
    @SuppressLint("RestrictedApi")
    private void showAddMenu(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(ScheduleResources.MenuRes.mobile_campus_schedule_menu, popup.getMenu());
        MenuItem meetingItem = popup.getMenu().findItem(ScheduleResources.IdRes2.meeting);
        if ("2".equals(UserSession.getCurrentUser().getUserType())) {
            meetingItem.setVisible(true);
        } else {
            meetingItem.setVisible(false);
        }
        // 通过反射设置显示ico
        try {
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            android.support.v7.view.menu.MenuPopupHelper mHelper = (android.support.v7.view.menu.MenuPopupHelper) field.get(popup);
            mHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // All three add pages share request code 3417, which onActivityResult treats as
                // "reload the current month".
                int id = menuItem.getItemId();
                if (id == ScheduleResources.IdRes2.course) {
                    EventLogFile.onEvent(context, "add_course");
                    EventLogFile.writeEventLog("add_course");
                    openPageForResult(ScheduleMainActivity.this, RouteConstants.ADD_COURSE, null, 3417);
                } else if (id == ScheduleResources.IdRes2.event) {
                    EventLogFile.onEvent(context, "add_schedule");
                    EventLogFile.writeEventLog("add_schedule");
                    openPageForResult(ScheduleMainActivity.this, RouteConstants.ADD_SCHEDULE, null, 3417);
                } else if (id == ScheduleResources.IdRes2.meeting) {
                    openPageForResult(ScheduleMainActivity.this, RouteConstants.ADD_MEETING, null, 3417);
                }
                return true;
            }
        });
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    /**
     * An OK result for 3417 reloads. Any other result, including a non-OK 3417, also reloads
     * whenever the fragment is added. Either way RESULT_OK is set so this activity's caller sees
     * that something may have changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3417 && resultCode == RESULT_OK) {
            refreshSchedule();
            setResult(RESULT_OK);
        } else if (listFragment != null && listFragment.isAdded()) {
            refreshSchedule();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void refreshSchedule() {
        String date = String.valueOf(currentYear) + "-" + String.valueOf(currentMonth);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date dateTime = sdf.parse(date);
            loadSchedules(sdf.format(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView created the presenter.
        if (scheduleRequester != null) scheduleRequester.clearCallbacks();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
