/*
 * Shows the user's expired listening records in a pull-to-refresh list. Tapping a row opens the
 * detail view, and a per-row comment action opens the comment screen. initView creates the request
 * object and adapter and loads once. loadData installs a fresh result handler on that request and
 * fetches; it runs again on pull-to-refresh and when the comment screen returns OK under request
 * code 120. The handler moves the MultiStateView between loading, content and empty states and
 * clears both refresh indicators when the call ends. Records travel between screens only as their
 * XLH value under the key "xlh".
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseMinePastAdapter;
import com.pelnevel.android.lyyd.supervise.entity.StaleListening;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;

import java.util.ArrayList;

public class SuperviseMinePastListFragment extends BaseFragmentEx {

    public static SuperviseMinePastListFragment newInstance() {

        Bundle args = new Bundle();

        SuperviseMinePastListFragment fragment = new SuperviseMinePastListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_fragment_mine_past_list;
    }

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    @Override
    public void initView() {
        stateView = (MultiStateView) findView(SuperviseResource.Id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(SuperviseResource.Id.common_refresh_layout);
        listView = (ListView) findView(SuperviseResource.Id.common_refresh_lv);
        listView.setDivider(null);
        // request is created before loadData below, which calls a method on it.
        request = new SuperviseCallbacks();
        adapter = new SuperviseMinePastAdapter();
        listView.setAdapter(adapter);
        loadData();
    }

    private SuperviseCallbacks request;
    private SuperviseMinePastAdapter adapter;
    private void loadData() {
        // Success replaces the adapter's rows with the fetched list. Failure only shows the
        // message as the title, so earlier rows remain.
        request.setStaleListeningCallback(new ListResponseHandler<StaleListening>(StaleListening.class) {
            @Override
            public void onSuccess(String Code, String Msg, String ErrorMsg, ArrayList<StaleListening> Datas, Object invokedTag) {
                adapter.setData(Datas);
            }

            @Override
            public void onFailure(String Code, String Msg, String ErrorMsg, Object invokedTag) {
                super.onFailure(Code, Msg, ErrorMsg, invokedTag);
                setTitle(Msg);
            }

            @Override
            public void onFinish(Object invokedTag) {
                super.onFinish(invokedTag);
                // Because the adapter is counted after the call, an empty response, or a failure
                // before any data arrived, shows the empty view. Any remaining row shows the list.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onStart(Object invokedTag) {
                super.onStart(invokedTag);
                showLoadingView(stateView);
            }
        }).getStaleListening();
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the click position is the adapter position. The
                // detail view is opened without waiting for a result.
                StaleListening info = (StaleListening) listView.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("xlh", info.XLH);
                navigate(activity, RouteConstants.SUPERVISE_DETAIL, bundle);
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
        // The adapter reports the row position of the tapped comment control. That row's XLH goes
        // to the comment screen under request code 120, the same code onActivityResult checks.
        adapter.setOnClickCommentListener(new SuperviseMinePastAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("xlh", adapter.getItem(position).XLH);
                navigateForResult(activity, RouteConstants.SUPERVISE_COMMENT, bundle, 120);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return under code 120 reloads the list; the returned Intent is not
        // read.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            loadData();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
