/*
 * Reads the latest toast's text by walking its view depth-first and appending each TextView's text
 * in child order, with no separators and no visibility check; a view that is both a TextView and a
 * ViewGroup adds its own text before its children's.
 */
package com.pelnevel.android.lyyd.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Text of the latest toast; the app draws its toasts in its own views. */
public final class ToastText {
    private ToastText() {
    }

    public static String latest() {
        StringBuilder text = new StringBuilder();
        collect(ShadowToast.getLatestToast().getView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
