/*
 * Robolectric tests for the week timetable, course details, classmates, the class timetable and
 * the custom or edited course pages, using TimetableTestBase's stub server and helpers. A student
 * is logged in before each test. TimetableActivity loads the term schedule and lays each course
 * into a CourseBox as a RelativeLayout child. box finds a child by its "name\n@place" text, and
 * positions are checked through FrameLayout margins. Pages that open other pages are followed
 * through the application's next started intent. The edit tests call syncTimetable first so that
 * the term's timetable is in place.
 */
package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.view.ClassmatesListActivity;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.EditCourseActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;
import com.pelnevel.android.lyyd.timetable.widget.CourseBox;
import com.pelnevel.android.lyyd.timetable.widget.CustomFloatButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * J27: the week timetable synced from the server, its course boxes, the course detail with its
 * statistics and classmates, the class timetable, and editing and adding courses.
 */
public class TimetableTest extends TimetableTestBase {
    /**
     * Prefix joined with each schedule endpoint name when reading recorded requests.
     */
    private static final String API = "/mobileapi/api/schedule/";

    /**
     * Runs before every test. classTimetableLoadsTheUsersOwnClass logs in again to change the
     * user's class.
     */
    @Before
    public void student() {
        loginAs("20210001");
    }

    /**
     * Assumes every CourseBox child is a RelativeLayout whose first child is the TextView holding
     * "name\n@place". Any other child shape would fail the cast.
     */
    private static RelativeLayout box(CourseBox courseBox, String text) {
        for (int i = 0; i < courseBox.getChildCount(); i++) {
            RelativeLayout b = (RelativeLayout) courseBox.getChildAt(i);
            if (text.equals(((TextView) b.getChildAt(0)).getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no box " + text);
    }

    /**
     * Waits for the 9 boxes the stub's week produces. Fewer means the schedule has not been drawn
     * yet.
     */
    private static CourseBox openWeek(Activity page) {
        CourseBox courseBox = page.findViewById(R.id.timetable_week_view_course_box);
        await(() -> courseBox.getChildCount() == 9);
        return courseBox;
    }

    @Test
    public void weekShowsTheSyncedCoursesPlacedByDayAndSectionWithOverlapsFolded() {
        TimetableActivity page = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        CourseBox courseBox = openWeek(page);

        // getTermParams with two empty arguments is used here only to compute the xn the first
        // scheduleOfTerm request must carry.
        assertEquals(GetTimeTableUtil.getTermParams("", "").getXn(), server.received(API + "scheduleOfTerm").get(0).query.get("xn"));
        String title = ((TextView) page.findViewById(R.id.toolBar_title)).getText().toString();
        // The toolbar title must be the current week in the "第N周" form.
        assertTrue(title, title.matches("第\\d+周"));

        // Monday 1-2 is the first column and row; Wednesday 5-6 the third column, fifth row.
        int w = courseBox.singleBoxWidth;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box(courseBox, "高等数学A(上)\n@教一楼201").getLayoutParams();
        assertEquals(0, lp.leftMargin);
        assertEquals(0, lp.topMargin);
        int h = lp.height / 2;
        lp = (FrameLayout.LayoutParams) box(courseBox, "大学物理\n@理科楼A301").getLayoutParams();
        assertEquals(2 * w, lp.leftMargin);
        assertEquals(4 * h, lp.topMargin);
        assertEquals(2 * h, lp.height);

        // Thursday 3-4 and 3-5 share one box: the longer course is shown, with the fold marker.
        RelativeLayout folded = box(courseBox, "程序设计基础\n@计算中心301");
        lp = (FrameLayout.LayoutParams) folded.getLayoutParams();
        assertEquals(3 * w, lp.leftMargin);
        assertEquals(3 * h, lp.height);
        assertEquals(2, folded.getChildCount());
        // Clicking the folded box opens a dialog listing both overlapping courses. Item 1 is the
        // shorter course that the box itself does not show.
        folded.performClick();
        GridView courses = ShadowDialog.getLatestDialog().findViewById(R.id.timetable_multi_courses_dialog_gv_courses_container);
        assertEquals(2, courses.getAdapter().getCount());
        assertEquals("创新创业讲座", ((ScheduleOfTermEntity) courses.getAdapter().getItem(1)).getKcmc());
    }

    @Test
    public void termAndWeekPickersReloadTheGrid() {
        TimetableActivity page = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        openWeek(page);
        TextView title = page.findViewById(R.id.toolBar_title);

        // Clicking the title opens a popup whose content's first child is the week ListView.
        // Position 2 is zero-based, so the title becomes week 3.
        title.performClick();
        ListView weeks = (ListView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        shadowOf(weeks).performItemClick(2);
        assertEquals("第3周", title.getText().toString());

        // The toolbar image opens the term wheel. After item 0 is chosen and done is clicked,
        // anyMatch waits for a request for that term among all recorded scheduleOfTerm calls.
        page.findViewById(R.id.toolBar_image_but).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        ((com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView) terms.findViewById(R.id.wl_chooseterm)).setCurrentItem(0);
        terms.findViewById(R.id.tv_finish).performClick();
        await(() -> server.received(API + "scheduleOfTerm").stream().anyMatch(r -> "2025-2026".equals(r.query.get("xn"))));
    }

    @Test
    public void courseDetailShowsStatisticsClassmatesAndDeletes() {
        TimetableActivity week = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        // Clicking a box starts CourseDetailActivity with the course's xlh. The detail page must
        // request courseDetail with the same value.
        box(openWeek(week), "高等数学A(上)\n@教一楼201").performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("K01", open.getStringExtra("xlh"));

        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        TextView passRate = detail.findViewById(R.id.tv_no_pass_rate);
        // The pass-rate label is empty until courseDetail answers, so its text length serves as
        // the load signal.
        await(() -> passRate.getText().length() > 0);
        assertEquals("K01", server.received(API + "courseDetail").get(0).query.get("xlh"));
        assertEquals("12.6%", passRate.getText().toString());
        assertEquals("76.5", ((TextView) detail.findViewById(R.id.tv_average_score)).getText().toString());
        assertEquals("2人", ((TextView) detail.findViewById(R.id.tv_course_highestscorepeople)).getText().toString());
        assertEquals("86人", ((TextView) detail.findViewById(R.id.tv_classstudent)).getText().toString());
        // A positive head count shows the classmates' gender shares.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_tongmendizibili).getVisibility());
        assertEquals("60%", ((TextView) detail.findViewById(R.id.tv_boynum)).getText().toString());

        // The classmates page is opened with pagetype 1 (the default read here is 0), and its list
        // asks matchGateMsg for the course code dm.
        detail.findViewById(R.id.ll_tongmendizi).performClick();
        Intent classmates = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, classmates.getIntExtra("pagetype", 0));
        ClassmatesListActivity list = Robolectric.buildActivity(ClassmatesListActivity.class, classmates).setup().get();
        ListView rows = list.findViewById(R.id.common_refresh_lv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("MATH1001", server.received(API + "matchGateMsg").get(0).query.get("dm"));

        // The toolbar text button asks for confirmation before deleting. The request carries
        // jumpFromDetail "1" and the answer's courseid, which is a separate value from the xlh.
        detail.findViewById(R.id.toolBar_text_but).performClick();
        confirmDialog();
        await(detail::isFinishing);
        CampusServer.Request sent = server.received(API + "deletePersonalCourse").get(0);
        assertEquals("1", sent.params.get("jumpFromDetail"));
        assertEquals("CK01", sent.params.get("courseid"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void courseDetailWithoutACourseIsRefused() {
        // An intent without a course makes the page show an error toast and never request
        // courseDetail. findViewById returning null shows the detail layout is not in the window.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()).setup().get();
        assertEquals("该课程信息有误", toast());
        assertEquals(null, detail.findViewById(R.id.tv_coursename));
        assertTrue(server.received(API + "courseDetail").isEmpty());
    }

    @Test
    public void classTimetableShowsTheFirstClassOfTheList() {
        CustomTimetableActivity page = Robolectric.buildActivity(CustomTimetableActivity.class).setup().get();
        CourseBox courseBox = page.findViewById(R.id.timetable_week_view_course_box);
        // The class timetable is awaited by its 3 boxes, and the first getScheduleList request
        // must name the expected class as bjmc.
        await(() -> courseBox.getChildCount() == 3);
        assertEquals("计科2101", server.received(API + "getScheduleList").get(0).query.get("bjmc"));
        box(courseBox, "程序设计基础\n@计算中心302");
    }

    @Test
    public void classTimetableLoadsTheUsersOwnClass() {
        // loginAs returns the session's user. After the class name changes, the user is stored
        // again so the activity reads the new class when it is created.
        UserEntity user = loginAs("20210001");
        user.setClassName("计科2102");
        UserSession.setCurrentUser(user);
        CustomTimetableActivity page = Robolectric.buildActivity(CustomTimetableActivity.class).setup().get();
        await(() -> !server.received(API + "getScheduleList").isEmpty());
        assertEquals("计科2102", ((TextView) page.findViewById(R.id.tvClass)).getText().toString());
        assertEquals("计科2102", server.received(API + "getScheduleList").get(0).query.get("bjmc"));
    }

    @Test
    public void classPickerTappedBeforeTheClassesArriveOpensOnceTheyDo() {
        // The class list comes after the term's settings and sections: a tap right at the start finds none yet.
        ActivityController<CustomTimetableActivity> controller = Robolectric.buildActivity(CustomTimetableActivity.class).create();
        CustomTimetableActivity page = controller.get();
        page.findViewById(R.id.layoutClass).performClick();
        // No popup window exists yet: the tap happened after create() alone, before the class list
        // could load.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Runs the remaining lifecycle steps that setup() would have run, so the loading starts
        // only now.
        controller.start().postCreate(null).resume().visible();

        CourseBox courseBox = page.findViewById(R.id.timetable_week_view_course_box);
        await(() -> courseBox.getChildCount() == 3);
        page.findViewById(R.id.layoutClass).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void customCourseNeedsANameAndIsSavedWithItsWeeksAndSections() {
        syncTimetable(XN, XQ);
        // reuseflag 2 opens an empty custom course. reuseflag 1 in the next test edits the course
        // passed in the "course" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCourseActivity.class).putExtra("reuseflag", 2);
        EditCourseActivity page = Robolectric.buildActivity(EditCourseActivity.class, intent).setup().get();
        // Confirming without a course name is refused with a toast, and nothing is sent.
        page.findViewById(R.id.edit_course_tv_confirm_btn).performClick();
        assertEquals("请输入课程名称", toast());

        ((TextView) page.findViewById(R.id.edit_course_et_input_coursename)).setText("书法兴趣课");
        ((TextView) page.findViewById(R.id.edit_course_et_input_place)).setText("艺术楼102");
        page.findViewById(R.id.edit_course_week_num_container).performClick();
        Dialog weeks = ShadowDialog.getLatestDialog();
        // The week dialog's all-weeks box is checked. The section dialog is confirmed with its
        // defaults, so only weeks and text differ from the initial state.
        weeks.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_cb_all_week).performClick();
        weeks.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_tv_done_btn).performClick();
        page.findViewById(R.id.edit_course_section_num_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_section_tv_done_btn).performClick();
        page.findViewById(R.id.edit_course_tv_confirm_btn).performClick();

        await(page::isFinishing);
        CampusServer.Request sent = server.received(API + "saveCustomCourse").get(0);
        assertEquals("书法兴趣课", sent.params.get("kcmc"));
        assertEquals("艺术楼102", sent.params.get("skdd"));
        // Weeks go out as a comma list, so choosing all weeks starts with "1,2,3".
        assertTrue(sent.params.get("qsjsz").startsWith("1,2,3"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void editedCourseIsSavedWithTheWeeksPicked() {
        syncTimetable(XN, XQ);
        CourseDetailEntity course = new CourseDetailEntity();
        course.setXlh("K01");
        course.setKcmc("高等数学A(上)");
        course.setQsjsz("1-16");
        course.setXqj("1");
        course.setDjj("1-2");
        course.setSkdd("教一楼201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCourseActivity.class)
                .putExtra("reuseflag", 1).putExtra("course", course);
        EditCourseActivity page = Robolectric.buildActivity(EditCourseActivity.class, intent).setup().get();
        page.findViewById(R.id.edit_course_week_num_container).performClick();
        Dialog weeks = ShadowDialog.getLatestDialog();
        // Choosing odd weeks in place of the course's "1-16" range must produce n_qsjsz starting
        // with "1,3,5,7".
        weeks.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_cb_odd_week).performClick();
        weeks.findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.choose_course_week_tv_done_btn).performClick();
        page.findViewById(R.id.edit_course_tv_confirm_btn).performClick();

        await(page::isFinishing);
        CampusServer.Request sent = server.received(API + "savePersonalCourse").get(0);
        assertTrue(sent.params.get("n_qsjsz").startsWith("1,3,5,7"));
        assertEquals("", sent.params.get("n_djj"));
    }

    @Test
    public void classTimetableFloatButtonsKeepTheirLayoutMargins() {
        // The button group is built directly with the application context. The open-class button's
        // bottom margin must equal 24 dp rounded to pixels, for example 48 px at density 2.0.
        CustomFloatButton buttons = new CustomFloatButton(RuntimeEnvironment.getApplication());
        View open = buttons.findViewById(R.id.timetable_iv_open_class_btn);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals(Math.round(24 * density), ((RelativeLayout.LayoutParams) open.getLayoutParams()).bottomMargin);
    }
}
