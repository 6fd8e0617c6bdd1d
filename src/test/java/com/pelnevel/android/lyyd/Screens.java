package com.pelnevel.android.lyyd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its shown TextViews, in drawing order, and the view showing a text. */
public final class Screens {
    private Screens() {
    }

    /**
     * Texts in depth-first order, parents before children. Empty texts are left out, and so is any
     * subtree that is not VISIBLE, whether GONE or INVISIBLE.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The shown view whose text is exactly text, or null. */
    public static TextView withText(View root, String text) {
        // isShown also needs every ancestor visible and the view attached, so a hidden subtree
        // ends the search here.
        if (!root.isShown()) return null;
        // Only an exact match counts. The first match in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest ancestor of view that holds a view with the given id (the row a text sits in), then that view. */
    public static View inRow(View view, int id) {
        // Climbs until a parent is no View, so the walk stops at the decor view. findViewById also
        // checks v itself, and the nearest ancestor wins, so the id is taken from this row and not
        // a later one.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list row that holds view (as the list reports item clicks), else the view itself. */
    public static void tap(View view) {
        // AdapterView rows go through performItemClick so the list's item listener fires. A
        // RecyclerView has no item click, so its direct child is clicked instead.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.getParent() instanceof RecyclerView) {
                v.performClick();
                return;
            }
        }
        // With no list above it, the view clicks itself.
        view.performClick();
    }

    /**
     * Checks only this view's own visibility. The ancestors of root are not looked at.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
