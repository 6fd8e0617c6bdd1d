/*
 * Contract through which a presenter hands the loaded list of added exams to the screen and asks
 * it to hide its progress indicator.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.ArrayList;

public interface AddExamView extends StateMultiView {

    /**
     * 数据加载成功显示添加的考试
     * @param addExamEntities 数据
     */
    void showAddedExams(ArrayList<AddExamEntity> addExamEntities);

    /**
     * 隐藏进度
     */
    void hideProgress();
}
