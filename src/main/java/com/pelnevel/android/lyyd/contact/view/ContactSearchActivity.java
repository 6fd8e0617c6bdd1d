/*
 * Searches the address book by keyword and shows the results, grouped in an expandable list, page
 * by page; while the box is empty the history list takes their place. search resets to page 1 and
 * swaps the history layout for the results. Scrolling to the end raises pageIndex and requests the
 * next page while hasMore is set and no request is running. The search callback replaces results
 * for page 1 and appends later pages. Tapped result rows are added to SearchHistoryStore, and
 * removing or clearing history writes the whole remaining list back.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.adapter.ContactGroupAdapter;
import com.pelnevel.android.lyyd.contact.adapter.ContactSearchCacheAdapter;
import com.pelnevel.android.lyyd.contact.cache.SearchHistoryStore;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;
import com.pelnevel.android.lyyd.contact.presenter.ContactPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 通讯录搜索：按关键字分页搜索（按部门分组），没有关键字时显示搜索历史
 */
public class ContactSearchActivity extends BaseActivityEx {
    private EditText searchEdit;
    private View historyLayout;
    private MultiStateView stateView;
    private ExpandableListView resultList;
    private ContactGroupAdapter resultAdapter;
    private ContactSearchCacheAdapter historyAdapter;
    private ContactPresenter presenter;
    private SearchHistoryStore store;
    private ContactCaller caller;
    /**
     * Null while history is shown; set by search and sent with every page request.
     */
    private String keyword;
    /**
     * 1-based page number of the last request; loadPage sends it as a string.
     */
    private int pageIndex = 1;
    /**
     * True from the callback's onStart until onFinish, which stops the scroll listener from asking
     * for another page meanwhile.
     */
    private boolean loading;
    /**
     * Set from each page's size and cleared on failure.
     */
    private boolean hasMore;

    @Override
    protected int getLayoutId() {
        return ContactResources.layout.mobile_campus_contact_activity_search;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        searchEdit = findView(ContactResources.id.et_search);
        historyLayout = findView(ContactResources.id.ll_history);
        stateView = findView(ContactResources.id.common_multi_state_view);
        resultList = findView(ContactResources.id.elv_result);
        ListView historyList = findView(ContactResources.id.lv_history);
        resultList.setGroupIndicator(null);
        resultAdapter = new ContactGroupAdapter();
        resultList.setAdapter(resultAdapter);
        historyAdapter = new ContactSearchCacheAdapter();
        historyList.setAdapter(historyAdapter);
        presenter = new ContactPresenter();
        store = new SearchHistoryStore();
        // No presenter here, so calls from results are not recorded as frequent contacts and no
        // host is told.
        caller = new ContactCaller(context, null);
        resultAdapter.setListener(caller);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged, which does nothing for a non-empty name; then
                // the name is searched like typed text.
                searchEdit.setText(historyAdapter.getItem(position).XM);
                search(searchEdit.getText().toString().trim());
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        helper.setTitle("搜索");
    }

    @Override
    public void initData() {
        showHistory();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and done keys start a search; an empty box only toasts, and
                // either way the key is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = v.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        YBGToastUtil.showNegative(context, "请输入搜索内容");
                    } else {
                        search(text);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, by hand or by setText, goes back to the history list.
                if (s.toString().trim().isEmpty()) {
                    showHistory();
                }
            }
        });
        historyAdapter.setOnClickRemoveListener(new ContactSearchCacheAdapter.OnRemoveListener() {
            @Override
            public void onRemove(SearchAddressBook.AddressBookListBean addressBookListBean) {
                historyAdapter.remove(addressBookListBean);
                // The store is rewritten from the adapter's full list rather than edited one
                // record at a time.
                store.saveAll(historyAdapter.getDatas());
            }
        });
        findView(ContactResources.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty history skips both the clear and the write.
                if (historyAdapter.getCount() > 0) {
                    historyAdapter.clear();
                    store.saveAll(historyAdapter.getDatas());
                }
            }
        });
        // 点过的联系人记入搜索历史
        resultList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Result row taps only add the person to history and consume the tap.
                store.addRecord(resultAdapter.getSearchChild(groupPosition, childPosition));
                return true;
            }
        });
        // 滑到底部时加载下一页
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 rows, the first visible at 12 and 8 visible, 12 + 8 reaches 20, so the
                // next page is requested; totalItemCount > 0 keeps an empty list from triggering
                // it.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    pageIndex++;
                    loadPage();
                }
            }
        });
        presenter.setSearchListener(new SimpleCallback<SearchAddressBook>(SearchAddressBook.class) {
            @Override
            public void onStart(Object extraData) {
                super.onStart(extraData);
                loading = true;
                // Later pages load under the visible list without the full-screen loading view.
                if (pageIndex == 1) {
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, ArrayList<SearchAddressBook> data, Object extraData) {
                // 一页不满 8 人（presenter 的每页条数）即为最后一页
                int count = 0;
                for (SearchAddressBook group : data) {
                    count += group.addressBookList == null ? 0 : group.addressBookList.size();
                }
                // Groups of 5 and 3 people make 8, so another page is tried; 5 and 2 make 7 and
                // paging stops.
                hasMore = count >= 8;
                // Page 1 replaces old results; an empty later page adds nothing.
                if (pageIndex == 1) {
                    resultAdapter.setResults(data);
                } else if (!data.isEmpty()) {
                    resultAdapter.appendResults(data);
                }
                if (resultAdapter.getGroupCount() == 0) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData) {
                // Any failure ends paging; on a later page the loaded results stay and only msg is
                // toasted.
                hasMore = false;
                if (pageIndex == 1) {
                    showErrorView(stateView);
                } else {
                    YBGToastUtil.showNegative(context, msg);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                // Clears loading so the scroll listener may request again.
                loading = false;
            }
        });
    }

    private void showHistory() {
        keyword = null;
        historyAdapter.setDatas(store.getRecords());
        historyLayout.setVisibility(View.VISIBLE);
        // The results area is hidden, not cleared; search shows it again.
        stateView.setVisibility(View.GONE);
    }

    private void search(String text) {
        keyword = text;
        // With pageIndex at 1 the callback replaces the old results instead of appending to them.
        pageIndex = 1;
        historyLayout.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        loadPage();
    }

    private void loadPage() {
        presenter.searchAddressBook(String.valueOf(pageIndex), keyword);
    }

    @Override
    protected void onDestroy() {
        presenter.clearListeners();
        caller.dismiss();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
