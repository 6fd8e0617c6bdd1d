/*
 * Exercises the message screens against the recorded server: the list reached through its ARouter
 * route, marking a message read and opening its detail, emergency messages whose content is
 * fetched separately, deleting and paging, the subscription page, and the banner dialog. openList
 * routes, builds the activity from the captured intent and waits for three rows. row lays the
 * ListView out so that a position has a child view, and unreachableSchool stores a school whose
 * address cannot be reached, so later requests fail. Visible texts and views are found with
 * HomeTest's texts and withText, and requests are read back by endpoint.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import static com.pelnevel.android.report.mobile_campus.module.main.HomeTest.texts;
import static com.pelnevel.android.report.mobile_campus.module.main.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.commond.widget.BouncedPicturesDialog;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.view.EmcMessageDetailActivity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainNotificationV2Activity;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainSettingActivity;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AppExpandableAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J7: the message list, its detail, deleting, the message subscriptions and the banner dialog.
 */
public class MessagesTest extends CampusTest {
    /**
     * The paged list endpoint; its page parameter is checked on the first load and on the pull-up.
     */
    private static final String LIST = "/mobileapi/api/messageShow/getDateMessage";

    /** Opens the message list as the home tab does, through its route. */
    private MainNotificationV2Activity openList() {
        // The route only records a started intent; the activity is built from that same intent, so
        // it gets the extras the route put in.
        ARouter.getInstance().build("/main/notification_new").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainNotificationV2Activity.class.getName(), intent.getComponent().getClassName());
        MainNotificationV2Activity list = Robolectric.buildActivity(MainNotificationV2Activity.class, intent).setup().get();
        ListView rows = list.findViewById(AppResources.IdRes2.common_refresh_lv);
        // Three rows is what the server's first page is expected to give; every test starts from
        // that state.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        return list;
    }

    private static ListView rows(Activity list) {
        return list.findViewById(AppResources.IdRes2.common_refresh_lv);
    }

    private static View row(Activity list, int position) {
        ListView rows = rows(list);
        // A ListView has children only for laid-out positions, so it is laid out before every
        // lookup, and the child index is the position minus the first visible one. Example:
        // position 1 with first visible 0 returns child 1.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    private static void unreachableSchool() {
        SchoolEntity school = new SchoolEntity();
        // Only the address changes; the school id stays as before.
        school.setSchoolUrl("http://127.0.0.1:9");
        school.setSchoolId("SDLG");
        SchoolPrefs.setSchoolEntity(school);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Joins the toast's visible texts into one string, or gives null when no toast was shown.
        return toast == null ? null : String.join("", texts(toast.getView()));
    }

    @Test
    public void tappedMessageIsMarkedReadAndItsDetailShows() {
        loginAs("20210001");
        MainNotificationV2Activity list = openList();
        // The first load asks for page 1.
        assertEquals("1", server.received(LIST).get(0).params.get("page"));
        TextView title = row(list, 0).findViewById(AppResources.IdRes2.item_main_notification_title);
        assertEquals("关于2024年端午节放假安排的通知", title.getText().toString());
        // unread rows carry the badge
        assertTrue(title.getCompoundDrawables()[0] != null);

        rows(list).performItemClick(row(list, 0), 0, 0);
        // The read state is polled on the adapter item, since the update goes over the network.
        waitFor(() -> "2".equals(((MainNotificationV2) rows(list).getAdapter().getItem(0)).STATE));
        CampusServer.Request read = server.received("/mobileapi/api/messageShow/updateState").get(0);
        // The serial travels as the xlh header; a normal message sends no isEmc header, unlike the
        // emergency one in the next test.
        assertEquals("M1001", read.headers.get("xlh"));
        assertNull(read.headers.get("isEmc"));

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EmcMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Built with the captured intent; sender and date are shown with their label prefixes.
        EmcMessageDetailActivity page = Robolectric.buildActivity(EmcMessageDetailActivity.class, detail).setup().get();
        assertEquals("关于2024年端午节放假安排的通知", ((TextView) page.findViewById(AppResources.IdRes2.tvTitle)).getText().toString());
        assertEquals("6月10日（星期一）放假一天，请各单位做好值班安排。", ((TextView) page.findViewById(AppResources.IdRes2.tvContent)).getText().toString());
        assertEquals("发布人员：学校办公室", ((TextView) page.findViewById(AppResources.IdRes2.tvSendBy)).getText().toString());
        assertEquals("发布日期：2024-06-05 10:00", ((TextView) page.findViewById(AppResources.IdRes2.tvTime)).getText().toString());
    }

    @Test
    public void emergencyMessageFetchesItsContentAndCannotBeDeleted() {
        loginAs("20210001");
        MainNotificationV2Activity list = openList();

        // long press on an emergency message offers no deleting
        rows(list).getOnItemLongClickListener().onItemLongClick(rows(list), row(list, 1), 1, 1);
        assertNull(ShadowDialog.getLatestDialog());

        rows(list).performItemClick(row(list, 1), 1, 1);
        waitFor(() -> !server.received("/mobileapi/api/messageShow/updateState").isEmpty());
        assertEquals("1", server.received("/mobileapi/api/messageShow/updateState").get(0).headers.get("isEmc"));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The emergency detail is started without a CONTENT extra, and the page then requests the
        // content with magId and channelCode headers.
        assertNull(detail.getStringExtra("CONTENT"));
        EmcMessageDetailActivity page = Robolectric.buildActivity(EmcMessageDetailActivity.class, detail).setup().get();
        TextView content = page.findViewById(AppResources.IdRes2.tvContent);
        waitFor(() -> content.getText().length() > 0);
        CampusServer.Request sent = server.received("/mobileapi/open/EmcMessageContent").get(0);
        assertEquals("M1002", sent.headers.get("magId"));
        assertEquals("emc", sent.headers.get("channelCode"));
        assertTrue(content.getText().toString().startsWith("今天下午三点进行全校消防应急演练"));
        // This kind of message shows no title view.
        assertEquals(View.GONE, page.findViewById(AppResources.IdRes2.tvTitle).getVisibility());

        // the content cannot be fetched while the school server is out of reach
        unreachableSchool();
        // A serial the server does not know, with the school out of reach, is expected to end in
        // the error toast.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), EmcMessageDetailActivity.class)
                .putExtra("xlh", "M0000").putExtra("channelCode", "emc");
        Robolectric.buildActivity(EmcMessageDetailActivity.class, unknown).setup();
        waitFor(() -> "获取消息详情出错 , 请稍后再试".equals(toast()));
    }

    @Test
    public void longPressDeletesAMessageAndAnEmptyPageEndsPaging() {
        loginAs("20210001");
        MainNotificationV2Activity list = openList();

        rows(list).getOnItemLongClickListener().onItemLongClick(rows(list), row(list, 0), 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The delete option is found by its text inside the confirmation dialog.
        withText(ask.getWindow().getDecorView(), "删除").performClick();
        waitFor(() -> rows(list).getAdapter().getCount() == 2);
        assertEquals("M1001", server.received("/mobileapi/api/messageShow/delete").get(0).headers.get("xlh"));
        // After the delete the list holds two rows, and the former second message is now at the
        // top.
        assertEquals("应急演练通知", ((MainNotificationV2) rows(list).getAdapter().getItem(0)).TITLE);

        // deleting fails while the school server is out of reach: the message stays
        unreachableSchool();
        rows(list).getOnItemLongClickListener().onItemLongClick(rows(list), row(list, 1), 1, 1);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // The latest dialog after confirming is the loading one; its closing marks the failed
        // request as finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(2, rows(list).getAdapter().getCount());
        // Index 1 still holds the last of the original messages, so nothing was removed locally.
        assertEquals("您的报修已处理", ((MainNotificationV2) rows(list).getAdapter().getItem(1)).TITLE);

        // pulling up asks for page 2, which is empty: no more pages are offered
        loginAs("20210001");
        MainNotificationV2Activity fresh = openList();
        server.reset();
        View refresh = fresh.findViewById(AppResources.IdRes2.common_refresh_layout);
        pullUp(refresh);
        // The loading footer shows right after the pull and goes away once the empty page arrives.
        assertNotNull(withText(refresh, "正在加载…"));
        waitFor(() -> withText(refresh, "正在加载…") == null);
        assertEquals("2", server.received(LIST).get(0).params.get("page"));
        pullUp(fresh.findViewById(AppResources.IdRes2.common_refresh_layout));
        // The second pull is followed by idling the main looper; a single recorded list request
        // and three rows mean paging has stopped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, server.received(LIST).size());
        assertEquals(3, rows(fresh).getAdapter().getCount());
    }

    @Test
    public void subscriptionChangeIsSentAndMovesTheApp() {
        loginAs("20210001");
        ARouter.getInstance().build("/main/messagesetting").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainSettingActivity.class.getName(), intent.getComponent().getClassName());
        MainSettingActivity page = Robolectric.buildActivity(MainSettingActivity.class, intent).setup().get();
        ExpandableListView list = page.findViewById(AppResources.IdRes2.exListView);
        AppExpandableAdapter groups = (AppExpandableAdapter) list.getExpandableListAdapter();
        // Two groups, subscribed first, then not subscribed; the app list is requested with type
        // 2.
        waitFor(() -> groups.getGroupCount() == 2);
        assertEquals("2", server.received("/mobileapi/api/app/getAppList").get(0).params.get("type"));
        // The expandable list must be laid out for its grids to have child views.
        layOut(list);
        List<String> shown = texts(list);
        for (String s : new String[]{"已订阅", "待办事项", "议题", "未订阅", "会议", "日程"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        // tapping an app of the other group subscribes to it
        View meeting = withText(list, "会议");
        // Climbs from the app name to its GridView cell, so the item click gets the right
        // position.
        while (!(meeting.getParent() instanceof GridView)) {
            meeting = (View) meeting.getParent();
        }
        GridView grid = (GridView) meeting.getParent();
        grid.performItemClick(meeting, grid.getPositionForView(meeting), 0);
        // The tapped app is expected first in the subscribed group, the other group drops from two
        // apps to one, and the page sets RESULT_OK for its caller.
        waitFor(() -> "meeting".equals(groups.getGroupItem(0).DATA.get(0).getYYID()));
        CampusServer.Request sent = server.received("/mobileapi/api/app/configApp").get(0);
        assertEquals("meeting", sent.params.get("yyid"));
        assertEquals("2", sent.params.get("type"));
        assertEquals(1, groups.getGroupItem(1).DATA.size());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // a change the school server cannot take shows why and moves nothing
        unreachableSchool();
        // Laid out again because the grids changed after the move.
        layOut(list);
        View schedule = withText(list, "日程");
        while (!(schedule.getParent() instanceof GridView)) {
            schedule = (View) schedule.getParent();
        }
        GridView other = (GridView) schedule.getParent();
        other.performItemClick(schedule, other.getPositionForView(schedule), 0);
        // A failed change shows a toast and nothing moves: the subscribed group keeps three apps
        // (two at the start plus the meeting app) and the other group keeps one.
        waitFor(() -> toast() != null);
        assertEquals(1, groups.getGroupItem(1).DATA.size());
        assertEquals(3, groups.getGroupItem(0).DATA.size());
    }

    private static void layOut(View view) {
        // The same 1080 by 4000 pass that row uses, for any view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void bannerDialogShowsThePicturesOfTheServer() {
        loginAs("20210001");
        Activity host = Robolectric.buildActivity(HomeHostActivity.class).setup().get();
        // The dialog is created against the host activity and filled from the callback only when
        // the server returns at least one banner.
        BouncedPicturesDialog dialog = new BouncedPicturesDialog(host);
        // The callback is set before loadBanners starts the request.
        new MainDataLoader().setBannerCallback(new ApiCallback<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {
            @Override
            public void onSuccess(String code, String msg, String body, ArrayList<MainMessageItem.DataBannerBean> data, Object tag) {
                if (data != null && !data.isEmpty()) {
                    dialog.showBanners(data);
                    dialog.show();
                }
            }
        }).loadBanners();
        // showBanners and show run in onSuccess, so the dialog showing means the banner answer
        // arrived.
        waitFor(dialog::isShowing);
        assertEquals(1, server.received("/mobileapi/api/homePage/getBouncedPictures").size());
        assertEquals("毕业季 | 愿你归来仍是少年", ((TextView) dialog.findViewById(AppResources.IdRes2.tvTitle)).getText().toString());
        android.support.v4.view.ViewPager pages = dialog.findViewById(AppResources.IdRes2.main_head_viewpager);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // Moving the pager to the second banner changes the title shown above it.
        pages.setCurrentItem(1);
        assertEquals("新学期选课指南", ((TextView) dialog.findViewById(AppResources.IdRes2.tvTitle)).getText().toString());
        // The close view is looked up by the module's R id, and the dialog is expected to close at
        // once, with no wait.
        dialog.findViewById(com.pelnevel.android.report.mobile_campus.R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
