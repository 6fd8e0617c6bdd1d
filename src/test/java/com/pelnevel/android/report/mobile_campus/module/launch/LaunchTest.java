/*
 * Drives the app's start-up under Robolectric for a logged-out and a logged-in user, checking
 * which pages follow each other, which main-screen tab is shown and which requests reach the
 * server. Each page is built by hand from the intent its predecessor started, through next, and
 * splash advances the main looper's clock so the splash's delayed hand-on runs. shown looks a
 * fragment up by tag in MainActivity's support fragment manager. The logged-in test also sends a
 * local refresh broadcast and clicks a tab to check the unread badge.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugChecker;
import com.pelnevel.android.lyyd.report.config.dispatch.DispatchActivity;
import com.pelnevel.android.lyyd.report.config.dispatch.MyApplication;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.my.view.MobileCampusInputPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * J1: the start from the launcher through the splash to the main screen.
 */
public class LaunchTest extends CampusTest {
    /**
     * Paths whose received-request lists show whether unread counts and phone binding were
     * queried.
     */
    private static final String UNREAD = "/mobileapi/api/app/getUnreadNum";
    private static final String PHONE = "/mobileapi/api/bindPhone/queryBindPhoneStatus";

    /** Opens the page the last one started, checking its class. */
    private static <T extends Activity> T next(Class<T> page) {
        // Throws a NullPointerException if nothing was started; getNextStartedActivity also takes
        // the intent off the queue, so calls must follow the order of starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** The splash hands on after 1.5 s. */
    private static void splash() {
        // Idling for 1500 ms runs tasks posted with a delay up to that point; if the splash waited
        // longer, its successor would not have started and next would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static boolean shown(MainActivity main, String tab) {
        FragmentManager fm = main.getSupportFragmentManager();
        // A fragment that was added but is hidden counts as not shown, and a missing tag gives
        // false instead of throwing.
        return fm.findFragmentByTag(tab) != null && fm.findFragmentByTag(tab).isVisible();
    }

    @Test
    public void loggedOutTheLauncherOpensTheMainScreenOnTheWorkTab() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The launch intent comes from the manifest's launcher entry, so this also checks that
        // DispatchActivity is the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DispatchActivity.class.getName(), launch.getComponent().getClassName());

        // Building DispatchActivity stores the school entity and finishes it; the school URL must
        // equal the test server's URL so later requests reach it.
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, launch).setup().get();

        assertEquals(server.url(), SchoolPrefs.getSchoolEntity().getSchoolUrl());
        assertEquals("SDLG", SchoolPrefs.getSchoolEntity().getSchoolId());
        assertTrue(dispatch.isFinishing());
        // CampusFirstActivity and CommonLaunchActivity are built only so each starts its
        // successor.
        next(CampusFirstActivity.class);
        next(CommonLaunchActivity.class);
        splash();
        MainActivity main = next(MainActivity.class);
        // Both the version request and the values request must have reached the server; the looper
        // is then idled so their replies are handled before the tab checks.
        waitFor(() -> !server.received("/mobileapi/open/download/getNewestVersioin").isEmpty()
                && !server.received("/mobileapi/open/common/getValues").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(main, "WorkFragment"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MainFragmentV3"));
        assertTrue(((CheckBox) main.findViewById(R.id.cbApp)).isChecked());
        assertFalse(((CheckBox) main.findViewById(R.id.cbMain)).isChecked());
        // Logged out, neither the unread count nor the phone binding is requested.
        assertTrue(server.received(UNREAD).isEmpty());
        assertTrue(server.received(PHONE).isEmpty());
        // the stand-in's newest version is the app's own: no update is offered
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // the fifth tab takes the click and switches nothing
        main.findViewById(R.id.layoutClass).performClick();
        assertTrue(shown(main, "WorkFragment"));
        // The switch to MainFragmentV3 is only checked after idling the looper, since fragment
        // transactions are committed asynchronously.
        main.findViewById(R.id.layoutMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "MainFragmentV3"));
        assertFalse(shown(main, "WorkFragment"));
    }

    @Test
    public void loggedInTheMainScreenOpensOnHomeWithBadgePushAndPhoneCheck() {
        // With a user logged in, CampusFirstActivity starts LoginedLaunchActivity where the
        // logged-out run got CommonLaunchActivity.
        loginAs("T1001");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(CampusFirstActivity.class, new Intent(app, CampusFirstActivity.class)).setup();
        LoginedLaunchActivity splash = next(LoginedLaunchActivity.class);
        // The splash puts the logged-in user's name at the start of nameView.
        assertTrue(((TextView) splash.findViewById(R.id.nameView)).getText().toString().startsWith("王芳"));
        splash();
        MainActivity main = next(MainActivity.class);

        assertTrue(shown(main, "MainFragmentV3"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("WorkFragment"));
        assertTrue(((CheckBox) main.findViewById(R.id.cbMain)).isChecked());
        View badge = main.findViewById(R.id.tvAppNum);
        // The badge turns visible only once the unread reply is handled, so the test waits instead
        // of checking once.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        // the teacher has no phone bound: the bind page opens with the state the server gave
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The phone check sends the logged-in user id as the code parameter.
        assertEquals("T1001", server.received(PHONE).get(0).params.get("code"));
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(MobileCampusInputPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // bindPhoneState arrives as the string "1", and hasBindPhone must be explicitly false,
        // because the default passed here is true.
        assertEquals("1", bind.getStringExtra("bindPhoneState"));
        assertFalse(bind.getBooleanExtra("hasBindPhone", true));

        // a push refresh reaches the registered receiver, which asks for the unread counts again
        int asked = server.received(UNREAD).size();
        // The count was taken before the broadcast, so the wait passes only on an unread request
        // sent after it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DebugChecker.getRefreshAction(app)));
        waitFor(() -> server.received(UNREAD).size() > asked);

        // opening the work tab clears its badge
        main.findViewById(R.id.layoutMain).performClick();
        // The badge is GONE right after the click, without idling the looper.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
