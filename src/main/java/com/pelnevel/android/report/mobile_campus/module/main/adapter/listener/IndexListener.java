/*
 * Callback taking one int index when a selection is made.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.listener;

public interface IndexListener {

    void onIndexSelected(int index);
}
