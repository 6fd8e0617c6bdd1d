package com.pelnevel.android.report.mobile_campus.module.my;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.report.mobile_campus.module.my.view.MyPageFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Entries and lookups shared by the me tab's tests. */
public abstract class MeTestBase extends CampusTest {

    /** The me tab as MainActivity shows it: MyPageFragment in a plain host activity. */
    protected static FragmentActivity meTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content is the activity's own content frame. commitNow and then idling the
        // main looper let the fragment's posted work run before tests look.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyPageFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The next page the program starts (routes resolve off the main thread, so this waits for it). */
    protected static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        // The array keeps the intent across polls. getNextStartedActivity removes what it returns,
        // so once one is found it is not polled again, and no further intent is taken.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the page that an intent the program started names, with that intent. */
    protected static <T extends Activity> T open(Class<T> page, Intent started) {
        assertNotNull(started);
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /** The loading dialog is kept in a static field: close it while this test's pages still live. */
    @After
    public void closeLoading() {
        UiHelper.dismissLoading();
    }

    /** The showing dialog that holds a view with the id, or null. */
    protected static Dialog shownDialogWith(int id) {
        // Dismissed dialogs stay in this list, so isShowing picks only the ones still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps an entry of a list dialog (avatar options, logout or exit). */
    protected static void tapListDialogItem(int position) {
        ListView list = first(latestDialog().getWindow().getDecorView(), ListView.class);
        // The row is built from the adapter rather than taken from the list, so the dialog needs
        // no layout. The position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Texts of every TextView under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read from its TextViews; a plain toast has only its text.
        if (toast.getView() != null) {
            List<String> shown = texts(toast.getView());
            return String.join("", shown);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hidden TextViews and everything under a hidden group are skipped, and so are empty texts.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
