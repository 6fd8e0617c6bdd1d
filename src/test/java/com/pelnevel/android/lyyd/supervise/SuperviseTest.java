/*
 * Covers the supervise module for a signed-in teacher: searching a teacher and adding a lecture on
 * one of their courses, filtering by department and sections, listing, evaluating and deleting
 * one's own lectures, and the search history. Tests drive the real activities and take each
 * started intent from the shadow queues, through forResult, follow or
 * getNextStartedActivityForResult. They build the next page from that intent and hand results back
 * with receiveResult. pump and awaitRequest wait for server answers and the views they fill. Each
 * test signs in and builds its own pages, so the tests do not depend on one another's order.
 */
package com.pelnevel.android.lyyd.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.meeting.OfficeTest;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.view.SuperviseAddFailedActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseEvaluateActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseFilterActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseLectureAddActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseMainActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseMineActivity;
import com.pelnevel.android.lyyd.supervise.view.SuperviseSearchActivity;
import com.pelnevel.android.lyyd.supervise.widget.LectureNotifyView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * follow, pump, shows, awaitRequest, waitForAnswers, launchApp and server are used here without a
 * local definition and come from the inherited base.
 */
public class SuperviseTest extends OfficeTest {

    /**
     * Takes the next intent that from started for a result, checks it names the expected class,
     * and builds that class with the same intent so its extras arrive unchanged. Reading the entry
     * removes it from the queue, so a second call sees the following start. If nothing was
     * started, the .intent access throws.
     */
    private static <T extends Activity> T forResult(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** J24: search a teacher, see the courses of a weekday, add a lecture; a refused add opens its failed page. */
    @Test
    public void searchTeacherCoursesAndAddLecture() throws Exception {
        loginAs("T1001");
        launchApp("supervise");
        // The module is opened by its app key, and the main page is taken from what that launch
        // started.
        SuperviseMainActivity main = follow(SuperviseMainActivity.class);
        main.findViewById(R.id.toolBaImg1).performClick();
        // The search icon starts the search page for a result.
        SuperviseSearchActivity search = forResult(main, SuperviseSearchActivity.class);
        EditText input = search.findViewById(R.id.navigation_bar_search_et_input_search_key);
        input.setText("赵");
        // The editor action triggers the search, as the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed text reaches the server as the JSON field xm of the request body.
        assertTrue(awaitRequest("/mobileapi/api/superviseListen/searchSector").body.contains("\"xm\":\"赵\""));
        pump(() -> shows(search, "赵海峰"));
        ((ListView) search.findViewById(R.id.common_refresh_lv)).performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        // The picked row's name and id come back in the result intent; the name is the row's data,
        // not the typed key.
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("赵敏", picked.getStringExtra("name"));
        assertEquals("T2031", picked.getStringExtra("id"));

        // The result is delivered by hand, and the main page then asks for that teacher's course
        // list.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(), Activity.RESULT_OK, picked);
        awaitRequest("/mobileapi/api/superviseListen/getUserCourseList");
        assertTrue(shows(main, "赵敏"));
        GridView week = main.findViewById(R.id.gridViewWeek);
        // One grid cell per weekday.
        pump(() -> week.getChildCount() == 7);
        // Tuesday, clicked until the answer has come (the day shown first is today's)
        pump(() -> {
            week.getChildAt(2).findViewById(R.id.cbDay).performClick();
            return shows(main, "计算机网络") && shows(main, "操作系统");
        });

        ((ListView) main.findViewById(R.id.common_refresh_lv)).performItemClick(null, 0, 0);
        // Picking the first course of the day opens the add page.
        SuperviseLectureAddActivity add = follow(SuperviseLectureAddActivity.class);
        pump(() -> shows(add, "信息楼B305"));
        LectureNotifyView notify = add.findViewById(R.id.supervise_add_notify);
        View button = notify.findViewById(R.id.supervise_button);
        // The add button stays disabled until a time is set in the notify view.
        assertFalse(button.isEnabled());
        notify.getTimeTextView().setText("2026-06-23");
        assertTrue(button.isEnabled());
        // Drains the application's started-activity queue, so the null check after the add shows
        // that an accepted add starts no further page.
        while (shadowOf(add.getApplication()).getNextStartedActivity() != null) { }
        button.performClick();
        CampusServer.Request sent = awaitRequest("/mobileapi/api/superviseListen/addListenCourse");
        // The course id and the chosen time travel as request parameters.
        assertEquals("XL2026S002", sent.params.get("courseId"));
        assertEquals("2026-06-23", sent.params.get("listenTime"));
        pump(add::isFinishing);
        assertNull(shadowOf(add.getApplication()).getNextStartedActivity());

        // A second add page, built with an empty intent, sends another time. The server refuses
        // this add, so the page finishes and the failed page is started.
        SuperviseLectureAddActivity again = Robolectric.buildActivity(SuperviseLectureAddActivity.class, new Intent()).setup().get();
        pump(() -> shows(again, "信息楼B305"));
        LectureNotifyView notify2 = again.findViewById(R.id.supervise_add_notify);
        notify2.getTimeTextView().setText("2026-06-30");
        notify2.findViewById(R.id.supervise_button).performClick();
        pump(again::isFinishing);
        follow(SuperviseAddFailedActivity.class);
    }

    /** J24: filter by department and sections; "all sections" excludes the single ones. */
    @Test
    public void filterByDepartmentAndSections() throws Exception {
        loginAs("T1001");
        // The filter page is built directly with an empty intent, and it requests the department
        // list on start.
        SuperviseFilterActivity filter = Robolectric.buildActivity(SuperviseFilterActivity.class, new Intent()).setup().get();
        awaitRequest("/mobileapi/api/superviseListen/getDepartmentList");
        // the departments go into the dialog's wheel when their answer is handled
        waitForAnswers();
        View submit = filter.findViewById(R.id.superviseSubmit);
        // Nothing is picked yet, so submit is disabled.
        assertFalse(submit.isEnabled());
        filter.findViewById(R.id.tvSchool).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finishing the dialog without turning the wheel takes the department that is shown first.
        dialog.findViewById(R.id.tvFinish).performClick();
        assertTrue(shows(filter, "计算机学院"));

        GridView sections = filter.findViewById(R.id.gridView);
        // Child 0 is the "all sections" box and the children after it are single sections, so more
        // than 3 children are needed for the indexes used.
        pump(() -> sections.getChildCount() > 3);
        sections.getChildAt(1).findViewById(R.id.cb).performClick();
        sections.getChildAt(3).findViewById(R.id.cb).performClick();
        pump(() -> true);
        assertTrue(submit.isEnabled());
        sections.getChildAt(0).findViewById(R.id.cb).performClick();   // all sections
        pump(() -> true);
        // Checking "all sections" clears the single boxes that were checked before.
        assertFalse(((android.widget.CheckBox) sections.getChildAt(1).findViewById(R.id.cb)).isChecked());
        // Unchecking "all" and checking child 2 alone leaves a single section, which is why djj
        // below is "2".
        sections.getChildAt(0).findViewById(R.id.cb).performClick();
        sections.getChildAt(2).findViewById(R.id.cb).performClick();
        pump(() -> true);
        submit.performClick();
        Intent result = shadowOf(filter).getResultIntent();
        // The department travels as a parcelable under bjData and the sections as a comma-joined
        // string under djj; the child index is the section number sent.
        assertEquals("1203", ((DepartmentList) result.getParcelableExtra("bjData")).BMDM);
        assertEquals("2", result.getStringExtra("djj"));
    }

    /** J24: sections checked before the department is picked are sent too. */
    @Test
    public void sectionsCheckedBeforeTheDepartmentAreSent() throws Exception {
        loginAs("T1001");
        SuperviseFilterActivity filter = Robolectric.buildActivity(SuperviseFilterActivity.class, new Intent()).setup().get();
        awaitRequest("/mobileapi/api/superviseListen/getDepartmentList");
        waitForAnswers();
        GridView sections = filter.findViewById(R.id.gridView);
        pump(() -> sections.getChildCount() > 3);
        // Children 2 and 3 are checked before any department exists. Picking the department
        // afterwards keeps them, so djj is "2,3".
        sections.getChildAt(2).findViewById(R.id.cb).performClick();
        sections.getChildAt(3).findViewById(R.id.cb).performClick();
        pump(() -> true);
        filter.findViewById(R.id.tvSchool).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFinish).performClick();
        View submit = filter.findViewById(R.id.superviseSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("1203", ((DepartmentList) result.getParcelableExtra("bjData")).BMDM);
        assertEquals("2,3", result.getStringExtra("djj"));
    }

    /** J24: my lectures, coming and past; a past one is evaluated, and the form checks its fields first. */
    @Test
    public void myLecturesAndEvaluate() throws Exception {
        loginAs("T1001");
        // The main page is built directly, and its "my" icon starts the mine page.
        SuperviseMainActivity main = Robolectric.buildActivity(SuperviseMainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.imgMy).performClick();
        SuperviseMineActivity mine = follow(SuperviseMineActivity.class);
        pump(() -> shows(mine, "计算机网络"));
        ((android.support.design.widget.TabLayout) mine.findViewById(R.id.tab)).getTabAt(1).select();
        // The second tab lists past lectures, with evaluated ones marked as such.
        pump(() -> shows(mine, "已评价") && shows(mine, "数据结构"));

        android.support.v4.view.ViewPager pager = mine.findViewById(R.id.pager);
        // The pager's second child holds the past list.
        ListView past = pager.getChildAt(1).findViewById(R.id.common_refresh_lv);
        // The comment button on the first past row starts evaluation for a result and passes that
        // lecture's xlh.
        past.getChildAt(0).findViewById(R.id.tvComment).performClick();
        Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("LS2026000", next.getStringExtra("xlh"));
        SuperviseEvaluateActivity evaluate = Robolectric.buildActivity(SuperviseEvaluateActivity.class, next).setup().get();

        // Submitting the empty form sends nothing, because the fields are checked before any
        // request.
        evaluate.findViewById(R.id.supervise_evaluate_submit).performClick();
        assertTrue(server.received("/mobileapi/api/superviseListen/commentsListenCourse").isEmpty());
        ((EditText) evaluate.findViewById(R.id.supervise_evaluate_attendance_expect)).setText("45");
        ((EditText) evaluate.findViewById(R.id.supervise_evaluate_attendance_actual)).setText("44");
        ((com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar)
                evaluate.findViewById(R.id.supervise_evaluate_star)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.supervise_evaluate_content)).setText("讲解清晰，互动充分");
        // With attendance, four stars and text filled in, the request goes out with the star count
        // as dj and the actual attendance as sdrs.
        evaluate.findViewById(R.id.supervise_evaluate_submit).performClick();
        CampusServer.Request sent = awaitRequest("/mobileapi/api/superviseListen/commentsListenCourse");
        assertEquals("LS2026000", sent.params.get("xlh"));
        assertEquals("4", sent.params.get("dj"));
        assertEquals("44", sent.params.get("sdrs"));
        pump(evaluate::isFinishing);
        // The evaluate page finishes with RESULT_OK after the server accepts.
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
    }

    /** J24: a coming lecture opened from my lectures shows its course and is deleted after confirming. */
    @Test
    public void comingLectureDeleted() {
        loginAs("T1001");
        // The mine page's first pager child is the list of coming lectures.
        SuperviseMineActivity mine = Robolectric.buildActivity(SuperviseMineActivity.class, new Intent()).setup().get();
        pump(() -> shows(mine, "计算机网络"));
        android.support.v4.view.ViewPager pager = mine.findViewById(R.id.pager);
        ((ListView) pager.getChildAt(0).findViewById(R.id.common_refresh_lv)).performItemClick(null, 0, 0);
        Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("LS2026001", next.getStringExtra("xlh"));
        // The coming-lecture page is built from the intent carrying xlh, and it requests the
        // lecture's details before showing them.
        Activity coming = Robolectric.buildActivity(com.pelnevel.android.lyyd.supervise.view.SuperviseLectureOngoingActivity.class, next).setup().get();
        awaitRequest("/mobileapi/api/superviseListen/detailsListen");
        pump(() -> shows(coming, "信息楼B305") && shows(coming, "评价"));
        coming.findViewById(R.id.supervise_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Pressing the button only shows the confirm dialog; no delete request is sent yet.
        assertTrue(server.received("/mobileapi/api/superviseListen/deleteListen").isEmpty());
        confirm.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
        awaitRequest("/mobileapi/api/superviseListen/deleteListen");
        pump(coming::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(coming).getResultCode());
        // Recorded requests are cleared, so the getNotListening request awaited next can only come
        // from the mine page handling the OK result.
        server.reset();
        shadowOf(mine).receiveResult(next, Activity.RESULT_OK, null);
        awaitRequest("/mobileapi/api/superviseListen/getNotListening");
    }

    /** J24: searched names are kept as history, shown when the box is empty, and can be removed. */
    @Test
    public void searchHistory() {
        loginAs("T1001");
        SuperviseSearchActivity first = Robolectric.buildActivity(SuperviseSearchActivity.class, new Intent()).setup().get();
        EditText input = first.findViewById(R.id.navigation_bar_search_et_input_search_key);
        // An empty search sends nothing, and the history count below shows it is not stored
        // either.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(server.received("/mobileapi/api/superviseListen/searchSector").isEmpty());
        // Three searches with one name repeated; the history keeps each name once.
        for (String name : new String[]{"赵", "钱", "赵"}) {
            input.setText(name);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        SuperviseSearchActivity second = Robolectric.buildActivity(SuperviseSearchActivity.class, new Intent()).setup().get();
        ListView history = second.findViewById(R.id.common_refresh_lv);
        pump(() -> shows(second, "搜索历史") && shows(second, "钱"));
        // Row 0 is the header and the most recent search comes first, so the name searched last is
        // at row 1. Two distinct names plus header and footer make 4 rows.
        assertEquals("赵", history.getItemAtPosition(1));
        assertEquals(4, history.getCount());   // header, 赵, 钱, footer
        // Removing a row deletes the name from the stored history as well, which loadList
        // confirms.
        history.getChildAt(1).findViewById(R.id.imgRemove).performClick();
        pump(() -> !shows(second, "赵"));
        assertEquals("[\"钱\"]", new com.google.gson.Gson().toJson(new com.pelnevel.android.lyyd.supervise.history.SearchHistory().loadList()));
    }
}
