/*
 * Extends StateMultiView with one callback, onReload, which receives an xn string.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface ScoreSemesterView extends StateMultiView {
    void onReload(String xn);
}
