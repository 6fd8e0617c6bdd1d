package com.pelnevel.android.lyyd.meeting;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Helpers shared by the meeting, research-fund and class-observation tests: start a module as the work
 * tab does (its launcher action), follow the pages it opens, and wait while frames are drawn.
 */
public abstract class OfficeTest extends CampusTest {

    /** Starts the activity that answers the work tab's action for the app id and returns it. */
    protected static Activity launchApp(String yyid) throws Exception {
        Intent intent = new Intent("com.pelnevel.android.lyyd.report." + yyid);
        // Flags 0 match only the manifest's intent filters. A null result means no activity
        // declares the action, and the assertion then names the app id instead of failing later
        // with a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity answers " + yyid, info);
        // The activity class is loaded by its manifest name, so this helper needs no compile-time
        // reference to a module's page. setup() drives the page through create, start and resume.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Builds the activity that the last started intent (from any page) names. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        // Reading the next started intent also removes it, so each call returns the page opened
        // after the one already followed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page was opened", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Like waitFor, but lets the clock run so layout passes and posted frames happen too. */
    protected static void pump(BooleanSupplier done) {
        waitFor(() -> {
            // Every check first lets 20 ms of main-looper time pass, so delayed posts come due
            // while waiting.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** Waits until the stand-in server has received a request on the path and returns the last one. */
    protected static CampusServer.Request awaitRequest(String path) {
        // The path may have been called more than once, so the last element, the most recent
        // request, is returned.
        pump(() -> !server.received(path).isEmpty());
        List<CampusServer.Request> list = server.received(path);
        return list.get(list.size() - 1);
    }

    /** True when a shown TextView under the root has exactly this text. */
    protected static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops there. Only views from root
        // down are checked, not root's parents.
        if (root.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares characters only, so styled or spanned text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
