/*
 * Robolectric tests that drive the library reading screens against the fake campus server
 * inherited from the base test, from the launch action through loans, history, detail, search and
 * favourites, plus a failing home load. Each test triggers a user action, polls with waitFor until
 * a recorded request or an on-screen state appears, then checks visible texts, request parameters
 * or the heart drawable. The helpers walk the view tree depth-first through collect, and most of
 * them idle the main looper first so posted UI work lands before views are read. start() takes the
 * next activity the application recorded as started, so it must run right after the action that
 * opened that page.
 */
package com.pelnevel.android.report.mobile_campus.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingCollectingAdapter;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingSearchAdapter;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingDetailActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingLaunchActivity;
import com.pelnevel.android.report.mobile_campus.reading.view.MobileCampusReadingSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J12: the library, from the work tab's app entry (launch action) to loans, history, search and favourites. */
public class LibraryTest extends CampusTest {
    /**
     * Endpoint prefix: server.received is always queried with this plus an endpoint name, so
     * requests are matched by full path.
     */
    private static final String API = "/mobileapi/api/library/";

    /** App entry → my loans with the overdue banner and the return history → a loan's detail, collected and uncollected. */
    @Test
    public void loansHistoryAndDetailFavourite() {
        loginAs("20210001");
        Intent entry = new Intent("com.pelnevel.android.lyyd.report.reading");
        // Resolves the implicit action through the package manager, so the test fails if the
        // manifest routes it to any activity other than the launch activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(entry, 0);
        assertEquals(MobileCampusReadingLaunchActivity.class.getName(), info.activityInfo.name);
        Robolectric.buildActivity(MobileCampusReadingLaunchActivity.class, entry).setup();

        // The launch activity is expected to have started the main reading page, and start() picks
        // up that intent.
        MobileCampusReadingActivity main = (MobileCampusReadingActivity) start(MobileCampusReadingActivity.class);
        TabLayout tabs = main.findViewById(ReadingResources.IdRes2.id_stickynavlayout_indicator);
        // Both tabs, the history request and a loaded title must all be present before reading the
        // screen, because the lists fill only after the server answers.
        waitFor(() -> tabs.getTabCount() == 2 && !server.received(API + "getReturnData").isEmpty()
                && texts(main.getWindow().getDecorView()).contains("平凡的世界"));
        List<String> shown = texts(main.getWindow().getDecorView());
        // The full list of texts is the failure message, so a missing entry shows what was on
        // screen instead.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("正常", "待还 2 本", "读者号：20210001",
                "逾期 3 天", "欠费 0.30 元", "当前借阅", "历史借阅",
                "数据结构（C语言版）", "借书日期：2024-09-02", "还剩12天", "计算机网络（第7版）", "逾期3天")));
        CampusServer.Request history = server.received(API + "getReturnData").get(0);
        // The history request asks for the first page, ten rows at a time.
        assertEquals("1", history.params.get("pageNum"));
        assertEquals("10", history.params.get("pageSize"));

        // The tabs hold more than one ListView, so the list is picked as the shown one that
        // contains this title.
        ListView loans = list(main, "数据结构（C语言版）");
        shadowOf(loans).performItemClick(0);
        MobileCampusReadingDetailActivity detail = (MobileCampusReadingDetailActivity) start(MobileCampusReadingDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "数据结构（C语言版）", "清华大学出版社", "TP311.12/Y12", "自然科学书库（三楼）", "A0012345")));
        ImageView heart = detail.findViewById(ReadingResources.IdRes2.imgFavourite);
        // A loan's detail opens uncollected, so the first click must collect.
        assertHeart(false, heart);

        heart.performClick();
        // Polls until the collectBook request is recorded and the drawable has switched to the
        // filled heart, since both happen asynchronously.
        waitFor(() -> !server.received(API + "collectBook").isEmpty() && heartShows(true, heart));
        CampusServer.Request collect = server.received(API + "collectBook").get(0);
        assertEquals("数据结构（C语言版）", collect.params.get("SJMC"));
        assertEquals("严蔚敏", collect.params.get("ZZ"));
        assertEquals("TP311.12/Y12", collect.params.get("SQH"));
        assertEquals("A0012345", collect.params.get("TXM"));
        // After collecting, the detail page has set RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        heart.performClick();
        waitFor(() -> !server.received(API + "cancelCollect").isEmpty() && heartShows(false, heart));
        // Uncollecting sends cancelCollect keyed by the serial number C2001.
        assertEquals("C2001", server.received(API + "cancelCollect").get(0).params.get("COLLECTXLH"));
    }

    /** The search screen lists the favourites, searches, and collects or uncollects a result from its heart. */
    @Test
    public void searchListsFavouritesAndTogglesCollect() {
        loginAs("20210001");
        // Built directly rather than through start(), because no earlier page launched it.
        MobileCampusReadingSearchActivity search = Robolectric.buildActivity(MobileCampusReadingSearchActivity.class).setup().get();
        ListView list = search.findViewById(ReadingResources.IdRes2.common_refresh_lv);
        // The favourites load first, and exactly two are expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(list.getAdapter() instanceof MobileCampusReadingCollectingAdapter);
        assertTrue(texts(list).containsAll(Arrays.asList("算法导论（第3版）", "深入理解计算机系统")));

        // a search with no answer leaves the favourites adapter and shows the empty page
        EditText input = search.findViewById(ReadingResources.IdRes2.navigation_bar_search_et_input_search_key);
        input.setText("无此书");
        // Sending IME_ACTION_SEARCH acts like pressing the keyboard's search key, which starts the
        // search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MultiStateView state = search.findViewById(ReadingResources.IdRes2.common_multi_state_view);
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        // An empty result switches the page to EMPTY but keeps the favourites adapter, so the rows
        // below stay clickable.
        assertTrue(list.getAdapter() instanceof MobileCampusReadingCollectingAdapter);
        // a favourite still listed opens its detail
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileCampusReadingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the chosen book as the parcelable extra "data".
        assertEquals("算法导论（第3版）", ((BaseReadingData) detail.getParcelableExtra("data")).SJMC);

        input.setText("TP311");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter() instanceof MobileCampusReadingSearchAdapter && state.getViewState() == MultiStateView.ViewState.CONTENT);
        CampusServer.Request sent = server.received(API + "searchMyCollect").get(1);
        assertEquals("TP311", sent.params.get("keyword"));
        // startIndex counts from 1, so this is the first page of ten results.
        assertEquals("1", sent.params.get("startIndex"));
        assertEquals("10", sent.params.get("pageSize"));
        // Held as a reference so the loops below can poll the adapter's items directly.
        MobileCampusReadingSearchAdapter results = (MobileCampusReadingSearchAdapter) list.getAdapter();
        assertTrue(texts(list).containsAll(Arrays.asList("数据结构与算法分析", "作者：Mark Allen Weiss", "馆藏地：自然科学书库（三楼）")));

        row(list, 0).findViewById(ReadingResources.IdRes2.imgFavourite).performClick();
        // Collecting stores the returned serial number on the item, so polling item 0 for C2001
        // confirms the round trip finished.
        waitFor(() -> "C2001".equals(results.getItem(0).COLLECTXLH));
        assertEquals("数据结构与算法分析", server.received(API + "collectBook").get(0).params.get("SJMC"));
        // The row is looked up again because the adapter may rebind its rows after the item
        // changes.
        assertHeart(true, (ImageView) row(list, 0).findViewById(ReadingResources.IdRes2.imgFavourite));

        row(list, 1).findViewById(ReadingResources.IdRes2.imgFavourite).performClick();
        // Row 1 is already a favourite, so its click cancels, sending C1003, and the item's
        // COLLECTXLH ends up null.
        waitFor(() -> results.getItem(1).COLLECTXLH == null);
        assertEquals("C1003", server.received(API + "cancelCollect").get(0).params.get("COLLECTXLH"));
    }

    /** When the home data cannot be had, the message is shown and no tab is built. */
    @Test
    public void homeFailureShowsTheMessage() {
        loginAs("20210001");
        SchoolEntity school = new SchoolEntity();
        // The school URL points at the fake server's /offline path, so the home request fails; it
        // is stored before the activity is built so the page reads it on creation.
        school.setSchoolUrl(server.url() + "/offline");
        school.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(school);
        MobileCampusReadingActivity main = Robolectric.buildActivity(MobileCampusReadingActivity.class).setup().get();
        waitFor(() -> toastText() != null);
        assertEquals("服务器丢了个错误", toastText());
        // A failed home load must leave the TabLayout with zero tabs.
        assertEquals(0, ((TabLayout) main.findViewById(ReadingResources.IdRes2.id_stickynavlayout_indicator)).getTabCount());
    }

    /** The text of the latest toast, plain or with the app's own view. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A plain toast has no custom view, so its text comes from the shadow instead.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<View> all = new ArrayList<>();
        collect(toast.getView(), all);
        String text = null;
        // The loop keeps the last non-empty TextView in depth-first order, so for a toast view
        // holding an empty title and a message "x" the result is "x"; it stays null if every text
        // is empty.
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) text = ((TextView) v).getText().toString();
        }
        return text;
    }

    /**
     * Returns false instead of asserting, so waitFor can call it repeatedly until the drawable
     * changes; the check compares the resource id the drawable was created from.
     */
    private static boolean heartShows(boolean collected, ImageView heart) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == (collected
                ? ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart
                : ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart_default);
    }

    private static void assertHeart(boolean collected, ImageView heart) {
        assertTrue(collected ? "heart should be filled" : "heart should be empty", heartShows(collected, heart));
    }

    /**
     * Fails if no activity was started or a different page was opened, then builds the page from
     * that same intent so its extras reach it.
     */
    private static Activity start(Class<? extends Activity> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** The list on screen showing the given text. */
    private static ListView list(Activity page, String text) {
        List<View> all = new ArrayList<>();
        collect(page.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof ListView && v.isShown() && texts(v).contains(text)) return (ListView) v;
        }
        throw new AssertionError("no list shows " + text);
    }

    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes only the visible children, so the first visible position is
        // subtracted: position 3 with first visible 2 gives child 1; a row scrolled off screen
        // yields null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Gathers the strings of every shown TextView under root, empty ones included, after idling
     * the looper so recent bindings are visible.
     */
    private static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /**
     * Pre-order depth-first walk: each view is added before its children, and children in index
     * order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
