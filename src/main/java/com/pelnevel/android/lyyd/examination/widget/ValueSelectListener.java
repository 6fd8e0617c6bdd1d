/*
 * Callback receiving the chosen string, as StringListPopup passes its tapped row's text.
 */
package com.pelnevel.android.lyyd.examination.widget;

public interface ValueSelectListener {
    void onValueSelected(String value);
}
