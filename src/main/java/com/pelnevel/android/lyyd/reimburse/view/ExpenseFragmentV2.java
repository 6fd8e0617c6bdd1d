/*
 * Lists a project's reimbursed entries from the V2 endpoint inside a fragment and opens a V2
 * detail dialog per entry. The project number travels through the fragment arguments: newInstance
 * writes it and onCreate reads it. loadData then hands it to ReimbursementV2Api.fetchReimbursed.
 * The callback fills ExpenseAdapterV2 and sets the loading, content or empty state, and
 * pull-to-refresh repeats loadData. initData needs the views, adapter and dialog from initView to
 * exist already.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ExpenseAdapterV2;
import com.pelnevel.android.lyyd.reimburse.api.ReimbursementV2Api;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.reimburse.widget.ReimburseDetailDialogV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class ExpenseFragmentV2 extends BaseFragmentEx {
    private MultiStateView stateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ReimburseDetailDialogV2 detailDialog;
    private ExpenseAdapterV2 adapter;
    private ReimbursementV2Api request;
    /**
     * Stays null if no arguments were supplied, and is then sent as null to the fetch.
     */
    private String projectNumber;

    public static ExpenseFragmentV2 newInstance(String projectNumber) {
        ExpenseFragmentV2 fragment = new ExpenseFragmentV2();
        Bundle args = new Bundle();
        // The arguments Bundle survives fragment recreation, so the number is not lost when the
        // system rebuilds this fragment.
        args.putString("PROJECT_NUMBER", projectNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectNumber = getArguments().getString("PROJECT_NUMBER");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_exxpensev2;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        detailDialog = new ReimburseDetailDialogV2(getContext());
        adapter = new ExpenseAdapterV2();
        listView.setAdapter(adapter);
        request = new ReimbursementV2Api();
        loadData();
    }

    private void loadData() {
        // Registers a new callback on the shared request object each time, then fetches, so
        // refreshes reuse exactly the first-load logic.
        request.setReimbursedCallback(new SimpleCallback<ReimbursedV2>(ReimbursedV2.class) {

            @Override
            public void onSuccess(String errCode, String voucher, String message, ArrayList<ReimbursedV2> data, Object pageData) {
                adapter.setData(data);
            }

            @Override
            public void onFailure(String errCode, String voucher, String message, Object pageData) {
                // On failure only the voucher text is toasted. Earlier rows stay in the adapter,
                // and onFinish keeps them visible.
                showToast(voucher);
            }

            @Override
            public void onFinish(Object pageData) {
                // Clears both pull indicators in every outcome so a refresh spinner ends with the
                // request.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Chooses content or empty from the adapter count, independent of success or
                // failure.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onStart(Object pageData) {
                super.onStart(pageData);
                showLoadingView(stateView);
            }
        }).fetchReimbursed(projectNumber);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The entry at the tapped position is passed to showParams on the one shared
                // dialog, then the dialog is shown.
                detailDialog.showParams(adapter.getItem(position));
                detailDialog.show();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches the full list for the same project number.
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
