/*
 * Contract through which a presenter delivers the loaded list of finished exams to the screen and
 * then asks it to hide its progress indicator.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.ArrayList;

public interface FinishExamView extends StateMultiView {

    /**
     * 数据加载成功，显示考试数据
     * @param finishExamEntities 已完成考试数据
     */
    void showFinishedExams(ArrayList<FinishExamEntity> finishExamEntities);

    /**
     * 隐藏进度
     */
    void hideProgress();
}
