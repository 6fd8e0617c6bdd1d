/*
 * Robolectric tests for the work tab's app centre, run against the test server's app data and the
 * requests it records. Each test signs in with loginAs, or sets only a school, then opens Host,
 * which embeds WorkFragment and forwards activity results to it. The helpers find views by walking
 * the decor view tree for shown text and tap grid cells by text. Launches are checked by taking
 * started intents off the application shadow, one per tap, in the order they were started. Helpers
 * idle the main looper before reading views, and the class-wide tall screen keeps every grid row
 * laid out so that row() can find it.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.reimburse.view.AchievementLaunchActivity;
import com.pelnevel.android.lyyd.reimburse.view.ReimburseLaunchActivityV2;
import com.pelnevel.android.lyyd.score.view.ScoreLaunchActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreListActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppFragment;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppSearchActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppsSettingActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.app.view.WorkFragment;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingLaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8: the work tab's app centre, hosted as MainActivity hosts it, against the stand-in's app list. */
@Config(qualifiers = "w400dp-h3000dp")
public class WorkTabTest extends CampusTest {
    /**
     * Path prefix shared by the app list, click report and configApp requests, so that
     * server.received(APP + name) picks out one endpoint.
     */
    private static final String APP = "/mobileapi/api/app/";

    /** Stands in for MainActivity: shows the work tab and hands results on to it as MainActivity does. */
    public static class Host extends BaseActivityEx {
        /**
         * Set in initView. onActivityResult forwards results through it, and fragment() reads its
         * child fragments through it.
         */
        WorkFragment work;

        /**
         * initView builds the content view by hand, so no layout resource is given here.
         */
        @Override
        protected int getLayoutId() {
            return 0;
        }

        /**
         * Returning true accepts any launch intent, including the empty one that
         * Robolectric.buildActivity(Host.class) supplies.
         */
        @Override
        public boolean checkIntent(Intent intent) {
            return true;
        }

        @Override
        public void initView() {
            FrameLayout frame = new FrameLayout(this);
            // The frame needs an id so that the fragment transaction below can name it as the
            // container.
            frame.setId(android.R.id.custom);
            setContentView(frame);
            work = WorkFragment.newInstance();
            // commitNow adds the fragment synchronously, so its views exist by the time setup()
            // returns to open().
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, work).commitNow();
        }

        @Override
        public void initData() {
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // manageMyApps calls this directly with request code 5467 and RESULT_OK, and expects
            // the fragment to fetch the app list once more.
            work.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public String getPageName() {
            return null;
        }
    }

    /** Signed in: both tabs, the grouped apps with banner and unread count; a tap reports the click and starts the module. */
    @Test
    public void appCentreListsAppsAndStartsModules() {
        loginAs("20210001");
        // With activity checking on, starting an intent that no activity resolves throws, so each
        // module launch below must be matched by a registered action.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host host = open();
        TabLayout tabs = host.findViewById(AppResources.IdRes2.title_tablayout);
        // Two tabs appear only when signed in; signedOutGridAndFailedList expects one.
        waitFor(() -> tabs.getTabCount() == 2);
        // the apps, their unread counts and the banner come in answers of their own
        waitForAnswers();
        assertEquals("应用", tabs.getTabAt(0).getText());
        assertEquals("市场", tabs.getTabAt(1).getText());
        // The school status request carries the school id that the signed-in session uses.
        assertEquals("SDLG", server.received("/mobileapi/open/appsso/getSchoolStatus").get(0).params.get("schoolId"));
        // The app list is asked for with type "1".
        assertEquals("1", server.received(APP + "getAppList").get(0).params.get("type"));
        List<String> shown = texts(host);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的应用", "管理", "办公服务", "教学服务", "校园生活",
                "待办事项", "我的成绩", "图书馆", "会议", "科研经费", "科研项目", "我的成果", "宿舍检查", "考试安排", "校园圈", "校园地图")));
        View todo = item(host, "待办事项");
        // The unread badge of the to-do item carries its count from the unread answer, while an
        // app with no count keeps the badge GONE.
        assertEquals("5", ((TextView) todo.findViewById(AppResources.IdRes2.appage_app_item_unread)).getText().toString());
        assertEquals(View.GONE, item(host, "我的成绩").findViewById(AppResources.IdRes2.appage_app_item_unread).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(AppResources.IdRes2.app_page_vp_banner).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(AppResources.IdRes2.imgSearch).getVisibility());

        tap(host, "我的成绩");
        // The click report is sent before the module starts, so the test waits for it and reads
        // the first one recorded.
        waitFor(() -> !server.received(APP + "sendAppClickInfo").isEmpty());
        CampusServer.Request click = server.received(APP + "sendAppClickInfo").get(0);
        assertEquals("grade", click.params.get("yyid"));
        assertEquals("我的成绩", click.params.get("yymc"));
        // Each assertModule consumes exactly one started intent, so every tap is followed by its
        // own check, in tap order.
        assertModule("com.pelnevel.android.lyyd.report.grade", ScoreListActivity.class);
        tap(host, "成绩分析");
        assertModule("com.pelnevel.android.lyyd.report.score", ScoreLaunchActivity.class);
        tap(host, "图书馆");
        assertModule("com.pelnevel.android.lyyd.report.reading", MobileCampusReadingLaunchActivity.class);
        tap(host, "科研项目");
        assertModule("com.pelnevel.android.lyyd.report.new_reimburse", ReimburseLaunchActivityV2.class);
        tap(host, "我的成果");
        assertModule("com.pelnevel.android.lyyd.report.achievement", AchievementLaunchActivity.class);
        // None of the five launches above showed a toast, so none fell into an error path.
        assertNull(ShadowToast.getLatestToast());

        tabs.getTabAt(1).select();
        // Idling lets the tab switch attach the market fragment before fragment() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The second child fragment's root view is the market WebView.
        WebView market = (WebView) fragment(host, 1).getView();
        assertEquals("http://portal.vendor.example:326/appstores/open/market", shadowOf(market).getLastLoadedUrl());
        // On the market tab the img icon shows and the search icon hides, the reverse of the app
        // tab.
        assertEquals(View.VISIBLE, host.findViewById(AppResources.IdRes2.img).getVisibility());
        assertEquals(View.GONE, host.findViewById(AppResources.IdRes2.imgSearch).getVisibility());
    }

    /** The other launch types: a page in the light-app container, the same as an H5 page, and an app to install. */
    @Test
    public void launchesByType() {
        loginAs("20210001");
        Host host = open();
        // The app list arrives asynchronously, so the test waits for a known entry before tapping.
        waitFor(() -> texts(host).contains("迎新服务"));

        tap(host, "迎新服务");
        // A light-app entry opens LightAppActivity without the h5 flag; start() consumes the
        // intent and builds the page from it.
        LightAppActivity page = (LightAppActivity) start(LightAppActivity.class);
        assertFalse(page.getIntent().getBooleanExtra("h5", false));
        // The page's web view loads the app's URL, and its title bar shows the app name.
        assertEquals("http://www.sdlg.example/welcome/index.html", shadowOf((WebView) page.findViewById(AppResources.IdRes2.common_rl_wv)).getLastLoadedUrl());
        assertTrue(texts(page).contains("迎新服务"));

        tap(host, "校园新闻");
        // An H5 entry goes to the same container with h5 true and the app's info passed as a
        // serializable extra carrying its YYID.
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LightAppActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getBooleanExtra("h5", false));
        assertEquals("news", ((YDAPPInfo.DATABean) h5.getSerializableExtra("appInfo")).getYYID());

        tap(host, "校园卡");
        // An install entry fires ACTION_VIEW with the package download URL as its data, not a
        // launch of an in-app page.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("http://www.sdlg.example/download/ecard.apk", install.getDataString());
    }

    /** A light-app page opened with its share button still gets the session cookies. */
    @Test
    public void sharedLightAppKeepsTheSessionCookies() {
        loginAs("20210001");
        exchangeKey();
        String url = server.url() + "/mobileapi/open/news/N2024061.html";
        // shareOpen marks a page opened from a share, which is the case whose cookies are checked.
        Robolectric.buildActivity(LightAppActivity.class, new Intent().putExtra("url", url).putExtra("shareOpen", true)).setup();
        // getCookie returns null when no cookie is set, and String.valueOf turns that into "null",
        // so the assertion fails plainly instead of throwing.
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(url)).contains("accessToken="));
    }

    /** Managing my apps: an app is added, another removed, a refused one stays; back on the tab the list reloads. */
    @Test
    public void manageMyApps() {
        loginAs("20210001");
        Host host = open();
        waitFor(() -> texts(host).contains("管理"));
        // The manage link is a plain TextView, so clickText finds it by exact text rather than
        // through a grid.
        clickText(host, "管理");
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        // The manage screen is started for a result with code 5467, which is the code handed back
        // to the host at the end of this test.
        assertEquals(5467, forResult.requestCode);
        Intent manage = forResult.intent;
        assertEquals(AppsSettingActivity.class.getName(), manage.getComponent().getClassName());
        // Building the settings page from the recorded intent passes on any extras the fragment
        // set.
        AppsSettingActivity setting = Robolectric.buildActivity(AppsSettingActivity.class, manage).setup().get();
        waitFor(() -> texts(setting).contains("会议"));

        tap(setting, "会议");
        // Adding an app moves it to the head of group 0 (my apps). The wait checks that position
        // because the move happens after the configApp answer.
        waitFor(() -> "会议".equals(firstOf(setting, 0)));
        CampusServer.Request add = server.received(APP + "configApp").get(0);
        assertEquals("meeting", add.params.get("yyid"));
        // An add is sent as configApp with type "1" and the app's YYID.
        assertEquals("1", add.params.get("type"));
        assertFalse(namesOf(setting, 1).contains("会议"));
        // The result is already RESULT_OK after one change, which is what makes the tab reload on
        // return.
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        tap(setting, "我的成绩");
        // Removing an app from my apps puts it back at the head of its own group, here group 2.
        waitFor(() -> "我的成绩".equals(firstOf(setting, 2)));
        assertFalse(namesOf(setting, 0).contains("我的成绩"));

        tap(setting, "迎新服务");
        // The third configApp is refused. The wait needs both the request count and the toast
        // because the toast shows only after the answer arrives.
        waitFor(() -> server.received(APP + "configApp").size() == 3 && "该应用暂不支持添加到我的应用".equals(toastText()));
        // A refused app stays in its group and is not added to group 0.
        assertTrue(namesOf(setting, 3).contains("迎新服务"));
        assertFalse(namesOf(setting, 0).contains("迎新服务"));

        // The load count is taken before the result so that exactly one more getAppList can be
        // awaited.
        int loads = server.received(APP + "getAppList").size();
        host.onActivityResult(5467, Activity.RESULT_OK, null);
        waitFor(() -> server.received(APP + "getAppList").size() == loads + 1);
    }

    /** Searching apps by name, with the history kept newest first and a blank search ignored. */
    @Test
    public void searchAppsWithHistory() {
        loginAs("20210001");
        Host host = open();
        // The search icon is shown only once the tab has loaded, so the click waits for it.
        waitFor(() -> host.findViewById(AppResources.IdRes2.imgSearch).getVisibility() == View.VISIBLE);
        host.findViewById(AppResources.IdRes2.imgSearch).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppSearchActivity.class.getName(), intent.getComponent().getClassName());
        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class, intent).setup().get();
        MultiStateView state = search.findViewById(com.pelnevel.android.report.mobile_campus.R.id.common_lv_multi_state_view);
        // With no search history yet, the list starts in the EMPTY state.
        assertEquals(MultiStateView.ViewState.EMPTY, state.getViewState());

        search(search, "成绩");
        ListView list = search.findViewById(com.pelnevel.android.report.mobile_campus.R.id.common_lv);
        // A key matches every app name that contains it, in list order: "成绩" gives both score
        // apps.
        assertEquals(Arrays.asList("我的成绩", "成绩分析"), texts(list));
        // A blank key is ignored. It leaves the results alone and is not added to the history, as
        // the history check below shows.
        search(search, "   ");
        search(search, "图书");
        assertEquals(Arrays.asList("图书馆"), texts(list));
        search(search, "没有的应用");
        assertEquals(MultiStateView.ViewState.EMPTY, state.getViewState());

        // A fresh search page shows the history: a header row, the keys newest first, then the
        // clear row.
        AppSearchActivity again = Robolectric.buildActivity(AppSearchActivity.class, intent).setup().get();
        ListView history = again.findViewById(com.pelnevel.android.report.mobile_campus.R.id.common_lv);
        assertEquals(Arrays.asList("搜索历史", "没有的应用", "图书", "成绩", "清空搜索历史"), texts(history));
        // The remove icon on a history row deletes only that key.
        row(history, "没有的应用").findViewById(AppResources.IdRes2.imgRemove).performClick();
        assertEquals(Arrays.asList("搜索历史", "图书", "成绩", "清空搜索历史"), texts(history));
        View past = row(history, "成绩");
        // The position is the child index plus the first visible position, matching what the
        // adapter uses. Tapping a past key reruns that search.
        history.performItemClick(past, history.indexOfChild(past) + history.getFirstVisiblePosition(), 0);
        assertEquals(Arrays.asList("我的成绩", "成绩分析"), texts(history));
        // In the two-result list, position 1 is the second app, which starts the score module's
        // action.
        history.performItemClick(row(history, "成绩分析"), 1, 1);
        assertEquals("com.pelnevel.android.lyyd.report.score", shadowOf(again).getNextStartedActivity().getAction());
    }

    /** Signed out: one tab, the public apps in a grid; a web app opens in the web page; a failed list shows the error page. */
    @Test
    public void signedOutGridAndFailedList() {
        SchoolEntity school = new SchoolEntity();
        school.setSchoolUrl(server.url());
        school.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(school);
        // An empty UserEntity leaves the tab signed out while the school is still set.
        UserSession.setCurrentUser(new UserEntity());
        Host host = open();
        GridView grid = host.findViewById(AppResources.IdRes2.gridView);
        waitFor(() -> texts(grid).contains("校园新闻"));
        TabLayout tabs = host.findViewById(AppResources.IdRes2.title_tablayout);
        assertEquals(1, tabs.getTabCount());
        // Signed out, the school status is never asked for.
        assertTrue(server.received("/mobileapi/open/appsso/getSchoolStatus").isEmpty());
        assertTrue(texts(grid).containsAll(Arrays.asList("校园地图", "校园风光", "图书馆")));
        tap(host, "校园新闻");
        // Signed out, a web app opens WebViewActivity rather than the light-app container.
        WebViewActivity page = (WebViewActivity) start(WebViewActivity.class);
        assertEquals("http://www.sdlg.example/news/index.html", shadowOf((WebView) page.findViewById(AppResources.IdRes2.common_rl_wv)).getLastLoadedUrl());

        loginAs("20210001");
        // Pointing the school at the server's offline path makes the app list request fail, which
        // the tab shows as its ERROR state.
        school.setSchoolUrl(server.url() + "/offline");
        SchoolPrefs.setSchoolEntity(school);
        Host failed = open();
        MultiStateView state = failed.findViewById(AppResources.IdRes2.common_multi_state_view);
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }

    private static Host open() {
        // setup() runs the lifecycle through resume, so initView has added the work fragment by
        // the time the host is returned.
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Takes the next started intent, checks its action, and checks that the package manager
     * resolves that action to the given module class.
     */
    private static void assertModule(String action, Class<? extends Activity> module) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(action, next.getAction());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(module.getName(), info.activityInfo.name);
    }

    /**
     * Takes the next started intent, checks its target class, and builds that activity from the
     * same intent so the test reads what the page received.
     */
    private static Activity start(Class<? extends Activity> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /**
     * Sets the key, fires the IME search action as the keyboard would, then idles so the results
     * are posted.
     */
    private static void search(AppSearchActivity page, String key) {
        EditText input = page.findViewById(com.pelnevel.android.report.mobile_campus.R.id.navigation_bar_search_et_input_search_key);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending transactions are applied; the index follows the order in the child
     * fragment manager.
     */
    private static Fragment fragment(Host host, int page) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.work.getChildFragmentManager().getFragments().get(page);
    }

    /** Names of the apps in a group of the app settings list. */
    private static List<String> namesOf(AppsSettingActivity setting, int group) {
        // Reads names from the adapter's group data rather than from views, so collapsed or
        // scrolled rows still count.
        android.widget.ExpandableListView list = setting.findViewById(com.pelnevel.android.report.mobile_campus.R.id.exListView);
        List<String> names = new ArrayList<>();
        for (YDAPPInfo.DATABean app : ((YDAPPInfo) list.getExpandableListAdapter().getGroup(group)).DATA) names.add(app.getYYMC());
        return names;
    }

    /**
     * Returns null for an empty group, which lets waitFor keep polling until an app moves in.
     */
    private static String firstOf(AppsSettingActivity setting, int group) {
        List<String> names = namesOf(setting, group);
        return names.isEmpty() ? null : names.get(0);
    }

    /** Taps the app with the given name in whichever grid shows it. */
    public static void tap(Activity page, String name) {
        View item = item(page, name);
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        int position = grid.indexOfChild(item) + grid.getFirstVisiblePosition();
        grid.performItemClick(item, position, position);
        // Idling runs anything the click posted, such as a started activity or a request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks through every shown GridView in tree order and returns the first cell containing the
     * name; a hidden tab's grid is skipped.
     */
    private static View item(Activity page, String name) {
        for (View v : views(page.getWindow().getDecorView())) {
            if (v instanceof GridView && v.isShown()) {
                View row = row((GridView) v, name);
                if (row != null) return row;
            }
        }
        throw new AssertionError("no app " + name);
    }

    /**
     * Idles so the adapter's cells are laid out, then searches only the current children; it
     * returns null when no cell has the text.
     */
    private static View row(AdapterView<?> list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The text must equal the view's text exactly, and the first shown match in tree order is
     * clicked.
     */
    private static void clickText(Activity page, String text) {
        for (View v : views(page.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * A toast with a custom view yields the last non-empty TextView in its tree; a plain toast
     * yields the shadow's recorded text.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        String text = null;
        for (View v : views(toast.getView())) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) text = ((TextView) v).getText().toString();
        }
        return text;
    }

    private static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    /**
     * Idles first, then lists shown, non-empty TextView texts in depth-first order, which the list
     * assertions depend on.
     */
    private static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Pre-order walk: each parent comes before its children, and children keep their index order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Every plugin app (type 1) of the stand-in's app list and home pages (portal, i-campus, i-office) is answered by a
     * module's launch activity, and no type-2 entry opens the light page without a URL.
     */
    @Test
    public void everyPluginAppHasItsModule() {
        // Checks four JSON answers of the test server, read from test resources: the app list and
        // the three home page lists.
        for (String file : new String[]{"app/getAppList", "homepageModule/getList", "homepageModule/getCampus", "homepageModule/getOffice"}) {
            checkEntries(new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(getClass().getClassLoader()
                    .getResourceAsStream("campus-server/data/mobileapi/api/" + file + ".json"), java.nio.charset.StandardCharsets.UTF_8)));
        }
    }

    /** The home opens the scan entry itself; every other entry by its type (LX). */
    private static void checkEntries(com.google.gson.JsonElement json) {
        // Recurses through arrays and objects, so app entries nested at any depth are checked.
        if (json.isJsonArray()) {
            for (com.google.gson.JsonElement e : json.getAsJsonArray()) checkEntries(e);
        } else if (json.isJsonObject()) {
            com.google.gson.JsonObject o = json.getAsJsonObject();
            // Only objects with both YYID and LX are app entries. The scan entry is skipped
            // because the home opens it itself.
            if (o.has("YYID") && o.has("LX") && !"scan".equals(o.get("YYID").getAsString())) {
                String yyid = o.get("YYID").getAsString();
                String lx = o.get("LX").getAsString();
                // An entry of type "2" must carry a non-empty URL.
                assertFalse(yyid + " opens an empty page", "2".equals(lx) && (!o.has("URL") || o.get("URL").getAsString().isEmpty()));
                if ("1".equals(lx)) {
                    // An entry of type "1" must have an activity registered for the prefix joined
                    // with its YYID.
                    assertNotNull(yyid, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                            new Intent(PathConstants.packageNamePrefix + yyid), 0));
                }
            }
            // Each value is searched as well, including the fields of an entry already checked.
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) checkEntries(e.getValue());
        }
    }
}
