/*
 * Callback that receives a boolean checked state whenever it changes.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

public interface CheckedChangeListener {
	void onChecked(boolean isChecked);
}
