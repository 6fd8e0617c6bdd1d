/*
 * Requests the edited exam entries for one exam id through EditExamNet and passes the outcome to
 * AddExamView. Success binds the state view and hands over the list, failure shows the error text
 * and an error page, and hiding the progress indicator happens in onFinish.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.net.EditExamNet;
import com.pelnevel.android.lyyd.examination.net.EditExamService;
import com.pelnevel.android.lyyd.examination.view.AddExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class AddExamPresenter extends ContractHolder {
    private EditExamService repository;
    private AddExamView view;

    public AddExamPresenter(AddExamView view) {
        this.view = view;
        repository = new EditExamNet();
    }

    /**
     * 加载已编辑的考试列表数据
     *
     * @param examId     考试的ID
     * @param stateView  状态View
     */
    public void loadAddExams(String examId, final MultiStateView stateView) {
        repository.editExam(examId, new ListResponseHandler<AddExamEntity>(AddExamEntity.class) {

            @Override
            public void onSuccess(String code, String error, String msg, ArrayList<AddExamEntity> result, Object o) {
                // Only a null result is dropped without touching the state view; an empty list is
                // still bound and passed to showAddedExams.
                if (result == null) {
                    return;
                }
                view.bindStateView(stateView);
                view.showAddedExams(result);
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                view.setTitle(error);
                // The error page carries the server's code as its extra.
                view.attachStateView(stateView,Page.ERROR.extra(code));
            }

            @Override
            public void onFinish(Object o) {
                view.hideProgress();
            }
        });
    }
}
