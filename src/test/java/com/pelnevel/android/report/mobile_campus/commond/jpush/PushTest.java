package com.pelnevel.android.report.mobile_campus.commond.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.BadgeHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginedLaunchActivity;
import com.pelnevel.android.report.mobile_campus.module.main.prefs.MainPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * J4: pushes reaching the manifest's receiver, and an opened one routed to its app.
 */
public class PushTest extends CampusTest {
    /**
     * Every request the app makes for unread counts is found by this path in the server's received
     * list.
     */
    private static final String UNREAD = "/mobileapi/api/app/getUnreadNum";
    private static final String NEWS = "{\"LX\":\"4\",\"YYID\":\"news\",\"YYMC\":\"校园新闻\",\"URL\":\"http://www.sdlg.example/news/index.html\"}";

    private static Intent push(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package means only receivers declared in this app's
        // manifest get it, as a JPush delivery would.
        return new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName());
    }

    /**
     * Takes the next started activity, checks its class and runs it through setup. Setup lets that
     * activity start its own next page, which the following call then reads. If nothing was
     * started, this fails with a NullPointerException instead of an assertion message.
     */
    private static <T extends Activity> T next(Class<T> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    @Test
    public void anOpenedPushStartsTheAppAndReceivedOnesRefreshTheMainScreen() {
        loginAs("20210001");
        Application app = RuntimeEnvironment.getApplication();

        // opened while the app is not running: the launch flow carries the message to the main screen, which opens its app
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", NEWS)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "校园新闻")
                .putExtra("cn.jpush.android.ALERT", "我校举行2026届毕业典礼"));
        // Delivers the broadcast and runs the receiver's startActivity before the started queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        CampusFirstActivity first = next(CampusFirstActivity.class);
        // The ALERT text travels on as CONTENT of the bean passed through the launch flow.
        assertEquals("我校举行2026届毕业典礼", ((JPushExtraBean) first.getIntent().getSerializableExtra("jpush_extra")).CONTENT);
        next(LoginedLaunchActivity.class);
        // Moves the main looper's clock 1.5 s ahead, so the launch screen's delayed posts run and
        // it starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = next(MainActivity.class);
        // The message's LX "4" opens the app in the light-app container with the h5 flag.
        LightAppActivity page = next(LightAppActivity.class);
        assertTrue(page.getIntent().getBooleanExtra("h5", false));
        assertEquals("http://www.sdlg.example/news/index.html",
                shadowOf((WebView) page.findViewById(AppResources.IdRes2.common_rl_wv)).getLastLoadedUrl());

        // registration and custom messages only mark that something came
        waitFor(() -> !server.received(UNREAD).isEmpty());
        // The flag is cleared first, so the assertion below can only pass if one of the two
        // broadcasts set it.
        MainPrefs.setMainMessage(false);
        // This is the baseline. Registration and custom messages must leave the badge unchanged.
        int badge = BadgeHelper.badgeCount;
        app.sendBroadcast(push("REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a2c"));
        app.sendBroadcast(push("MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "课表已更新"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainPrefs.isMainMessage());
        assertEquals(badge, BadgeHelper.badgeCount);

        // a received notification counts into the badge and makes the main screen ask for the unread counts
        waitForAnswers();
        // This count is taken after pending answers are in, so a higher count can only come from
        // the notification.
        int asked = server.received(UNREAD).size();
        app.sendBroadcast(push("NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", NEWS));
        waitFor(() -> server.received(UNREAD).size() > asked);
        assertEquals(badge + 1, BadgeHelper.badgeCount);

        // opened in the foreground: a plugin app is started by its action, with the message
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task with MainActivity on top makes the receiver treat the app as running in the
        // foreground.
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // LX "1" is a plugin app. It is started by the action made from the package prefix and its
        // YYID.
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"LX\":\"1\",\"YYID\":\"reading\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent plugin = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pelnevel.android.lyyd.report.reading", plugin.getAction());
        assertEquals("reading", ((JPushExtraBean) plugin.getSerializableExtra("appInfo")).getYYID());
        // Opening the plugin must leave the main screen in place.
        assertFalse(main.isFinishing());
    }
}
