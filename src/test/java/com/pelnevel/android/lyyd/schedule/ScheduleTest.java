/*
 * Tests the schedule module's pages as a teacher: the month calendar and its day list, adding a
 * schedule and its copy in the device calendar, schedule and OA schedule details, and adding,
 * editing and deleting a personal course. Pages are built from the intents that route or the
 * launch page produce, and input is typed straight into the views. Results are checked against the
 * parameters the server recorded per API path, the latest toast, and whether the page finished.
 */
package com.pelnevel.android.lyyd.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.haibin.calendarview.WeekViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.schedule.view.AddCourseActivity;
import com.pelnevel.android.lyyd.schedule.view.AddScheduleActivity;
import com.pelnevel.android.lyyd.schedule.view.CourseDetailActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleDetailActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleLaunchActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleMainActivity;
import com.pelnevel.android.lyyd.schedule.view.ScheduleOADetailActivity;
import com.pelnevel.android.lyyd.timetable.TimetableTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * J30: the schedule month calendar and day list, adding a schedule (also into the device calendar),
 * schedule and OA schedule details, and adding, viewing, editing and deleting a course.
 */
public class ScheduleTest extends TimetableTestBase {
    /**
     * Shared path prefix; each check appends the action, such as getListByMonth or addSchedule.
     */
    private static final String API = "/mobileapi/api/schedule/";

    @Before
    public void teacher() {
        loginAs("T1001");
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps a day of the month the calendar shows (month 1-12, Sunday-first grid). */
    private static void tapDay(WeekViewPager pager, int year, int month, int day) {
        // Picks the child whose left edge equals the pager's scroll offset, which is the page on
        // screen; if several match, the last one wins.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        Calendar first = Calendar.getInstance();
        // clear() first, so no time or leftover field from the current moment affects the computed
        // weekday of the 1st.
        first.clear();
        first.set(year, month - 1, 1);
        // Zero-based cell in a Sunday-first grid: DAY_OF_WEEK is 1 for Sunday, so the 1st sits at
        // DAY_OF_WEEK - 1. If the 1st is a Tuesday (3), day 14 lands in cell 2 + 13 = 15, which is
        // column 1 of row 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Centre of the cell, with 7 columns across and 6 rows down; on a 700 by 600 page, cell 15
        // gives x = 1.5 * 100 = 150 and y = 2.5 * 100 = 250.
        float x = (cell % 7 + 0.5f) * page.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * page.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP at that point is sent as the tap, in the page's own coordinates.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthCalendarListsTheChosenDaysEntries() {
        // The launch page must start the main page, and the test then builds the main page from
        // that intent itself.
        Robolectric.buildActivity(ScheduleLaunchActivity.class).setup();
        Intent main = nextActivity();
        assertEquals(ScheduleMainActivity.class.getName(), main.getComponent().getClassName());
        ScheduleMainActivity page = Robolectric.buildActivity(ScheduleMainActivity.class, main).setup().get();
        // Waits for the initial month load, so that the later request checked below belongs to the
        // move.
        await(() -> !server.received(API + "getListByMonth").isEmpty());

        // Swipe to December 2026, the month of the stand-in entries, and pick Monday the 14th.
        WeekViewPager pager = page.findViewById(R.id.vp_week);
        Calendar now = Calendar.getInstance();
        // Counts the items to move from the current month to month 12 of the target year, one per
        // month; from month 3 of the year before, it gives 12 + 12 - 3 = 21.
        int months = (2026 - now.get(Calendar.YEAR)) * 12 + 12 - (now.get(Calendar.MONTH) + 1);
        // Passing false jumps without smooth scrolling, so the page change happens at once.
        pager.setCurrentItem(pager.getCurrentItem() + months, false);
        await(() -> server.received(API + "getListByMonth").stream().anyMatch(r -> "2026-12".equals(r.params.get("year_month"))));
        // tapDay divides the page's size into cells, so it needs a measured page first.
        await(() -> pager.getChildCount() > 0 && pager.getChildAt(0).getWidth() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.common_refresh_lv);
        // The tap is repeated on each poll until the list holds the chosen day's three entries, so
        // an early tap that changes nothing is simply sent again.
        await(() -> {
            tapDay(pager, 2026, 12, 14);
            return list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        assertEquals("2026年12月14日", text(page, R.id.schedule_date_tv));
        assertEquals("星期一", text(page, R.id.schedule_today_tv));
        // Builds position 1 with no recycled view, so its tag comes from this row's own data.
        View meeting = list.getAdapter().getView(1, null, list);
        assertEquals("班级学习委员例会", ((TextView) meeting.findViewById(R.id.schedule_item_name)).getText().toString());
        assertEquals("紧急", ((TextView) meeting.findViewById(R.id.schedule_item_tag)).getText().toString());
        assertEquals("日程", ((TextView) meeting.findViewById(R.id.schedule_item_type)).getText().toString());
        // The meeting after it has no urgency: drawn into the recycled row, it shows no tag.
        View reused = list.getAdapter().getView(2, meeting, list);
        assertEquals(View.GONE, reused.findViewById(R.id.schedule_item_tag).getVisibility());

        // An entry opens its detail page.
        shadowOf(list).performItemClick(1);
        assertEquals(ScheduleDetailActivity.class.getName(), nextActivity().getComponent().getClassName());

        // A day without entries shows the empty page.
        tapDay(pager, 2026, 12, 21);
        assertEquals(MultiStateView.ViewState.EMPTY, ((MultiStateView) page.findViewById(R.id.common_multi_state_view)).getViewState());
    }

    @Test
    public void reloadBeforeAnyMonthChangeAsksForTheShownMonth() {
        ScheduleMainActivity page = Robolectric.buildActivity(ScheduleMainActivity.class).setup().get();
        await(() -> !server.received(API + "getListByMonth").isEmpty());
        // Remembers the month of the first load; no swipe happens in this test.
        String shown = server.received(API + "getListByMonth").get(0).params.get("year_month");

        // as on return from an entry's detail page or after adding one
        page.refreshSchedule();
        // Exactly one further request must follow the reload, for the same month.
        await(() -> server.received(API + "getListByMonth").size() == 2);
        assertEquals(shown, server.received(API + "getListByMonth").get(1).params.get("year_month"));
    }

    @Test
    public void addScheduleChecksTheFormAndSyncsTheDeviceCalendar() {
        // Grants both calendar permissions so the app is allowed to write the event.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers DeviceCalendarProvider under the calendar authority, so the app's calendar
        // queries and inserts land in its EVENTS list.
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, "com.android.calendar");

        AddScheduleActivity page = Robolectric.buildActivity(AddScheduleActivity.class, route(RouteConstants.ADD_SCHEDULE, null)).setup().get();
        // Submitting with an empty title must stop at the toast and send nothing.
        page.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入标题", toast());
        assertTrue(server.received(API + "addSchedule").isEmpty());

        ((TextView) page.findViewById(R.id.edTitle)).setText("社团招新宣讲");
        ((TextView) page.findViewById(R.id.edLocation)).setText("学生活动中心");
        ((TextView) page.findViewById(R.id.tvStartTime)).setText("2030-03-02 14:00");
        ((TextView) page.findViewById(R.id.tvEndTime)).setText("2030-03-02 16:00");
        page.findViewById(R.id.tvSubmit).performClick();
        // A successful add finishes the page, so the wait ends once the answer arrives.
        await(page::isFinishing);

        CampusServer.Request sent = server.received(API + "addSchedule").get(0);
        assertEquals("社团招新宣讲", sent.params.get("title"));
        assertEquals("2030-03-02 14:00", sent.params.get("startTime"));
        // The location goes out under the parameter name locate.
        assertEquals("学生活动中心", sent.params.get("locate"));
        // RESULT_OK is what the calling page receives on return.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The device calendar write is polled for, not assumed done when the page finishes.
        await(() -> !DeviceCalendarProvider.EVENTS.isEmpty());
        assertEquals("社团招新宣讲", DeviceCalendarProvider.EVENTS.get(0).getAsString("title"));
        assertEquals("学生活动中心", DeviceCalendarProvider.EVENTS.get(0).getAsString("eventLocation"));
    }

    @Test
    public void scheduleDetailIsUpdatedAndDeleted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class).putExtra("", "S001");
        // The page is built with S001 as its extra; the detail request must carry it as xlh.
        ScheduleDetailActivity page = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tvTitle);
        await(() -> "班级学习委员例会".equals(title.getText().toString()));
        // The tag is visible for this entry, which carries an urgency.
        assertEquals(View.VISIBLE, page.findViewById(R.id.schedule_item_tag).getVisibility());
        assertEquals("S001", server.received(API + "getDetailsSchedule").get(0).params.get("xlh"));

        View edit = page.findViewById(R.id.toolBar_text_but);
        // The test expects the first click of the toolbar button to open the form for editing and
        // the second to save it.
        edit.performClick();
        ((TextView) page.findViewById(R.id.edLocation)).setText("学生活动中心305");
        edit.performClick();
        // the save is answered before the delete below takes over the page's callback
        waitForAnswers();
        CampusServer.Request update = server.received(API + "updateSchedule").get(0);
        assertEquals("S001", update.params.get("xlh"));
        assertEquals("学生活动中心305", update.params.get("locate"));
        // Fields left unchanged are sent as well, such as scheduleColor as 1.
        assertEquals("1", update.params.get("scheduleColor"));

        // tvSubmit on the detail page deletes the entry and closes the page with RESULT_OK.
        page.findViewById(R.id.tvSubmit).performClick();
        await(page::isFinishing);
        assertEquals("S001", server.received(API + "deleteSchedule").get(0).params.get("xlh"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void oaScheduleDetailIsReadOnly() {
        Bundle extras = new Bundle();
        extras.putString("xlh", "OA001");
        // Built from the route's intent, with xlh set to OA001 in the extras.
        ScheduleOADetailActivity page = Robolectric.buildActivity(ScheduleOADetailActivity.class,
                route(RouteConstants.OA_SCHEDULE_DETAIL, extras)).setup().get();
        await(() -> "提交科研项目中期报告".equals(text(page, R.id.tvTitle)));
        assertEquals("OA001", server.received(API + "getDetailsOaSchedule").get(0).params.get("xlh"));
        assertEquals("重要", text(page, R.id.schedule_item_tag));
        // The submit button is hidden, so nothing on this page can be submitted.
        assertEquals(View.GONE, page.findViewById(R.id.tvSubmit).getVisibility());
    }

    @Test
    public void courseWithNoWeekChosenIsNotSent() {
        // Syncs the timetable for term XN, XQ before the course form is opened.
        syncTimetable(XN, XQ);
        AddCourseActivity add = Robolectric.buildActivity(AddCourseActivity.class, route(RouteConstants.ADD_COURSE, null)).setup().get();
        ((TextView) add.findViewById(R.id.edit_course_et_input_coursename)).setText("书法兴趣课");
        add.findViewById(R.id.edit_course_week_num_container).performClick();
        // Closes the week chooser without ticking any week.
        ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_tv_done_btn).performClick();
        add.findViewById(R.id.edit_course_section_num_container).performClick();
        // The section chooser is closed with whatever it preselects.
        ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_section_tv_done_btn).performClick();
        add.findViewById(R.id.edit_course_tv_confirm_btn).performClick();
        // Lets all pending answers come in, so an addPersonalCourse request, had one been sent,
        // would be recorded by now.
        waitForAnswers();
        assertEquals("请输入课程周数", toast());
        assertTrue(server.received(API + "addPersonalCourse").isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void courseIsAddedThenViewedEditedAndDeleted() {
        syncTimetable(XN, XQ);
        AddCourseActivity add = Robolectric.buildActivity(AddCourseActivity.class, route(RouteConstants.ADD_COURSE, null)).setup().get();
        ((TextView) add.findViewById(R.id.edit_course_et_input_coursename)).setText("书法兴趣课");
        ((TextView) add.findViewById(R.id.edit_course_et_input_place)).setText("艺术楼102");
        add.findViewById(R.id.edit_course_week_num_container).performClick();
        Dialog weeks = ShadowDialog.getLatestDialog();
        // Ticks every week before closing the chooser, which makes the form complete.
        weeks.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_cb_all_week).performClick();
        weeks.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_tv_done_btn).performClick();
        add.findViewById(R.id.edit_course_section_num_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_section_tv_done_btn).performClick();
        add.findViewById(R.id.edit_course_tv_confirm_btn).performClick();
        await(add::isFinishing);
        CampusServer.Request added = server.received(API + "addPersonalCourse").get(0);
        // The name goes out as kcmc and the place as skdd.
        assertEquals("书法兴趣课", added.params.get("kcmc"));
        assertEquals("艺术楼102", added.params.get("skdd"));
        assertEquals("添加成功", toast());

        Bundle extras = new Bundle();
        extras.putString("xlh", "CC01");
        // The detail page takes the course id as the xlh extra.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, route(RouteConstants.COURSE_DETAIL, extras)).setup().get();
        await(() -> "书法兴趣课".equals(text(detail, R.id.course_detail_course_name)));
        assertEquals("CC01", server.received(API + "getDetailsCourse").get(0).params.get("xlh"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.course_detail_tv_delete_btn).getVisibility());

        View edit = detail.findViewById(R.id.toolBar_text_but);
        // Same edit-then-save toggle as on the schedule detail page.
        edit.performClick();
        ((TextView) detail.findViewById(R.id.course_detail_place)).setText("艺术楼201");
        edit.performClick();
        // a saved course closes its page (and shows its toast) when the answer comes
        await(detail::isFinishing);
        CampusServer.Request update = server.received(API + "updateCourse").get(0);
        assertEquals("CC01", update.params.get("xlh"));
        // The updated place is sent as skdd under the same xlh.
        assertEquals("艺术楼201", update.params.get("skdd"));

        CourseDetailActivity again = Robolectric.buildActivity(CourseDetailActivity.class, route(RouteConstants.COURSE_DETAIL, extras)).setup().get();
        await(() -> "书法兴趣课".equals(text(again, R.id.course_detail_course_name)));
        again.findViewById(R.id.course_detail_tv_delete_btn).performClick();
        // Deleting also finishes the page, after which the success toast is the latest one.
        await(again::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals("CC01", server.received(API + "deletePersonalCourse").get(0).params.get("xlh"));
    }
}
