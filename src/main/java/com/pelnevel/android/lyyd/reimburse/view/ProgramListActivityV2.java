/*
 * Shows the V2 project list from ReimbursementV2Api and navigates by project to the V2 item and
 * detail pages. initView prepares the list and calls loadProjects, whose callback fills
 * ProgramAdapterV2 and sets the loading, content or empty state. initData attaches row taps,
 * pull-to-refresh and the adapter's detail-control listener. It must run after initView. Both
 * navigation paths send the row's PROJECT_ID under the key "PROJECT_NUMBER".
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
import com.pelnevel.android.lyyd.reimburse.adapter.ProgramAdapterV2;
import com.pelnevel.android.lyyd.reimburse.api.ReimbursementV2Api;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursementV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class ProgramListActivityV2 extends BaseActivityEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private ProgramAdapterV2 adapter;
    private ReimbursementV2Api request;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_program_listv2;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        request = new ReimbursementV2Api();
        adapter = new ProgramAdapterV2();
        // setPadding expects pixels, so the 12 dp top inset is converted for the screen density
        // first.
        listView.setPadding(0, DensityUtil2.dpToPx(context, 12f), 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.mobile_campus_reimburse_divider));
        listView.setAdapter(adapter);
        loadProjects();
    }

    /**
     * Registers a fresh callback on the shared request and fetches; pull-to-refresh calls this
     * again, so first load and refresh behave the same.
     */
    private void loadProjects() {
        request.setReimbursementCallback(new SimpleCallback<ReimbursementV2>(ReimbursementV2.class) {

            @Override
            public void onSuccess(String errCode, String voucher, String message, ArrayList<ReimbursementV2> data, Object pageData) {
                adapter.setData(data);
            }

            @Override
            public void onFailure(String errCode, String voucher, String message, Object pageData) {
                super.onFailure(errCode, voucher, message, pageData);
                // Failure keeps any rows already loaded and only toasts the voucher text; onFinish
                // decides what is visible.
                showToast(voucher);
            }

            @Override
            public void onFinish(Object pageData) {
                super.onFinish(pageData);
                // Stops both pull indicators whatever the result, so a refresh spinner ends with
                // the request.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The visible state follows only the adapter's row count, not the success of the
                // call.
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
                // The V2 entity's PROJECT_ID is sent under the key "PROJECT_NUMBER", the same key
                // ExpenseFragmentV2 reads, so receivers look it up by that name.
                bundle.putString("PROJECT_NUMBER", adapter.getItem(i).PROJECT_ID);
                openPage(context, RouteConstants.PROGRAM_ITEM_V2, bundle);
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadProjects();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The adapter reports detail-control taps with the row position; that row's PROJECT_ID
        // goes to the V2 detail route rather than the item route.
        adapter.setOnClickProjectDetailListener(new ProgramAdapterV2.OnProjectDetailClickListenerV2() {
            @Override
            public void onProjectDetailClick(View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("PROJECT_NUMBER", adapter.getItem(i).PROJECT_ID);
                openPage(context, RouteConstants.PROGRAM_DETAIL_V2, bundle);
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
