/*
 * Callbacks the reading-rank presenter uses to push term info and praise outcomes to its screen,
 * on top of StateMultiView.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

/**
 * 借书排行视图
 */
public interface LibraryReportView extends StateMultiView {

    void showTermInfo(TermParamsEntity termInfo);

    void showPraiseResult(String text);

}
