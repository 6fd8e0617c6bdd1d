/*
 * Shows the finished exams in a pull-to-refresh list that FinishExamPresenter fills through
 * showFinishedExams. The list loads in initData and reloads in onRetry and on every onResume.
 * ExamListActivity sets needsRefresh after an exam changes, and the flag is acted on the next time
 * the view is created.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.adapter.FinishExamListAdapter;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.examination.presenter.FinishExamPresenter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExamFinishFragment extends BaseFragment implements FinishExamView {
    ListView listView;
    PullToRefreshLayout refreshLayout;
    MultiStateView stateView;
    private FinishExamPresenter presenter;
    private FinishExamListAdapter adapter;
    private List<FinishExamEntity> entities = new ArrayList<>();
    /**
     * Set by the host when data changed, then consumed and cleared in onViewCreated, so one
     * request causes one extra reload.
     */
    private boolean needsRefresh = false;

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    @Override
    protected int getLayoutId() {
        return ExamResources.layout.common_refresh_lv_rl_exam;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes.
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reload uses stateView and presenter, which initView sets. The flag is cleared
        // afterwards so a later view creation does not reload again.
        if (needsRefresh) {
            onRetry();
            needsRefresh = false;
        }
    }

    @Override
    public void initView() {
        initPresenter();
        initViews();
    }

    /**
     * 初始化Presenter控制
     */
    private void initPresenter() {
        presenter = new FinishExamPresenter(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (ListView) findView(ExamResources.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(ExamResources.id.common_refresh_layout);
        stateView = (MultiStateView) findView(ExamResources.id.common_multi_state_view);
        // Pull-up loading is off, and onLoadMore below is empty.
        refreshLayout.setPullUpToLoadEnable(false);

        adapter = new FinishExamListAdapter(activity, entities, ExamResources.layout.examination_list_item);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // The spinner is shown for the first load; hideProgress clears it.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onRetry() {
        showLoadingView(stateView);
        loadData();
    }

    private void loadData() {
        presenter.loadFinishExams(stateView);
    }

    @Override
    public void showFinishedExams(ArrayList<FinishExamEntity> finishExams) {
        // Refilled in place because entities is the list the adapter was built with.
        entities.clear();
        entities.addAll(finishExams);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
