/*
 * Robolectric tests that drive the student-score screens against the stub server and login helpers
 * inherited from CampusTest. Each test logs in, builds one activity from an intent and polls with
 * waitFor until the asynchronous requests have answered. It then checks two things: the parameters
 * the app sent, read back through server.received(path), and the texts the views show. The private
 * helpers at the end work on the view tree. collect flattens it depth-first, texts, withText and
 * first search the flattened list, layout forces list rows to exist, and swipe feeds a scratch
 * gesture.
 */
package com.pelnevel.android.lyyd.student_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentPostActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreListActivity;
import com.pelnevel.android.lyyd.student_score.widget.ScratchCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J33: a student's scores, from the work tab's app entry to the comments on one course. */
public class StudentScoreTest extends CampusTest {
    /**
     * Prefix for every grade endpoint. server.received is keyed by the full path, so each lookup
     * appends an endpoint name such as "time" or "setRead".
     */
    private static final String API = "/mobileapi/api/grade/";
    /**
     * JSON for a course that has already been read, deserialized with Gson into CourseScoreInfo.
     * Some tests call String.replace on the course code alone ("CS2031" to "CS2042" or "CS9999")
     * to ask the stub for another course while keeping every other field.
     */
    private static final String READ_COURSE = "{\"KCMC\":\"数据结构\",\"KCDM\":\"CS2031\",\"XF\":\"4\",\"JD\":\"4.1\","
            + "\"PSCJ\":\"90\",\"QMCJ\":\"92\",\"XSCJ\":\"91\",\"BJPM\":\"2\",\"SFYD\":\"0\"}";

    /** Work tab entry → year, GPA and ranks → semester list → the scratch card reveals an unread score and marks it read. */
    @Test
    public void scoreListAndScratchCard() {
        loginAs("20210001");
        Intent entry = new Intent("com.pelnevel.android.lyyd.report.grade");
        // Resolving the action through the package manager checks that the manifest's intent
        // filter routes the work-tab entry to ScoreListActivity, not just that the class can be
        // built.
        assertEquals(ScoreListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(entry, 0).activityInfo.name);
        // setup() runs create, start, resume and visible, so the list's first requests are already
        // under way when get() returns.
        ScoreListActivity list = Robolectric.buildActivity(ScoreListActivity.class, entry).setup().get();
        TextView point = list.findViewById(ResourceIds.id.score3_list_head_score_point);
        TextView refreshed = list.findViewById(ResourceIds.id.score3_list_refeash);
        // Both labels are polled because they are filled from answers that may arrive separately.
        // The assertions below assume both have landed.
        waitFor(() -> "3.62".equals(point.getText().toString()) && refreshed.length() > 0);
        // Exactly one "time" request is expected, and the first gradeList request must carry the
        // year value as xn.
        assertEquals(1, server.received(API + "time").size());
        assertEquals("2024-2025", server.received(API + "gradeList").get(0).params.get("xn"));
        assertEquals("5", text(list, ResourceIds.id.score3_list_head_class_rank));
        assertEquals("2", text(list, ResourceIds.id.score3_list_head_class_rank1));
        assertEquals("18", text(list, ResourceIds.id.score3_list_head_major_rank));
        assertEquals("3", text(list, ResourceIds.id.score3_list_head_major_rank1));
        assertEquals("上次统计时间：2025-01-15 08:00", text(list, ResourceIds.id.score3_list_refeash));
        // texts keeps only TextViews whose own visibility is VISIBLE, so the containsAll and
        // contains checks concern what is shown, not merely what is inflated.
        List<String> shown = texts(list.findViewById(ResourceIds.id.score3_list_ll));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2024-2025学年 第1学期", "学期绩点：3.62",
                "数据结构", "综合成绩：91", "操作系统")));
        // A score of 86 must not be among the visible texts before any card is scratched.
        assertFalse(shown.toString(), shown.contains("综合成绩：86"));

        // the unread course opens the scratch card; scratching it marks the score read
        row(list, "操作系统").performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the scratch card
        // opened by the row click.
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotNull(card);
        ScratchCard scratch = card.findViewById(ResourceIds.Id.score_scratch_card_sc_score);
        // The card gets a fixed 600 by 300 frame so that every coordinate swipe sends, from 10 up
        // to 590 by 10 up to 290, falls inside it.
        scratch.layout(0, 0, 600, 300);
        swipe(scratch);
        // Scratching is expected to send one setRead and then reload the list, which makes
        // gradeList's count reach 2.
        waitFor(() -> server.received(API + "setRead").size() == 1 && server.received(API + "gradeList").size() == 2);
        CampusServer.Request read = server.received(API + "setRead").get(0);
        assertEquals("2024-2025", read.params.get("xn"));
        assertEquals("1", read.params.get("xq"));
        assertEquals("CS2042", read.params.get("kcdm"));
        // Once the score is revealed, the card's button label switches to the "view details" text,
        // and clicking the card's layout starts the detail page.
        assertEquals("查看详情", ((TextView) card.findViewById(ResourceIds.Id.score_scratch_card_tv_button)).getText().toString());
        card.findViewById(ResourceIds.Id.score_scratch_card_ll).performClick();
        // getNextStartedActivity removes and returns the intent the list activity started, so it
        // can be inspected without launching the detail page.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CS2042", ((CourseScoreInfo) detail.getSerializableExtra("scoreInfo")).getKCDM());
    }

    /** A read course opens its detail: breakdown, class figures, TOP3 with likes, and the latest comments. */
    @Test
    public void detailShowsBreakdownAndLikesTop3() {
        loginAs("20210001");
        // detailIntent carries READ_COURSE as the serializable "scoreInfo" extra, plus the year
        // and semester extras.
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, detailIntent()).setup().get();
        ListView rows = detail.findViewById(ResourceIds.id.common_refresh_lv);
        // The wait needs both the adapter rows (more than five) and the comments request. The
        // detail page asks for comments separately, and the assertions below check both.
        waitFor(() -> rows.getAdapter() != null && rows.getCount() > 5 && !server.received(API + "comments").isEmpty());
        // Without a measure and layout pass the ListView creates no child rows, and texts would
        // find none of them.
        layout(rows);
        CampusServer.Request info = server.received(API + "courseInfo").get(0);
        assertEquals("CS2031", info.params.get("kcdm"));
        // The detail page asks for only three comments as a preview, while the comment list below
        // pages by ten.
        assertEquals("3", server.received(API + "comments").get(0).params.get("pageSize"));
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("数据结构", "91", "4", "学分", "4.1", "绩点",
                "90", "平时成绩", "92", "期末成绩", "78.46", "98", "9.52%", "成绩排名TOP3(本班级)",
                "98 分", "张晓燕", "89.5 分", "该科成绩分布(本班级)", "90-100", "留言栏", "查看全部3条留言",
                "陈浩", "实验课有点难")));

        // like the first of the TOP3 (a masked name): the opposite of ISLIKE is sent and the count updates
        View like = first(rows, ResourceIds.id.score3_detail_rank_like);
        like.performClick();
        waitFor(() -> server.received(API + "sendOperation").size() == 1);
        CampusServer.Request sent = server.received(API + "sendOperation").get(0);
        assertEquals("20210005", sent.params.get("targetUserId"));
        assertEquals("1", sent.params.get("czlx"));
        assertEquals("CS2031", sent.params.get("kcdm"));
        // Layout is redone inside the polled condition because the adapter redraws only after the
        // operation's answer. A single layout before waiting would keep showing the old like
        // count.
        waitFor(() -> {
            layout(rows);
            return "13".equals(((TextView) first(rows, ResourceIds.id.score3_detail_rank_like_num)).getText().toString());
        });
    }

    /** A TOP3 entry that comes without a score is listed with the others. */
    @Test
    public void detailListsTop3EntryWithoutScore() {
        loginAs("20210001");
        Intent intent = detailIntent();
        // Replacing only the course code asks the stub for the course whose TOP3 includes an entry
        // without a score.
        intent.putExtra("scoreInfo", new Gson().fromJson(READ_COURSE.replace("CS2031", "CS2042"), CourseScoreInfo.class));
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        ListView rows = detail.findViewById(ResourceIds.id.common_refresh_lv);
        waitFor(() -> rows.getAdapter() != null && rows.getCount() > 5);
        layout(rows);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("成绩排名TOP3(本班级)", "98 分", "张晓燕")));
    }

    /** A detail the server refuses shows the server's message and no content. */
    @Test
    public void detailFailureShowsServerMessage() {
        loginAs("20210001");
        Intent intent = detailIntent();
        intent.putExtra("scoreInfo", new Gson().fromJson(READ_COURSE.replace("CS2031", "CS9999"), CourseScoreInfo.class));
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        MultiStateView state = detail.findViewById(ResourceIds.id.common_multi_state_view);
        // toastText handles both plain and custom-view toasts, so the server's message is matched
        // whichever way the page shows it.
        waitFor(() -> "课程成绩暂未公布".equals(toastText()));
        assertTrue(state.getViewState() != MultiStateView.ViewState.CONTENT);
        // When courseInfo fails, the comments request must never be made.
        assertTrue(server.received(API + "comments").isEmpty());
    }

    /** The comment list pages by ten, offers delete on the student's own comment only, and reports the change. */
    @Test
    public void commentListDeletesOwnComment() {
        loginAs("20210001");
        // The comment list and post pages identify a course through the three string extras xn, xq
        // and kcdm, not through a CourseScoreInfo.
        Intent intent = new Intent().putExtra("xn", "2024-2025").putExtra("xq", "1").putExtra("kcdm", "CS2031");
        ScoreCommentListActivity comments = Robolectric.buildActivity(ScoreCommentListActivity.class, intent).setup().get();
        ListView rows = comments.findViewById(ResourceIds.id.common_refresh_lv);
        waitFor(() -> rows.getAdapter() != null && rows.getCount() == 3);
        layout(rows);
        assertEquals("10", server.received(API + "comments").get(0).params.get("pageSize"));
        assertEquals("1", server.received(API + "comments").get(0).params.get("pageNum"));
        // withText matches the exact label, and exactly one "删除" is expected, so only the
        // student's own comment offers deletion.
        List<TextView> deletes = withText(rows, "删除");
        assertEquals(1, deletes.size());
        deletes.get(0).performClick();
        waitFor(() -> rows.getCount() == 2);
        // The deleted comment is identified by its xlh serial.
        assertEquals("C003", server.received(API + "deleteComment").get(0).params.get("xlh"));
        // The result intent is read after finish(). It must carry change=true and the remaining
        // count as the string "2", because 3 rows minus 1 deleted leaves 2.
        comments.finish();
        Intent result = shadowOf(comments).getResultIntent();
        assertTrue(result.getBooleanExtra("change", false));
        assertEquals("2", result.getStringExtra("comment_num"));
    }

    /** Posting: blank text cannot be sent, input stops at 500 characters, emoticons go into the text. */
    @Test
    public void postCommentWithEmoticon() {
        loginAs("20210001");
        Intent intent = new Intent().putExtra("xn", "2024-2025").putExtra("xq", "1").putExtra("kcdm", "CS2031");
        ScoreCommentPostActivity post = Robolectric.buildActivity(ScoreCommentPostActivity.class, intent).setup().get();
        EditText input = post.findViewById(ResourceIds.id.post_publish_et_input_content);
        TextView publish = withText(post.getWindow().getDecorView(), "发布").get(0);
        // The publish button starts disabled, and whitespace-only text must keep it disabled.
        assertFalse(publish.isEnabled());
        input.setText("   ");
        assertFalse(publish.isEnabled());

        // 600 copies of one character are set, and only 500 must remain, so the input limits its
        // length to 500.
        char[] tooLong = new char[600];
        Arrays.fill(tooLong, '好');
        input.setText(new String(tooLong));
        assertEquals(500, input.getText().length());

        input.setText("期末复习资料在群里");
        // The cursor is moved to the end so the emoticon is expected after the existing text, not
        // at position 0.
        input.setSelection(input.length());
        post.findViewById(ResourceIds.id.post_publish_bottom_bar_iv_choose_expression_btn).performClick();
        View keyboard = post.findViewById(ResourceIds.id.post_publish_bottom_bar_expressions_layout);
        // The main looper is advanced by 250 ms so that delayed work revealing the expression
        // panel runs before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // The panel's first child is cast to the emoticon GridView. Adapter item 0 is the string
        // that performItemClick(0) should append to the text.
        GridView emoticons = (GridView) ((ViewGroup) keyboard).getChildAt(0);
        String first = (String) emoticons.getAdapter().getItem(0);
        shadowOf(emoticons).performItemClick(0);
        assertEquals("期末复习资料在群里" + first, input.getText().toString());
        assertTrue(publish.isEnabled());

        publish.performClick();
        // The page finishes itself after a successful send. The request and the RESULT_OK result
        // with change=true are checked afterwards.
        waitFor(post::isFinishing);
        CampusServer.Request sent = server.received(API + "sendComment").get(0);
        assertEquals("期末复习资料在群里" + first, sent.params.get("plnr"));
        assertEquals("2024-2025", sent.params.get("xn"));
        assertEquals("1", sent.params.get("xq"));
        assertEquals("CS2031", sent.params.get("kcdm"));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        assertTrue(shadowOf(post).getResultIntent().getBooleanExtra("change", false));
    }

    /** A comment the server refuses leaves the page open with the text and shows the server's message. */
    @Test
    public void refusedCommentKeepsPageOpen() {
        loginAs("20210001");
        Intent intent = new Intent().putExtra("xn", "2024-2025").putExtra("xq", "1").putExtra("kcdm", "CS2031");
        ScoreCommentPostActivity post = Robolectric.buildActivity(ScoreCommentPostActivity.class, intent).setup().get();
        EditText input = post.findViewById(ResourceIds.id.post_publish_et_input_content);
        // The test expects the stub to refuse this text with the "content not allowed" message.
        // The page must stay open, and the typed text must be kept.
        input.setText("AD-LINK");
        withText(post.getWindow().getDecorView(), "发布").get(0).performClick();
        waitFor(() -> "留言包含不允许的内容".equals(toastText()));
        assertFalse(post.isFinishing());
        assertEquals("AD-LINK", input.getText().toString());
    }

    /**
     * putExtra with the same key replaces the value, so tests that need another course overwrite
     * "scoreInfo" on this intent and keep the year and semester extras.
     */
    private static Intent detailIntent() {
        return new Intent().putExtra("scoreInfo", new Gson().fromJson(READ_COURSE, CourseScoreInfo.class))
                .putExtra("xn", "2024-2025").putExtra("xq", "1");
    }

    /** Drags a finger across the card and lifts it. */
    private static void swipe(View view) {
        // Every event reuses one timestamp t, which is enough for the card to see a continuous
        // drag starting at (10, 10).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // x runs from 10 to 590 in steps of 20, giving 30 columns, and y covers 8 rows from 10 to
        // 290 in steps of 40, for 240 moves in all. Where x % 40 == 10 (x = 10, 50, 90 …) y goes
        // downward, otherwise it runs 290 down to 10, so the path snakes over the whole card.
        for (int x = 10; x < 600; x += 20) {
            for (int y = 10; y < 300; y += 40) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, x % 40 == 10 ? y : 300 - y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 590, 290, 0));
    }

    /**
     * Idling the main looper first runs posted adapter updates. The exact 1080 by 6000 measure
     * then gives a list enough height to create all of its rows.
     */
    private static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /**
     * Returns null when no toast exists. A toast without a custom view yields its plain text, and
     * a custom-view toast yields its last visible text.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> t = texts(toast.getView());
        return t.isEmpty() ? null : t.get(t.size() - 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lays out the semester list and returns the first child row whose visible texts include the
     * course name. It fails the test if none matches, and only rows the layout created are
     * searched.
     */
    private static View row(ScoreListActivity list, String course) {
        ListView semester = list.findViewById(ResourceIds.id.score3_list_iv_semester);
        layout(semester);
        for (int i = 0; i < semester.getChildCount(); i++) {
            if (texts(semester.getChildAt(i)).contains(course)) return semester.getChildAt(i);
        }
        throw new AssertionError("no row " + course);
    }

    private static View first(View root, int id) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) if (v.getId() == id) return v;
        throw new AssertionError("no view " + id);
    }

    /**
     * Unlike texts, this ignores visibility, so hidden TextViews with the label are counted too.
     */
    private static List<TextView> withText(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<TextView> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        }
        return out;
    }

    /**
     * Only each TextView's own visibility is checked. A visible TextView inside a hidden parent is
     * still included.
     */
    private static List<String> texts(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /**
     * Pre-order recursion: the root comes first, then each child subtree in child order, which
     * gives first its top-to-bottom meaning.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
