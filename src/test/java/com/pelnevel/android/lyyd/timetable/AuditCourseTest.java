/*
 * Robolectric tests for adding and removing audit courses, built on TimetableTestBase's stub
 * server, login, await, findText, confirmDialog and toast helpers. The main flow goes from
 * ChooseAcademyActivity to ChooseCourseActivity to AddCourseActivity. Each page is built from the
 * intent the previous page started, fetched with next(), so the calls must follow the user's
 * order. Requests are checked through server.received, and rows are read by asking the expandable
 * adapter for fresh child views. The last test builds AuditCourseExpandableAdapter directly,
 * without any activity.
 */
package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.timetable.adapter.AuditCourseExpandableAdapter;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailGroup;
import com.pelnevel.android.lyyd.timetable.view.AddCourseActivity;
import com.pelnevel.android.lyyd.timetable.view.ChooseAcademyActivity;
import com.pelnevel.android.lyyd.timetable.view.ChooseCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * J28: audit courses. An academy leads to its course names, a name to the classes teaching it; a
 * class is added (a conflict asks first and is sent again with force) or removed.
 */
public class AuditCourseTest extends TimetableTestBase {
    /**
     * Prefix joined with each schedule endpoint name to look up the requests the stub recorded.
     */
    private static final String API = "/mobileapi/api/schedule/";

    /**
     * Runs before every test, so each page starts with this student's session.
     */
    @Before
    public void student() {
        loginAs("20210001");
    }

    /**
     * Each call removes one started intent from the application's queue, so two calls return two
     * different intents, in the order the activities were started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row of a class as the list's adapter draws it now. */
    private static View child(ExpandableListView list, String courseName) {
        // Builds each child with a null convertView instead of reading the list's on-screen rows,
        // so no layout pass is needed. Calling it again after an add or remove reflects the
        // adapter's current state. isLastChild is true only for the last child of each group.
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list);
                if (findText(row, courseName) != null) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + courseName);
    }

    @Test
    public void academyCourseNameThenAddWithConflictAndRemove() {
        ChooseAcademyActivity academies = Robolectric.buildActivity(ChooseAcademyActivity.class).setup().get();
        View bubbles = academies.findViewById(R.id.audit_course_choose_academy_bubbles);
        EditText searchBox = academies.findViewById(R.id.search_box_et_input_search_key);
        // the hint comes with the schedule status, which may answer after the academies
        await(() -> findText(bubbles, "计算机学院") != null && !"搜索全校课程".equals(searchBox.getHint().toString()));
        assertEquals("请输入课程名称或教师姓名", searchBox.getHint().toString());
        findText(bubbles, "计算机学院").performClick();

        ChooseCourseActivity names = Robolectric.buildActivity(ChooseCourseActivity.class, next()).setup().get();
        ListView nameList = names.findViewById(R.id.common_refresh_lv);
        // The page makes two requests, the course names (3 expected) and getCkMajors, and both are
        // awaited before their academy code is checked.
        await(() -> nameList.getAdapter() != null && nameList.getAdapter().getCount() == 3
                && !server.received(API + "getCkMajors").isEmpty());
        assertEquals("01", server.received(API + "getCollegeCourseNames").get(0).query.get("xydm"));
        assertEquals("01", server.received(API + "getCkMajors").get(0).query.get("xydm"));
        // Position 1 is the second course name. The next page's search request must carry it as
        // kcmc, together with the academy code.
        shadowOf(nameList).performItemClick(1);

        AddCourseActivity classes = Robolectric.buildActivity(AddCourseActivity.class, next()).setup().get();
        ExpandableListView list = classes.findViewById(R.id.common_refresh_pinned_header_expandlv);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        CampusServer.Request search = server.received(API + "searchCollegeCourses").get(0);
        assertEquals("操作系统", search.query.get("kcmc"));
        assertEquals("01", search.query.get("xydm"));

        // 操作系统 clashes with the timetable: the user confirms and it is sent again with force.
        findText(child(list, "操作系统"), "添加").performClick();
        // The first add is answered with a timetable conflict. Only after confirmDialog accepts it
        // is a second request sent, with force "1" instead of "0".
        await(() -> server.received(API + "addPersonalCourse").size() == 1);
        confirmDialog();
        await(() -> server.received(API + "addPersonalCourse").size() == 2);
        List<CampusServer.Request> adds = server.received(API + "addPersonalCourse");
        assertEquals("0", adds.get(0).params.get("force"));
        assertEquals("1", adds.get(1).params.get("force"));
        assertEquals("C2002", adds.get(1).params.get("courseid"));
        await(() -> "添加课程成功".equals(toast()));
        // child() is called again so the rebuilt row shows the delete button that the successful
        // add now gives the class.
        assertNotNull(findText(child(list, "操作系统"), "删除"));

        // 计算机网络 is already in the timetable: its button removes it.
        findText(child(list, "计算机网络"), "删除").performClick();
        confirmDialog();
        await(() -> "已从课表中移除".equals(toast()));
        CampusServer.Request removed = server.received(API + "deletePersonalCourse").get(0);
        // jumpFromDetail is "0" when removing from this list, while the course detail page in
        // TimetableTest sends "1".
        assertEquals("0", removed.params.get("jumpFromDetail"));
        assertEquals("C2003", removed.params.get("courseid"));
        assertNotNull(findText(child(list, "计算机网络"), "添加"));
    }

    /** Drags the refresh layout by dy (down to refresh, up to load more) and lets go. */
    private static void pull(View layout, int dy) {
        // Press at (100, 600), move by a fifth of dy, then by all of dy, and release, with the
        // events 10 ms apart. For dy = -500 the finger goes to y = 500, then to y = 100, and lifts
        // at y = 100.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 600 + dy / 5, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 600 + dy, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, 600 + dy, 0));
    }

    @Test
    public void aRefreshAfterTheLastPageLetsTheCourseNamesLoadMoreAgain() {
        ChooseAcademyActivity academies = Robolectric.buildActivity(ChooseAcademyActivity.class).setup().get();
        View bubbles = academies.findViewById(R.id.audit_course_choose_academy_bubbles);
        await(() -> findText(bubbles, "计算机学院") != null);
        findText(bubbles, "计算机学院").performClick();
        ChooseCourseActivity names = Robolectric.buildActivity(ChooseCourseActivity.class, next()).setup().get();
        ListView nameList = names.findViewById(R.id.common_refresh_lv);
        await(() -> nameList.getAdapter() != null && nameList.getAdapter().getCount() == 3);
        View refresh = names.findViewById(R.id.common_refresh_layout);
        String path = API + "getCollegeCourseNames";

        // page 2 is empty: the end of the list is reached
        pull(refresh, -500);
        // Pulling up asks for page 2. The stub returns it empty, and the footer then shows the
        // end-of-data text.
        await(() -> server.received(path).size() == 2 && findText(refresh, "没有更多数据了") != null);
        assertEquals("2", server.received(path).get(1).query.get("pageNum"));
        // a refresh reloads page 1, after which pulling up asks for page 2 again
        pull(refresh, 500);
        // The refresh must request page 1 and finish. The wait also requires the refreshing label
        // to disappear, so the next pull is not swallowed by a refresh still in progress.
        await(() -> server.received(path).size() == 3 && findText(refresh, "正在刷新…") == null);
        assertEquals("1", server.received(path).get(2).query.get("pageNum"));
        pull(refresh, -500);
        await(() -> server.received(path).size() == 4);
        // A fourth request for page 2 shows that the refresh cleared the end-of-data state.
        assertEquals("2", server.received(path).get(3).query.get("pageNum"));
    }

    @Test
    public void searchingFromTheAcademiesSendsTheTypedKey() {
        ChooseAcademyActivity academies = Robolectric.buildActivity(ChooseAcademyActivity.class).setup().get();
        EditText searchBox = academies.findViewById(R.id.search_box_et_input_search_key);
        searchBox.setText("王建国");
        // Sending the IME search action on the search box starts AddCourseActivity directly,
        // skipping the course-name page.
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = next();
        assertEquals(AddCourseActivity.class.getName(), intent.getComponent().getClassName());

        AddCourseActivity classes = Robolectric.buildActivity(AddCourseActivity.class, intent).setup().get();
        await(() -> !server.received(API + "searchCollegeCourses").isEmpty());
        CampusServer.Request search = server.received(API + "searchCollegeCourses").get(0);
        // A search from the academy page sends the search flag "1" and the typed key, and the page
        // title switches to the search-results text.
        assertEquals("1", search.query.get("search"));
        assertEquals("王建国", search.query.get("searchKey"));
        assertEquals("", search.query.get("xydm"));
        assertEquals("搜索结果", ((TextView) classes.findViewById(R.id.toolBar_title)).getText().toString());
    }

    @Test
    public void aClassWithAnEmptyWeekdayIsStillListed() {
        // Only the name, the empty weekday and the section range are set. The row for such a class
        // must still be drawn with the course name.
        CourseDetailEntity course = new CourseDetailEntity();
        course.setKcmc("操作系统");
        course.setXqj("");
        course.setDjj("3-4");
        CourseDetailGroup group = new CourseDetailGroup();
        group.setCourseDetails(Collections.singletonList(course));
        // The third constructor argument is null. getChildView is called with a new
        // ExpandableListView as parent, so the adapter runs without any activity.
        AuditCourseExpandableAdapter adapter = new AuditCourseExpandableAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(group), null);
        View row = adapter.getChildView(0, 0, true, null, new ExpandableListView(RuntimeEnvironment.getApplication()));
        assertNotNull(findText(row, "操作系统"));
    }
}
