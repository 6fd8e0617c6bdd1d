/*
 * Shows the user's pending listening records in a pull-to-refresh list and opens the listen screen
 * for a tapped record. initView builds the adapter and the request object, and then loadData
 * installs a result handler on that request and fires the fetch. loadData runs again on
 * pull-to-refresh and after a successful listen result. The handler moves a MultiStateView through
 * loading, content and empty states, and stops the refresh indicators when the call finishes.
 * Other screens identify a record only by its XLH value, passed under the key "xlh".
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
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseMineAdapter;
import com.pelnevel.android.lyyd.supervise.entity.NotListening;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;

import java.util.ArrayList;

public class SuperviseMineListenFragment extends BaseFragmentEx {

    public static SuperviseMineListenFragment newInstance() {

        Bundle args = new Bundle();

        SuperviseMineListenFragment fragment = new SuperviseMineListenFragment();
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
        return SuperviseResource.Layout.mobile_campus_supervise_fragment_mine_listen;
    }

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    @Override
    public void initView() {
        listView = (ListView) findView(SuperviseResource.Id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(SuperviseResource.Id.common_refresh_layout);
        stateView = (MultiStateView) findView(SuperviseResource.Id.common_multi_state_view);

        adapter = new SuperviseMineAdapter();
        listView.setDivider(null);
        listView.setAdapter(adapter);

        // request must exist before loadData runs, because loadData calls a method on it, so this
        // assignment has to stay ahead of the first load.
        request = new SuperviseCallbacks();
        loadData();
    }

    private SuperviseMineAdapter adapter;
    private SuperviseCallbacks request;
    private void loadData() {
        // Each call installs a new handler on the same request object before fetching.
        request.setNotListeningCallback(new ListResponseHandler<NotListening>(NotListening.class) {
            @Override
            public void onSuccess(String Code, String Msg, String ErrorMsg, ArrayList<NotListening> Datas, Object invokedTag) {
                adapter.setData(Datas);
            }

            @Override
            public void onFailure(String Code, String Msg, String ErrorMsg, Object invokedTag) {
                super.onFailure(Code, Msg, ErrorMsg, invokedTag);
                // A failure leaves the adapter untouched, so rows from an earlier successful load
                // stay visible and onFinish still picks the content state for them.
                setTitle(Msg);
            }

            @Override
            public void onStart(Object invokedTag) {
                super.onStart(invokedTag);
                showLoadingView(stateView);
            }

            @Override
            public void onFinish(Object invokedTag) {
                super.onFinish(invokedTag);
                // The state is chosen from what the adapter holds after success or failure: one or
                // more rows shows the list, and zero rows shows the empty view.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        }).getNotListening();
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the click position indexes the adapter
                // directly. The record's XLH goes to the listen screen under request code 120.
                NotListening info = (NotListening) listView.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("xlh", info.XLH);
                navigateForResult(activity, RouteConstants.SUPERVISE_LISTEN, bundle, 120);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            // After a successful listen, the screen goes on to the detail view for the XLH the
            // listen screen returned, if it returned one. It reloads the pending list in either
            // case.
            if (data != null) {
                data.getStringExtra("xlh");
                Bundle bundle = new Bundle();
                bundle.putString("xlh", data.getStringExtra("xlh"));
                navigate(activity, RouteConstants.SUPERVISE_DETAIL, bundle);
            }
            loadData();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

}
