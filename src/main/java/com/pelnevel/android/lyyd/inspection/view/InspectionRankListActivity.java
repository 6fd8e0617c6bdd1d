/*
 * Lists the dormitories already scored for one inspection record and building, taken from the XLH
 * and ldmc extras that InspectionActivity's scored bar sends. The list is fetched with
 * InspectionService.getHadScoreList on open, on pull-to-refresh and on network-error retry.
 * Pull-up loading is off, and each completed request marks the list as having no more data, so the
 * whole list arrives in one request. If the adapter is still empty when hideStateView runs, the
 * network-error page is attached.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionRankAdapter;
import com.pelnevel.android.lyyd.inspection.entity.HadScore;
import com.pelnevel.android.lyyd.inspection.repository.InspectionService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class InspectionRankListActivity extends BaseActivity {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private InspectionService inspectionService;
    private InspectionRankAdapter adapter;
    private MultiStateView stateView;
    private String recordXlh;
    private String buildingName;

    @Override
    protected int getLayoutId() {
        return InspectionResource.layout.inspection_activity_recordlist;
    }

    @Override
    public void initView() {
        listView = (ListView) findView(InspectionResource.id.common_refresh_lv);
        listView.setDivider(null);
        refreshLayout = (PullToRefreshLayout) findView(InspectionResource.id.common_refresh_layout);
        stateView = (MultiStateView) findView(InspectionResource.id.common_multi_state_view);
        // Single page only: onLoadMore below is left empty.
        refreshLayout.setPullUpToLoadEnable(false);
        listView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        adapter = new InspectionRankAdapter();
        listView.setAdapter(adapter);
        inspectionService = new InspectionService();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("寝室评分列表");
    }

    @Override
    public void initData() {
        // Loads once before the refresh listener is set. Each pull repeats the same request with
        // the same two extras.
        loadRankList(recordXlh, buildingName);
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList(recordXlh, buildingName);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void loadRankList(String s, String s1) {
        inspectionService.getHadScoreList(s, s1, new SimpleCallback<HadScore>(HadScore.class) {
            @Override
            public void onStart(Object dataSource) {
                super.onStart(dataSource);
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(Object dataSource) {
                super.onSuccess(dataSource);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Clears both the refresh and load-more indicators and marks no more data, because
                // this list is never paged.
                refreshLayout.setHasNoMoreData(true);
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, Object dataSource) {
                super.onSuccess(code, msg, reqCode, dataSource);
                // This overload replaces the list area with the error page.
                showErrorView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, ArrayList<HadScore> data, Object dataSource) {
                // Restores the content view, then replaces the adapter's rows with the returned
                // data.
                bindStateView(stateView);
                adapter.setData(data);
            }
        });
    }

    @Override
    public void hideStateView() {
        // An empty or missing adapter gets the network-error page. A filled list stays visible,
        // and in both cases the refresh indicators stop.
        if (adapter == null || adapter.getCount() <= 0) {
            attachStateView(stateView, Page.NETWORK_ERROR);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        recordXlh = intent.getStringExtra("XLH");
        buildingName = intent.getStringExtra("ldmc");
        return true;
    }

    @Override
    public void toastNetworkError() {
        // Retrying from the network error reruns the same request with the current record id and
        // building.
        loadRankList(recordXlh, buildingName);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
