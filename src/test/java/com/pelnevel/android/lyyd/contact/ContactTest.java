/*
 * Drives the address-book screens under Robolectric. Each test logs a student in, hosts
 * ContactFragment in a bare AppCompatActivity, and waits until the first load has rendered. It
 * then taps rows, follows the activities they start and checks the requests the server recorded.
 * openTab, next and sure are the shared steps. Each openTab call replaces host, so later reads of
 * started activities from host refer to the newest tab. Loading is asynchronous, so every check
 * that depends on it polls with waitFor on screen texts or request counts.
 */
package com.pelnevel.android.lyyd.contact;

import static com.pelnevel.android.lyyd.Screens.inRow;
import static com.pelnevel.android.lyyd.Screens.tap;
import static com.pelnevel.android.lyyd.Screens.texts;
import static com.pelnevel.android.lyyd.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.contact.view.ContactFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J13 address book: the contacts tab and the pages it opens, against the stand-in server. */
@Config(qualifiers = "w360dp-h1400dp")
public class ContactTest extends CampusTest {
    /**
     * Common prefix of the address-book endpoints; server.received is queried with this prefix
     * plus an endpoint name.
     */
    private static final String API = "/mobileapi/api/addressbook/";

    /**
     * Reassigned by every openTab call, so a second call leaves the earlier tab's activity
     * unreachable from here.
     */
    private AppCompatActivity host;

    /** The contacts tab as MainActivity shows it: ContactFragment in the main activity's content. */
    private View openTab() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live activity; commitNow attaches it synchronously before the wait starts.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ContactFragment.newInstance()).commitNow();
        // The whole window is searched, so a text anywhere on the page counts.
        View root = host.getWindow().getDecorView();
        // The top contact's name appearing marks the first load as rendered, and later lookups of
        // that row rely on it.
        waitFor(() -> texts(root).contains("王建国"));
        return root;
    }

    /** Follows the page the last one started (an ARouter route or an explicit intent). */
    private Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns. If nothing was started, intent is
        // null and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by name, so pages reached through a route can be built without
            // being imported here. The intent is passed on so the page sees its extras.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the sure button of the newest dialog. It must run right after the dialog appears,
     * because getLatestDialog returns whichever dialog was shown last.
     */
    private static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.pelnevel.android.lyyd.base.R.id.dialog_custom_content_tv_sure_btn).performClick();
    }

    @Test
    public void tabShowsTheGroupsAndACallRecordsTheTopContact() {
        loginAs("20210001");
        View tab = openTab();
        List<String> shown = texts(tab);
        // Each heading and sample entry must be among the shown texts; the message prints the
        // whole list on failure.
        for (String group : new String[]{"常用联系人", "组织机构", "班级通讯录", "我的老师", "校园黄页", "教务处", "计算机2101班", "王芳"}) {
            assertTrue(group + " in " + shown, shown.contains(group));
        }

        // Finds the phone icon in the same row as the top contact. A confirmation dialog opens
        // first, so the call intent exists only after sure().
        inRow(withText(tab, "王建国"), ContactResources.id.imgPhone).performClick();
        sure();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13805310001", call.getDataString());
        // Pinning is requested asynchronously after the call, so the test waits for exactly one
        // addTopContact request.
        waitFor(() -> server.received(API + "addTopContact").size() == 1);
        CampusServer.Request pin = server.received(API + "addTopContact").get(0);
        // scyhid carries the id of the person called; type is sent as "0".
        assertEquals("T1002", pin.params.get("scyhid"));
        assertEquals("0", pin.params.get("type"));
        // the top contacts are loaded again after the call
        waitFor(() -> server.received(API + "getInitData").size() == 2);
    }

    @Test
    public void collapsedGroupStaysCollapsedForThisUser() {
        loginAs("20210001");
        View tab = openTab();
        // Tapping a group heading collapses it, and its entry disappears from the shown views.
        tap(withText(tab, "组织机构"));
        waitFor(() -> withText(tab, "教务处") == null);

        // A fresh tab is built on a new activity, so the collapsed state has to come from what was
        // stored for this user.
        View again = openTab();
        assertTrue(texts(again).contains("组织机构"));
        // Only the tapped group stays collapsed; an entry of another group is still shown.
        assertFalse(texts(again).contains("教务处"));
        assertTrue(texts(again).contains("计算机2101班"));
    }

    @Test
    public void departmentListsPeopleByLetterAndPicksOneOfSeveralNumbers() {
        loginAs("20210001");
        View tab = openTab();
        // Tapping a department row starts a page from the tab's activity, which next builds with
        // that intent.
        tap(withText(tab, "教务处"));
        Activity department = next(host);
        View page = department.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("张伟"));
        // The department code is sent as bmdm.
        assertEquals("001", server.received(API + "getAddressBook").get(0).params.get("bmdm"));

        List<String> shown = texts(page);
        assertTrue(shown.contains("教务处"));
        // pinned first, then letters C (陈), L (刘), Z (张), then the sub-departments
        int pinned = shown.indexOf("王建国"), c = shown.indexOf("C"), l = shown.indexOf("L"), z = shown.indexOf("Z");
        int sub = shown.indexOf("部门");
        // The whole order is checked in one assertion so that a failure prints the full list.
        assertTrue(shown.toString(), pinned < c && c < shown.indexOf("陈静") && shown.indexOf("陈静") < l
                && l < shown.indexOf("刘洋") && shown.indexOf("刘洋") < z && z < shown.indexOf("张伟")
                && shown.indexOf("张伟") < sub && sub < shown.indexOf("考务科"));
        // no number: no call or SMS buttons
        assertFalse(inRow(withText(page, "刘洋"), ContactResources.id.imgPhone).isShown());

        // This person has two numbers, so a list of numbers opens instead of the confirmation
        // dialog.
        inRow(withText(page, "张伟"), ContactResources.id.imgPhone).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(
                com.pelnevel.android.lyyd.report.baselibrary.R.id.dialog_lv);
        // populateItems makes the ListView build its children so the count and item click work.
        shadowOf(numbers).populateItems();
        assertEquals(2, numbers.getCount());
        // Position 1 picks the second number; the call intent then carries it.
        shadowOf(numbers).performItemClick(1);
        Intent call = shadowOf(department).getNextStartedActivity();
        assertEquals("tel:0531-88360001", call.getDataString());
        waitFor(() -> server.received(API + "addTopContact").size() == 1);
        assertEquals("T1003", server.received(API + "addTopContact").get(0).params.get("scyhid"));
        // A call also sets the department page's result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(department).getResultCode());

        // A sub-department row starts another department page with its own code, 00102 here.
        tap(withText(page, "考务科"));
        Intent sub2 = shadowOf(department).getNextStartedActivity();
        assertEquals("00102", sub2.getStringExtra("bmdm"));
    }

    @Test
    public void departmentShowsTheErrorPageWhenTheServerFails() {
        loginAs("20210001");
        // Points the school's base URL at a /down path on the same server. It is set after
        // loginAs, so this entity is the one in SchoolPrefs when the page starts.
        SchoolEntity down = new SchoolEntity();
        down.setSchoolUrl(server.url() + "/down");
        down.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(down);
        Intent intent = new Intent().putExtra("bmdm", "001");
        // Built directly with only a department code, not through the tab.
        Activity department = Robolectric.buildActivity(
                com.pelnevel.android.lyyd.contact.view.ContactDepartmentActivity.class, intent).setup().get();
        MultiStateView state = department.findViewById(ContactResources.id.common_multi_state_view);
        // The error state arrives only after the failing request returns, hence the wait.
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }

    @Test
    public void classBookPersonDetailAndYellowPages() {
        loginAs("20210001");
        View tab = openTab();
        tap(withText(tab, "计算机2101班"));
        Activity classBook = next(host);
        View page = classBook.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("周杰"));
        // The class id is sent as bjid.
        assertEquals("CS2101", server.received(API + "getClassAddressbook").get(0).params.get("bjid"));
        assertTrue(texts(page).contains("计算机2101班"));
        tap(withText(page, "孙丽"));
        // A classmate row starts a page whose gh extra is that student's number.
        assertEquals("20210002", shadowOf(classBook).getNextStartedActivity().getStringExtra("gh"));

        // The tab built earlier is still live, so its entries can be tapped again after the class
        // page.
        tap(withText(tab, "王芳"));
        Activity detail = next(host);
        View info = detail.getWindow().getDecorView();
        waitFor(() -> texts(info).contains("行政楼302室"));
        // The person page asks userInfo with the contact's id as gh.
        assertEquals("T1001", server.received(API + "userInfo").get(0).params.get("gh"));
        // Name, department, mobile and office numbers must all be shown.
        assertTrue(texts(info).containsAll(java.util.Arrays.asList("王建国", "教务处", "13805310001", "0531-88360002")));

        tap(withText(tab, "校园黄页"));
        Activity yellow = next(host);
        View yellowPage = yellow.getWindow().getDecorView();
        waitFor(() -> texts(yellowPage).contains("校医院急诊"));
        // Tapping a category opens its own page from the yellow-pages activity.
        tap(withText(yellowPage, "行政部门"));
        Activity type = next(yellow);
        View typePage = type.getWindow().getDecorView();
        waitFor(() -> texts(typePage).contains("校长办公室"));
        // That page uses the open addressbook path, not API, and sends the category code as dm.
        assertEquals("XZ", server.received("/mobileapi/open/addressbook/getYellowByType").get(0).params.get("dm"));
    }

    @Test
    public void searchPagesByKeywordAndKeepsHistory() {
        loginAs("20210001");
        View tab = openTab();
        tap(withText(tab, "搜索联系人"));
        Activity search = next(host);
        View page = search.getWindow().getDecorView();
        EditText box = search.findViewById(ContactResources.id.et_search);
        // Setting the text and then firing IME_ACTION_SEARCH through onEditorAction runs the
        // search the way the keyboard's search key would.
        box.setText("王");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(page).contains("王芳"));
        CampusServer.Request request = server.received(API + "searchAddressBook").get(0);
        assertEquals("王", request.params.get("keyword"));
        // The first request asks for page 1 with a page size of 8.
        assertEquals("1", request.params.get("pageNum"));
        assertEquals("8", request.params.get("pageSize"));
        assertTrue(texts(page).contains("计算机科学与技术学院"));

        // Opening a result records it in the search history.
        tap(withText(page, "王芳"));
        // Clearing the box shows the history in place of results; the tapped entry must be in it.
        box.setText("");
        waitFor(() -> texts(page).contains("搜索历史") && texts(page).contains("王芳"));
        // fewer than a page: no second page is asked for
        assertEquals(1, server.received(API + "searchAddressBook").size());
    }
}
