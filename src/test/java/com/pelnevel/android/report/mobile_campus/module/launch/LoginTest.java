/*
 * Tests the login page under Robolectric: accepted credentials store a session and start
 * MainActivity with the home tab, a wrong password leaves the user logged out with the server's
 * message, and an empty field is refused before any request. Before each test DispatchActivity is
 * built, a last-login id is stored and the page is opened, then the test waits for the
 * password-tips request. submit fills both fields and clicks the login button; toast reads the
 * text of the latest custom toast, or null.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.config.dispatch.DispatchActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.MobileCampusLoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J2: log in (landing on the main screen) and log out on the login page.
 */
public class LoginTest extends CampusTest {
    private static final String LOGIN = "/mobileapi/open/auth/login";

    /**
     * Rebuilt before every test, so no typed text carries over between tests.
     */
    private MobileCampusLoginNewActivity page;

    @Before
    public void openLoginPage() {
        // Building DispatchActivity first stores the school entity whose id the login request's
        // schoolId is checked against.
        Robolectric.buildActivity(DispatchActivity.class).setup();
        // Stored before the page is built, so the account field is prefilled with it, as the first
        // test asserts.
        LastLoginPrefs.setLastLoginUserId("20210001");
        page = Robolectric.buildActivity(MobileCampusLoginNewActivity.class).setup().get();
        // The tips request must be received before any test runs; its reply later sets the
        // password hint.
        waitFor(() -> !server.received("/mobileapi_ydxy/open/common/getPassTips").isEmpty());
    }

    private void submit(String user, String password) {
        ((TextView) page.findViewById(AppResources.IdRes2.tiAccount)).setText(user);
        ((TextView) page.findViewById(AppResources.IdRes2.tiPwd)).setText(password);
        page.findViewById(AppResources.IdRes2.tvLogin).performClick();
    }

    /**
     * Returns null when no toast was shown or the toast has no view; otherwise it reads tvContent
     * from the toast's view.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null ? null : ((TextView) view.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void goodCredentialsStoreTheSessionAndLogoutClearsIt() {
        TextView account = page.findViewById(AppResources.IdRes2.tiAccount);
        assertEquals("20210001", account.getText().toString());
        // The hint only appears once the tips reply is handled, hence the wait.
        waitFor(() -> "初始密码为身份证号后六位".contentEquals(((TextView) page.findViewById(AppResources.IdRes2.tiPwd)).getHint()));

        // Clearing earlier starts lets the wait below be met only by a start the login triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        submit("20210001", "student123");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(SessionUtil.isLoggedIn());

        CampusServer.Request sent = server.received(LOGIN).get(0);
        assertEquals("20210001", sent.params.get("userId"));
        // The password is sent as typed, under the name passw.
        assertEquals("student123", sent.params.get("passw"));
        assertEquals("SDLG", sent.params.get("schoolId"));
        assertEquals("李明", UserSession.getCurrentUser().getUserName());
        // A successful login stores the account as the last login id.
        assertEquals("20210001", LastLoginPrefs.getLastLoginUserId());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MainFragmentV3").isVisible());

        ((BaseApplication) BaseApplication.getApplication()).logout("");
        // Logout ends the session but keeps the school entity.
        assertFalse(SessionUtil.isLoggedIn());
        assertEquals("SDLG", SchoolPrefs.getSchoolEntity().getSchoolId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndClearsThePassword() {
        submit("T1001", "wrong");
        // Waiting until the first request is received keeps the second submit from being sent
        // while the first is still pending.
        waitFor(() -> server.received(LOGIN).size() == 1);
        submit("T1001", "wrong-again");
        waitFor(() -> "密码错误".equals(toast()));

        // After the failure the password field is emptied while the account text stays.
        assertEquals("", ((TextView) page.findViewById(AppResources.IdRes2.tiPwd)).getText().toString());
        assertEquals("T1001", ((TextView) page.findViewById(AppResources.IdRes2.tiAccount)).getText().toString());
        assertFalse(SessionUtil.isLoggedIn());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        submit("20210001", "");
        // The toast is read at once, with no wait, since the refusal happens on the click itself;
        // the empty request list then shows that no login request was sent.
        assertEquals("账号和密码不能为空", toast());
        List<CampusServer.Request> sent = server.received(LOGIN);
        assertTrue(sent.isEmpty());
    }
}
