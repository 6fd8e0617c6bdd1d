package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Helpers of the OA tests: open pages the way the app does, read what they show, click what they show.
 */
public abstract class OaTest extends CampusTest {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives the page through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next page the app asked to open, started under Robolectric. */
    static Activity next() throws Exception {
        // Taking the intent removes it from the application's queue. Its class is loaded by name,
        // so any page can be followed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Opens a route the way the pages do and starts the page it resolves to. */
    static Activity route(String path, Bundle extras) throws Exception {
        Postcard postcard = ARouter.getInstance().build(path);
        if (extras != null) {
            postcard.with(extras);
        }
        // Navigating from the application context records the start in the application's queue,
        // which next() reads.
        postcard.navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    /** Hands the result of a page back to the page that asked for it. */
    static void returnResult(Activity caller, Activity page) {
        // The page must already have set its result. Its code and data are delivered to the caller
        // against the request the caller made.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no page opened for a result", request);
        ShadowActivity shadow = shadowOf(page);
        shadowOf(caller).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        // Hidden views and everything under them are skipped, so the text is only what the user
        // would see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // A newline ends each text so neighbouring labels do not run together.
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    /** Lets the main looper's clock run, for work the pages post with a delay. */
    static void later(long millis) {
        // The clock moves forward by millis, and the tasks that fall due in that span are run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String text) {
        try {
            waitFor(() -> screen(activity).contains(text));
        } catch (AssertionError timedOut) {
            // The failure message carries the whole screen, showing what was shown instead.
            throw new AssertionError("no " + text + " in\n" + screen(activity));
        }
    }

    /** Clicks the visible view showing exactly this text. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view under root showing exactly this text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text + " in\n" + texts(root), view);
        // The climb stops at the top of the view tree when no parent is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static CampusServer.Request lastRequest(String path) {
        waitFor(() -> !server.received(path).isEmpty());
        java.util.List<CampusServer.Request> all = server.received(path);
        return all.get(all.size() - 1);
    }

    /** The latest toast's text; the campus style shows it in its own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast in the campus style carries no text of its own. Its view's texts are read
        // instead, trimmed of the trailing newline that texts() adds.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(toast.getView()).trim();
    }

    static ArrayList<SubDepartment.ResultDataBean> people(String gh, String xm) {
        SubDepartment.ResultDataBean bean =
                new SubDepartment.ResultDataBean();
        // XLH and GH both take the same id.
        bean.XLH = gh;
        bean.GH = gh;
        bean.XM = xm;
        bean.TYPE = "1";
        ArrayList<SubDepartment.ResultDataBean> list = new ArrayList<>();
        list.add(bean);
        return list;
    }
}
