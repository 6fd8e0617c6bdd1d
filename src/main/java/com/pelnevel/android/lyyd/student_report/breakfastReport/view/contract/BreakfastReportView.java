/*
 * Contract through which the breakfast report screen receives error messages, on top of
 * StateMultiView.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface BreakfastReportView extends StateMultiView {
    void showError(String message);
}
