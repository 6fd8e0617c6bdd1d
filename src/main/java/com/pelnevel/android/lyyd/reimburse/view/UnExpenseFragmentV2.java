/*
 * Lists one project's unreimbursed receipts from the V2 API, with pull-to-refresh and a parameter
 * dialog on tap. newInstance stores the project number in the fragment arguments and onCreate
 * reads it back. initView builds the dialog, adapter and request and then calls loadData. Each
 * loadData registers a new callback on the shared request and calls fetchUnreimbursed. The
 * callback fills the adapter, and onFinish stops both indicators and chooses the content or empty
 * state from the adapter's row count.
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

public class UnExpenseFragmentV2 extends BaseFragmentEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ExpenseAdapterV2 adapter;
    private ReimbursementV2Api request;
    private String projectNumber;

    private ReimburseDetailDialogV2 detailDialog;

    /**
     * The number is passed through the arguments, which are restored with the fragment after
     * recreation, so it is not lost.
     */
    public static UnExpenseFragmentV2 newInstance(String projectNumber) {
        UnExpenseFragmentV2 fragment = new UnExpenseFragmentV2();
        Bundle data = new Bundle();
        data.putString("PROJECT_NUMBER", projectNumber);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments mean the fragment was made without newInstance, and projectNumber then
        // stays null.
        if (getArguments() != null) {
            projectNumber = getArguments().getString("PROJECT_NUMBER");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_unexpensev2;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);

        // One dialog instance serves every tapped row.
        detailDialog = new ReimburseDetailDialogV2(getContext());

        adapter = new ExpenseAdapterV2();
        listView.setAdapter(adapter);

        // Created before loadData, which registers its callback on this request.
        request = new ReimbursementV2Api();
        loadData(projectNumber);
    }

    /**
     * Runs once from initView and again on each pull to refresh, registering a new callback on the
     * same request each time.
     */
    public void loadData(String projectNumber) {
        request.setReimbursedCallback(new SimpleCallback<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onSuccess(String code, String msg, String response, ArrayList<ReimbursedV2> data, Object pagination) {
                adapter.setData(data);
            }

            @Override
            public void onFailure(String code, String msg, String response, Object pagination) {
                // The failure message is passed to setTitle, and the rows the adapter already held
                // stay in place.
                setTitle(msg);
            }

            @Override
            public void onFinish(Object pagination) {
                // Clears both indicators on success and on failure alike.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The state depends on the adapter's row count, not on this fetch's outcome. An
                // empty successful result shows the empty view, while a failed refresh with
                // earlier rows still shows content.
                if (adapter.getCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
            }

            @Override
            public void onStart(Object pagination) {
                super.onStart(pagination);
                showLoadingView(multiStateView);
            }
        }).fetchUnreimbursed(projectNumber);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the dialog with the tapped row's item and then shows it.
                detailDialog.showParams(adapter.getItem(position));
                detailDialog.show();
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the project number read from the arguments.
                loadData(projectNumber);
            }

            @Override
            public void onLoadMore() {
            }
        });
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
