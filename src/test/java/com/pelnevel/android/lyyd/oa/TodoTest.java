package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.oa.todo.view.TodoLaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: the to-do list from its launcher action.
 */
public class TodoTest extends CampusTest {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next page the app asked to open, started under Robolectric. */
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void launcherOpensTodoTabsAndList() throws Exception {
        loginAs("T1001");
        start(TodoLaunchActivity.class, new Intent("com.pelnevel.android.lyyd.report.todoitem"));
        final Activity main = next();
        waitFor(() -> screen(main).contains("关于2024年春季学期教师外出培训的请示"));
        String shown = screen(main);
        assertTrue(shown, shown.contains("待办事项"));
        assertTrue(shown, shown.contains("已办"));
        assertEquals("R_S017_B001", server.received("/mobileapi/api/java/todoitem/list").get(0).query.get("rule"));
    }
}
