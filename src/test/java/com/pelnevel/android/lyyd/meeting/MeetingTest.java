/*
 * Robolectric tests that drive the meeting screens against the CampusServer stub held in `server`,
 * and a few adapters and one formatter directly. A typical test logs in, opens an activity, waits
 * with `pump` until expected text shows, then clicks views. It checks either the parameters of the
 * request the server received or the intent the activity started. `open` builds and fully sets up
 * an activity, and `forResult` takes the next intent started for a result and checks its target
 * class. `server.reset()` is called between phases so that later `awaitRequest` and `received`
 * lookups only see requests made after that point.
 */
package com.pelnevel.android.lyyd.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.meeting.adapter.JoinListAdapter;
import com.pelnevel.android.lyyd.meeting.adapter.PhotoAdapter;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.entity.Sign;
import com.pelnevel.android.lyyd.meeting.util.DateFormatUtil;
import com.pelnevel.android.lyyd.meeting.view.AddMeetingActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingAttendActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingDetailActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingMainActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingReportEditActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingReportShowActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingSignActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingStaffSituationActivity;
import com.pelnevel.android.lyyd.meeting.view.MeetingWeekDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Inherits `server`, `loginAs`, `launchApp`, `follow`, `pump`, `shows`, `awaitRequest`,
 * `waitForAnswers` and `exchangeKey` from OfficeTest; none of them is defined here.
 */
public class MeetingTest extends OfficeTest {

    /**
     * `setup()` runs create, start, post-create, resume and makes the activity visible. The
     * controller is dropped, so a test that must drive later lifecycle steps builds its own, as
     * `myMeetingsReloadPagesFromTheStart` does.
     */
    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Reads only intents started with `startActivityForResult`, and each call takes the next one
     * from the shadow's queue. If none was started, the lookup yields null and `.intent` throws.
     */
    private static Intent forResult(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        // Compares the started component's class name as a string, so the target activity is
        // checked without being started.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** J22: the work tab opens the meetings; my meetings list joined and past ones; a meeting is attended. */
    @Test
    public void myMeetingsFromLauncherThenAttend() throws Exception {
        // A teacher id; `createMeeting` shows that a non-teacher login ("20210001") is refused at
        // the add button.
        loginAs("T1001");
        launchApp("meeting");
        MeetingMainActivity main = follow(MeetingMainActivity.class);
        pump(() -> shows(main, "计算机学院教学工作例会"));
        assertTrue(shows(main, "周程会议"));
        // the past group is paged on from page 2, 20 a page, and each page is appended
        awaitRequest("/mobileapi/api/meeting/getPastList");
        // `get(0)` is the first past-list request, i.e. the initial page load, not a later append.
        CampusServer.Request page = server.received("/mobileapi/api/meeting/getPastList").get(0);
        assertEquals("2", page.params.get("currentPage"));
        assertEquals("20", page.params.get("pageSize"));
        ExpandableListView list = main.findViewById(R.id.exListView);
        // Group 1 is the past group; waiting for two children means the paged answer has been
        // appended to it.
        pump(() -> list.getExpandableListAdapter().getChildrenCount(1) >= 2);
        assertEquals("学院学科建设研讨会", ((JoinList.DATABean) list.getExpandableListAdapter().getChild(1, 1)).TITLE);

        // The packed long encodes group 0, child 0. `getFlatListPosition` turns it into the row
        // index the list shows, which only points at that row while group 0 is expanded.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        MeetingDetailActivity detail = follow(MeetingDetailActivity.class);
        // `xlh` is the meeting id passed from the tapped list entry to the detail page's request.
        assertEquals("HY2026001", awaitRequest("/mobileapi/api/meeting/getMeetingObj").params.get("xlh"));
        pump(() -> shows(detail, "教学例会议程.docx"));
        detail.findViewById(R.id.tvAttend).performClick();
        CampusServer.Request join = awaitRequest("/mobileapi/api/meeting/upJoin");
        // `zt` "1" marks attending; `declineNeedsReason` expects "0" for declining.
        assertEquals("1", join.params.get("zt"));
        assertEquals("HY2026001", join.params.get("xlh"));
    }

    /** A group the server sends without its list counts as empty: its header is drawn, hidden, and the list does not fail. */
    @Test
    public void joinGroupWithoutListIsDrawnEmpty() {
        // `past` keeps its list field unset, standing for a group the server sent with no
        // children.
        JoinList past = new JoinList();
        past.NAME = "历史会议";
        past.TYPE = "past";
        JoinListAdapter adapter = new JoinListAdapter();
        adapter.setGroups(Arrays.asList(past));
        // The list serves as the parent for `getGroupView`, so the header is inflated as it would
        // be inside the real list.
        ExpandableListView list = new ExpandableListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        // A missing list counts as zero children rather than raising an error.
        assertEquals(0, adapter.getChildrenCount(0));
        View header = adapter.getGroupView(0, true, null, list);
        assertEquals(View.GONE, header.findViewById(R.id.tvTitle).getVisibility());
    }

    /** A meeting with an end but no start time shows no time range instead of failing. */
    @Test
    public void meetingWithoutStartShowsNoTime() {
        // Any missing start yields the empty string, even when the end is well formed.
        assertEquals("", DateFormatUtil.formatRange(null, "2026-06-15 10:30"));
    }

    /** Back on my meetings (from a meeting's page) the list loads again and the past group pages on from page 2 again. */
    @Test
    public void myMeetingsReloadPagesFromTheStart() {
        loginAs("T1001");
        // The controller is kept so the test can later pause, stop, restart and resume the same
        // activity.
        ActivityController<MeetingMainActivity> page = Robolectric.buildActivity(MeetingMainActivity.class, new Intent()).setup();
        MeetingMainActivity main = page.get();
        pump(() -> {
            ExpandableListView list = main.findViewById(R.id.exListView);
            // The list may not be inflated yet, hence the null check. More than one group, plus
            // two children in group 1, means the first past page has been appended.
            return list != null && list.getExpandableListAdapter().getGroupCount() > 1
                    && list.getExpandableListAdapter().getChildrenCount(1) >= 2;
        });
        // Outstanding answers are drained first, so `reset` does not race with requests from the
        // initial load.
        waitForAnswers();
        server.reset();
        // Pause, stop, restart and resume is the path an activity takes when the user comes back
        // from another page.
        page.pause().stop().restart().resume();
        // A reload must restart paging: `currentPage` is "2" again, not the next page after the
        // one already loaded.
        assertEquals("2", awaitRequest("/mobileapi/api/meeting/getPastList").params.get("currentPage"));
    }

    /** Declining asks for a reason; an empty one is refused and nothing is sent. */
    @Test
    public void declineNeedsReason() {
        loginAs("T1001");
        MeetingDetailActivity detail = open(MeetingDetailActivity.class, new Intent().putExtra("xlh", "HY2026001"));
        pump(() -> shows(detail, "不参加"));
        detail.findViewById(R.id.tvNoAttend).performClick();
        // The decline tap opens a dialog; the shadow returns the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the reason field empty must not close the dialog.
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ed)).setText("当天有监考任务");
        dialog.findViewById(R.id.tvConfirm).performClick();
        CampusServer.Request join = awaitRequest("/mobileapi/api/meeting/upJoin");
        assertEquals("0", join.params.get("zt"));
        // The typed reason is sent verbatim with `zt` "0".
        assertEquals("当天有监考任务", join.params.get("reason"));
    }

    /** The week plan tab: current week from the server, plans of that week, the pager asks by week offset. */
    @Test
    public void weekPlansByWeekOffset() {
        loginAs("T1001");
        MeetingMainActivity main = open(MeetingMainActivity.class, new Intent());
        // Both tabs exist only after the main page has built them, so the test waits before
        // selecting tab 1.
        pump(() -> ((TabLayout) main.findViewById(R.id.tab)).getTabCount() == 2);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        // The current week is asked for before any plan, since the plan request is relative to it.
        awaitRequest("/mobileapi/api/schedule/getCurrentOrWeek");
        // `week` is an offset from the current week, so the first plan request carries "0".
        assertEquals("0", awaitRequest("/mobileapi/api/meeting/getWeekPlan").params.get("week"));
        pump(() -> shows(main, "国家自然科学基金申报交流会") && shows(main, "第16周"));
        ViewPager weeks = main.findViewById(R.id.meeting_schedule_pager);
        server.reset();
        // Offset 0 shows week 16, and item 16 gives offset 1 and week 17. So the label is item + 1
        // and the offset is the item minus the current week's item (16 − 15 = 1).
        weeks.setCurrentItem(16);
        assertEquals("1", awaitRequest("/mobileapi/api/meeting/getWeekPlan").params.get("week"));
        assertTrue(shows(main, "第17周"));
    }

    /** Only teachers may create; the form checks its fields, keeps attendees once and sends the meeting. */
    @Test
    public void createMeeting() {
        // A login that is not a teacher: the add button then starts no activity at all.
        loginAs("20210001");
        MeetingMainActivity main = open(MeetingMainActivity.class, new Intent());
        pump(() -> shows(main, "发起"));
        main.findViewById(R.id.imgAdd).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The login is switched on the same page, and the same button now opens the form.
        loginAs("T1001");
        main.findViewById(R.id.imgAdd).performClick();
        AddMeetingActivity add = follow(AddMeetingActivity.class);

        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Two days ahead (2 × 86,400,000 ms), so the start is in the future; the end is one hour
        // (3,600,000 ms) later.
        String start = minute.format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        String end = minute.format(new Date(System.currentTimeMillis() + 2 * 86400000L + 3600000L));
        for (int id : new int[]{R.id.meeting_start_time_input, R.id.meeting_end_time_input}) {
            TextView time = add.findViewById(id);
            time.setText(id == R.id.meeting_start_time_input ? start : end);
            // Each time view gets the same string as text and as tag, so the form finds the time
            // in either.
            time.setTag(time.getText().toString());
        }
        ((EditText) add.findViewById(R.id.meeting_title_input)).setText("课程思政研讨会");
        add.findViewById(R.id.meeting_submit).performClick();
        // Title and times alone are refused: no host and no place are set, and nothing reaches the
        // server.
        assertTrue(server.received("/mobileapi/api/meeting/createMeeting").isEmpty());

        // Request code 4631 picks the host and 4632 picks attendees. The third call repeats T1003,
        // and `chrId` still holds two ids, so a repeat is kept once.
        pickPersons(add, 4631, "T1002", "孙伟");
        pickPersons(add, 4632, "T1003", "周敏", "T1004", "吴刚");
        pickPersons(add, 4632, "T1003", "周敏");
        ((EditText) add.findViewById(R.id.meeting_local_input)).setText("信息楼A301");
        // Calendar permissions are granted so the form can add the meeting to the calendar, which
        // is checked at the end.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        add.findViewById(R.id.meeting_submit).performClick();
        CampusServer.Request sent = awaitRequest("/mobileapi/api/meeting/createMeeting");
        assertEquals("课程思政研讨会", sent.params.get("title"));
        assertEquals("T1002", sent.params.get("zcr"));
        assertEquals(2, sent.params.get("chrId").split(",").length);
        assertEquals(start, sent.params.get("kssj"));
        // Both `createType` and `lxrId` are filled in by the form itself: `lxrId` is the logged-in
        // user, not a picked person.
        assertEquals("2", sent.params.get("createType"));
        assertEquals("T1001", sent.params.get("lxrId"));
        // The form closes once the server has accepted the meeting.
        pump(add::isFinishing);
        // Non-empty insert statements show a calendar row was written through the content
        // resolver.
        assertFalse(shadowOf(add.getContentResolver()).getInsertStatements().isEmpty());
    }

    /** While the meeting is being sent the submit button takes no second tap: one meeting is created. */
    @Test
    public void submitTappedTwiceCreatesOneMeeting() {
        loginAs("T1001");
        AddMeetingActivity add = open(AddMeetingActivity.class, new Intent());
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The start is two days ahead, with the end set one hour after it inside the loop.
        long start = System.currentTimeMillis() + 2 * 86400000L;
        for (int id : new int[]{R.id.meeting_start_time_input, R.id.meeting_end_time_input}) {
            TextView time = add.findViewById(id);
            time.setText(minute.format(new Date(id == R.id.meeting_start_time_input ? start : start + 3600000L)));
            time.setTag(time.getText().toString());
        }
        ((EditText) add.findViewById(R.id.meeting_title_input)).setText("课程思政研讨会");
        ((EditText) add.findViewById(R.id.meeting_local_input)).setText("信息楼A301");
        View submit = add.findViewById(R.id.meeting_submit);
        // The button starts enabled, so a missing second request can only come from it being
        // disabled after the first tap.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // the second tap comes while the first request is pending; a disabled button does not take it
        if (submit.isEnabled()) {
            submit.performClick();
        }
        pump(add::isFinishing);
        waitForAnswers();
        // Answers are drained before counting, so a late second request would still be counted.
        assertEquals(1, server.received("/mobileapi/api/meeting/createMeeting").size());
    }

    /** As the person picker answers the form's request. */
    private static void pickPersons(Activity add, int request, String... ghXm) {
        ArrayList<SubDepartment.ResultDataBean> list = new ArrayList<>();
        for (int i = 0; i < ghXm.length; i += 2) {
            SubDepartment.ResultDataBean person = new SubDepartment.ResultDataBean();
            person.GH = ghXm[i];
            person.XM = ghXm[i + 1];
            list.add(person);
        }
        // Any intent will do: the shadow matches the result to it and delivers the given request
        // code to the form's `onActivityResult`.
        Intent picker = new Intent("person picker");
        add.startActivityForResult(picker, request);
        // The picked people arrive as a parcelable list under "list", as the form reads them.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", list));
    }

    /** The host sees the sign-in QR and manages who signed; a cancel sends its reason. */
    @Test
    public void hostQrSignInAndCancel() {
        loginAs("T1001");
        // HY2026000 is a meeting this user hosts, which is why the QR and cancel controls appear.
        MeetingDetailActivity detail = open(MeetingDetailActivity.class, new Intent().putExtra("xlh", "HY2026000"));
        pump(() -> shows(detail, "取消会议"));
        ImageView qr = detail.findViewById(R.id.toolBar_image_but);
        assertEquals(View.VISIBLE, qr.getVisibility());
        qr.performClick();
        Intent signIntent = forResult(detail, MeetingSignActivity.class);
        // The QR page gets the meeting id under "HYID".
        assertEquals("HY2026000", signIntent.getStringExtra("HYID"));
        MeetingSignActivity sign = open(MeetingSignActivity.class, signIntent);
        // The QR image is built on the page without waiting for the server.
        assertNotNull(((ImageView) sign.findViewById(R.id.imgQRCode)).getDrawable());
        assertEquals("HY2026000", awaitRequest("/mobileapi/api/meeting/getNoSignUser").params.get("hyid"));
        pump(() -> shows(sign, "吴刚"));
        // The unsigned grid sits inside an included layout, so it is found through its container.
        GridView unsigned = sign.findViewById(R.id.unsign_grid_view).findViewById(R.id.gridView);
        // Tapping the second unsigned person signs them in on their behalf; `yhid` carries that
        // person's id.
        unsigned.getChildAt(1).performClick();
        CampusServer.Request toSign = awaitRequest("/mobileapi/api/meeting/toSign");
        assertEquals("T1004", toSign.params.get("yhid"));

        detail.findViewById(R.id.btnCancel).performClick();
        // Confirming with no text typed sends the default cancel remark from the string resources.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        CampusServer.Request cancel = awaitRequest("/mobileapi/api/meeting/cancelMeeting");
        assertEquals("HY2026000", cancel.params.get("meetingXLH"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mobile_campus_meeting_cancel_default), cancel.params.get("cancel_remark"));
    }

    /** Week-plan detail: add to and take out of my meetings; scanning the host's code signs in. */
    @Test
    public void weekPlanDetailAndScanSignIn() {
        loginAs("T1001");
        MeetingWeekDetailActivity week = open(MeetingWeekDetailActivity.class, new Intent().putExtra("xlh", "ZC2026007"));
        pump(() -> shows(week, "添加到个人会议"));
        // The same row toggles between adding the plan to my meetings and taking it out again.
        week.findViewById(R.id.layoutDetail).performClick();
        assertEquals("ZC2026007", awaitRequest("/mobileapi/api/meeting/addMyWeekPlan").params.get("xlh"));
        pump(() -> shows(week, "取消添加到个人会议"));
        week.findViewById(R.id.layoutDetail).performClick();
        awaitRequest("/mobileapi/api/meeting/cancelWeekPlan");
        pump(() -> shows(week, "添加到个人会议"));

        View scan = week.findViewById(R.id.toolBar_image_but);
        scan.performClick();
        Intent scanner = shadowOf(week).getNextStartedActivityForResult().intent;
        // The scanner's answer is a JSON `Sign` under "result". Its type `meetingPlan_sign` routes
        // it to the attend page with the plan's id.
        Sign code = new Sign();
        code.qrcode_type = "meetingPlan_sign";
        code.meetingId = "ZC2026007";
        shadowOf(week).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", new Gson().toJson(code)));
        Intent attendIntent = forResult(week, MeetingAttendActivity.class);
        MeetingAttendActivity attend = open(MeetingAttendActivity.class, attendIntent);
        attend.findViewById(R.id.tvAttend).performClick();
        assertEquals("ZC2026007", awaitRequest("/mobileapi/api/meeting/sign").params.get("hyid"));
        pump(attend::isFinishing);
        // A sign-in the server accepts makes the attend page finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(attend).getResultCode());
        // Feeding that OK back to the detail page hides its scan button: a signed plan offers no
        // second scan.
        shadowOf(week).receiveResult(attendIntent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, scan.getVisibility());

        // a code the server refuses keeps the page's answer from being OK
        code.meetingId = "HY2025188";
        // The refused code opens the attend page directly, with the same "result" extra the scan
        // would give.
        MeetingAttendActivity refused = open(MeetingAttendActivity.class, new Intent().putExtra("result", new Gson().toJson(code)));
        refused.findViewById(R.id.tvAttend).performClick();
        pump(refused::isFinishing);
        // On refusal the page finishes without setting OK, leaving the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }

    /** The host's staff situation lists who comes, who does not and why, and opens the sign-in QR. */
    @Test
    public void staffSituation() {
        loginAs("T1001");
        MeetingDetailActivity detail = open(MeetingDetailActivity.class, new Intent().putExtra("xlh", "HY2026000"));
        pump(() -> shows(detail, "参会情况"));
        detail.findViewById(R.id.layoutDetail).performClick();
        // The detail page starts the staff page for a result; the test opens it with that same
        // intent.
        MeetingStaffSituationActivity staff = open(MeetingStaffSituationActivity.class, forResult(detail, MeetingStaffSituationActivity.class));
        pump(() -> shows(staff, "外出参加学术会议"));
        ExpandableListView groups = staff.findViewById(R.id.exListView);
        // A child of the staff page's groups is a whole list of people, not one bean. The third
        // group's first child lists the absentees, with the reason seen above.
        assertEquals("周敏", ((java.util.List<com.pelnevel.android.lyyd.meeting.entity.MeetingObj.EXTRABean.DATABean>)
                groups.getExpandableListAdapter().getChild(2, 0)).get(0).YHNAME);
        staff.findViewById(R.id.toolBar_image_but).performClick();
        // The QR is opened for the same meeting the staff page was started with.
        assertEquals("HY2026000", forResult(staff, MeetingSignActivity.class).getStringExtra("HYID"));
    }

    /** The report page shows the report in the web view with the session token, copies its link and deletes it. */
    @Test
    public void reportShownSharedAndDeleted() {
        loginAs("T1001");
        exchangeKey();
        Bundle args = new Bundle();
        args.putString("HYID", "HY2026000");
        args.putBoolean("isCreator", true);
        args.putBoolean("isCancel", false);
        MeetingReportShowActivity report = open(MeetingReportShowActivity.class, new Intent().putExtras(args));
        // The report is fetched by `meetingXLH`, the same id the page received as "HYID".
        assertEquals("HY2026000", awaitRequest("/mobileapi/api/meeting/showMeetingReport").params.get("meetingXLH"));
        String url = shadowOf((android.webkit.WebView) report.findViewById(R.id.reportWebview)).getLastLoadedUrl();
        // The web view loads the public share path under the server's base URL.
        assertEquals(server.url() + "/mobileapi_ydxy/open/meeting/share/HY2026000", url);
        // the report (which the share button needs) comes in its own answer
        waitForAnswers();
        report.findViewById(R.id.toolBar_image_but).performClick();
        ClipboardManager clip = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing puts exactly the loaded share URL on the clipboard.
        assertEquals(url, clip.getText().toString());

        report.findViewById(R.id.toolBar_text_but).performClick();
        // The delete button opens a confirm dialog from the base library, and only its sure button
        // sends the delete.
        ShadowDialog.getLatestDialog().findViewById(com.pelnevel.android.lyyd.report.baselibrary.R.id.dialog_custom_content_tv_sure_btn).performClick();
        assertEquals("HY2026000", awaitRequest("/mobileapi/api/meeting/delMeetingReport").params.get("meetingXLH"));
    }

    /** A new report is saved with its text and the photos picked from the album. */
    @Test
    public void reportEditedWithPhotos() throws Exception {
        loginAs("T1001");
        MeetingReportEditActivity edit = open(MeetingReportEditActivity.class, new Intent().putExtra("HYID", "HY2026000"));
        TextView save = edit.findViewById(R.id.toolBar_text_but);
        // Save is disabled on an empty form and enabled after text and a photo are in.
        assertFalse(save.isEnabled());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("会议确定了评估自评材料的分工。");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
        dir.mkdirs();
        File photo = new File(dir, "report1.jpg");
        // Three bytes are enough to make a real file the form can upload.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        edit.findViewById(R.id.image_album).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertTrue(save.isEnabled());
        save.performClick();
        CampusServer.Request sent = awaitRequest("/mobileapi/api/meeting/saveMeetingReport");
        assertEquals("HY2026000", sent.params.get("meetingXLH"));
        // The upload's `PIC` part carries the photo's file name.
        assertEquals("report1.jpg", sent.files.get("PIC"));
        pump(edit::isFinishing);
    }

    /** The camera writes the report's photo through the app's FileProvider (a file uri crashes on Android 7 to 10) into the listed file. */
    @Test
    public void reportPhotoTakenWithTheCamera() throws Exception {
        loginAs("T1001");
        MeetingReportEditActivity edit = open(MeetingReportEditActivity.class, new Intent().putExtra("HYID", "HY2026000"));
        edit.findViewById(R.id.image_camera).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri uses the app's FileProvider authority, `<package>.fileprovider`, not a
        // file uri.
        assertEquals(edit.getPackageName() + ".fileprovider", photo.getAuthority());
        // Writing through the resolver stands in for the camera filling the uri.
        try (OutputStream out = edit.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView photos = edit.findViewById(R.id.photoAdapter);
        // The listed photo has the three bytes written, so the uri and the listed path are the
        // same file.
        assertEquals(3, new File(((PhotoAdapter) photos.getAdapter()).getPhotos().get(0)).length());
    }

    /** An attachment already downloaded opens in a viewer; reloading the page does not repeat its row. */
    @Test
    public void cachedAttachmentOpens() throws Exception {
        loginAs("T1001");
        // A file named as the attachment is placed in the meeting cache, so the page treats it as
        // already downloaded.
        File cached = new File(com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants.meetingCacheDir, "教学例会议程.docx");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[]{1});
        // The docx MIME type is registered so the viewer intent can carry a type for the file.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MeetingDetailActivity detail = open(MeetingDetailActivity.class, new Intent().putExtra("xlh", "HY2026001"));
        pump(() -> shows(detail, "教学例会议程.docx"));
        android.widget.LinearLayout files = detail.findViewById(R.id.detailFileView).findViewById(R.id.layoutContainer);
        // a page opened for result (as the staff situation) answers OK: the detail loads again
        Intent page = new Intent("staff situation");
        // Request code 100 is arbitrary; any result OK should trigger the reload.
        detail.startActivityForResult(page, 100);
        // Reset so that `awaitRequest` below sees the reload, not the first detail request.
        server.reset();
        shadowOf(detail).receiveResult(page, Activity.RESULT_OK, null);
        awaitRequest("/mobileapi/api/meeting/getMeetingObj");
        // The bottom layout is filled only after the reload's answer has been applied.
        pump(() -> ((android.view.ViewGroup) detail.findViewById(R.id.layoutBottom)).getChildCount() > 0);
        files.getChildAt(0).performClick();
        // The viewer is started from the application context, so its shadow holds the intent.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets the cached file itself, with no new download.
        assertEquals(cached.getPath(), view.getData().getPath());
        // After the reload the attachment appears once: rows are not added on top of the old ones.
        assertEquals(1, files.getChildCount());
    }
}
