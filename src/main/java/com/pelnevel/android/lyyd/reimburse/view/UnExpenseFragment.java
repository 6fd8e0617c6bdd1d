/*
 * Lists one project's unreimbursed receipts, with pull-to-refresh and a detail dialog on tap.
 * newInstance stores the project number in the fragment arguments and onCreate reads it back.
 * initView builds the dialog, adapter and request before the first loadData. Each loadData
 * registers a new callback on the shared request and calls fetchUnreimbursed. The callback fills
 * the adapter, and onFinish stops the refresh indicators and picks the content or empty state from
 * the adapter's row count.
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

public class UnExpenseFragment extends BaseFragmentEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ExpenseAdapter adapter;
    private ReimbursementApi request;
    private String projectNumber;

    private ReimburseDetailDialog detailDialog;

    /**
     * The number is passed through the arguments, which are restored when the system recreates the
     * fragment, so it survives recreation.
     */
    public static UnExpenseFragment newInstance(String projectNumber) {
        UnExpenseFragment fragment = new UnExpenseFragment();
        Bundle data = new Bundle();
        data.putString("PROJECT_NUMBER", projectNumber);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, and
        // projectNumber then stays null.
        if (getArguments() != null) {
            projectNumber = getArguments().getString("PROJECT_NUMBER");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_fragment_unexpense;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);

        // One dialog is created here and reused for every tapped row.
        detailDialog = new ReimburseDetailDialog(getContext());

        adapter = new ExpenseAdapter();
        listView.setAdapter(adapter);

        // Must exist before loadData, which registers its callback on it.
        request = new ReimbursementApi();
        loadData(projectNumber);
    }

    /**
     * Called once from initView and again on each pull to refresh, each time with a new callback
     * registered on the same request.
     */
    public void loadData(String projectNumber) {
        request.setReimbursedCallback(new SimpleCallback<Reimbursed>(Reimbursed.class) {
            @Override
            public void onSuccess(String code, String msg, String response, ArrayList<Reimbursed> data, Object pagination) {
                adapter.setData(data);
            }

            @Override
            public void onFailure(String code, String msg, String response, Object pagination) {
                // The failure message goes to setTitle, and the adapter keeps whatever rows it
                // already held.
                setTitle(msg);
            }

            @Override
            public void onFinish(Object pagination) {
                // Both indicators are cleared whether the fetch succeeded or failed.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The state follows the adapter, not the outcome of this fetch. A successful empty
                // result gives a count of 0 and the empty view, while a failed refresh after
                // earlier rows keeps the content view.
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
                // The dialog is filled from the tapped row's item before it is shown.
                detailDialog.showReimbursed(adapter.getItem(position));
                detailDialog.show();
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads using the project number taken from the arguments.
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
