/*
 * Exercises the home tab through HomeHostActivity against the recorded test server: the tabs the
 * tab list builds, the texts each page shows, and what taps start. texts gathers visible texts in
 * layout order, withText finds the first visible TextView holding a text, and shown lays the
 * window out and polls until the current pager page holds the text, since content arrives
 * asynchronously. clickRow climbs from that text to the view that takes the click. The very tall
 * screen qualifier and the 1200 by 12000 layout give every page room to lay out its lower sections
 * too.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.cache.CacheUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainNotificationV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J6: the home tab (MainFragmentV3) with its portal, i-campus and i-office pages.
 */
@Config(qualifiers = "w400dp-h4000dp")
public class HomeTest extends CampusTest {
    /**
     * The tab list endpoint; the retry and logged-out tests count the calls made to it.
     */
    private static final String TABS = "/mobileapi/api/homepageModule/getHomeTab";

    /**
     * Set by openHome; shown and page read from it, so openHome must run first in each test.
     */
    private HomeHostActivity host;

    private HomeHostActivity openHome() {
        host = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
        return host;
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing below it is collected, and empty texts
        // are skipped. Example: a GONE row holding a title and a date adds neither.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence as shown, so styled or spanned text
        // still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first in child order; with repeated texts the first match in child order
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View shown(String text) {
        View root = host.getWindow().getDecorView();
        // Each poll measures and lays out the whole window before searching, so rows that arrived
        // since the last poll get views; the search is kept to the current page because the
        // neighbouring pages are laid out too.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1200, 12000);
            // page() stays null until the tab list has filled the adapter, which counts as not
            // loaded yet.
            return page() != null && withText(page(), text) != null;
        });
        return withText(page(), text);
    }

    /** The tab page that is shown: the pages next to it are laid out too, and share some texts. */
    private View page() {
        ViewPager pager = host.findViewById(AppResources.IdRes2.vp_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        return pages == null || pages.getCount() == 0 ? null : pages.getItem(pager.getCurrentItem()).getView();
    }

    private static void clickRow(View textView) {
        View v = textView;
        // Climbs to the first ancestor with a click listener, or to the direct child of a
        // RecyclerView if none is met first; performClick goes to that view. The assert fails if
        // the climb ran off the top of the tree.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            if (v.hasOnClickListeners()) {
                break;
            }
            v = (View) v.getParent();
        }
        assertNotNull(v);
        v.performClick();
    }

    @Test
    public void portalShowsEachSectionAndTapsOpenWhatTheyRouteTo() {
        loginAs("20210001");
        openHome();
        SlidingTabLayout tabs = host.findViewById(AppResources.IdRes2.tabLayout);
        // Tabs come from the asynchronous tab list request, so their count is polled.
        waitFor(() -> tabs.getTabCount() == 3);
        // sorted by SORT, the portal first
        assertEquals("微门户", tabs.getTitleView(0).getText().toString());
        assertEquals("i校园", tabs.getTitleView(1).getText().toString());
        assertEquals("i办公", tabs.getTitleView(2).getText().toString());

        // Waiting for a schedule entry also waits for the portal module list, so its getList
        // request is on record afterwards.
        shown("高等数学");
        CampusServer.Request list = server.received("/mobileapi/api/homepageModule/getList").get(0);
        assertEquals("3", list.params.get("zdlx"));
        List<String> portal = texts(page());
        for (String s : new String[]{"扫一扫", "扫码签到", "日程安排", "新增日程", "高等数学", "教学楼A203", "班会",
                "校园新闻", "我校举办第十届科技文化节", "宣传部 2024-05-20", "成绩查询", "查看各学期成绩",
                "校内通知", "关于2024年端午节放假安排的通知", "2024-06-05", "我要报修"}) {
            // The failure message names the missing text and everything the page held.
            assertTrue(s + " in " + portal, portal.contains(s));
        }

        // a course of the schedule opens the course detail with its serial number
        clickRow(shown("高等数学"));
        // Started intents are taken from the application's shadow, which records them in order.
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("K20230901", course.getStringExtra("xlh"));
        assertTrue(course.getComponent().getClassName().endsWith("CourseDetailActivity"));

        // the quick entry "scan" starts the scanner
        clickRow(shown("扫一扫"));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanBookQRActivity.class.getName(), scan.getComponent().getClassName());
        // Resolving the intent against the package manager checks that the scanner activity is
        // declared in the manifest.
        assertNotNull("declared in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(scan, 0));
    }

    @Test
    public void scheduleEntryWithoutATaskTypeShowsAndOpensTheScheduleDetail() {
        loginAs("20210001");
        openHome();
        View entry = shown("教研活动");
        assertTrue(texts(page()).contains("行政楼201"));
        clickRow(entry);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("R1002", detail.getStringExtra("xlh"));
        assertTrue(detail.getComponent().getClassName().endsWith("ScheduleDetailActivity"));
    }

    @Test
    public void campusPageShowsBannerExamsCoursesAndSchedule() {
        loginAs("20210001");
        openHome();
        SlidingTabLayout tabs = host.findViewById(AppResources.IdRes2.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        // Clicking the second title switches the pager, so page() now returns the i-campus page.
        tabs.getTitleView(1).performClick();
        shown("大学英语");

        List<String> campus = texts(page());
        for (String s : new String[]{"我的考试", "大学英语", "今日课程", "第16周", "高等数学", "大学物理", "实验楼302",
                "把课表添加到桌面", "我的日程"}) {
            assertTrue(s + " in " + campus, campus.contains(s));
        }
        // an exam with no start time is left out
        assertFalse(campus.contains("线性代数"));
        // the chosen tab is kept for the next start
        assertEquals("2", CacheUtil.get("mainSelectTab"));

        // a finished exam opens its details in a dialog
        clickRow(shown("大学英语"));
        // No wait here: the dialog is expected to show as a direct result of the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("大学英语"));
    }

    @Test
    public void retryReloadsTheTabsAndShowsTheirNewPages() {
        loginAs("20210001");
        openHome();
        SlidingTabLayout tabs = host.findViewById(AppResources.IdRes2.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        shown("高等数学");

        // onRetry asks for the tab list again; two recorded TABS calls prove the reload was sent.
        host.home.onRetry();
        waitFor(() -> server.received(TABS).size() == 2);
        waitForAnswers();
        // the page shown is the one the reloaded tab list holds
        shown("高等数学");
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    public void officePageShowsTodosAffairsRepairsAndMessages() {
        loginAs("T1001");
        // The cached tab is stored one above the pager index, as the campus test shows (index 1
        // stored as "2"), so "3" makes the pager start at index 2, the office page.
        CacheUtil.put("mainSelectTab", "3");
        openHome();
        shown("关于采购实验设备的请示");
        ViewPager pager = host.findViewById(AppResources.IdRes2.vp_pager);
        assertEquals(2, pager.getCurrentItem());
        List<String> office = texts(page());
        for (String s : new String[]{"待办事项", "关于采购实验设备的请示", "教师出差申请", "事务中心", "宿舍调换申请",
                "我要报修", "通知消息", "本周五下午全体教职工大会"}) {
            assertTrue(s + " in " + office, office.contains(s));
        }

        // a to-do opens its detail page
        clickRow(shown("教师出差申请"));
        Intent todo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the type extra of the to-do page is checked.
        assertEquals("db", todo.getStringExtra("type"));
    }

    @Test
    public void withoutTabsOrLoginOnlyThePortalShows() {
        // logged out: no tab request, the portal of the open list, the tab strip hidden
        SchoolEntity school = new SchoolEntity();
        school.setSchoolUrl(server.url());
        school.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(school);
        openHome();
        shown("我校举办第十届科技文化节");
        // Logged out, the tab list is never requested and the open module list is requested once.
        assertTrue(server.received(TABS).isEmpty());
        assertEquals(1, server.received("/mobileapi/open/homepageModule/getListNoLog").size());
        assertEquals(View.GONE, host.findViewById(AppResources.IdRes2.tabLayout).getVisibility());
        // the message box asks to log in first
        CheckBox messages = host.findViewById(AppResources.IdRes2.cbMsn);
        messages.performClick();
        // The click is undone: the box stays unchecked and a dialog shows instead of the message
        // list.
        assertFalse(messages.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // logged in but the school server cannot be reached: the portal tab alone
        loginAs("20210001");
        SchoolEntity gone = new SchoolEntity();
        gone.setSchoolUrl("http://127.0.0.1:9");
        gone.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(gone);
        openHome();
        ViewPager pager = host.findViewById(AppResources.IdRes2.vp_pager);
        // With the tab list request failing, the pager is expected to fall back to one portal page
        // with the strip hidden.
        waitFor(() -> pager.getAdapter().getCount() == 1 && pager.getAdapter().getPageTitle(0).equals("微门户"));
        assertEquals(View.GONE, host.findViewById(AppResources.IdRes2.tabLayout).getVisibility());
    }

    @Test
    public void messageBoxOpensTheMessageList() {
        loginAs("20210001");
        openHome();
        CheckBox messages = host.findViewById(AppResources.IdRes2.cbMsn);
        messages.setChecked(true);
        messages.performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the component of the started intent is checked.
        assertEquals(MainNotificationV2Activity.class.getName(), list.getComponent().getClassName());
        assertFalse(messages.isChecked());
    }
}
