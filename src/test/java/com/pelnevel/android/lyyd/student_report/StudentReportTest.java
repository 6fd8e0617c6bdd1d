/*
 * Drives the student report pages in a simulated Android runtime. Each test resolves a report page
 * from its action and reads the WebView's last loaded URL and extra headers. It then calls the
 * page's JavaScript bridge object directly and checks what reaches the server or which page is
 * started. The @Before step signs a student in and exchanges the session key, so every test starts
 * from the session its header checks compare against. waitFor polls wherever a bridge call's
 * effect is not there at once.
 */
package com.pelnevel.android.lyyd.student_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.PersonalActivity;
import com.pelnevel.android.lyyd.student_report.libraryReport.js.LibraryReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.studyReport.js.StudyReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.studyReport.view.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** J17 student reports: H5 pages loaded with the session headers, and their "ybginterface" bridge. */
public class StudentReportTest extends CampusTest {
    /**
     * Common prefix of the ranking endpoints, to which the tests append the report's path. For
     * example, RANK + "breakfast/praise" gives "/mobileapi/api/rank/breakfast/praise".
     */
    private static final String RANK = "/mobileapi/api/rank/";

    /** Signed in, with the session key the app has exchanged with the server. */
    @Before
    public void signedIn() {
        loginAs("20210001");
        // The Unique-Code and Access-Token headers asserted in the tests are compared against the
        // session set up by these two calls, login first.
        exchangeKey();
    }

    /**
     * Asks the package manager which page the app registers for the action
     * "com.pelnevel.android.lyyd.report." + yyid, e.g. "...report.StudyReport". It then builds
     * that class with the same intent and runs it through setup (create, start, resume, visible).
     * A missing class is rethrown as AssertionError so callers need no checked exception. If
     * nothing resolves, the chained activityInfo access throws.
     */
    private static Activity launch(String yyid) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.pelnevel.android.lyyd.report." + yyid);
        try {
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Shadow of the report WebView, through which the tests read the last URL, its extra headers
     * and the registered JavaScript interfaces.
     */
    private static ShadowWebView page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.report_web));
    }

    @Test
    public void breakfastRankLoadsWithTheSessionAndPraiseReachesTheServer() {
        Activity rank = launch("BreakfastReport");
        ShadowWebView web = page(rank);
        // The breakfast rank URL is already set once setup returns, so it is checked without
        // waiting.
        assertTrue(web.getLastLoadedUrl().endsWith(RANK + "breakfast/getClassRank"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(server.uniqueCode(), headers.get("Unique-Code"));
        // The token must be present and non-empty, and must not contain the plain student number.
        assertFalse(headers.get("Access-Token").isEmpty());
        assertFalse(headers.get("Access-Token").contains("20210001"));

        // The object registered under "ybginterface" is what the page's JavaScript would call;
        // calling it here bypasses the page itself.
        BreakfastReportJsInteraction bridge = (BreakfastReportJsInteraction) web.getJavascriptInterface("ybginterface");
        bridge.praise("20210002", "class");
        waitFor(() -> server.received(RANK + "breakfast/praise").size() == 1);
        CampusServer.Request praise = server.received(RANK + "breakfast/praise").get(0);
        // The praised student travels as "broder" and the ranking scope as "phb".
        assertEquals("20210002", praise.params.get("broder"));
        assertEquals("class", praise.params.get("phb"));
        bridge.cancelPraise("20210002", "class");
        waitFor(() -> server.received(RANK + "breakfast/cancelPraise").size() == 1);

        // The rank page starts the personal page for a result, which is why the result is fed back
        // to it below.
        bridge.JumpToMyActivity();
        waitFor(() -> shadowOf(rank).peekNextStartedActivityForResult() != null);
        Intent personal = shadowOf(rank).getNextStartedActivityForResult().intent;
        assertEquals(PersonalActivity.class.getName(), personal.getComponent().getClassName());
        // closing the personal page with its close button closes the rank page too
        shadowOf(rank).receiveResult(personal, Activity.RESULT_OK, null);
        assertTrue(rank.isFinishing());
    }

    @Test
    public void libraryRankPraisesInTheCurrentTerm() {
        Activity rank = launch("LibraryReport");
        ShadowWebView web = page(rank);
        // Unlike the breakfast page, the library page's URL is set only later, so it is polled for
        // before being checked.
        waitFor(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().endsWith(RANK + "libraryReport"));
        // This page sends no "data" header, while the study detail page below sends a non-empty
        // one.
        assertNull(web.getLastAdditionalHttpHeaders().get("data"));

        ((LibraryReportJsInteraction) web.getJavascriptInterface("ybginterface")).praise("20210003");
        waitFor(() -> server.received(RANK + "libraryReport/praise").size() == 1);
        CampusServer.Request praise = server.received(RANK + "libraryReport/praise").get(0);
        assertEquals("20210003", praise.params.get("broder"));
        // The term goes with each library praise as xn and xq.
        assertEquals("2025-2026", praise.params.get("xn"));
        assertEquals("2", praise.params.get("xq"));
    }

    @Test
    public void studyReportOpensTheTermDetailWithTheRecentTerm() {
        Activity report = launch("StudyReport");
        ShadowWebView web = page(report);
        assertTrue(web.getLastLoadedUrl().endsWith("/mobileapi/api/gradeReport/index"));

        ((StudyReportJsInteraction) web.getJavascriptInterface("ybginterface")).JumpToDetail();
        waitFor(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        Intent detailIntent = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The report only records the start, so the detail page is built by hand from the captured
        // intent.
        Activity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        ShadowWebView detailPage = page(detail);
        waitFor(() -> detailPage.getLastLoadedUrl() != null);
        // The detail page asks for the recent term exactly once. It then loads the same index URL
        // as the report, this time with a non-empty "data" header.
        assertEquals(1, server.received("/mobileapi/api/gradeReport/getRecentTermInfo").size());
        assertTrue(detailPage.getLastLoadedUrl().endsWith("/mobileapi/api/gradeReport/index"));
        assertFalse(detailPage.getLastAdditionalHttpHeaders().get("data").isEmpty());
    }
}
