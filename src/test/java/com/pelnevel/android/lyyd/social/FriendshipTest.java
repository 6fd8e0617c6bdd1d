/*
 * Exercises the friendship screens reached from the school circle feed, reusing SchoolCircleTest's
 * helpers to open the feed, pick posts and take the next started activity. openAuthor() opens a
 * post author's profile and waits until it has loaded. Tests then follow, unfollow or rename
 * users, or walk from the user's own profile to their posts, circle messages and follower list.
 * Each step is checked against the requests the fake server recorded under the friendship prefix
 * in FRIENDS. Confirmations go through dialogs, driven by calling onSure() directly.
 */
package com.pelnevel.android.lyyd.social;

import static com.pelnevel.android.lyyd.social.SchoolCircleTest.next;
import static com.pelnevel.android.lyyd.social.SchoolCircleTest.openFeed;
import static com.pelnevel.android.lyyd.social.SchoolCircleTest.post;
import static com.pelnevel.android.lyyd.social.SchoolCircleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.feedback.ToastText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentCancelSureDialog;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.social.friendship.MyPostActivity;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.friendship.c.TipsDialog2;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.SocialMessageActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.WorkTabTest;
import com.pelnevel.android.report.mobile_campus.module.app.view.NewNewsActivityEx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J35 friends: a user's profile opened from a post, follow, unfollow and note name, posts, circle messages and the lists. */
public class FriendshipTest extends CampusTest {

    /**
     * Path prefix shared by the follow, unfollow, note-name and follower-list endpoints.
     */
    private static final String FRIENDS = "/mobileapi/api/friendShip/";

    /** The profile of the author of post i of the feed, opened by a tap on the avatar. */
    private static UserDetailActivity openAuthor(NewNewsActivity feed, int i) {
        // Taps the avatar of post i and takes the profile activity that the tap started.
        post(feed, i).findViewById(SocialResources.IdRes2.social_fragment_post_item_iv_avatar).performClick();
        UserDetailActivity profile = next(feed, UserDetailActivity.class);
        // Post 2 is treated as the user's own; its profile hides the follow button, so only the
        // name is waited for. For other authors the wait also covers the follow button getting its
        // click listener.
        boolean own = i == 2;
        waitFor(() -> text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_name).length() > 0
                && (own || profile.findViewById(SocialResources.IdRes2.my_user_detail_add).hasOnClickListeners()));
        return profile;
    }

    /**
     * The first EditText in the dialog's view tree, or null if it has none.
     */
    private static EditText input(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first and in child order: a view that is itself an EditText is returned before any of
     * its children are searched.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void profileFollowsAndNamesTheUser() {
        loginAs("20210001");
        UserDetailActivity profile = openAuthor(openFeed(), 0);
        assertEquals("书虫小张", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_name));
        assertEquals("软件工程", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_major));
        // The profile asks for the author's recent circle pictures by the author's user id.
        assertEquals("20210002", server.received("/mobileapi/api/circle/getCircleRecentlyPic").get(0).params.get("userId"));
        assertEquals("关注", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_add_tv));

        profile.findViewById(SocialResources.IdRes2.my_user_detail_add).performClick();
        // Following sends addFriend and then opens the note-name dialog; the wait needs both.
        waitFor(() -> !server.received(FRIENDS + "addFriend").isEmpty() && ShadowDialog.getLatestDialog() instanceof AbstractCustomContentCancelSureDialog);
        CampusServer.Request follow = server.received(FRIENDS + "addFriend").get(0);
        assertEquals("20210002", follow.params.get("targetUserId"));
        // The note name sent with the follow defaults to the author's nickname.
        assertEquals("书虫小张", follow.params.get("noteName"));

        AbstractCustomContentCancelSureDialog noteDialog = (AbstractCustomContentCancelSureDialog) ShadowDialog.getLatestDialog();
        assertEquals("书虫小张", input(noteDialog).getText().toString());
        // Whitespace alone is refused with a toast and nothing is sent, so only the second
        // onSure() reaches updateNoteName.
        input(noteDialog).setText("  ");
        noteDialog.onSure();
        assertEquals("备注名不能为空", ToastText.latest());
        input(noteDialog).setText("小张同学");
        noteDialog.onSure();
        waitFor(() -> !server.received(FRIENDS + "updateNoteName").isEmpty());
        assertEquals("小张同学", server.received(FRIENDS + "updateNoteName").get(0).params.get("noteName"));
    }

    /** The work tab's circle app asks its own server for the profile; the profile shows and its follow button follows. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void profileFromTheWorkTabsCircle() {
        loginAs("20210001");
        WorkTabTest.Host work = Robolectric.buildActivity(WorkTabTest.Host.class).setup().get();
        TabLayout tabs = work.findViewById(AppResources.IdRes2.title_tablayout);
        waitFor(() -> tabs.getTabCount() == 2);
        // Lets pending server answers arrive before the circle entry is tapped.
        waitForAnswers();
        WorkTabTest.tap(work, "校园圈");
        NewNewsActivityEx feed = next(work, NewNewsActivityEx.class);
        ListView list = feed.findViewById(SocialResources.IdRes2.common_refresh_lv);
        // The feed opened this way holds four posts before a profile is opened.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        UserDetailActivity profile = openAuthor(feed, 0);
        // This profile is fetched through getUserProfile with the author as targetUserId, not
        // through the circle's picture request.
        assertEquals("20210002", server.received("/mobileapi/campus/user/getUserProfile").get(0).params.get("targetUserId"));
        assertEquals("书虫小张", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_name));
        assertEquals("关注", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_add_tv));
        profile.findViewById(SocialResources.IdRes2.my_user_detail_add).performClick();
        waitFor(() -> !server.received(FRIENDS + "addFriend").isEmpty());
    }

    @Test
    public void followedUserIsUnfollowedAfterConfirming() {
        loginAs("20210001");
        UserDetailActivity profile = openAuthor(openFeed(), 1);
        // Post 1's author is already followed, so the button reads "已关注" and the note name shows
        // as remark.
        assertEquals("已关注", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_add_tv));
        assertEquals("王老师", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_remark));
        profile.findViewById(SocialResources.IdRes2.my_user_detail_add).performClick();
        ((TipsDialog2) ShadowDialog.getLatestDialog()).onSure();
        waitFor(() -> !server.received(FRIENDS + "deleteFriend").isEmpty());
        assertEquals("T1001", server.received(FRIENDS + "deleteFriend").get(0).params.get("targetUserId"));
    }

    /** A teacher's profile shows the school row and the department in the second row. */
    @Test
    public void teacherProfileShowsSchoolAndDepartment() {
        loginAs("20210001");
        UserDetailActivity profile = openAuthor(openFeed(), 1);
        // For this author the third info row is shown; the department text sits in the class
        // field.
        assertEquals(View.VISIBLE, profile.findViewById(SocialResources.IdRes2.my_user_linear3).getVisibility());
        assertEquals("山东理工学院", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_school));
        assertEquals("教务处", text(profile.getWindow().getDecorView(), SocialResources.IdRes2.my_user_detail_info_class));
    }

    @Test
    public void ownPostsLeadToCircleMessagesAndFollowers() {
        loginAs("20210001");
        UserDetailActivity me = openAuthor(openFeed(), 2);
        // The follow button is gone on the user's own profile.
        assertEquals(View.GONE, me.findViewById(SocialResources.IdRes2.my_user_detail_button).getVisibility());
        me.findViewById(SocialResources.IdRes2.my_user_datail_scoial_head).performClick();
        MyPostActivity posts = next(me, MyPostActivity.class);
        ListView postList = posts.findViewById(R.id.common_refresh_lv);
        waitFor(() -> postList.getAdapter() != null && postList.getAdapter().getCount() == 1);
        // The own posts list is requested with the logged-in user's id.
        assertEquals("20210001", server.received("/mobileapi/api/circle/getSomeoneCircleList").get(0).params.get("userId"));

        posts.findViewById(R.id.toolBar_text_but).performClick();
        SocialMessageActivity messages = next(posts, SocialMessageActivity.class);
        ListView list = messages.findViewById(R.id.common_refresh_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Circle messages are asked for with type "circle"; row 0 is a follow notice.
        assertEquals("circle", server.received("/mobileapi/api/msgReceiver").get(0).params.get("type"));
        View focus = list.getAdapter().getView(0, null, list);
        assertEquals("路人甲", text(focus, SocialResources.IdRes2.message_social_name));
        assertEquals("关注了你", text(focus, SocialResources.IdRes2.message_social_item_type));

        // Clicking the follow notice opens the follower list, fetched from page 1.
        list.performItemClick(focus, 0, 0);
        FriendshipUserListActivity fans = next(messages, FriendshipUserListActivity.class);
        ListView fanList = fans.findViewById(R.id.common_refresh_lv);
        waitFor(() -> fanList.getAdapter() != null && fanList.getAdapter().getCount() == 2);
        assertEquals("1", server.received(FRIENDS + "getMyFans").get(0).params.get("pageNum"));
        // Row 1 is a follower not yet followed back; tapping its status icon and confirming sends
        // addFriend for that user.
        View stranger = fanList.getAdapter().getView(1, null, fanList);
        assertEquals("路人甲", text(stranger, R.id.friendship_user_item_tv_note_name));
        stranger.findViewById(R.id.friendship_user_item_iv_friendship_status).performClick();
        ((TipsDialog2) ShadowDialog.getLatestDialog()).onSure();
        waitFor(() -> !server.received(FRIENDS + "addFriend").isEmpty());
        assertEquals("20210003", server.received(FRIENDS + "addFriend").get(0).params.get("targetUserId"));
    }

    @Test
    public void followingListHidesTheButtonForOneWayFollows() {
        loginAs("20210001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendshipUserListActivity.class)
                .putExtra("UserListType", FriendshipUserListActivity.UserListType.FOLLOWING);
        Activity following = Robolectric.buildActivity(FriendshipUserListActivity.class, intent).setup().get();
        ListView list = following.findViewById(R.id.common_refresh_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(server.received(FRIENDS + "getMyFans").isEmpty());
        // Row 0 shows its status icon; row 1, a one-way follow, has it INVISIBLE, hidden but still
        // taking up its space.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.friendship_user_item_iv_friendship_status).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.friendship_user_item_iv_friendship_status).getVisibility());
    }
}
