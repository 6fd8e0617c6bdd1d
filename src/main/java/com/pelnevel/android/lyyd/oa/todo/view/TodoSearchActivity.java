package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoSearchAdapter;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoSearchCacheAdapter;
import com.pelnevel.android.lyyd.oa.todo.cache.TodoListCache;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoSearch;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.oa.todo.widget.SearchFooterWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SearchHeaderWidget;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class TodoSearchActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private EditText searchInput;

    private ExpandableListView resultList;
    private ListView cacheList;
    private PullToRefreshLayout refreshLayout;
    private ViewSwitcher viewSwitcher;
    private SearchHeaderWidget headerView;
    private SearchFooterWidget footerView;
    private TodoSearchAdapter resultAdapter;
    private TodoSearchCacheAdapter cacheAdapter;
    private TodoPresenter todoApi;

    /**
     * Set only when a page came back with more than 20 rows; load-more reuses it instead of
     * reading the input box.
     */
    private String lastKeyword;
    /**
     * Next page to request: new searches reset it to 1 and a page of more than 20 rows advances
     * it. performSearch's String parameter of the same name shadows it.
     */
    private int pageIndex = 1;
    /**
     * Keyword history stored as RowsBean entries whose author_cn holds the keyword.
     */
    private TodoListCache historyStore;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_todo_search;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        todoApi = new TodoPresenter();
        historyStore = new TodoListCache();

        viewSwitcher = findView(OaResources.IdRes2.viewSwitcher);
        stateView = findView(OaResources.IdRes2.common_multi_state_view);

        searchInput  = findView(OaResources.IdRes2.navigation_bar_search_et_input_search_key);

        resultList = findView(OaResources.IdRes2.exListView);
        cacheList = findView(OaResources.IdRes2.common_lv);
        refreshLayout = findView(OaResources.IdRes2.pullToRefreshLayout);
        // onRefresh does nothing; paging relies only on pull-up load-more, which performSearch
        // switches on or off for each result.
        refreshLayout.setEnabled(false);

        resultAdapter = new TodoSearchAdapter();
        cacheAdapter = new TodoSearchCacheAdapter();

        //创建ListView的header和footer
        headerView = new SearchHeaderWidget(context, cacheList);
        footerView = new SearchFooterWidget(context, cacheList);
        // Header and footer are added as non-selectable, and they shift item positions by one,
        // which the click handler allows for.
        cacheList.addHeaderView(headerView.getView(), null, false);
        cacheList.addFooterView(footerView.getView(), null, false);

        cacheList.setAdapter(cacheAdapter);
        cacheAdapter.setData(historyStore.loadAll());       //加载缓存

        resultList.setAdapter(resultAdapter);

        // With history, child 0 shows the history list; without it, child 1 is shown with the
        // result list hidden until a search fills it.
        if(cacheAdapter.getCount() > 0) {
            viewSwitcher.setDisplayedChild(0);
            bindStateView(stateView);
        } else {
            viewSwitcher.setDisplayedChild(1);
            resultList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        //缓存
        cacheList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition is used because it skips the header, while the raw position
                // counts it.
                RowsBean bean = (RowsBean) cacheList.getItemAtPosition(position);
                pageIndex = 1;
                // Tapping a history entry reruns its stored keyword from the first page.
                performSearch(bean.author_cn, String.valueOf(pageIndex));
                //隐藏键盘
                try {
                    // Hiding the keyboard is wrapped in a try block so a failure only prints a
                    // stack trace and the search still proceeds.
                    UiHelper.hideSoftKeyboardFromActivity(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cacheAdapter.setOnClickRemoveListener(new TodoSearchCacheAdapter.OnClickRemoveListener() {
            @Override
            public void onRemove(RowsBean bean) {
                // The remaining list is saved in full after each removal; removing the last entry
                // switches to child 1 with the empty view.
                cacheAdapter.remove(bean);
                historyStore.saveAll(cacheAdapter.getData());

                if(cacheAdapter.getCount() > 0) {
                    viewSwitcher.setDisplayedChild(0);
                } else {
                    viewSwitcher.setDisplayedChild(1);
                    showEmptyView(stateView);
                }
            }
        });

        //清空搜索记录
        footerView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing persists an empty list, so the history stays gone on the next visit.
                cacheAdapter.clear();
                historyStore.saveAll(cacheAdapter.getData());
                viewSwitcher.setDisplayedChild(1);
                showEmptyView(stateView);
            }
        });

        //访问搜索结果的具体待办
        resultList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The detail page gets the row's type and the whole bean; returning false leaves
                // the list's own click handling in place.
                RowsBean bean = resultAdapter.getRow(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                bundle.putString("type", bean.type);
                bundle.putSerializable("bean", bean);
                openPage(context, RouteConstants.DetailActivity, bundle);
                return false;
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                //上拉加载
                performSearch(lastKeyword, String.valueOf(pageIndex));
            }
        });

        //键盘输入后，点击 “搜索”
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the Search and the Done IME actions trigger a search and consume the event;
                // any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    //处理事件
                    pageIndex = 1;
                    // The input is trimmed, so all-space text counts as empty and is rejected in
                    // performSearch.
                    performSearch(searchInput.getText().toString().trim(), String.valueOf(pageIndex));
                    //隐藏键盘
                    try {
                        UiHelper.hideSoftKeyboardFromActivity(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * An empty keyword only shows a toast: it sends no request and saves nothing to history.
     */
    private void performSearch(final String keyword, String pageIndex) {
        if (TextUtils.isEmpty(keyword)) {
            YBGToastUtil.showNegative(context, getString(OaResources.StringRes.input_can_not_be_empty));
        } else {

            RowsBean addBean = new RowsBean();
            addBean.author_cn = keyword;
            // The keyword goes into history before the request, so a failed search is still
            // recorded, and each load-more saves it again.
            historyStore.saveRecent(addBean);

            todoApi.setSearchCallback(new ListResponseHandler<TodoSearch>(TodoSearch.class) {
                @Override
                public void onSuccess(String errorCode, String errorMessage, String resultMessage, ArrayList<TodoSearch> resultData, Object rawData) {
                    // This reads the field, not the parameter. Page 1 replaces the results and
                    // later pages append, because the field is advanced only after this check.
                    if (TodoSearchActivity.this.pageIndex == 1) {
                        resultAdapter.setSearchList(resultData);
                    } else {
                        resultAdapter.addSearchList(resultData);
                    }

                    // More than 20 rows counts as "more to load". For example, 21 rows moves
                    // pageIndex from 1 to 2 and the next pull-up requests "2", while exactly 20
                    // rows turns load-more off.
                    if (resultData != null && resultData.size() > 20) {
                        TodoSearchActivity.this.pageIndex++;
                        lastKeyword = keyword;
                        refreshLayout.setPullUpToLoadEnable(true);
                    } else {
                        refreshLayout.setPullUpToLoadEnable(false);
                    }

                    // Results win; with none, the history is shown again if it has entries,
                    // otherwise the empty-search page.
                    if (resultAdapter.getGroupCount() > 0) {
                        viewSwitcher.setDisplayedChild(1);
                        cacheList.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        bindStateView(stateView);
                    } else {
                        if (cacheAdapter.getCount() > 0) {
                            viewSwitcher.setDisplayedChild(0);
                        } else {
                            viewSwitcher.setDisplayedChild(1);
                            bindStateView(stateView, CampusPage.EMPTY_SEARCH);
                        }
                    }
                }

                @Override
                public void onSuccess(String errorCode, String errorMessage, String resultMessage, Object rawData) {
                    showToast(errorMessage);
                    if (resultAdapter.getGroupCount() > 0) {
                        viewSwitcher.setDisplayedChild(1);
                        cacheList.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        bindStateView(stateView);
                    } else {
                        if (cacheAdapter.getCount() > 0) {
                            viewSwitcher.setDisplayedChild(0);
                        } else {
                            viewSwitcher.setDisplayedChild(1);
                            if(errorCode.equals(String.valueOf(-3010))){
                                attachStateView(stateView, CampusPage.ERROR_NETWORK);
                            } else {
                                showErrorView(stateView);
                            }
                        }
                    }
                }

                @Override
                public void onStart(Object requestTag) {
                    super.onStart(requestTag);
                    UiHelper.showLoading(context, false);
                }

                @Override
                public void onSuccess(Object requestTag) {
                    // Ends the loading dialog and the load-more spinner together; unlike onStart
                    // it does not call super.
                    UiHelper.dismissLoading();
                    refreshLayout.setLoading(false);
                    refreshLayout.invalidate();
                }
            }).searchTodo(keyword, pageIndex);
        }
    }

    @Override
    protected void onDestroy() {
        if (todoApi != null) {
            todoApi.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        // Looks up the same id as initView but in the toolbar, so after this runs the field points
        // at the toolbar's input view.
        searchInput  = (EditText) helper.getToolbar().findViewById(OaResources.IdRes2.navigation_bar_search_et_input_search_key);
        helper.clearNavigationIcon();
        // With the navigation icon cleared, this right-hand toolbar button is the on-screen way to
        // leave the page.
        helper.getToolbar().findViewById(OaResources.IdRes2.navigation_bar_search_tv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
