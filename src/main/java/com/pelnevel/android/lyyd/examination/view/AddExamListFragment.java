/*
 * Lists the exams of one type, taken from the fragment arguments, and lets the user open
 * HandleExamCourseActivity to add or edit them. AddExamPresenter loads the list for that type and
 * calls back showAddedExams, which refills the entity list, and hideProgress, which stops the
 * loading and refresh indicators. The footer and eligible rows both start the editor through the
 * host BaseActivity with request code 10001. The host handles that result and calls onRetry to
 * reload.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.adapter.AddExamListAdapter;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.presenter.AddExamPresenter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考试安排列表
 */
public class AddExamListFragment extends BaseFragment implements AddExamView {
    private AddExamPresenter presenter;

    private AddExamListAdapter adapter;
    private AddExamListType examType;
    private View footerView;
    /**
     * Refilled in place and never reassigned, because this object is the list passed to the
     * adapter and sent with the add intent.
     */
    private List<AddExamEntity> entities = new ArrayList<>();
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MultiStateView stateView;

    /**
     * This is the only place examType is set: checkArguments reads it back from these arguments,
     * so a fragment built with the plain constructor has no type.
     */
    public static AddExamListFragment newInstance(AddExamListType addExamList) {
        AddExamListFragment fragment = new AddExamListFragment();
        Bundle args = new Bundle();
        args.putSerializable("addExamType", addExamList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return ExamResources.layout.common_refresh_lv_rl_exam;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Reads the type from getArguments() rather than from the bundle parameter, and the
        // arguments are always accepted.
        examType = (AddExamListType) getArguments().getSerializable("addExamType");
        return true;
    }

    @Override
    public void initView() {
        initPresenter();
        initViews();
    }

    private void initPresenter() {
        presenter = new AddExamPresenter(this);
    }

    private void initViews() {
        listView = (ListView) findView(ExamResources.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(ExamResources.id.common_refresh_layout);
        stateView = (MultiStateView) findView(ExamResources.id.common_multi_state_view);

        adapter = new AddExamListAdapter(activity, entities, ExamResources.layout.examinationaddexam_list_item);
        footerView = LayoutInflater.from(activity).inflate(ExamResources.layout.examinationaddexam_list_itemfooter, null);
        // The footer is added before setAdapter and sits below the rows; its click handler, set in
        // initData, opens the add editor.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added, so position indexes entities directly. Only rows whose
                // LX is "3" open the editor; other rows do nothing.
                if ("3".equals(entities.get(position).getLX())) {
                    Intent intent = new Intent(activity, HandleExamCourseActivity.class);
                    // A term-end list opens the editor in EDIT_TERMEND mode and any other type
                    // opens it in EDIT_LEVEL mode; the types are compared by type id.
                    intent.putExtra("handleExamType", examType.getAddExamTypeId().equals(AddExamListType.TERMEND_EXAM_TYPE.getAddExamTypeId()) ? HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE : HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
                    intent.putExtra("examCourseInfo", entities.get(position));

                    BaseActivity activity = (BaseActivity) AddExamListFragment.this.activity;
                    activity.startActivityForResultWithIntent(intent, 10001);
                }
            }
        });
    }

    @Override
    public void initData() {
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HandleExamCourseActivity.class);
                // The whole current list is sent as handleExamData; the cast holds because
                // entities is an ArrayList.
                intent.putExtra("handleExamData", (Serializable) entities);
                // The mode is chosen as in the row click, but with the CUSTOM_ADD variants.
                intent.putExtra("handleExamType", examType.getAddExamTypeId().equals(AddExamListType.TERMEND_EXAM_TYPE.getAddExamTypeId()) ? HandleExamCourseType.CUSTOM_ADD_TERMEND_EXAM_TYPE : HandleExamCourseType.CUSTOM_ADD_LEVEL_EXAM_TYPE);
                BaseActivity activity = (BaseActivity) getActivity();
                activity.startActivityForResultWithIntent(intent, 10001);
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // onLoadMore is left empty, so data loads here once and again on each pull-to-refresh.
        loadData();
    }

    @Override
    public void onRetry() {
        // Shows the loading state before reloading; the host activity calls this after the editor
        // reports a change.
        showLoadingView(stateView);
        loadData();
    }

    private void loadData() {
        // Passes the type's getAddExamTypeType value to the presenter together with stateView.
        presenter.loadAddExams(examType.getAddExamTypeType(), stateView);
    }

    @Override
    public void showAddedExams(ArrayList<AddExamEntity> addedExams) {
        // Clearing and then adding keeps the adapter's list object, and notifyDataSetChanged
        // redraws the rows.
        entities.clear();
        entities.addAll(addedExams);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
        // Also ends a pull-to-refresh started by onRefresh.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getPageName() {
        return null;
    }

}
