/*
 * Callback that the dialogs' dismiss overrides call just before closing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

public interface DismissListener {
	void onDismiss();
}
