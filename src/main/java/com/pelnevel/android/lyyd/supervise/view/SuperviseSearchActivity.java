/*
 * Runs a keyword search and returns the picked result to the calling screen. One ListView shows
 * either the saved keyword history, with a header and a clear-all footer, or the search results.
 * The code swaps adapters and header views between those two modes. initView loads the history
 * from SearchHistory and shows it, or shows the empty state. initData wires the keyboard search
 * action, item clicks, deleting and clearing history, and restoring history when the input is
 * emptied. search installs a handler on the shared request object and fires the query; a tapped
 * result is returned as "name" and "id" extras with RESULT_OK.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ClearableEditText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseSearchCacheAdapter;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseSearchResultAdapter;
import com.pelnevel.android.lyyd.supervise.entity.SearchSector;
import com.pelnevel.android.lyyd.supervise.history.SearchHistory;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;

import java.util.ArrayList;
import java.util.List;

public class SuperviseSearchActivity extends BaseActivityEx {
    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    private ClearableEditText searchInput;
    private TextView rightButton;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    @Override
    public void initView() {
        searchInput = (ClearableEditText) findViewById(SuperviseResource.Id.navigation_bar_search_et_input_search_key);
        searchInput.setHint("输入教师姓名...");
        rightButton = (TextView) findViewById(SuperviseResource.Id.navigation_bar_search_tv_right_btn);
        listView = (ListView) findViewById(SuperviseResource.Id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(SuperviseResource.Id.common_refresh_layout);
        stateView = (MultiStateView) findViewById(SuperviseResource.Id.common_multi_state_view);
        // Pull-to-refresh is turned off, and no refresh listener is set on this screen.
        refreshLayout.setEnabled(false);
        // The header and footer are inflated against the list so they get list layout parameters,
        // but they are not attached. They are added only while history is shown.
        headerView = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_search_cache_top, listView,false);
        footerView = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_search_cache_footer, listView, false);

        resultAdapter = new SuperviseSearchResultAdapter();

        cacheAdapter = new SuperviseSearchCacheAdapter();
        request = new SuperviseCallbacks();


        historyManager = new SearchHistory();
        List<String> list = historyManager.loadList();
        // The header and footer are added only for a non-empty history, and before setAdapter,
        // because the list wraps its adapter for header views when the adapter is set.
        if (list != null && list.size() > 0) {
            listView.addHeaderView(headerView, null, false);
            listView.addFooterView(footerView, null, false);
        }
        cacheAdapter.setData(list);
        // With no history, the list gets no adapter at all and only the empty view shows.
        if (cacheAdapter.getCount() == 0) {
            showEmptyView(stateView);
        } else {
            listView.setAdapter(cacheAdapter);
            bindStateView(stateView);
        }
    }

    private SuperviseCallbacks request;
    private SearchHistory historyManager;
    private SuperviseSearchCacheAdapter cacheAdapter;
    private SuperviseSearchResultAdapter resultAdapter;
    private void search(String key) {
        request.setSearchSectorCallback(new ListResponseHandler<SearchSector>(SearchSector.class) {
            @Override
            public void onSuccess(String Code, String Msg, String ErrorMsg, ArrayList<SearchSector> Datas, Object invokedTag) {
                // Switching to results drops the history header and footer first. That way the
                // result adapter is set unwrapped and click positions index it directly.
                listView.removeHeaderView(headerView);
                listView.removeFooterView(footerView);
                listView.setAdapter(resultAdapter);
                resultAdapter.setData(Datas);
            }

            @Override
            public void onFailure(String Code, String Msg, String ErrorMsg, Object invokedTag) {
                super.onFailure(Code, Msg, ErrorMsg, invokedTag);
                setTitle(Msg);
            }

            @Override
            public void onFinish(Object invokedTag) {
                super.onFinish(invokedTag);
                // The state is judged by the result adapter even while the list still shows
                // history. For example, a failed first search leaves zero results and shows the
                // empty view.
                if (resultAdapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onStart(Object invokedTag) {
                super.onStart(invokedTag);
                showLoadingView(stateView);
            }
        }).searchSector(key);
    }

    @Override
    public void initData() {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // History is restored only when the input is cleared and some history exists.
                // Removing the header and footer before adding them keeps them from being added
                // twice.
                if (TextUtils.isEmpty(s.toString()) && historyManager.loadList() != null && historyManager.loadList().size() > 0) {
                    listView.removeHeaderView(headerView);
                    listView.removeFooterView(footerView);
                    listView.addHeaderView(headerView, null, false);
                    listView.addFooterView(footerView, null, false);
                    cacheAdapter.setData(historyManager.loadList());
                    listView.setAdapter(cacheAdapter);
                    if (cacheAdapter.getCount() == 0) {
                        showEmptyView(stateView);
                    } else {
                        bindStateView(stateView);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search key and the done key submit. The trimmed text is saved to
                // history before searching, and blank input only shows a toast. The action is
                // consumed either way, and a failure to hide the keyboard is printed and ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    String key = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        YBGToastUtil.showNegative(context, getString(AppResources.Strings.input_can_not_be_empty));
                    } else {
                        historyManager.addKeyword(key);
                        search(key);
                    }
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter check tells the two modes apart. In history mode the cache adapter
                // sits behind the header wrapper, so the keyword is read with getItemAtPosition,
                // which counts the header: position 1 is the first keyword. Picking a keyword
                // fills the input and searches without adding it to history again. The non-empty
                // text makes afterTextChanged do nothing.
                if (parent.getAdapter() instanceof SuperviseSearchResultAdapter) {
                    Intent intent = new Intent();
                    // A result is returned as its XM under "name" and its GH under "id", and the
                    // screen then closes.
                    intent.putExtra("name", resultAdapter.getItem(position).XM);
                    intent.putExtra("id", resultAdapter.getItem(position).GH);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String key = (String) listView.getItemAtPosition(position);
                    searchInput.setText(key);
                    search(key);
                }
            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheAdapter.clear();
                historyManager.saveList(cacheAdapter.getData());
                showEmptyView(stateView);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cacheAdapter.setOnClickDeleteListener(new SuperviseSearchCacheAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // The position comes from the cache adapter and indexes its data list directly.
                // The shortened list is saved right away so the stored history matches the screen.
                cacheAdapter.getData().remove(position);
                cacheAdapter.notifyDataSetChanged();
                historyManager.saveList(cacheAdapter.getData());
                if (cacheAdapter.getCount() == 0) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }
        });
        // A view keeps only one click listener, so this one replaces the footer listener set
        // above. Clearing empties the adapter's list, saves the empty list and shows the empty
        // view.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheAdapter.getData().clear();
                historyManager.saveList(cacheAdapter.getData());
                showEmptyView(stateView);
            }
        });
    }

    private View headerView;
    private View footerView;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_search;
    }
}
