/*
 * Callback for a tap on one item, receiving its view, its data and its position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
