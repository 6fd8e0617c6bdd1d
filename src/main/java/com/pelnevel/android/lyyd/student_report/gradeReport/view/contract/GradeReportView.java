/*
 * Contract the grade report screen implements, adding an error-message callback to StateMultiView.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface GradeReportView extends StateMultiView {

    void showError(String msg);

}
