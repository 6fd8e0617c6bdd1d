/*
 * Tests the password-change, phone-binding and device-verification screens under Robolectric. The
 * `server` object records every request, so each test can check both what a screen shows and the
 * parameters sent to each endpoint. A test logs a user in, then opens a screen from the personal
 * details list (`row` plus `nextStarted`) or with an Intent it builds itself. It then types into
 * EditTexts and clicks. Server answers arrive asynchronously, so any check that depends on one
 * first polls with `waitFor`.
 */
package com.pelnevel.android.report.mobile_campus.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.config.ConfigUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.view.MobileCampusBindPhoneActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.MobileCampusInputPhoneActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.ModifyPwdActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.PersonalDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J10: change of password, phone binding with an SMS code, device verification. */
public class PasswordPhoneTest extends MeTestBase {

    @Test
    public void passwordChangedFromDetailsThenUserIsLoggedOut() {
        // User 20210001 is the account whose details show the name 李明 and whose old password the
        // server accepts as student123.
        loginAs("20210001");
        PersonalDetailActivity details = openDetails();
        row(details, "修改密码").performClick();
        // Checking the started Intent's class before opening it proves that the 修改密码 row routes to
        // ModifyPwdActivity, not only that some screen opens.
        Intent started = nextStarted();
        assertEquals(ModifyPwdActivity.class.getName(), started.getComponent().getClassName());
        ModifyPwdActivity page = open(ModifyPwdActivity.class, started);
        assertEquals("李明", ((TextView) page.findViewById(R.id.tvName)).getText().toString());

        fillPasswords(page, "student123", "newpass456", "newpass456");
        page.findViewById(R.id.tvSubmit).performClick();
        // The success dialog is found by its tvPwd view, which echoes the new password back to the
        // user.
        waitFor(() -> shownDialogWith(R.id.tvPwd) != null);
        android.app.Dialog done = shownDialogWith(R.id.tvPwd);
        assertEquals("newpass456", ((TextView) done.findViewById(R.id.tvPwd)).getText().toString());
        // The old password goes as passw and the new one goes twice, as passwNew and
        // passwNewAgain, so the server can repeat the match check.
        CampusServer.Request sent = server.received("/mobileapi/api/user/changePasswByOldPassw").get(0);
        assertEquals("student123", sent.params.get("passw"));
        assertEquals("newpass456", sent.params.get("passwNew"));
        assertEquals("newpass456", sent.params.get("passwNewAgain"));

        // Two seconds of main-looper time are enough for the success dialog to close on its own
        // and for the session to be cleared. After that the user id is null or empty, and both
        // count as logged out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(done.isShowing());
        assertTrue(UserSession.getCurrentUser().getUserId() == null || UserSession.getCurrentUser().getUserId().isEmpty());
    }

    @Test
    public void passwordRulesAndServerCodesShowUnderTheForm() {
        loginAs("20210001");
        ModifyPwdActivity page = open(ModifyPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class));
        TextView tips = page.findViewById(R.id.tvErrorTips);
        View submit = page.findViewById(R.id.tvSubmit);

        // A five-character new password fails the format check. The empty confirm field is never
        // compared because the format error is the one shown.
        fillPasswords(page, "student123", "12345", "");
        assertEquals("*密码格式错误", tips.getText().toString());
        assertFalse(submit.isEnabled());
        // "123456" passes the format check, so the mismatch against "1234567" is what the tips
        // line reports.
        fillPasswords(page, "student123", "123456", "1234567");
        assertEquals("*两次密码输入不一致", tips.getText().toString());
        assertFalse(submit.isEnabled());
        // An empty original password hides the tips entirely but still keeps submit disabled.
        // Hiding the message does not mean the form is valid.
        fillPasswords(page, "", "123456", "123456");
        assertEquals(View.GONE, tips.getVisibility());
        assertFalse(submit.isEnabled());

        // Only the server can reject a wrong old password, so submit is enabled here and the
        // rejection comes back in the tips line, not in a toast.
        fillPasswords(page, "wrong123", "123456", "123456");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("原密码不正确", tips.getText().toString());

        // locked123 makes the server refuse with the too-frequent message, which appears as a
        // toast while the tips line stays hidden.
        fillPasswords(page, "locked123", "123456", "123456");
        submit.performClick();
        // Size 2 waits for this second submission, not the earlier wrong123 one.
        waitFor(() -> server.received("/mobileapi/api/user/changePasswByOldPassw").size() == 2 && tips.getVisibility() == View.GONE);
        waitFor(() -> "密码修改过于频繁，请明天再试".equals(lastToast()));
        waitForAnswers();
        // A refusal must still close the loading dialog and must not show the success dialog.
        assertFalse("the loading dialog closes with the answer", loadingShown());
        assertNull(shownDialogWith(R.id.tvPwd));
    }

    @Test
    public void phoneBoundFromDetailsWithSmsCode() {
        loginAs("20210001");
        PersonalDetailActivity details = openDetails();
        row(details, "绑定手机").performClick();
        Intent started = nextStarted();
        // needSmsVertify tells the phone input screen to continue to the SMS code screen instead
        // of saving the number at once.
        assertTrue(started.getBooleanExtra("needSmsVertify", false));
        MobileCampusInputPhoneActivity input = open(MobileCampusInputPhoneActivity.class, started);
        ((EditText) input.findViewById(R.id.edPhone)).setText("13912345678");
        input.findViewById(R.id.tvNext).performClick();
        started = nextStarted();
        assertEquals(MobileCampusBindPhoneActivity.class.getName(), started.getComponent().getClassName());

        // Opening the SMS screen requests a code straight away. The resend label then counts down
        // as 已发送(…) and stays disabled until the countdown ends.
        MobileCampusBindPhoneActivity sms = open(MobileCampusBindPhoneActivity.class, started);
        TextView resend = sms.findViewById(R.id.tvCode);
        waitFor(() -> resend.getText().toString().startsWith("已发送("));
        assertFalse(resend.isEnabled());
        CampusServer.Request send = server.received("/mobileapi/api/common/getVercode").get(0);
        assertEquals("13912345678", send.params.get("mobile"));
        // Type 1 marks a binding code. The device check in deviceIsVerifiedWithTheBoundPhone sends
        // type 4.
        assertEquals("1", send.params.get("type"));
        assertEquals("20210001", send.params.get("userId"));

        // 000000 is refused by the server. The screen must show a toast, save nothing and stay
        // open so the user can retry.
        enterCode(sms, "000000");
        sms.findViewById(R.id.tvNext).performClick();
        waitFor(() -> "验证码错误，请重新输入".equals(lastToast()));
        assertTrue(server.received("/mobileapi/api/bindPhone/savePhone").isEmpty());
        assertFalse(sms.isFinishing());

        enterCode(sms, "246810");
        sms.findViewById(R.id.tvNext).performClick();
        waitFor(sms::isFinishing);
        // Index 1 is the second verifyVercode request: index 0 was the refused 000000.
        assertEquals("246810", server.received("/mobileapi/api/common/verifyVercode").get(1).params.get("vercode"));
        CampusServer.Request saved = server.received("/mobileapi/api/bindPhone/savePhone").get(0);
        assertEquals("13912345678", saved.params.get("phone"));
        // savePhone carries the user id in its code parameter, not the SMS code.
        assertEquals("20210001", saved.params.get("code"));
        assertEquals("13912345678", UserSession.getCurrentUser().getBindMobile());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
    }

    @Test
    public void resendWaitsForTheCountdown() {
        loginAs("20210001");
        MobileCampusBindPhoneActivity sms = open(MobileCampusBindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileCampusBindPhoneActivity.class).putExtra("phone", "13912345678"));
        TextView resend = sms.findViewById(R.id.tvCode);
        waitFor(() -> resend.getText().toString().startsWith("已发送("));
        // 121 seconds outlast the countdown, after which the label reads 重新获取 and can be clicked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isEnabled());
        resend.performClick();
        waitFor(() -> server.received("/mobileapi/api/common/getVercode").size() == 2);
    }

    @Test
    public void phoneInputChecksNumberAndSavesWithoutSms() {
        UserEntity user = loginAs("20210001");
        // The session's bound number both pre-fills the field and is the number that a new entry
        // must differ from.
        user.setBindMobile("13800000001");
        UserSession.setCurrentUser(user);
        // With bindPhoneState 1 and no bound phone, binding is compulsory. The button reads 完成
        // (done), back is blocked by a dialog, and the number is saved with no SMS step.
        MobileCampusInputPhoneActivity input = open(MobileCampusInputPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileCampusInputPhoneActivity.class)
                        .putExtra("bindPhoneState", "1").putExtra("hasBindPhone", false));
        EditText phone = input.findViewById(R.id.edPhone);
        assertEquals("13800000001", phone.getText().toString());
        assertEquals("完成", ((TextView) input.findViewById(R.id.tvNext)).getText().toString());

        input.onBackPressed();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("须输入手机号码完成绑定"));
        assertFalse(input.isFinishing());
        latestDialog().dismiss();

        // Seven digits fail the length check before any request is made, so the toast can be
        // checked at once, with no wait.
        phone.setText("1391234");
        input.findViewById(R.id.tvNext).performClick();
        assertEquals("请输入11位手机号码", lastToast());
        phone.setText("13800000001");
        input.findViewById(R.id.tvNext).performClick();
        assertEquals("不能跟当前绑定手机号一致", lastToast());
        phone.setText("13912345678");
        input.findViewById(R.id.tvNext).performClick();
        waitFor(input::isFinishing);
        waitForAnswers();
        assertFalse("the loading dialog closes with the answer", loadingShown());
        assertEquals("13912345678", server.received("/mobileapi/api/bindPhone/savePhone").get(0).params.get("phone"));
        assertEquals("13912345678", UserSession.getCurrentUser().getBindMobile());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // bindPhoneState 2 makes binding optional. Back then finishes the screen and switches the
        // bindPhone config flag from true to false.
        MobileCampusInputPhoneActivity optional = open(MobileCampusInputPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileCampusInputPhoneActivity.class).putExtra("bindPhoneState", "2"));
        assertTrue(ConfigUtil.getBooleanConfig("bindPhone"));
        optional.onBackPressed();
        assertTrue(optional.isFinishing());
        assertFalse(ConfigUtil.getBooleanConfig("bindPhone"));
    }

    @Test
    public void deviceIsVerifiedWithTheBoundPhone() {
        UserEntity user = loginAs("T1001");
        user.setBindMobile("13800000002");
        UserSession.setCurrentUser(user);
        // validation 1 makes the input screen finish at once and hand the session's bound number
        // to the SMS screen, with no typing.
        MobileCampusInputPhoneActivity entry = open(MobileCampusInputPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileCampusInputPhoneActivity.class).putExtra("validation", "1"));
        assertTrue(entry.isFinishing());
        Intent started = nextStarted();
        assertEquals("13800000002", started.getStringExtra("phone"));

        MobileCampusBindPhoneActivity sms = open(MobileCampusBindPhoneActivity.class, started);
        waitFor(() -> !server.received("/mobileapi/api/common/getVercode").isEmpty());
        assertEquals("4", server.received("/mobileapi/api/common/getVercode").get(0).params.get("type"));
        enterCode(sms, "135790");
        sms.findViewById(R.id.tvNext).performClick();
        waitFor(sms::isFinishing);
        // A verified code first rebinds the mobile number. The device is then registered with its
        // cached id as IMEI and its model name as sbmc.
        assertEquals("13800000002", server.received("/mobileapi/api/user/bindMobile").get(0).params.get("mobile"));
        CampusServer.Request device = server.received("/mobileapi/api/bindDevice/add").get(0);
        assertEquals(DeviceUtils.getCachedDeviceId(), device.params.get("IMEI"));
        assertEquals(DeviceUtils.getModel(), device.params.get("sbmc"));
        // The isVerifyDevice flag is stored under the current user's key in the cur_user_info
        // prefs.
        assertTrue(PrefsHelper.getPrefs("cur_user_info").getBoolean(PrefsHelper.userKey("isVerifyDevice"), false));
    }

    private static PersonalDetailActivity openDetails() {
        PersonalDetailActivity details = open(PersonalDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDetailActivity.class));
        // The details rows fill in only after the user data loads, so this waits for the 绑定手机
        // label before any row lookup.
        waitFor(() -> texts(details.findViewById(R.id.layoutContainer)).contains("绑定手机"));
        return details;
    }

    /** The row of the details list whose label is key. */
    private static View row(Activity details, String key) {
        LinearLayout rows = details.findViewById(R.id.layoutContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(key)) {
                // A row with an inner ll_phone_container returns that inner view, so the caller's
                // click lands on it rather than on the outer row.
                View inner = row.findViewById(R.id.ll_phone_container);
                return inner != null ? inner : row;
            }
        }
        // Having no row with the label fails the test with the label in the message, instead of
        // passing a null on to performClick.
        throw new AssertionError("no row " + key);
    }

    /**
     * All three fields are set on every call, even to empty, so each call fully replaces what an
     * earlier call typed.
     */
    private static void fillPasswords(ModifyPwdActivity page, String original, String fresh, String again) {
        ((EditText) page.findViewById(R.id.tvOriginalPwd)).setText(original);
        ((EditText) page.findViewById(R.id.tvNewPwd)).setText(fresh);
        ((EditText) page.findViewById(R.id.tvConfirmPwd)).setText(again);
    }

    private static void enterCode(Activity sms, String code) {
        // The code widget is used as a plain ViewGroup whose children are taken to be one EditText
        // per digit.
        ViewGroup boxes = (VerificationCodeInput) sms.findViewById(R.id.codeInput);
        // Every box is emptied before the new code is typed. The wrong-then-right sequence
        // therefore starts from blank boxes each time, not from a full set.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        // One character goes into each box. A code shorter than the number of boxes makes
        // substring throw.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }
}
