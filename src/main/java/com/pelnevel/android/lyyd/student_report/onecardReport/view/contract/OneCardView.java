/*
 * Declares the view contract for the one-card report: a state-aware view that also accepts one
 * string to display.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.view.contract;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

/**
 * <p>
 * 一卡通View接口
 * <p>
 */
public interface OneCardView extends StateMultiView {
    void showText(String serverAddr);
}
