/*
 * Drives the two login hand-offs under Robolectric and checks them against the server inherited
 * from CampusTest: a login passed in by another app, and a scanned code submitted for the
 * computer's login. Each test builds the target activity with the extras it would be started with,
 * then polls for the asynchronous outcome: a stored session, an error dialog, or the page
 * finishing. The server's recorded requests are then checked field by field, so every extra put
 * into the intent must reach the request unchanged.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.config.dispatch.DispatchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusSSOActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.ScanLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J3: login handed over by another app, and a scanned code confirmed for the computer's login.
 */
public class OtherAppLoginTest extends CampusTest {

    @Before
    public void launched() {
        // Runs the dispatch screen through its whole lifecycle before every test, so whatever it
        // sets up at launch is in place before the login pages are built.
        Robolectric.buildActivity(DispatchActivity.class).setup();
    }

    /**
     * Only the signature varies, so one test can pass a signature the server accepts and another
     * one it refuses; the fixed userId, appId and token are the values the first test expects back
     * in the request.
     */
    private static Intent sso(String signature) {
        return new Intent(RuntimeEnvironment.getApplication(), MobileCampusSSOActivity.class)
                .putExtra("userId", "20210001").putExtra("appId", "ybg")
                .putExtra("token", "3f9a1c7e5b2d4e60").putExtra("signature", signature);
    }

    @Test
    public void ssoLoginStoresTheUserTheOtherAppNamed() {
        Robolectric.buildActivity(MobileCampusSSOActivity.class, sso("a41c9e07d25b")).setup();
        // The login answer arrives off the main thread, so the test polls the session rather than
        // asserting right after setup.
        waitFor(SessionUtil::isLoggedIn);

        assertEquals("李明", UserSession.getCurrentUser().getUserName());
        // get(0) is the first recorded call to the login endpoint; each extra must be forwarded as
        // a parameter of the same name.
        CampusServer.Request sent = server.received("/mobileapi/open/appsso/login").get(0);
        assertEquals("20210001", sent.params.get("userId"));
        assertEquals("ybg", sent.params.get("appId"));
        assertEquals("3f9a1c7e5b2d4e60", sent.params.get("token"));
        assertEquals("a41c9e07d25b", sent.params.get("signature"));
    }

    @Test
    public void refusedSsoShowsTheErrorDialog() {
        Robolectric.buildActivity(MobileCampusSSOActivity.class, sso("expired-signature")).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("身份信息校验失败，无法正常登陆",
                ((TextView) dialog.findViewById(AppResources.IdRes2.tv_content)).getText().toString());
        // A refused signature must leave no session behind.
        assertFalse(SessionUtil.isLoggedIn());
    }

    @Test
    public void scannedCodeIsSubmittedAndThePageCloses() {
        // The token of this login is what the submit request must carry in its Access-Token
        // header, checked at the end.
        loginAs("T1001");
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class)
                .putExtra("result", "qrlogin-8c1f2e0a");
        ScanLoginActivity page = Robolectric.buildActivity(ScanLoginActivity.class, scanned).setup().get();
        // The module's own AppResources is named in full here, because the imported AppResources
        // is the base app's.
        View submit = page.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.tvSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        waitFor(page::isFinishing);

        CampusServer.Request sent = server.received("/mobileapi/api/scan/index").get(0);
        // The scanned text travels as the url parameter.
        assertEquals("qrlogin-8c1f2e0a", sent.params.get("url"));
        assertTrue(sent.headers.get("Access-Token").contains("T1001"));
    }
}
