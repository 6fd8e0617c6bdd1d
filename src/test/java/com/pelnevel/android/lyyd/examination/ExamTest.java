/*
 * Exercises the exam module under Robolectric, logged in as a student before each test. Lists are
 * read through their adapters: rows are built with getView and tapped through performItemClick,
 * not taken from laid-out children. examAlarms turns the alarms scheduled on AlarmManager back
 * into "minute course" strings, so reminder scheduling can be compared as text. The tests cover
 * the coming and finished tabs, the add lists, and the course editor in its edit and custom-add
 * modes. Each checks both the screen and the parameters the server received.
 */
package com.pelnevel.android.lyyd.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.storage.ExamListCache;
import com.pelnevel.android.lyyd.examination.view.AddExamListActivity;
import com.pelnevel.android.lyyd.examination.view.ExamListActivity;
import com.pelnevel.android.lyyd.examination.view.HandleExamCourseActivity;
import com.pelnevel.android.lyyd.examination.view.HandleExamCourseType;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.timetable.TimetableTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * J31: coming exams with their reminders and deletion, finished exams with details, the add lists of
 * term-end and level exams, and handling one exam course (recommendations, oppose, adopt, submit).
 */
public class ExamTest extends TimetableTestBase {
    /**
     * Common prefix of the exam endpoints queried below.
     */
    private static final String API = "/mobileapi/api/exam/";

    /**
     * Runs before each test, so every page starts with this student logged in.
     */
    @Before
    public void student() {
        loginAs("20210001");
    }

    /**
     * Each tab wraps its list in a refresh layout with this shared id, so searching within one
     * tab's root picks that tab's list. The result is null while the tab's content is not yet
     * inflated.
     */
    private static ListView list(View root) {
        return (ListView) root.findViewById(R.id.common_refresh_lv);
    }

    /**
     * Builds a new row view from the adapter and passes position as both the position and the id,
     * not the adapter's own item id.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Reminder times of the exam alarms set, as "yyyy-MM-dd HH:mm course". */
    private static List<String> examAlarms() {
        // Each alarm's PendingIntent keeps the intent it was made from; its coursename extra names
        // the exam.
        Application app = RuntimeEnvironment.getApplication();
        // Formatted to the minute in the default time zone, so an alarm at 09:00 on 2030-01-07 for
        // a course yields "2030-01-07 09:00 " followed by the course name.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            set.add(minute.format(alarm.triggerAtTime) + " " + shadowOf(alarm.operation).getSavedIntent().getStringExtra("coursename"));
        }
        return set;
    }

    @Test
    public void comingExamsSetRemindersAndAreDeletedFromTheSwipeMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // The implicit action must resolve to ExamListActivity through the manifest before the
        // page is launched with it.
        Intent launch = new Intent("com.pelnevel.android.lyyd.report.exam");
        assertEquals(ExamListActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        ExamListActivity page = Robolectric.buildActivity(ExamListActivity.class, launch).setup().get();
        ListView coming = list(page.findViewById(R.id.fl_exam_comming));
        // Three coming exams: two with a time and one without.
        await(() -> coming.getAdapter().getCount() == 3);
        // the list loads on opening and again on resuming: a late answer would bring deleted rows back
        waitForAnswers();
        View arranged = coming.getAdapter().getView(0, null, coming);
        assertNotNull(findText(arranged, "高等数学A(上)"));
        assertNotNull(findText(arranged, "2030/01/08（周二) 09:00"));
        // The third row has no time and shows the no-time text instead.
        assertNotNull(findText(coming.getAdapter().getView(2, null, coming), getString(R.string.examination_addexam_notime)));

        // Only arranged exams (LX 1 or 2) whose reminder time is still ahead are kept and set.
        await(() -> examAlarms().size() == 2);
        // Worked example: the first exam, shown at 2030/01/08 09:00, has its reminder one day
        // earlier at 2030-01-07 09:00.
        assertTrue(examAlarms().toString(), examAlarms().contains("2030-01-07 09:00 高等数学A(上)"));
        assertTrue(examAlarms().toString(), examAlarms().contains("2030-06-11 09:00 大学英语四级"));

        // A level exam is refused by the server: the row and its reminder stay.
        findText(coming.getAdapter().getView(1, null, coming), getString(R.string.delete)).performClick();
        // The refusal text comes from the server's answer and is shown as a toast.
        await(() -> "等级考试由学校统一安排，不能删除".equals(toast()));
        // kslx is "1" for the level exam.
        assertEquals("1", server.received(API + "deleteExam").get(0).params.get("kslx"));
        // The refused row is still in the adapter.
        assertEquals(3, coming.getAdapter().getCount());

        findText(coming.getAdapter().getView(0, null, coming), getString(R.string.delete)).performClick();
        await(() -> coming.getAdapter().getCount() == 2);
        // Index 1, because the refused request stays in the record.
        CampusServer.Request deleted = server.received(API + "deleteExam").get(1);
        assertEquals("0", deleted.params.get("kslx"));
        assertEquals("高等数学A(上)", deleted.params.get("kmmc"));
        // After a successful delete, both the stored list and the set alarms drop to one entry.
        await(() -> ExamListCache.loadExamList().size() == 1 && examAlarms().size() == 1);
        // The remaining reminder is the level exam's.
        assertEquals("[2030-06-11 09:00 大学英语四级]", examAlarms().toString());

        // An arranged row opens the editor with the whole exam.
        tapRow(coming, 0);
        // After the delete, row 0 is the level exam the server refused to remove, so the editor
        // opens in level-exam edit mode with its admission number.
        Intent edit = nextActivity();
        assertEquals(HandleExamCourseActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE, edit.getSerializableExtra("handleExamType"));
        assertEquals("420123456789", ((ComingExamEntity) edit.getSerializableExtra("examCourseInfo")).getZKZH());
    }

    @Test
    public void finishedExamsShowTheirDetailsOnTap() {
        ExamListActivity page = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        // The finished list inflates after the tab switch, so the wait first checks that it
        // exists.
        page.findViewById(R.id.rb_exam_finish).performClick();
        await(() -> list(page.findViewById(R.id.fl_exam_finish)) != null
                && list(page.findViewById(R.id.fl_exam_finish)).getAdapter().getCount() == 2);
        ListView finished = list(page.findViewById(R.id.fl_exam_finish));
        View row = finished.getAdapter().getView(0, null, finished);
        assertNotNull(findText(row, "C语言程序设计"));
        assertNotNull(findText(row, "2025-2026年第二学期"));
        assertNotNull(findText(row, "2026/06/30（周二) 09:00"));
        // The row view itself handles the click and opens a dialog with the exam's details.
        row.performClick();
        // Details are read from the newest dialog's window.
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(details, "座位号"));
        assertNotNull(findText(details, "计算中心301"));
        assertNotNull(findText(details, "2026-06-30 11:00"));
    }

    @Test
    public void termEndAndLevelExamsAreListedForAdding() {
        ExamListActivity page = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        // The toolbar image button starts the add-list page.
        page.findViewById(R.id.toolBar_image_but).performClick();
        Intent intent = nextActivity();
        assertEquals(AddExamListActivity.class.getName(), intent.getComponent().getClassName());
        AddExamListActivity add = Robolectric.buildActivity(AddExamListActivity.class, intent).setup().get();
        // The page asks editExam twice, once for each kind; kslx is read from the query rather
        // than the form parameters.
        await(() -> server.received(API + "editExam").size() == 2);
        List<String> kinds = new ArrayList<>();
        for (CampusServer.Request r : server.received(API + "editExam")) {
            // The order of the two answers is not fixed, so the kinds are only checked for
            // presence.
            kinds.add(r.query.get("kslx"));
        }
        assertTrue(kinds.toString(), kinds.contains("0") && kinds.contains("1"));

        // Switching tabs shows each kind's list; each tab's subject proves its list loaded.
        add.findViewById(R.id.rb_exam_level).performClick();
        await(() -> findText(add.getWindow().getDecorView(), "计算机二级") != null);
        add.findViewById(R.id.rb_exam_end).performClick();
        await(() -> findText(add.getWindow().getDecorView(), "线性代数") != null);
        ListView shown = null;
        // Walks up from the subject text to the ListView holding it, rather than taking the first
        // list found by id.
        for (View v = findText(add.getWindow().getDecorView(), "线性代数"); v != null; v = (View) v.getParent()) {
            if (v instanceof ListView) {
                shown = (ListView) v;
                break;
            }
        }
        // An arranged exam is not edited here; one without a time opens the editor.
        tapRow(shown, 0);
        // No activity is started for the arranged row.
        assertNull(nextActivity());
        tapRow(shown, 1);
        Intent edit = nextActivity();
        assertEquals(HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE, edit.getSerializableExtra("handleExamType"));
        // The editor receives the whole entry, including its subject name.
        assertEquals("线性代数", ((AddExamEntity) edit.getSerializableExtra("examCourseInfo")).getKMMC());
    }

    @Test
    public void recommendationsAreOpposedAndAdopted() {
        // The subject is edited as a term-end exam with LX set to "3".
        AddExamEntity subject = new AddExamEntity();
        subject.setKMMC("线性代数");
        subject.setLX("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandleExamCourseActivity.class)
                .putExtra("handleExamType", HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE)
                .putExtra("examCourseInfo", subject);
        HandleExamCourseActivity page = Robolectric.buildActivity(HandleExamCourseActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> findText(root, "李华") != null);
        CampusServer.Request asked = server.received(API + "getRecommentList").get(0);
        // In term-end edit mode, kslx "0" and the subject name are sent as query values.
        assertEquals("0", asked.query.get("kslx"));
        assertEquals("线性代数", asked.query.get("kmmc"));
        // The subject name is locked when an existing subject is edited.
        assertFalse(((EditText) page.findViewById(R.id.edit_course_et_input_subject)).isEnabled());

        // Climbs from the recommender's name until it reaches the view that holds the oppose
        // button, which is that recommendation's row.
        View first = (View) findText(root, "李华").getParent().getParent();
        while (first.findViewById(R.id.fl_notagree_exam) == null) {
            first = (View) first.getParent();
        }
        first.findViewById(R.id.fl_notagree_exam).performClick();
        await(() -> !server.received(API + "opposeExam").isEmpty());
        CampusServer.Request opposed = server.received(API + "opposeExam").get(0);
        // xlh identifies the recommendation and isoppose is sent as "0".
        assertEquals("R01", opposed.params.get("xlh"));
        assertEquals("0", opposed.params.get("isoppose"));
        // After opposing, the row shows the reported mark and the updated count.
        assertNotNull(findText(first, "已报错"));
        assertNotNull(findText(first, "(2人)"));

        // Agreeing opens a confirmation whose text is the recommender's name set between two
        // resource strings.
        first.findViewById(R.id.fl_agree_exam).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), getString(R.string.examination_my_examtimeeditbyclassmate_info1) + "李华"
                + getString(R.string.examination_my_examtimeeditbyclassmate_info2)));
        findText(confirm.getWindow().getDecorView(), getString(R.string.sure_normal)).performClick();
        // Confirming sends adoptExam and finishes the page.
        await(page::isFinishing);
        CampusServer.Request adopted = server.received(API + "adoptExam").get(0);
        assertEquals("R01", adopted.params.get("xlh"));
        assertEquals("线性代数", adopted.params.get("kmmc"));
        assertEquals("0", adopted.params.get("kslx"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result carries dataischange=true.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("dataischange", false));
    }

    @Test
    public void aNewExamIsCheckedThenSubmitted() {
        // The one subject already listed is passed in as handleExamData for the duplicate check.
        AddExamEntity listed = new AddExamEntity();
        listed.setKMMC("大学物理");
        ArrayList<AddExamEntity> already = new ArrayList<>();
        already.add(listed);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandleExamCourseActivity.class)
                .putExtra("handleExamType", HandleExamCourseType.CUSTOM_ADD_LEVEL_EXAM_TYPE)
                .putExtra("handleExamData", already);
        HandleExamCourseActivity page = Robolectric.buildActivity(HandleExamCourseActivity.class, intent).setup().get();
        View post = page.findViewById(R.id.toolBar_text_but);
        // The number field is shown in level-exam add mode. Submit is disabled while nothing is
        // entered.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_course_ll_input_number).getVisibility());
        assertFalse(post.isEnabled());

        EditText subject = page.findViewById(R.id.edit_course_et_input_subject);
        // Trailing space: the submit below still reports a duplicate of the listed subject, so the
        // name is trimmed before the comparison.
        subject.setText("大学物理 ");
        page.findViewById(R.id.edit_course_time_container).performClick();
        // the hour wheel is turned to 9时: the time taken is at 09, as the wheel shows
        ChooseCourseExamDialog picker = (ChooseCourseExamDialog) ShadowDialog.getLatestDialog();
        WheelView hours = picker.findViewById(R.id.choose_course_section_wheelview_hour);
        hours.setCurrentItem(9);
        // Calls the scroll-finished handler directly, so the dialog takes the wheel's new hour as
        // it would after a user's scroll.
        picker.onScrollingFinished(hours);
        picker.findViewById(R.id.choose_course_section_tv_done_btn).performClick();
        // Submit is enabled once a subject is typed and a time is picked.
        assertTrue(post.isEnabled());
        // The chosen time is kept as the tag of the time view in yyyy-MM-dd HH:mm form. Only the
        // hour is fixed, at 09.
        String time = (String) ((View) page.findViewById(R.id.edit_course_tv_time)).getTag();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 09:\\d\\d"));

        post.performClick();
        assertEquals("已存在相同的考试科目", toast());
        // Four copies of a 9-character name give 36 characters, which fails the length check with
        // its own toast.
        subject.setText("全国大学生英语竞赛全国大学生英语竞赛全国大学生英语竞赛全国大学生英语竞赛");
        post.performClick();
        assertEquals(getString(R.string.examination_my_exam_inputexamnamelength), toast());
        // Neither refused submit reached the server.
        assertTrue(server.received(API + "submitHandleExam").isEmpty());

        subject.setText("全国大学生英语竞赛");
        ((EditText) page.findViewById(R.id.edit_course_et_input_place)).setText("外语楼101");
        ((EditText) page.findViewById(R.id.edit_course_et_input_number)).setText("A2030001");
        post.performClick();
        await(page::isFinishing);
        CampusServer.Request sent = server.received(API + "submitHandleExam").get(0);
        assertEquals("全国大学生英语竞赛", sent.params.get("kmmc"));
        assertEquals(time, sent.params.get("kssj"));
        assertEquals("外语楼101", sent.params.get("ksdd"));
        assertEquals("A2030001", sent.params.get("zkzh"));
        // Custom level exams are sent with kslx "1" and txlx "1".
        assertEquals("1", sent.params.get("kslx"));
        assertEquals("1", sent.params.get("txlx"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /**
     * Resolves expected texts through the application's resources, so they follow any resource
     * changes.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
