/*
 * Tests the feedback form, its records and a record's detail under Robolectric. openForm reaches
 * the form through its ARouter route from the application context, builds the started activity and
 * waits until the form has asked for its feedback types. fill types the content and contact fields
 * and returns the submit button, so a test can click it in one chain. A successful submit finishes
 * the activity. A refused one keeps the form open and shows the server's message, and the records
 * page opens a detail page with its replies.
 */
package com.pelnevel.android.lyyd.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.feedback.view.FeedbackActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackDetailActivity;
import com.pelnevel.android.lyyd.feedback.view.FeedbackRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J25 feedback: the form opened by its route, the records and a record's detail with replies. */
public class FeedbackTest extends CampusTest {


    private FeedbackActivity openForm() {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating from the application context makes the start visible on the application's
        // shadow.
        ARouter.getInstance().build("/feedback/main").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The form asks for its types on opening. Waiting for that request lets later typing and
        // request counts start from a loaded form.
        waitFor(() -> !server.received("/appstores/open/feedback/types").isEmpty());
        return activity;
    }

    /**
     * Returns the submit view so a caller can fill and click in one expression.
     */
    private static TextView fill(Activity activity, String content, String tel) {
        ((EditText) activity.findViewById(FeedbackResources.IdRes2.edContent)).setText(content);
        ((EditText) activity.findViewById(FeedbackResources.IdRes2.edContact)).setText(tel);
        return activity.findViewById(FeedbackResources.IdRes2.tvSubmit);
    }

    @Test
    public void submitsTextAndPhoneFromTheRoute() {
        loginAs("20210001");
        FeedbackActivity activity = openForm();
        TextView submit = activity.findViewById(FeedbackResources.IdRes2.tvSubmit);
        assertFalse("submit waits for text", submit.isEnabled());
        fill(activity, "   ", "");
        // Whitespace-only content still leaves submit disabled.
        assertFalse("blank text is no feedback", submit.isEnabled());

        fill(activity, "图书馆预约页面打不开", "13800000001");
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Finishing is the sign that the submit succeeded.
        waitFor(activity::isFinishing);
        List<CampusServer.Request> sent = server.received("/appstores/open/feedback/submit");
        assertEquals(1, sent.size());
        assertEquals("图书馆预约页面打不开", sent.get(0).params.get("content"));
        assertEquals("13800000001", sent.get(0).params.get("tel"));
        // The user id and school code are added from the login, not from the form.
        assertEquals("20210001", sent.get(0).params.get("userId"));
        assertEquals("SDLG", sent.get(0).params.get("xxdm"));
    }

    @Test
    public void refusedFeedbackKeepsTheFormAndSaysWhy() {
        loginAs("20210001");
        FeedbackActivity activity = openForm();
        // The server refuses this submission.
        fill(activity, "希望增加夜间模式", "10000000000").performClick();

        // Both the request and the toast must be present before the text is read.
        waitFor(() -> !server.received("/appstores/open/feedback/submit").isEmpty() && ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertEquals("今日反馈次数已达上限", ToastText.latest());
        // the add-photo cell stays for another try
        RecyclerView photos = activity.findViewById(FeedbackResources.IdRes2.gv);
        // One item means only the add-photo cell is present.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void recordsOpenTheirDetailWithReplies() {
        loginAs("20210001");
        FeedbackActivity form = openForm();
        // The toolbar text button starts the records page.
        form.findViewById(FeedbackResources.IdRes2.toolBar_text_but).performClick();
        Intent toRecords = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedbackRecordActivity.class.getName(), toRecords.getComponent().getClassName());

        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class, toRecords).setup().get();
        ListView list = records.findViewById(FeedbackResources.IdRes2.common_refresh_lv);
        // Two records are listed for this user.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("20210001", server.received("/appstores/open/feedback/records").get(0).params.get("userId"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已处理", ((TextView) row.findViewById(FeedbackResources.IdRes2.feedback_record_state)).getText().toString());

        // The row is passed as the clicked view, with position 0 for both position and id.
        list.performItemClick(row, 0, 0);
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, toDetail).setup().get();
        assertEquals("课表页面周次切换后偶尔不刷新",
                ((TextView) detail.findViewById(FeedbackResources.IdRes2.feedback_record_detail_title)).getText().toString());
        ViewGroup replies = detail.findViewById(FeedbackResources.IdRes2.layoutComment);
        // The reply section is shown, and its first child holds the first reply's text.
        assertEquals(View.VISIBLE, replies.getVisibility());
        assertEquals("已在新版本修复，请更新后再试",
                ((TextView) replies.getChildAt(0).findViewById(FeedbackResources.IdRes.tvContent)).getText().toString());
    }
}
