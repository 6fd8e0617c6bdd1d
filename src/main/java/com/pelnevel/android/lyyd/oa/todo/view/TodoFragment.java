package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoMainItemAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoListBean;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.io.Serializable;

public class TodoFragment extends BaseFragmentEx {

    /**
     * Read from the "type" argument; only the value "db" makes item clicks open the detail page
     * for a result.
     */
    private String type;  //待办 db
    private String rule;//显示规则

    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MultiStateView stateView;

    private TodoPresenter todoService;
    /**
     * Advanced only when a response brings 10 or more rows, so the next load-more asks for the
     * following page.
     */
    private int pageIndex = 1; //当前页面
    private TodoMainItemAdapter adapter;

    /**
     * Stores type and rule under the same keys that onCreate reads back.
     */
    public static TodoFragment newInstance(String type, String rule) {
        TodoFragment fragment = new TodoFragment();
        Bundle args = new Bundle();
        args.putString("rule", rule);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Any bundle is accepted, so type and rule stay null if the arguments lack them.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rule = getArguments().getString("rule");
            type = getArguments().getString("type");
        }
        // loadTodos returns early while the presenter is null.
        todoService = new TodoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return OaResources.layout.mobile_campus_oa_fragment_todo;
    }

    @Override
    public void initView() {
        listView = (ListView) findView(OaResources.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(OaResources.id.common_refresh_layout);
        stateView = (MultiStateView) findView(OaResources.id.common_multi_state_view);

        // Load-more starts enabled; the success handler turns it off once a short or empty page
        // arrives.
        refreshLayout.setPullUpToLoadEnable(true);
        listView.setDivider(null);
        adapter = new TodoMainItemAdapter();
        listView.setAdapter(adapter);
        // First load passes false, so the full loading view is shown.
        loadTodos(false);
    }

    private void loadTodos(boolean loadmore) {
        if (todoService == null) {
            return;
        }
        // The adapter is handed null data only when fetching page 1, so a refresh or retry does
        // not mix old rows with new ones.
        if (pageIndex == 1) {
            adapter.setDatas(null);
        }
        // Registers this request's handlers, then calls loadTodoList on the returned presenter
        // with the rule and pageIndex as a string.
        todoService.setListCallback(new ObjectResponseHandler<TodoListBean>(TodoListBean.class) {
            @Override
            public void onSuccess(String url, String msg, String tag, TodoListBean paraType, Object extraData) {
                // A null or empty page means no more pages; existing rows stay and pageIndex is
                // left unchanged.
                if (paraType.rows == null || paraType.rows.isEmpty()) {
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    if (pageIndex == 1) {
                        adapter.setDatas(paraType.rows);
                    } else {
                        adapter.addDatas(paraType.rows);
                    }
                    // Example: page 1 returns 10 rows, so pageIndex becomes 2 and load-more stays
                    // on; page 2 then returns 4 rows, which are appended while pageIndex stays 2
                    // and load-more turns off.
                    if (paraType.rows.size() < 10) {
                        refreshLayout.setPullUpToLoadEnable(false);
                    } else {
                        pageIndex++;
                        refreshLayout.setPullUpToLoadEnable(true);
                    }
                }
                // The choice between content and empty depends on all rows in the adapter, not
                // only this page.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onStart(Object extraData) {
                // Load-more skips the full loading view so the current list stays visible.
                if (!loadmore) {
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onFailure(String url, String msg, String tag, Object extraData) {
                showToast(msg);
                // On failure pageIndex is untouched, so the next attempt repeats the same page;
                // rows already shown are kept.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    // A url argument equal to "-3010" selects the network-error page; any other
                    // failure shows the generic error page.
                    if (url.equals(String.valueOf(-3010))) {
                        showErrorView(stateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showErrorView(stateView);
                    }
                }
            }

            @Override
            public void onFinish(Object extraData) {
                // Both the pull-to-refresh and load-more indicators are stopped here.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        }).loadTodoList(rule, String.valueOf(pageIndex));

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts from page 1 with the full loading view.
        pageIndex = 1;
        loadTodos(false);
    }


    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Re-enabled because a previous short page may have turned load-more off.
                refreshLayout.setPullUpToLoadEnable(true);
                loadTodos(false);
            }

            @Override
            public void onLoadMore() {
                // Uses the pageIndex already advanced by the last full page.
                loadTodos(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is cast to Serializable and passed as "bean"; "db" tabs use
                // request code 1568, which onActivityResult checks.
                if (type.equals("db")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putSerializable("bean", (Serializable) listView.getItemAtPosition(position));
                    navigateForResult(getActivity(), RouteConstants.TODO_DETAIL, bundle, 1568);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putSerializable("bean", (Serializable) listView.getItemAtPosition(position));
                    navigate(getActivity(), RouteConstants.TODO_DETAIL, bundle);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1568 reloads the list from page 1; all other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1568) {
            pageIndex = 1;
            loadTodos(false);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The presenter's callbacks are cleared before the base teardown runs.
        if (todoService != null) {
            todoService.clearCallbacks();
        }
        super.onDestroy();
    }
}
