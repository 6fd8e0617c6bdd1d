/*
 * View contract for a state-aware screen that receives term information, or null when the request
 * failed.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;

public interface TermInfoView extends StateMultiView {
    void showTermInfo(TermInfo data);
}
