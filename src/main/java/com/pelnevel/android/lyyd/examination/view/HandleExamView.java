/*
 * Callbacks the presenter uses to tell the add/edit screen about a save, an adopted suggestion,
 * the loaded suggestion list and whether submitting is allowed.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.ArrayList;

public interface HandleExamView extends StateMultiView {

    void onSaveSucceeded();

    void onRecommendAdded(RecommentListEntity recommentListEntity);

    void showRecommendList(ArrayList<RecommentListEntity> recommentListEntities);

    void enableSubmit();

    void disableSubmit();
}
