/*
 * Renders a home-screen widget that shows one weekday's courses, three per page, with arrows to
 * change the day and the page. Each broadcast goes through onReceive, which reads the current day
 * and page from the intent extras, moves them one step for the arrow action, and calls
 * refreshWidget. pushWidgetUpdate then builds a fresh RemoteViews, fills it through
 * CourseSchedulePresenter and fillWeekContent, and pushes it to every instance of this provider.
 * The day and page live only in the intents attached to the arrows, so each render writes the
 * current values back into new PendingIntents for the next click.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.converter.CourseSchedulePresenter;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.TimeTableLoginActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单周课表桌面小部件
 */
public class WeekCourseWidgetProvider extends AppWidgetProvider {
    //一二三四五六日
    public static final char[] weekdayNames = {'一', '二', '三', '四', '五', '六', '日'};
    /**
     * Zero-based page into the day's course list cut into groups of three; onReceive reloads it
     * from the "page" extra on every broadcast, so a value from an earlier broadcast is not
     * carried over.
     */
    private int pageIndex = 0;//默认显示第一页
    /**
     * Zero-based index into weekdayNames and into the per-day course list, so it must be 0..6 by
     * the time fillWeekContent runs; -1 means "today" and is resolved in pushWidgetUpdate.
     */
    private int dayIndex = -1;//默认当天

    @Override
    public void onReceive(Context context, Intent intent) {
        // For the standard widget broadcasts the superclass dispatches to onUpdate and the other
        // callbacks, which already call refreshWidget; the method still continues below and
        // renders again for any non-empty action.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Both values come back from the extras put on the arrow intents; a broadcast without them
        // falls back to page 0 and today.
        pageIndex = intent.getIntExtra("page", 0);
        dayIndex = intent.getIntExtra("today", -1);

        if (action.equals(BroadcastActions.deskLeftAction)) {
            // The day is kept within 0..6; a -1 from a missing extra is left as -1 and resolved to
            // today later.
            if (dayIndex > 0) {
                dayIndex--;
            }
            LogUtil.d(WeekCourseWidgetProvider.class, String.valueOf(dayIndex));
        } else if (action.equals(BroadcastActions.deskRightAction)) {
            // The day arrows carry only "today", so after a day change the page extra is absent
            // and the new day opens on page 0.
            if (dayIndex < 6) {
                dayIndex++;
            }
            LogUtil.d(WeekCourseWidgetProvider.class, String.valueOf(dayIndex));
        } else if (action.equals(BroadcastActions.deskUpAction)) {
            if (pageIndex > 0) {
                pageIndex--;
            } else {
                pageIndex = 0;
            }
            LogUtil.info(WeekCourseWidgetProvider.class, String.valueOf(pageIndex));
        } else if (action.equals(BroadcastActions.deskDownAction)) {
            // No upper bound here; fillWeekContent only attaches the down intent while a later
            // page exists, which keeps pageIndex inside the partition list.
            pageIndex++;
            LogUtil.info(WeekCourseWidgetProvider.class, String.valueOf(pageIndex));
        }
        refreshWidget(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        refreshWidget(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    private void addChildView(int contentId, RemoteViews views, RemoteViews childViews) {
        // 添加子视图
        views.addView(contentId, childViews);
    }

    /**
     * 刷新课表
     */
    private void refreshWidget(Context context) {
        pushWidgetUpdate(context);
    }

    //小部件更新
    private void pushWidgetUpdate(Context context) {
        // A new RemoteViews is built on every refresh and replaces the whole widget, so nothing
        // from the previous render survives unless it is set again below.
        final RemoteViews views = new RemoteViews(context.getPackageName(), TimetableResources.Layout.mobile_campus_timetable_desk_week);
        views.removeAllViews(TimetableResources.Id.layoutContainer);
        // Each clickable view first gets a PendingIntent wrapping an empty Intent, which stays in
        // place for any arrow that gets no real target later (for example the down arrow on the
        // last page).
        views.setOnClickPendingIntent(TimetableResources.Id.imgTop, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(TimetableResources.Id.imgBottom, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(TimetableResources.Id.imgLeft, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(TimetableResources.Id.imgRight, PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(TimetableResources.Id.layoutContainer, PendingIntent.getActivity(context, 0, new Intent(), 0));

        // Logged out, the login text is shown and tapping the body opens the login screen; no
        // course content or arrow targets are set.
        if (!SessionUtil.isLoggedIn()) {
            views.setViewVisibility(TimetableResources.Id.tvLogin, View.VISIBLE);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, TimeTableLoginActivity.class), 0);
            views.setOnClickPendingIntent(TimetableResources.Id.layoutContainer, pendingIntent);
        } else {
            views.setViewVisibility(TimetableResources.Id.tvLogin, View.GONE);
            if (dayIndex == -1) {//默认
                // Converts the weekday value from GetTimeTableUtil into a zero-based index by
                // subtracting one, for example 1 becomes 0, which weekdayNames maps to '一'.
                dayIndex = GetTimeTableUtil.getTodayWeekday() - 1;
            }

            // The cached value is parsed from preferences on every refresh; its presence or
            // absence decides both the displayed data and which activity the body opens.
            BJCache bjCache = new Gson().fromJson(TermPrefs.getCacheBJSchedule(), BJCache.class);

            final CourseSchedulePresenter presenter = new CourseSchedulePresenter();
            presenter.loadCourseSchedule(new CourseSchedulePresenter.WeekResolver() {
                @Override
                public int resolveWeek(TermParamsEntity paramsEntity) {
                    // The week number shown is the value from getCurWeek plus one.
                    return GetTimeTableUtil.getCurWeek(paramsEntity, new Date(System.currentTimeMillis())) + 1;
                }
            }, new CourseSchedulePresenter.ScheduleCallback() {
                @Override
                public void onSchedule(int week, ArrayList<SingleDayCourseEntity> singleDayCourseEntities) {
                    LogUtil.info(WeekCourseWidgetProvider.class, "");
                    if (bjCache != null) {
                        String cacheBJMC = bjCache.cacheBJMC;
                        String cacheWeek = bjCache.cacheWeek;
                        // Cached data replaces the loaded schedule only when both cacheWeek and
                        // cacheBJMC are non-empty; the list is cleared and refilled in place so
                        // the same list object is passed on.
                        if (!TextUtils.isEmpty(cacheWeek) && !TextUtils.isEmpty(cacheBJMC)) {
                            ArrayList<SingleDayCourseEntity> singleDayCourseList = TimetableConverter.groupByDayOfWeek(bjCache.scheduleOfWeekEntities);
                            singleDayCourseEntities.clear();
                            singleDayCourseEntities.addAll(singleDayCourseList);
                            // Integer.parseInt throws NumberFormatException if cacheWeek is not a
                            // plain integer.
                            week = Integer.parseInt(cacheWeek);
                        }
                    }
                    // fillWeekContent writes into the same views object, so its changes reach the
                    // screen only if they happen before updateAppWidget below.
                    fillWeekContent(week, singleDayCourseEntities, views, presenter, context);
                }
            });

            // Only a null cache object selects TimetableActivity; a non-null cache opens
            // CustomTimetableActivity even when its fields are empty.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, bjCache != null ? new Intent(context, CustomTimetableActivity.class) : new Intent(context, TimetableActivity.class), 0);
            views.setOnClickPendingIntent(TimetableResources.Id.layoutContainer, pendingIntent);

            // The left and right intents differ by action, so PendingIntent treats them as
            // separate entries despite the shared request code 0; FLAG_UPDATE_CURRENT replaces the
            // stored "today" extra on each render.
            Intent leftIntent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskLeftAction);
            leftIntent.putExtra("today", dayIndex);
            Intent rightIntent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskRightAction);
            rightIntent.putExtra("today", dayIndex);
            // The end days change only the arrow at their own edge: day 0 sets only the left image
            // and day 6 sets only the right one.
            if (dayIndex > 0 && dayIndex < 6) {
                views.setImageViewResource(TimetableResources.Id.imgLeft, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_last_s_b);
                views.setImageViewResource(TimetableResources.Id.imgRight, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_nest_s_b);
            } else if (dayIndex == 0) {
                views.setImageViewResource(TimetableResources.Id.imgLeft, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_last_s_g);
            } else if (dayIndex == 6) {
                views.setImageViewResource(TimetableResources.Id.imgRight, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_nest_s_g);
            }
            views.setOnClickPendingIntent(TimetableResources.Id.imgLeft, PendingIntent.getService(context, 0, leftIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(TimetableResources.Id.imgRight, PendingIntent.getService(context, 0, rightIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // 更新小部件
        ComponentName componentName = new ComponentName(context, WeekCourseWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views);
    }

    /**
     * Requires dayIndex in 0..6 and a day list holding at least dayIndex + 1 entries, and
     * pageIndex must be below the number of three-course pages.
     */
    private void fillWeekContent(int week, ArrayList<SingleDayCourseEntity> singleDayWeekCourseEntities, RemoteViews views, CourseSchedulePresenter presenter, Context context) {
        views.setTextViewText(TimetableResources.Id.tvWeek, "第" + String.valueOf(week) + "周");
        views.setTextViewText(TimetableResources.Id.tvDay, "星期" + weekdayNames[dayIndex]);
        //获取课程，通过星期几定位
        ArrayList<ScheduleOfTermEntity> scheduleList = singleDayWeekCourseEntities.get(dayIndex).getCourseList();
        if (!scheduleList.isEmpty()) {
            // Cuts the day's courses into groups of three, for example 7 courses give pages of 3,
            // 3 and 1, so pageIndex can range over 0..2.
            List<List<ScheduleOfTermEntity>> coursePartitionList = presenter.partition(scheduleList, 3);
            int viewCount = coursePartitionList.get(pageIndex).size();
            // 遍历课程
            for (ScheduleOfTermEntity model : coursePartitionList.get(pageIndex)) {
                RemoteViews childViews = buildCourseView(context, model);
                addChildView(TimetableResources.Id.layoutContainer, views, childViews);
            }
            int todayOfWeek = GetTimeTableUtil.getTodayWeekday() - 1;
            // Only when today's weekday is the one shown and the last page holds fewer than three
            // courses is an empty row added after them; with 7 courses on page 2 that is one
            // course plus one empty row.
            if (pageIndex == coursePartitionList.size() - 1 && viewCount < 3 && dayIndex == todayOfWeek) {//当天最后一页不足三门课时补一个空视图
                addChildView(TimetableResources.Id.layoutContainer, views, buildEmptyView(context));
            }
            //上下
            if (coursePartitionList.size() > 1) {
                if (pageIndex > 0 && pageIndex < coursePartitionList.size() - 1) {
                    views.setImageViewResource(TimetableResources.Id.imgTop, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_last_b);
                    views.setImageViewResource(TimetableResources.Id.imgBottom, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_next_b);
                } else if (pageIndex == 0) {
                    views.setImageViewResource(TimetableResources.Id.imgTop, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_last_g);
                    views.setImageViewResource(TimetableResources.Id.imgBottom, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_next_b);
                } else if (pageIndex == coursePartitionList.size() - 1) {
                    views.setImageViewResource(TimetableResources.Id.imgTop, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_last_b);
                    views.setImageViewResource(TimetableResources.Id.imgBottom, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_next_g);
                }
            } else {
                views.setImageViewResource(TimetableResources.Id.imgTop, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_last_g);
                views.setImageViewResource(TimetableResources.Id.imgBottom, TimetableResources.Drawable2.mobile_campus_timetable_widget_timetable_next_g);
            }
            // Up and down carry both the page and the day, so paging keeps the current day; the
            // two actions keep their PendingIntents distinct under request code 0.
            Intent upIntent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskUpAction);
            upIntent.putExtra("page", pageIndex);
            upIntent.putExtra("today", dayIndex);
            Intent downIntent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskDownAction);
            downIntent.putExtra("page", pageIndex);
            downIntent.putExtra("today", dayIndex);
            // On pages before the last both arrows get real targets, the last page gets only the
            // up target, and a single page keeps the empty-intent placeholders on both.
            if (coursePartitionList.size() > 1 && pageIndex < coursePartitionList.size() - 1) {
                views.setOnClickPendingIntent(TimetableResources.Id.imgTop, PendingIntent.getService(context, 0, upIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                views.setOnClickPendingIntent(TimetableResources.Id.imgBottom, PendingIntent.getService(context, 0, downIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else if (coursePartitionList.size() > 1 && pageIndex == coursePartitionList.size() - 1) {
                views.setOnClickPendingIntent(TimetableResources.Id.imgTop, PendingIntent.getService(context, 0, upIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        } else {
            // With no courses that day, the login text view is reused to show a message in
            // common_color_1, and no pages or arrow targets are set.
            views.setTextColor(TimetableResources.Id.tvLogin, context.getResources().getColor(TimetableResources.Color2.common_color_1));
            views.setTextViewText(TimetableResources.Id.tvLogin, "没有课了！！！");
            views.setViewVisibility(TimetableResources.Id.tvLogin, View.VISIBLE);
        }
    }

    private RemoteViews buildCourseView(Context context, ScheduleOfTermEntity scheduleOfTermEntity) {
        RemoteViews childViews = new RemoteViews(context.getPackageName(), TimetableResources.Layout.mobile_campus_timetable_view_weekcourse);
        // The section text joins the values of getKsjc and getJsjc with a dash, so 3 and 4 give
        // "3-4".
        String pro = scheduleOfTermEntity.getKsjc() + "-" + scheduleOfTermEntity.getJsjc();
        childViews.setTextViewText(TimetableResources.Id.tvCourseSection, pro);
        childViews.setTextViewText(TimetableResources.Id.tvTitle, scheduleOfTermEntity.getKcmc());
        childViews.setTextViewText(TimetableResources.Id.tvLocation, scheduleOfTermEntity.getSkdd());
        childViews.setTextViewText(TimetableResources.Id.tvTeacher, scheduleOfTermEntity.getSkdx());
        return childViews;
    }

    private RemoteViews buildEmptyView(Context context) {
        // Layout only, with no text or click target, used to fill the last row of today's final
        // page.
        return new RemoteViews(context.getPackageName(), TimetableResources.Layout.view_weekcourse_empty);
    }
}
