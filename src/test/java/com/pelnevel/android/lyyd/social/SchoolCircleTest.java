/*
 * Exercises the school circle pages with Robolectric against the test server: the feed, the action
 * menu on each post, reporting, publishing with its photo permission step, a post's detail with
 * likes and comments, the articles list, and which web pages get the session cookies. Static
 * helpers open the feed once its adapter holds the news header and three posts, build a post row
 * offset past that header, start the next page from the intent the previous one started, and pick
 * menu entries by label from the latest dialog. Each test logs in first; the two that check the
 * access-token cookie also exchange a key.
 */
package com.pelnevel.android.lyyd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.feedback.ToastText;
import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.PhotoPickerActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.PostPublishActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J34 school circle: the feed, its post actions, publishing, a post's detail and the articles. */
public class SchoolCircleTest extends CampusTest {

    /**
     * Path prefix for every circle request; tests find received requests by this prefix plus the
     * endpoint name.
     */
    static final String CIRCLE = "/mobileapi/api/circle/";

    /** The feed as the work tab's "SchoolCircle" app opens it, with its posts loaded. */
    static NewNewsActivity openFeed() {
        NewNewsActivity feed = Robolectric.buildActivity(NewNewsActivity.class).setup().get();
        ListView list = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // Four rows: the news header at position 0 and the three posts after it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return feed;
    }

    /** Row view of the post at index i (the news header takes list position 0). */
    static View post(Activity feed, int i) {
        ListView list = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // Builds a fresh row through the adapter with no recycled view, so each call returns a new
        // View; tests keep the row they click.
        return list.getAdapter().getView(i + 1, null, list);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent from's page started off its queue, checks the target class and builds
        // that page from it so its extras arrive; if nothing was started the getComponent call
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks an entry of the circle's action menu. */
    static void choose(String item) {
        // Acts on the most recently shown dialog, so it must follow the click that opened the
        // menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(AppResources.IdRes2.social_dialog_lv);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched to the label with equals; the click passes the position as the id
            // as well.
            if (item.equals(adapter.getItem(i))) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return;
            }
        }
        // A missing entry fails the test instead of passing silently.
        throw new AssertionError("no menu entry " + item);
    }

    static String text(View root, int id) {
        // Fails on the cast if id is not a TextView, and on the call if no view under root has
        // that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsTopNewsAndPostsAndSendsLikes() {
        loginAs("20210001");
        NewNewsActivity feed = openFeed();
        // the top news comes by its own request, which may answer after the posts
        waitFor(() -> text(feed.findViewById(SocialResources.IdRes2.common_refresh_lv), SocialResources.IdRes2.social_news_head_title).length() > 0);
        assertEquals("我校学子在全国大学生数学建模竞赛中获一等奖", text(feed.findViewById(SocialResources.IdRes2.common_refresh_lv), SocialResources.IdRes2.social_news_head_title));
        assertEquals("-1", server.received(CIRCLE + "freshNewList").get(0).params.get("lastId"));
        View first = post(feed, 0);
        assertEquals("书虫小张", text(first, SocialResources.IdRes2.social_fragment_post_item_tv_name));
        assertEquals("图书馆三楼自习室今天开放到晚上十点，大家抓紧复习～", text(first, SocialResources.IdRes2.post_list_item_tv_substance));

        TextView like = first.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_like);
        // Each click sends one likeOperator request for the first post's id and moves the shown
        // count, 5 to 6 and then back to 5, with setLike flipping between the two requests.
        like.performClick();
        waitFor(() -> !server.received(CIRCLE + "likeOperator").isEmpty());
        CampusServer.Request sent = server.received(CIRCLE + "likeOperator").get(0);
        assertEquals("1003", sent.params.get("circleId"));
        assertEquals("0", sent.params.get("setLike"));
        assertEquals("6", like.getText().toString());
        like.performClick();
        waitFor(() -> server.received(CIRCLE + "likeOperator").size() == 2);
        assertEquals("1", server.received(CIRCLE + "likeOperator").get(1).params.get("setLike"));
        assertEquals("5", like.getText().toString());
    }

    @Test
    public void postMenuOffersDeleteOnlyForOwnPostsAndHidesForAdmins() {
        UserEntity admin = loginAs("20210001");
        // The admin flag is written back to the session before the feed is built so the menu reads
        // it.
        admin.setIsAdmin("true");
        UserSession.setCurrentUser(admin);
        NewNewsActivity feed = openFeed();
        post(feed, 0).findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_more).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes2.social_dialog_lv);
        // An admin gets four entries on this post, while an ordinary user gets two on the same
        // post in the report test.
        assertEquals(4, menu.getAdapter().getCount());
        choose("屏蔽");
        ((SureCancelDialog) ShadowDialog.getLatestDialog()).onSure();
        waitFor(() -> !server.received(CIRCLE + "hideCircle").isEmpty());
        assertEquals("1003", server.received(CIRCLE + "hideCircle").get(0).params.get("id"));
        ListView list = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // Hiding removes the row: four adapter rows become three.
        waitFor(() -> list.getAdapter().getCount() == 3);

        // After the hide the rows shift, so index 1 now holds the post with id 1001, which offers
        // delete.
        post(feed, 1).findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_more).performClick();
        choose("删除");
        ((SureCancelDialog) ShadowDialog.getLatestDialog()).onSure();
        waitFor(() -> !server.received(CIRCLE + "deleteCircle").isEmpty());
        assertEquals("1001", server.received(CIRCLE + "deleteCircle").get(0).params.get("id"));
        // Deleting drops the count again, from three to two.
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void reportSendsTheChosenReason() {
        loginAs("20210001");
        NewNewsActivity feed = openFeed();
        post(feed, 0).findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_more).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes2.social_dialog_lv);
        assertEquals("only copy and report on another's post", 2, menu.getAdapter().getCount());
        choose("举报");
        ReportActivity report = next(feed, ReportActivity.class);
        // No reason is picked before sending, so the content sent is the page's preselected
        // reason.
        report.findViewById(R.id.toolBar_text_but).performClick();
        // The request is read only after the report page finishes.
        waitFor(report::isFinishing);
        CampusServer.Request sent = server.received(CIRCLE + "reportCircle").get(0);
        assertEquals("1003", sent.params.get("id"));
        assertEquals("垃圾广告", sent.params.get("content"));
    }

    @Test
    public void publishSendsTheTextAndReloadsTheFeed() {
        loginAs("20210001");
        NewNewsActivity feed = openFeed();
        feed.findViewById(R.id.toolBar_image_but).performClick();
        // peek leaves the intent queued so next can still take it; the kept intent is handed back
        // with the result below.
        Intent toPublish = shadowOf(feed).peekNextStartedActivityForResult().intent;
        PostPublishActivity publish = next(feed, PostPublishActivity.class);
        View send = publish.findViewById(R.id.toolBar_text_but);
        send.performClick();
        // Sending with empty content only shows the toast; the page stays open.
        assertEquals("内容不能为空", ToastText.latest());

        ((EditText) publish.findViewById(R.id.post_publish_et_input_content)).setText("操场晚上有露天电影，一起来看！");
        send.performClick();
        waitFor(publish::isFinishing);
        CampusServer.Request sent = server.received(CIRCLE + "post").get(0);
        assertEquals("操场晚上有露天电影，一起来看！", sent.params.get("content"));
        assertEquals("1", sent.params.get("type"));
        // The publish page finishes with result code 100; feeding that code to the feed through
        // receiveResult causes a second freshNewList request.
        assertEquals(100, shadowOf(publish).getResultCode());

        shadowOf(feed).receiveResult(toPublish, 100, null);
        waitFor(() -> server.received(CIRCLE + "freshNewList").size() == 2);
    }

    @Test
    public void photoPickerOpensOnceCameraAndStorageAreAllowed() {
        loginAs("20210001");
        NewNewsActivity feed = openFeed();
        feed.findViewById(R.id.toolBar_image_but).performClick();
        PostPublishActivity publish = next(feed, PostPublishActivity.class);
        publish.findViewById(R.id.post_publish_bottom_bar_iv_choose_photo_btn).performClick();
        // the system asks first: its dialog is the last page asked for
        ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        // The permission request and the page started for result share one request code, so the
        // page is started before any answer comes.
        assertEquals(asked.requestCode, shadowOf(publish).getNextStartedActivityForResult().requestCode);

        // the user allows everything asked
        shadowOf(publish.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // permission asked.
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker allows up to nine photos; the default 0 makes a missing extra fail.
        assertEquals(9, picker.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
    }

    @Test
    public void detailShowsLikersAndVisibleCommentsAndSendsComments() {
        loginAs("20210001");
        NewNewsActivity feed = openFeed();
        ListView feedList = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // List position 1 because the news header takes position 0.
        feedList.performItemClick(post(feed, 0), 1, 0);
        PostDetailActivity detail = next(feed, PostDetailActivity.class);
        ListView list = detail.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // Three rows: the post head, one visible comment and the footer row the next test taps.
        waitFor(() -> !server.received(CIRCLE + "likes").isEmpty() && !server.received(CIRCLE + "comments").isEmpty()
                && list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("1003", server.received(CIRCLE + "postInfo").get(0).params.get("id"));
        View head = list.getAdapter().getView(0, null, list);
        waitFor(() -> text(head, SocialResources.IdRes2.social_fragment_post_item_tv_pingluan_name).length() > 0);
        // The likers' names are joined with " , ".
        assertEquals("李明 , 王老师", text(head, SocialResources.IdRes2.social_fragment_post_item_tv_pingluan_name));
        // the feed's post is pinned among the fresh posts
        assertEquals(View.VISIBLE, head.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_top).getVisibility());
        // one visible comment with one visible reply: status "1" marks hidden ones
        View comment = list.getAdapter().getView(1, null, list);
        assertEquals("周末也开吗？", text(comment, SocialResources.IdRes2.post_list_item_tv_substance));
        // Only one reply row is added to the comment's reply container.
        assertEquals(1, ((android.view.ViewGroup) comment.findViewById(SocialResources.IdRes2.post_list_item_tv_reply_commit)).getChildCount());

        detail.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_commient).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(SocialResources.IdRes2.comment_dialog_et_input_comment)).setText("周六上午开放");
        input.findViewById(SocialResources.IdRes2.comment_dialog_tv_submit_comment_btn).performClick();
        waitFor(() -> !server.received(CIRCLE + "sendComment").isEmpty());
        CampusServer.Request sent = server.received(CIRCLE + "sendComment").get(0);
        assertEquals("周六上午开放", sent.params.get("content"));
        assertEquals("1003", sent.params.get("circleId"));
        assertEquals("20210002", sent.params.get("targetUserId"));
        // A comment on the post itself sends an empty commentId, with the post's author as
        // targetUserId.
        assertEquals("", sent.params.get("commentId"));

        // the own comment is deleted rather than answered
        list.performItemClick(comment, 1, 0);
        ((CancelSureDialog) ShadowDialog.getLatestDialog()).onSure();
        waitFor(() -> !server.received(CIRCLE + "deleteComment").isEmpty());
        assertEquals("C3001", server.received(CIRCLE + "deleteComment").get(0).params.get("id"));
    }

    /** A tap on the empty row below the comments leaves the detail open. */
    @Test
    public void detailIgnoresATapBelowTheComments() {
        loginAs("20210001");
        NewNewsActivity feed = openFeed();
        ListView feedList = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        feedList.performItemClick(post(feed, 0), 1, 0);
        PostDetailActivity detail = next(feed, PostDetailActivity.class);
        ListView list = detail.findViewById(SocialResources.IdRes2.common_refresh_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The footer is the last adapter row: with three rows it sits at index 2.
        int footer = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, 0);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void articlesOpenTheirPageAndCountTheRead() throws Exception {
        loginAs("20210001");
        exchangeKey();
        NewNewsActivity feed = openFeed();
        ListView feedList = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // The header's more link opens the articles list.
        feedList.getAdapter().getView(0, null, feedList).findViewById(R.id.social_news_head_more).performClick();
        ReadActivity read = next(feed, ReadActivity.class);
        ListView list = read.findViewById(SocialResources.IdRes2.common_refresh_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // The first article row comes right after the list's header views.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        ReadDetailActivity page = next(read, ReadDetailActivity.class);
        waitFor(() -> !server.received(CIRCLE + "addviewnum").isEmpty());
        // xlh carries the tapped article's id.
        assertEquals("N2024061", server.received(CIRCLE + "addviewnum").get(0).params.get("xlh"));
        assertFalse(page.isFinishing());
        // the page's server opens the access-token cookie with the exchanged key
        String cookie = CookieManager.getInstance().getCookie(page.getIntent().getStringExtra("url"));
        // The regex keeps the accessToken value up to the next semicolon; without that cookie
        // replaceAll returns the whole string unchanged and decryption below fails.
        String token = cookie.replaceAll(".*accessToken=([^;]*).*", "$1");
        // The token is decrypted with the session's AES key and must contain the logged-in user's
        // id.
        assertTrue(AesCipher.decryptWithRawKey(token, UserSession.getRandomBase64AESKey(null, false)).contains("20210001"));
    }

    /** A web page of another host opens without the session cookies; one of the school's server gets them. */
    @Test
    public void webPageGivesTheSessionCookiesOnlyToListedHosts() {
        loginAs("20210001");
        exchangeKey();
        // A host that is not the test server's.
        String other = "http://pages.elsewhere.example/event.html";
        Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", other)).setup();
        // getCookie returns null when the cookie store holds nothing for that URL.
        assertNull(CookieManager.getInstance().getCookie(other));
        // A page on the test server's own host, which receives the access-token cookie.
        String own = server.url() + "/mobileapi/open/news/N2024061.html";
        Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", own)).setup();
        assertTrue(CookieManager.getInstance().getCookie(own).contains("accessToken="));
    }
}
