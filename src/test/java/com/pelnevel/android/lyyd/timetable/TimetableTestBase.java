package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.ErrorCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter.TimetablePresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the timetable, schedule and exam tests: waiting while delayed main-looper work
 * (animations, posted refreshes) comes due, and a timetable synced from the stand-in server.
 */
public abstract class TimetableTestBase extends CampusTest {
    /** The stand-in server's current term. */
    protected static final String XN = "2025-2026";
    /**
     * This term is the one the server returns for the current term.
     */
    protected static final String XQ = "2";

    /** Like waitFor, but lets delayed main-looper tasks come due as well. */
    protected static void await(BooleanSupplier done) {
        // The deadline is 10 s of wall-clock time; each round moves the looper's clock 100 ms, far
        // faster than real time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Advancing the looper clock lets postDelayed work such as animations and posted
            // refreshes come due. The sleep gives background threads time to deliver server
            // answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more after the deadline, so a last-moment success still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Follows a route as the app does and returns the intent of the page it opens. */
    protected static Intent route(String path, Bundle extras) {
        // Navigating with the application context means the started intent is queued on the
        // application, where nextActivity reads it.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return nextActivity();
    }

    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Text of the latest app toast (YBGToastUtil lays its own view out). */
    protected static String toast() {
        // Returns null instead of throwing when there is no toast, no view, or no tvContent in it.
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.tvContent);
        return text == null ? null : text.getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // The match is exact, not a substring. The search is depth-first and returns the first hit
        // in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the confirm button of the latest sure/cancel dialog. */
    protected static void confirmDialog() {
        // Dialogs often open only after a server answer, so wait until one is showing and has its
        // sure button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content_tv_sure_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_custom_content_tv_sure_btn).performClick();
    }

    /** Runs the timetable sync of the given term against the stand-in server, as the timetable page does. */
    protected static void syncTimetable(String xn, String xq) {
        // Errors are ignored here; a failed sync shows up as a timeout in the await below.
        new TimetablePresenter(new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onErrorDetail(int code, String xn, String xq) {
            }
        }).loadTimetable(xn, xq, true);
        // Waits for the timetable rows, the course sections and the term settings, since pages
        // read all three.
        await(() -> GetTimeTableUtil.hasLocalTimetable(xn, xq) && !TermPrefs.getCourseSections().isEmpty()
                && !TermPrefs.getTermParams().isEmpty());
    }

    /**
     * Stores the current term as one that began on the Monday of last week, so today falls in week 2
     * of it whatever the date.
     */
    protected static void termAroundToday() {
        Calendar start = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and (d + 5) % 7 gives the days since
        // Monday. On a Wednesday (4) that is 2, so the start moves back 2 + 7 = 9 days.
        start.add(Calendar.DAY_OF_YEAR, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        Calendar end = (Calendar) start.clone();
        // The term is 18 weeks long, so it ends 125 days after the start, on the Sunday of week
        // 18.
        end.add(Calendar.DAY_OF_YEAR, 18 * 7 - 1);
        // The format is fixed to a locale, so the stored dates do not depend on the machine's
        // default locale.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        TermPrefs.setTermParams("[{\"xn\":\"" + XN + "\",\"xq\":\"" + XQ + "\",\"ksrq\":\"" + day.format(start.getTime())
                + "\",\"jsrq\":\"" + day.format(end.getTime()) + "\",\"scheduleMaxClassNum\":\"12\",\"scheduleEnableAddClass\":\"1\"}]");
    }
}
