/*
 * Robolectric tests for the me tab and the personal details page, using MeTestBase's helpers to
 * open pages, take started intents and tap list dialog items. Each test signs in as the student or
 * the teacher, then checks the shown texts and the requests the test server recorded. The avatar
 * test follows the page's chain of pick, crop and upload by feeding each result back through
 * ShadowActivity.receiveResult in the order the page starts them. The logout test waits until the
 * session's user id is cleared.
 */
package com.pelnevel.android.report.mobile_campus.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.view.PersonalDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** J9: the me tab, the personal details of a student and a teacher, avatar upload and logout. */
public class MyPageTest extends MeTestBase {

    @Test
    public void studentMeTabShowsUserAndDetailsListTheCard() {
        loginAs("20210001");
        FragmentActivity tab = meTab();
        List<String> shown = texts(tab.findViewById(R.id.layoutDetail));
        assertTrue(shown.toString(), shown.contains("李明"));
        // The name's first character also shows on the tab; the details page's avatar text repeats
        // it below.
        assertTrue(shown.toString(), shown.contains("李"));
        // The college is shown after a slash.
        assertTrue(shown.toString(), shown.contains("/计算机学院"));
        // A student has no position, so the job line stays GONE.
        assertEquals(View.GONE, tab.findViewById(R.id.tvUserJob).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.logout_btn).getVisibility());

        tab.findViewById(R.id.tvFeedback).performClick();
        assertEquals("com.pelnevel.android.lyyd.feedback.view.FeedbackActivity", nextStarted().getComponent().getClassName());
        tab.findViewById(R.id.layoutDetail).performClick();
        Intent started = nextStarted();
        assertEquals(PersonalDetailActivity.class.getName(), started.getComponent().getClassName());
        PersonalDetailActivity details = open(PersonalDetailActivity.class, started);
        LinearLayout rows = details.findViewById(R.id.layoutContainer);
        waitFor(() -> texts(rows).contains("绑定手机"));
        waitForAnswers();
        // Both the info and phone status answers must have closed the loading dialog.
        assertFalse("the loading dialog closes with the phone status", loadingShown());
        List<String> card = texts(rows);
        // The name row comes first on the card.
        assertEquals(card.toString(), "姓名", card.get(0));
        assertEquals("李明", card.get(1));
        assertTrue(card.toString(), card.containsAll(java.util.Arrays.asList(
                "入学年份", "2021", "学院", "计算机学院", "专业", "计算机科学与技术", "班级", "计算机2101", "修改密码")));
        assertFalse(card.toString(), card.contains("职位"));
        CampusServer.Request asked = server.received("/mobileapi/api/user/getUserInfo").get(0);
        assertEquals("20210001", asked.params.get("targetUserId"));
        // The info request names the user's own id, type "1" and school SDLG; the phone status
        // request uses the user id as its code.
        assertEquals("1", asked.params.get("targetUserType"));
        assertEquals("SDLG", asked.params.get("targetSchoolId"));
        assertEquals("20210001", server.received("/mobileapi/api/bindPhone/queryBindPhoneStatus").get(0).params.get("code"));
    }

    @Test
    public void teacherSeesPositionAndWorkCard() {
        loginAs("T1001");
        FragmentActivity tab = meTab();
        TextView position = tab.findViewById(R.id.tvUserJob);
        // A teacher's position shows on the tab.
        assertEquals(View.VISIBLE, position.getVisibility());
        assertEquals("讲师", position.getText().toString());

        PersonalDetailActivity details = open(PersonalDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDetailActivity.class));
        LinearLayout rows = details.findViewById(R.id.layoutContainer);
        waitFor(() -> texts(rows).contains("绑定手机"));
        List<String> card = texts(rows);
        assertTrue(card.toString(), card.containsAll(java.util.Arrays.asList(
                "姓名", "王芳", "职位", "讲师", "出生日期", "1986-04-12", "民族", "汉族", "最高学位", "硕士",
                "参加工作日期", "2010-07-01", "来校日期", "2012-09-01", "手机", "13800000002", "短号", "660002",
                "邮箱", "t1001@campus.example", "修改密码")));
        // The teacher's card has no class row, just as the student's has no position row.
        assertFalse(card.toString(), card.contains("班级"));
    }

    @Test
    public void pickedPhotoIsCroppedAndUploadedAsAvatar() throws Exception {
        loginAs("20210001");
        // Storage permissions are granted up front so the page goes straight to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalDetailActivity details = open(PersonalDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDetailActivity.class));
        assertEquals("李", ((TextView) details.findViewById(R.id.personal_info_tv_avatar)).getText().toString());

        details.findViewById(R.id.layout).performClick();
        tapListDialogItem(0); // 从相册选择
        ShadowActivity page = shadowOf(details);
        ShadowActivity.IntentForResult album = page.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        // A real JPEG is returned as the picked photo so that decoding and cropping can work on
        // it.
        page.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = page.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is asked for on the picked file's URI.
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The crop output is written to the temporary path the page reads after cropping, which is
        // why the crop result carries no data.
        jpeg(new File(StoragePaths.submitAvatarTmpPath));
        page.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // the page's info request finishes while the photo is shrunk on a worker thread, and closes the dialog
        UiHelper.dismissLoading();

        // The session takes the avatar id from the upload answer, so the wait ends once that
        // answer is applied.
        waitFor(() -> "7f3c2a10-avatar-20210001".equals(UserSession.getCurrentUser().getAvatar()));
        waitForAnswers();
        assertFalse("the loading dialog closes with the upload", loadingShown());
        CampusServer.Request upload = server.received("/mobileapi/api/user/updateAvatar").get(0);
        assertTrue(upload.contentType, upload.contentType.startsWith("multipart/"));
        // The upload is multipart, with the image under the "pic" part and an empty defaultIcon.
        assertTrue(upload.files.toString(), upload.files.containsKey("pic"));
        assertEquals("", upload.params.get("defaultIcon"));
        // The page sets RESULT_OK after the upload.
        assertEquals(Activity.RESULT_OK, page.getResultCode());
        assertEquals(View.VISIBLE, details.findViewById(R.id.personal_info_iv_avatar).getVisibility());
    }

    private static File jpeg(File file) throws Exception {
        // Creates missing parent directories, then writes an 80 by 80 JPEG at quality 90 and
        // returns the same file for chaining.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void logoutTellsTheServerThenClearsTheSession() {
        loginAs("20210001");
        FragmentActivity tab = meTab();
        tab.findViewById(R.id.logout_btn).performClick();
        tapListDialogItem(0); // 换个号，待会见
        // The session is cleared only after the logout answer, so the test waits for an empty user
        // id before reading the request.
        waitFor(() -> TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()));
        CampusServer.Request logout = server.received("/mobileapi/open/auth/logout").get(0);
        assertEquals("20210001", logout.params.get("userId"));
        // The logout request carries the user's id and type "1".
        assertEquals("1", logout.params.get("userType"));
    }
}
