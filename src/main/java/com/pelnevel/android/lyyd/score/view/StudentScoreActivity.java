/*
 * Shows one student's scores in an expandable list, with the student's name in the toolbar title.
 * checkIntent takes the name and id from the intent extras, and initView wires the adapter and
 * presenter and starts the load. The callback either fills the adapter or shows the empty state.
 * The title is built from studentName, so it relies on checkIntent having run first.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.ScoreResources.IdRes;
import com.pelnevel.android.lyyd.score.ScoreResources.LayoutRes;
import com.pelnevel.android.lyyd.score.adapter.ScoreExpandableAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;
import com.pelnevel.android.lyyd.score.entity.StudentMessage;

import java.util.ArrayList;

public class StudentScoreActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private ExpandableListView expandableListView;
    private ScoreExpandableAdapter scoreAdapter;
    private StudentPresenter dataLoader;
    private String studentId;
    private String studentName;

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_score_activity_student_score;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The keys "studentName" and "studentId" match the bundles built by the student list and
        // search screens. A missing extra leaves its field null.
        studentName = intent.getStringExtra("studentName");
        studentId = intent.getStringExtra("studentId");
        return true;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(IdRes.common_multi_state_view);
        expandableListView = (ExpandableListView) findView(IdRes.common_rl_expandlv);
        scoreAdapter = new ScoreExpandableAdapter();
        expandableListView.setAdapter(scoreAdapter);
        dataLoader = new StudentPresenter();
        // This starts the score load; it must run after dataLoader is created.
        loadStudentScores();
    }

    @Override
    public void initData() {
    }

    private void loadStudentScores() {
        // The callback is registered before loadStudentMessage is called, so the response has a
        // handler waiting for it.
        dataLoader.setMessageCallback(new SimpleCallback<StudentMessage>(StudentMessage.class) {
            @Override
            public void onSuccess(String code, String message, String jsonArray, ArrayList<StudentMessage> datas, Object response) {
                //判断集合是否为空不为空设置为控件
                if (datas != null && datas.size() > 0) {
                    // The state view switches to content before the non-empty list is handed to
                    // the adapter.
                    bindStateView(stateView);
                    scoreAdapter.setData(datas);
                } else {
                    // Reached for both a null list and an empty one.
                    showEmptyView(stateView);
                }
            }
        }).loadStudentMessage(studentId);

    }

    @Override
    public String getPageName() {
        return null;

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // If studentName is null, String.format prints the text "null" in front of the suffix.
        toolbarHelper.setTitle(String.format("%s成绩单", studentName));
    }
}
