/*
 * Drives the teacher's score report through Robolectric against the test server held by
 * CampusTest: the launch intent resolves to the launcher, the main page builds semester tabs whose
 * pages load chart URLs into web views, a link opens the class list, and a student row opens that
 * student's score sheet. Each step is opened by start, which takes the intent the previous page
 * started, so the steps must run in this order. The helpers idle the main looper before reading
 * views, then walk the view tree with collect to find the shown web view, list or texts. Further
 * tests cover a school URL pointing at an offline path, charts answered while the page is stopped,
 * and the search page with its history.
 */
package com.pelnevel.android.lyyd.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;
import com.pelnevel.android.lyyd.score.view.ScoreLaunchActivity;
import com.pelnevel.android.lyyd.score.view.ScoreMainActivity;
import com.pelnevel.android.lyyd.score.view.StudentListActivity;
import com.pelnevel.android.lyyd.score.view.StudentScoreActivity;
import com.pelnevel.android.lyyd.score.view.StudentSearchActivity;
import com.pelnevel.android.lyyd.score.widget.HistoryRecordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** J32: the teacher's score report, from the work tab's app entry to one student's scores. */
public class ScoreReportTest extends CampusTest {
    /**
     * Path prefix for every report request; received requests and loaded chart URLs are matched as
     * this prefix plus the endpoint name.
     */
    private static final String API = "/mobileapi/api/avgCheck/";

    /** Work tab entry → semester tabs with their chart pages → classes → students → one student's scores. */
    @Test
    public void reportFromAppEntryToStudentScores() {
        // The key exchange comes before any page opens, and the chart loads below are checked for
        // Access-Token and Unique-Code headers.
        loginAs("T1001");
        exchangeKey();
        Intent entry = new Intent("com.pelnevel.android.lyyd.report.score");
        // Resolving through the package manager checks that the manifest maps the entry action to
        // the launcher, not only that the class exists.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(entry, 0);
        assertEquals(ScoreLaunchActivity.class.getName(), info.activityInfo.name);
        // The launcher matters only for what it starts; start below takes that intent off the
        // queue.
        Robolectric.buildActivity(ScoreLaunchActivity.class, entry).setup();

        // start fails unless the launcher opened the main page, and builds it from that same
        // intent so its extras carry over.
        ScoreMainActivity main = (ScoreMainActivity) start(ScoreMainActivity.class);
        TabLayout tabs = main.findViewById(ScoreResources.IdIds.mTabLayout);
        // One tab per semester the server returns, with the earlier semester at index 0.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("上学期", tabs.getTabAt(0).getText());
        assertEquals("本学期", tabs.getTabAt(1).getText());

        // last semester (2023-2024, term 2) has no subjects: only the bottom chart, no detail link
        waitFor(() -> url(page(main), ScoreResources.IdIds.score_view_bottom) != null);
        ShadowWebView bottom = shadowOf(webView(page(main), ScoreResources.IdIds.score_view_bottom));
        // Year and term travel as the xn and xq query parameters; endsWith leaves out the server
        // host.
        assertTrue(bottom.getLastLoadedUrl().endsWith(API + "chartTwo?xn=2023-2024&xq=2"));
        // Only a non-empty token is required, since its value depends on the session.
        assertTrue(bottom.getLastAdditionalHttpHeaders().get("Access-Token").length() > 0);
        assertEquals(server.uniqueCode(), bottom.getLastAdditionalHttpHeaders().get("Unique-Code"));
        // Without subjects the top chart container is GONE, and webView skips hidden views, so url
        // would give null for it as well.
        assertEquals(View.GONE, page(main).findViewById(ScoreResources.IdIds.score_view_top).getVisibility());

        // this semester has subjects: three charts and the detail link
        tabs.getTabAt(1).select();
        // Two hasSubject requests, one per semester page, plus a mid chart URL on the shown page
        // mean the selected semester has finished loading.
        waitFor(() -> server.received(API + "hasSubject").size() == 2 && url(page(main), ScoreResources.IdIds.score_view_mid) != null);
        assertTrue(url(page(main), ScoreResources.IdIds.score_view_top).endsWith(API + "chartOne?xn=2024-2025&xq=1"));
        assertTrue(url(page(main), ScoreResources.IdIds.score_view_mid).endsWith(API + "chartTh?xn=2024-2025&xq=1"));
        // This click starts the class list, which start picks up next.
        page(main).findViewById(ScoreResources.IdIds.tvScore).performClick();

        // The list page is built from the intent the detail link started, so it sees the semester
        // scope that page passed.
        StudentListActivity list = (StudentListActivity) start(StudentListActivity.class);
        TabLayout classes = list.findViewById(ScoreResources.IdIds.student_list_tabs);
        waitFor(() -> classes.getTabCount() == 2);
        // The params value joins each semester as year_term, separated by commas, in the same
        // order as the semester tabs.
        assertEquals("2023-2024_2,2024-2025_1", server.received(API + "getClazz").get(0).params.get("params"));
        // Class tabs use a custom view, so the title is read from item_tab_title instead of
        // Tab.getText().
        assertEquals("计算机2102", ((TextView) classes.getTabAt(1).getCustomView()
                .findViewById(ScoreResources.IdIds.item_tab_title)).getText().toString());
        // students gives null until the current class page has a shown list with rows, so this
        // also waits for the rows to be bound.
        waitFor(() -> !server.received(API + "getStudents").isEmpty() && students(list) != null);
        // both class pages ask for their students at once: the shown one asked for the first class
        assertTrue(server.received(API + "getStudents").stream().anyMatch(r -> "BJ2101".equals(r.params.get("bjid"))));
        ListView students = students(list);
        List<String> names = texts(students);
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("李明", "张晓燕", "陈浩")));
        // Position 1 is the second student row; its student number is checked on the score sheet's
        // request below.
        shadowOf(students).performItemClick(1);

        StudentScoreActivity score = (StudentScoreActivity) start(StudentScoreActivity.class);
        ExpandableListView sheet = score.findViewById(ScoreResources.IdRes.common_rl_expandlv);
        // The sheet is ready once it has two groups.
        waitFor(() -> sheet.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("20210002", server.received(API + "getStudentMsg").get(0).params.get("xh"));
        // Group 0 is expanded and the looper idled so its child rows exist before texts reads
        // them; texts keeps only shown views, so rows of collapsed groups are left out.
        sheet.expandGroup(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> shown = texts(sheet);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "2024-2025学年", "第1学期", "数据结构", "91分", "排名2", "良好")));
    }

    /** When the semesters cannot be loaded the page shows its empty state and no tab. */
    @Test
    public void semesterFailureShowsEmptyPage() {
        loginAs("T1001");
        com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity school =
                new com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity();
        // The school entry is replaced so its URL points at an /offline path on the test server;
        // the semester request goes there instead of the usual API.
        school.setSchoolUrl(server.url() + "/offline");
        school.setSchoolId("SDLG");
        com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs.setSchoolEntity(school);
        // Built directly rather than through the launcher and without a key exchange, since only
        // the main page's state is checked.
        ScoreMainActivity main = Robolectric.buildActivity(ScoreMainActivity.class).setup().get();
        MultiStateView state = main.findViewById(ScoreResources.IdIds.file_manager_app_state);
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        // With no semesters no tab is added, so there is no semester page either.
        assertEquals(0, ((TabLayout) main.findViewById(ScoreResources.IdIds.mTabLayout)).getTabCount());
    }

    /** Leaving the page while a semester loads and coming back shows that semester's charts. */
    @Test
    public void chartsAnsweredWhileAwayShowOnReturn() {
        loginAs("T1001");
        exchangeKey();
        // Keeping the controller lets the test move this same instance through pause, stop, start
        // and resume.
        org.robolectric.android.controller.ActivityController<ScoreMainActivity> controller =
                Robolectric.buildActivity(ScoreMainActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(ScoreResources.IdIds.mTabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        waitForAnswers();
        tabs.getTabAt(1).select();
        // Stopping right after the tab switch means the second semester's answers arrive while the
        // page is stopped.
        controller.pause().stop();
        waitFor(() -> server.received(API + "hasSubject").size() == 2);
        waitForAnswers();
        // Between resume and the check only the looper idle inside url runs, so the mid chart's
        // URL must come from answers received while stopped.
        controller.start().resume();
        assertNotNull(url(page(controller.get()), ScoreResources.IdIds.score_view_mid));
    }

    /** Search by name from the class list: the name is sent with the scope and kept in the history. */
    @Test
    public void searchKeepsLastFourNamesNewestFirst() {
        loginAs("T1001");
        // Four names go into the history before the page opens, each newer than the one before it.
        for (String name : new String[]{"张晓燕", "陈浩", "刘洋", "周婷"}) {
            com.pelnevel.android.lyyd.score.entity.HistoryRecord r = new com.pelnevel.android.lyyd.score.entity.HistoryRecord();
            r.xm = name;
            StudentPresenter.addHistory(r);
        }
        // PARAMS is the semester scope, sent on as the params value of searchStudent.
        Intent intent = new Intent().putExtra("PARAMS", "2024-2025_1");
        StudentSearchActivity search = Robolectric.buildActivity(StudentSearchActivity.class, intent).setup().get();
        HistoryRecordView history = search.findViewById(ScoreResources.IdRes.history_record_view);
        // The history is shown while no search has run.
        assertEquals(View.VISIBLE, history.getVisibility());

        EditText input = search.findViewById(ScoreResources.IdRes.navigation_bar_search_et_input_search_key);
        input.setText("李明");
        // Starts the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !server.received(API + "searchStudent").isEmpty()
                && search.findViewById(ScoreResources.IdRes.common_lv).getVisibility() == View.VISIBLE);
        CampusServer.Request sent = server.received(API + "searchStudent").get(0);
        assertEquals("李明", sent.params.get("studentName"));
        assertEquals("2024-2025_1", sent.params.get("params"));
        // Once results show, the history is hidden.
        assertEquals(View.GONE, history.getVisibility());
        ListView results = search.findViewById(ScoreResources.IdRes.common_lv);
        // Idling lets the result rows bind before texts reads them; the first row comes from the
        // server's answer, not from the typed text.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("张晓燕", texts(results).get(0));

        // the new name goes first and the oldest of four is dropped
        List<String> kept = new ArrayList<>();
        // loadHistory returns the newest entry first.
        for (com.pelnevel.android.lyyd.score.entity.HistoryRecord r : StudentPresenter.loadHistory()) kept.add(r.xm);
        // Four names were stored with the last one newest; the typed name goes in front, and of
        // the five the earliest stored is dropped, leaving four.
        assertEquals(java.util.Arrays.asList("李明", "周婷", "刘洋", "陈浩"), kept);

        shadowOf(results).performItemClick(0);
        // Takes the intent the result click started off the queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StudentScoreActivity.class.getName(), next.getComponent().getClassName());
        // The studentId extra carries the clicked result's student number, the same one the full
        // report flow checks.
        assertEquals("20210002", next.getStringExtra("studentId"));
    }

    /** Starts the activity the last one opened, checking it is the expected page. */
    private static Activity start(Class<? extends Activity> page) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // page opened and a second call without a new click fails here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        // setup runs create, start, resume and makes the activity visible before it is returned.
        return Robolectric.buildActivity(page, next).setup().get();
    }

    private static WebView webView(View page, int containerId) {
        // Returns the first shown WebView in the container's subtree, in pre-order, or null when
        // the page or container is missing or every WebView in it is hidden.
        ViewGroup container = page == null ? null : page.findViewById(containerId);
        if (container == null) return null;
        List<View> all = new ArrayList<>();
        collect(container, all);
        for (View v : all) {
            if (v instanceof WebView && v.isShown()) return (WebView) v;
        }
        return null;
    }

    private static String url(View page, int containerId) {
        // Idling first applies pending loads; the result is the shadow's last loaded URL, or null
        // without a shown WebView.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView view = webView(page, containerId);
        return view == null ? null : shadowOf(view).getLastLoadedUrl();
    }

    /** The semester page that is shown. */
    private static View page(ScoreMainActivity main) {
        // Idling first commits pending fragment changes from a tab switch; the result is the view
        // of the first fragment in the manager's list that reports visible, or null if none does
        // yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        return null;
    }

    private static ListView students(StudentListActivity list) {
        // The current item's fragment is fetched through the adapter's getItem and its view
        // searched for a shown ListView with at least one row; null while that fragment has no
        // view or its list is empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // each class has its own tab page and list: look in the page that is shown
        ViewPager pager = list.findViewById(ScoreResources.IdIds.student_list_pager);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        if (page == null) return null;
        List<View> all = new ArrayList<>();
        collect(page, all);
        for (View v : all) {
            if (v instanceof ListView && ((ListView) v).getCount() > 0 && v.isShown()) return (ListView) v;
        }
        return null;
    }

    private static List<String> texts(View root) {
        // Texts of all shown TextViews under root, in pre-order, so labels come out in layout
        // order.
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static void collect(View v, List<View> out) {
        // Adds v before its children, depth first, so the list is in pre-order and v itself is
        // always included.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
