package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.ArrayList;

/**
 * View contract for upcoming exams, including a count for display.
 */
public interface ComingExamView extends StateMultiView {

    /**
     * 数据加载成功，显示考试数据
     * @param comingExamEntities 考试数据
     */
    void showComingExams(ArrayList<ComingExamEntity> comingExamEntities);

    /**
     * 设置即将考试数量
     * @param countNumber 数量
     */
    void setComingExamCount(int countNumber);

    /**
     * 隐藏进度
     */
    void hideProgress();
}
