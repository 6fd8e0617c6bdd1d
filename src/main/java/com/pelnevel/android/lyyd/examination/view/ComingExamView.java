package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.ArrayList;

/**
 * View contract for upcoming exams, including the removal of a deleted exam.
 */
public interface ComingExamView extends StateMultiView {

    /**
     * 数据加载成功，显示考试数据
     * @param comingExamEntities 考试数据
     */
    void showComingExams(ArrayList<ComingExamEntity> comingExamEntities);

    /**
     * 考试删除成功，移除该位置的考试
     * @param position 位置
     */
    void onExamDeleted(int position);

    /**
     * 隐藏进度
     */
    void hideProgress();
}
