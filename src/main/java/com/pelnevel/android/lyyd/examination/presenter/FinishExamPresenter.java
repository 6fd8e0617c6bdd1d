/*
 * Loads finished exams through FinishExamNet and moves FinishExamView to a list, empty or error
 * page, hiding progress in onFinish. No reminder cache is touched, and the view is used without a
 * null check, so it must stay set for as long as a request can call back.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.examination.net.FinishExamNet;
import com.pelnevel.android.lyyd.examination.net.FinishExamService;
import com.pelnevel.android.lyyd.examination.view.FinishExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class FinishExamPresenter extends ContractHolder {
    private FinishExamService repository;
    private FinishExamView view;


    public FinishExamPresenter(FinishExamView view) {
        this.view = view;
        repository = new FinishExamNet();
    }

    public void loadFinishExams(final MultiStateView stateView) {
        repository.getFinishExamList(new ListResponseHandler<FinishExamEntity>(FinishExamEntity.class) {
            @Override
            public void onSuccess(String code, String error, String msg, ArrayList<FinishExamEntity> result, Object o) {
                // A null result returns without changing the state view; an empty list goes to the
                // empty branch below.
                if (result == null) {
                    return;
                }
                // The empty text is read through stateView's context, so stateView must be
                // non-null here.
                if (result.size() == 0) {
                    // 展示空View，数据为空
                    view.bindStateView(stateView,Page.EMPTY_EXAM_COMING.extra(stateView.getContext().getString(ExamResources.string.examination_empty_exam_finish)));
                } else {
                    // 如果数据不为空，那么传递过去显示
                    view.bindStateView(stateView);
                    view.showFinishedExams(result);
                }
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                view.setTitle(error);
                // Code -3010 attaches the plain ERROR page. Every other code binds an empty-exam
                // page whose extra is the code.
                if (code.equals(String.valueOf(-3010))) {
                    view.attachStateView(stateView, Page.ERROR);
                } else {
                    view.bindStateView(stateView,Page.EMPTY_EXAM_FINISH.extra(code));
                }
            }

            @Override
            public void onFinish(Object o) {
                view.hideProgress();
            }
        });
    }
}
