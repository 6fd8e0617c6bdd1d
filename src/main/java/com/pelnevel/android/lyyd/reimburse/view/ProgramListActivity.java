/*
 * Shows a project list fetched through ReimbursementApi and routes to other pages by project.
 * initView sets up the list and calls loadProjects, whose SimpleCallback fills ProgramAdapter and
 * switches the MultiStateView. initData wires three entry points: row taps, pull-to-refresh and
 * the adapter's detail control. Both navigation paths pass the tapped project's PROJECT_NUMBER
 * under the key "PROJECT_NUMBER" and differ only in the route.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ProgramAdapter;
import com.pelnevel.android.lyyd.reimburse.api.ReimbursementApi;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursement;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class ProgramListActivity extends BaseActivityEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ProgramAdapter adapter;
    private ReimbursementApi request;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_program_list;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        request = new ReimbursementApi();
        adapter = new ProgramAdapter();
        // Applies the same 12 dp inset, converted to pixels, and the same divider as the
        // achievement list, which shares this layout.
        listView.setPadding(0, DensityUtil2.dpToPx(context, 12f), 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.mobile_campus_reimburse_divider));
        listView.setAdapter(adapter);
        loadProjects();
    }

    /**
     * Registers the callback and fetches the project list; pull-to-refresh
     * calls it again.
     */
    private void loadProjects() {
        request.setReimbursementCallback(new SimpleCallback<Reimbursement>(Reimbursement.class) {

            @Override
            public void onSuccess(String errCode, String voucher, String message, ArrayList<Reimbursement> data, Object pageData) {
                adapter.setData(data);
            }

            @Override
            public void onFailure(String errCode, String voucher, String message, Object pageData) {
                super.onFailure(errCode, voucher, message, pageData);
                // Existing rows are kept on failure and only the voucher text is toasted; onFinish
                // then shows content if rows remain.
                showToast(voucher);
            }

            @Override
            public void onFinish(Object pageData) {
                super.onFinish(pageData);
                // Both indicators are cleared in every outcome, ending the one a pull started.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Content or empty is chosen from the adapter count alone, after success and
                // failure alike.
                if (adapter.getCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
            }

            @Override
            public void onStart(Object pageData) {
                super.onStart(pageData);
                showLoadingView(multiStateView);
            }
        }).fetchReimbursement();
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Uses the same key string that ExpenseFragment.newInstance stores and carries
                // this row's PROJECT_NUMBER to the item route.
                bundle.putString("PROJECT_NUMBER", adapter.getItem(i).PROJECT_NUMBER);
                openPage(context, RouteConstants.PROGRAM_ITEM, bundle);
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refetches the whole list through the same callback path.
                loadProjects();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The adapter reports a tap on a row's detail control together with that row's position.
        // The project number from that row goes to the detail route instead of the item route.
        adapter.setOnClickProjectDetailListener(new ProgramAdapter.OnProjectDetailClickListener() {
            @Override
            public void onProjectDetailClick(View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("PROJECT_NUMBER", adapter.getItem(i).PROJECT_NUMBER);
                openPage(context, RouteConstants.PROGRAM_DETAIL, bundle);
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("科研项目");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
