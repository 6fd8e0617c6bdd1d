// Stands in for the device and its launcher: runs the program in its host (Robolectric) against the stand-in server.
package com.pelnevel.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: boots the Application named in the manifest, launches the manifest's LAUNCHER activity, follows
 * each page it opens until none opens another, then prints the texts shown and saves a screenshot to
 * target/start.png. With -Dstart.login=userId:password it then signs in on the login page, as a user would,
 * and does the same for the page it lands on; with -Dstart.tab=<label> it taps that bottom tab first. Run with:
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dtest.log=false [-Dstart.login=20210001:student123]
 * [-Dstart.tab=我的]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final CampusServer server = CampusServer.start();

    static {
        System.setProperty("campus.server", server.url());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Activity activity = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String login = System.getProperty("start.login");
        if (login != null) {
            ARouter.getInstance().build("/launch/newlogin").navigation(activity);
            Activity page = follow(shadowOf(app).getNextStartedActivity());
            ((TextView) page.findViewById(id("tiAccount"))).setText(login.split(":")[0]);
            ((TextView) page.findViewById(id("tiPwd"))).setText(login.split(":")[1]);
            page.findViewById(id("tvLogin")).performClick();
            settle();
            activity = follow(shadowOf(app).getNextStartedActivity());
        }
        View decor = activity.getWindow().getDecorView();
        String tab = System.getProperty("start.tab");
        if (tab != null) {
            View label = find(decor, tab);
            while (!label.isClickable()) {
                label = (View) label.getParent();
            }
            label.performClick();
            settle();
        }
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /** Opens each page in turn until one opens no other; returns the last. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Lets delayed hand-offs (splash screens) run and the server's answers arrive. */
    private static void settle() throws InterruptedException {
        // Unlike a device's real-time looper, this moves queued main-thread work ahead 20 × 200 ms
        // = 4 s, sleeping 50 ms each round so server replies can arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** The shown TextView with this text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
