/*
 * Marker for app-list hosts; adds nothing to StateMultiView.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface AppsHost extends StateMultiView {
}
