/*
 * Lists reimbursed entries for one project inside a fragment and opens a detail dialog for the
 * tapped entry. newInstance puts the project number in the arguments, onCreate reads it back, and
 * loadData passes it to ReimbursementApi.fetchReimbursed. The SimpleCallback feeds rows to
 * ExpenseAdapter and moves the MultiStateView between loading, content and empty, and
 * pull-to-refresh runs loadData again. initData relies on initView having created the list,
 * adapter, dialog and refresh layout.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ExpenseAdapter;
import com.pelnevel.android.lyyd.reimburse.api.ReimbursementApi;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;
import com.pelnevel.android.lyyd.reimburse.widget.ReimburseDetailDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class ExpenseFragment extends BaseFragmentEx {
    private MultiStateView stateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ReimburseDetailDialog detailDialog;
    private ExpenseAdapter adapter;
    private ReimbursementApi request;
    /**
     * Null when the fragment was built without arguments; in that case it is passed as null to the
     * fetch.
     */
    private String projectNumber;

    public static ExpenseFragment newInstance(String projectNumber) {
        ExpenseFragment fragment = new ExpenseFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the value is restored when the system recreates the
        // fragment.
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
        return R.layout.mobile_campus_reimburse_fragment_exxpense;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        detailDialog = new ReimburseDetailDialog(getContext());
        adapter = new ExpenseAdapter();
        listView.setAdapter(adapter);
        request = new ReimbursementApi();
        loadData();
    }

    private void loadData() {
        // Each call registers a fresh callback on the same request object before fetching, so the
        // first load and every refresh share this one path.
        request.setReimbursedCallback(new SimpleCallback<Reimbursed>(Reimbursed.class) {

            @Override
            public void onSuccess(String errCode, String voucher, String message, ArrayList<Reimbursed> data, Object pageData) {
                adapter.setData(data);
            }

            @Override
            public void onFailure(String errCode, String voucher, String message, Object pageData) {
                // Failure only toasts the voucher text. Rows already in the adapter are left in
                // place, and onFinish then keeps showing them.
                showToast(voucher);
            }

            @Override
            public void onFinish(Object pageData) {
                // Both the refresh and the load-more indicators are cleared whatever the outcome,
                // which ends the spinner that a pull started.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Empty versus content is decided from the adapter's row count alone, after both
                // success and failure.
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
                // The adapter's item at the tapped position fills the single reusable dialog
                // before it is shown.
                detailDialog.showReimbursed(adapter.getItem(position));
                detailDialog.show();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list for the same projectNumber.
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
