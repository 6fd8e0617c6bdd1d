/*
 * Shows a calendar header above a ScheduleListFragment and keeps the header texts in step with the
 * calendar. initView binds the calendar views, stores today's date, adds the list fragment and
 * marks fixed days of the current month. initData then seeds curYear and curMonth and wires the
 * week pager and calendar listeners that rewrite dateTv and todayTv. After the week pager's first
 * layout, a one-time guide is shown while CurrentUserPrefs reports a first launch. The toolbar's
 * add button opens a menu whose pages are started with request code 3417, and their results come
 * back through onActivityResult.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.R;
import com.haibin.calendarview.WeekViewPager;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.prefs.CurrentUserPrefs;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;
import com.pelnevel.android.lyyd.schedule.widget.GuideViewProvider;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description 个人日程列表页面
 */
@Deprecated
public class ScheduleActivity extends BaseActivityEx implements ScheduleListFragment.ReloadListener {
    private ScheduleListFragment listFragment;

    private TextView dateTv;  //显示的日期文字
    private TextView todayTv;
    private TextView weekTv;

    private CalendarView calendarView;
    CalendarLayout calendarLayout;
    /**
     * Week pager inside calendarView. The guide highlights it, and its page changes refresh the
     * header.
     */
    private WeekViewPager weekPager;

    private Map<String, ScheduleItem> scheduleItems = new HashMap<>();

    private int displayMode = 1;
    private int pendingIndex = 0;

    /**
     * curYear and curMonth start from the calendar's current date in initData. After that they
     * are set by the calendar listeners, and curMonth only by onMonthChange.
     */
    private int curYear;
    private int curMonth;

    /**
     * Keeps showGuide from building a second guide within this activity instance.
     */
    private boolean guideShown = false;
    private int counter = 0;

    private String todayDate = "";
    private String selectedDate = "";


    /**
     * 主界面初始化
     */
    @Override
    public void initView() {

        bindViews();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = sdf.format(new Date());

        addScheduleFragment();

        setSchemeDates();
    }

    /**
     * 日历添加标记
     */
    protected void setSchemeDates() {
        // Marks days 2, 6, 9, 13, 14, 15, 18, 25 and 27 of the calendar's current month. Each
        // entry builds two Calendar objects with the same fields: one only supplies the map key
        // through toString, the other is the value. The LinkedHashMap keeps insertion order.
        Map<String, Calendar> map = new LinkedHashMap<>();
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        map.put(buildSchemeCalendar(year, month, 2).toString(),
                buildSchemeCalendar(year, month, 2));
        map.put(buildSchemeCalendar(year, month, 6).toString(),
                buildSchemeCalendar(year, month, 6));
        map.put(buildSchemeCalendar(year, month, 9).toString(),
                buildSchemeCalendar(year, month, 9));
        map.put(buildSchemeCalendar(year, month, 13).toString(),
                buildSchemeCalendar(year, month, 13));
        map.put(buildSchemeCalendar(year, month, 14).toString(),
                buildSchemeCalendar(year, month, 14));
        map.put(buildSchemeCalendar(year, month, 15).toString(),
                buildSchemeCalendar(year, month, 15));
        map.put(buildSchemeCalendar(year, month, 18).toString(),
                buildSchemeCalendar(year, month, 18));
        map.put(buildSchemeCalendar(year, month, 25).toString(),
                buildSchemeCalendar(year, month, 25));
        map.put(buildSchemeCalendar(year, month, 27).toString(),
                buildSchemeCalendar(year, month, 27));

        calendarView.setSchemeDate(map);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        dateTv = findViewById(ScheduleResources.IdRes2.schedule_date_tv);
        todayTv = findViewById(ScheduleResources.IdRes2.schedule_today_tv);
        weekTv = findViewById(ScheduleResources.IdRes2.schedule_week_tv);
        calendarView = findViewById(ScheduleResources.IdRes2.calendarView);
        calendarLayout = findViewById(ScheduleResources.IdRes2.calendarLayout);
        // The pager is looked up by the calendar library's own R.id.vp_week, not by an app
        // resource id.
        weekPager = calendarView.findViewById(R.id.vp_week);

        // 监听View树的变化
        weekPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout so the guide check runs only
                // once. post then runs the check after the current layout pass.
                weekPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                weekPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CurrentUserPrefs.isFirstIn()) {
                            showGuide(weekPager);
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加日程列表碎片Fragment
     */
    private void addScheduleFragment() {
        listFragment = new ScheduleListFragment();
        // replace swaps out any fragment already in schedule_container, and commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(ScheduleResources.IdRes2.schedule_container, listFragment).commit();
    }

    /**
     * 头部
     */
    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("今日行程");
        // The add button anchors the popup menu at itself.
        toolbarHelper.setImageButton(ScheduleResources.IconRes.mobile_campus_schedule_add_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu(v);
            }
        });
    }

    /**
     * 构建日历对象
     */
    private Calendar buildSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // 0xff999999 is an opaque grey used as the mark colour.
        calendar.setSchemeColor(0xff999999);
        return calendar;
    }

    /**
     * 监听器
     */
    @Override
    public void initData() {
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        // curYear and curMonth are seeded before this listener is added, so the first page change
        // already has values to show.
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Uses the stored curYear and curMonth, which hold the current date until a month
                // change is reported.
                dateTv.setText(curYear + "年" + curMonth + "月");
                todayTv.setText("");
            }
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                curYear = year;
                curMonth = month;
                dateTv.setText(year + "年" + month + "月");
                todayTv.setText("");
            }
        });

        // A year change keeps curMonth and shows only the year.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                curYear = year;
                dateTv.setText(year + "年");
                todayTv.setText("");
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selecting a day updates curYear but not curMonth. The header shows the full
                // year, month and day, and todayTv shows the weekday name for the library's
                // zero-based getWeek value.
                curYear = calendar.getYear();
                todayTv.setVisibility(View.VISIBLE);
                weekTv.setVisibility(View.VISIBLE);
                dateTv.setText(curYear + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                todayTv.setText("星期" + ScheduleTimeUtil.weekdayNameZeroBased(calendar.getWeek()));
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });

        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the calendar collapsed, only the year selector opens, and the header and
                // labels stay as they are. When it is expanded, the header also switches to just
                // the year and the day and week labels are hidden.
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(curYear);
                    return;
                }
                calendarView.showYearSelectLayout(curYear);
                dateTv.setText(curYear + "年");
                todayTv.setVisibility(View.GONE);
                weekTv.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 引导页
     */
    private void showGuide(View target) {
        // The flag is set before the guide is built, so a second call cannot start another one.
        if (guideShown) {
            return;
        }
        guideShown = true;

        GuideBuilder builder = new GuideBuilder();
        // Sets a dim alpha of 125, corner and padding of 0 around the pager, fade-in and fade-out
        // animations, no overlay on the target, and outside touches turned off.
        builder.setTargetView(target)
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
                // The first-launch flag is cleared only when the guide is dismissed.
                CurrentUserPrefs.setFirstIn(false);
            }
        });
        builder.addComponent(new GuideViewProvider());

        final GuideDialog dialog = builder.createGuide();
        dialog.setCheckLocationInWindow(false);
        dialog.show(this);
    }

    /**
     * 添加菜单
     */
    @SuppressLint("RestrictedApi")
    private void showAddMenu(final View v) {
        PopupMenu popupMenu = new PopupMenu(context, v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(ScheduleResources.MenuRes.mobile_campus_schedule_menu, popupMenu.getMenu());

        try {
            // Reads PopupMenu's private mPopup field by reflection to call setForceShowIcon. If
            // the field is missing or cannot be read, the error is only printed and the menu still
            // shows without forced icons.
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(popupMenu);
            helper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        popupMenu.show();
        // The click listener is set right after show(); item clicks can only arrive later, so it
        // still receives every choice.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Each of the three items starts its route with request code 3417, which
                // onActivityResult checks. Course and event picks are also logged under their
                // event names, and any item click returns true as handled.
                if (id == ScheduleResources.IdRes2.course) {
                    EventLogFile.onEvent(context, "add_course");
                    EventLogFile.writeEventLog("add_course");

                    openPageForResult(ScheduleActivity.this, RouteConstants.ScheduleAddCourse, null, 3417);
                } else if (id == ScheduleResources.IdRes2.event) {
                    EventLogFile.onEvent(context, "add_schedule");
                    EventLogFile.writeEventLog("add_schedule");

                    openPageForResult(ScheduleActivity.this, RouteConstants.ScheduleAddSchedule, null, 3417);
                } else if (id == ScheduleResources.IdRes2.meeting) {
                    openPageForResult(ScheduleActivity.this, RouteConstants.MeetingCreate, null, 3417);
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * @description 资源布局文件id
     */
    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_schedule;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent data) {
        // Accepts any intent, including null.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from one of the pages started with 3417 calls reload and passes RESULT_OK on
        // to this activity's caller. Any other result is forwarded to the list fragment when it is
        // attached, and RESULT_OK is then set whatever the result code was.
        if (requestCode == 3417 && resultCode == RESULT_OK) {
            reload();
            setResult(RESULT_OK);
        } else {
            if (listFragment != null && listFragment.isAdded()) {
                listFragment.onActivityResult(requestCode, resultCode, data);
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void reload() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
