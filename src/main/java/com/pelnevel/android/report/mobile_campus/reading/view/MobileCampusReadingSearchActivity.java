/*
 * Library search screen that first lists the user's collected books and switches to paged search
 * results once a keyword search returns items. Submitting from the keyboard's search action stores
 * the keyword and calls search. search requests 10 results per page and places searchAdapter on
 * the list when the first page has items, and pull-up loading asks for later pages with the stored
 * keyword. The collect button on a result row calls collectBook or cancelCollect and updates that
 * row's COLLECTXLH. Detail screens open with request code 110. On RESULT_OK the screen reloads
 * whichever list is shown and passes RESULT_OK back to its own caller.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingCollectingAdapter;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingSearchAdapter;
import com.pelnevel.android.report.mobile_campus.reading.api.ReadingDataApi;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;

import java.util.ArrayList;

public class MobileCampusReadingSearchActivity extends BaseActivityEx {

    private MultiStateView stateView;

    private PullToRefreshLayout refreshLayout;

    private EditText searchInput;

    private ListView listView;

    private MobileCampusReadingCollectingAdapter collectingAdapter;

    /**
     * Placed on listView only when a search's first page has items; until then the collection
     * adapter stays on the list.
     */
    private MobileCampusReadingSearchAdapter searchAdapter;

    private ReadingDataApi api;

    /**
     * Shared by both item-click listeners, so the 500 ms debounce spans a switch from the
     * collection list to the search results.
     */
    private long lastClickTime;

    /**
     * Last submitted search text, trimmed; load-more pages repeat it, so an empty submission also
     * stops paging.
     */
    private String keyword;

    /**
     * One-based page of search results to request next; it is reset to 1 for each new search.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return ReadingResources.LayoutRes.mobile_campus_reading_activity_search;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(ReadingResources.IdRes2.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(ReadingResources.IdRes2.common_refresh_layout);
        searchInput = (EditText) findView(ReadingResources.IdRes2.navigation_bar_search_et_input_search_key);
        listView = (ListView) findView(ReadingResources.IdRes2.common_refresh_lv);
        listView.setDivider(null);
        // Both pull gestures stay off until a search's first page returns items.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        api = new ReadingDataApi();
        collectingAdapter = new MobileCampusReadingCollectingAdapter();
        searchAdapter = new MobileCampusReadingSearchAdapter();
        // The adapter on listView also records which list is shown, and onActivityResult uses that
        // to decide what to reload.
        listView.setAdapter(collectingAdapter);
        loadCollectedBooks();
    }

    /**
     * Loads the user's collected books into the collection list.
     */
    private void loadCollectedBooks() {
        // onStart covers the list with the loading state until success or failure rebinds the
        // state view.
        api.setMyCollectListener(new SimpleCallback<SearchMyCollect>(SearchMyCollect.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoadingView(stateView);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String returnTime, Object tag) {
                super.onFailure(errorCode, errorMsg, returnTime, tag);
                bindStateView(stateView,
                        Page.NETWORK_ERROR.extra(errorCode));
                showNegativeToast(errorMsg);
            }

            @Override
            public void onSuccess(String code, String msg, String returnTime, ArrayList<SearchMyCollect> arrayData, Object tag) {
                // A null or empty result shows the reading-specific empty page. Otherwise the rows
                // are replaced with the new data.
                if (arrayData == null || arrayData.isEmpty()) {
                    bindStateView(stateView, CampusPage.EMPTY_READING);
                } else {
                    bindStateView(stateView);
                    collectingAdapter.setData(arrayData);
                }
            }
        })
                .loadMyCollect();
    }

    @Override
    public void initData() {
        // A non-empty COLLECTXLH marks the row as already collected, so the tap cancels using that
        // value; otherwise the row's book fields are sent to collect it.
        searchAdapter.setOnClickCollectListener(new MobileCampusReadingSearchAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(View v, int position) {
                Search data = searchAdapter.getItem(position);
                if (!TextUtils.isEmpty(data.COLLECTXLH)) {
                    cancelCollect(position, data.COLLECTXLH);
                } else {
                    collect(position, data.SJMC,
                            data.TP, data.CBS,
                            data.ZZ, data.GCD, data.SQH,
                            data.CBRQ, data.TXM);
                }
            }
        });
        // This first listener reads rows as SearchMyCollect for the collection list. search()
        // replaces it before any results are shown.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime > 500) {
                    SearchMyCollect data = (SearchMyCollect) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    bundle.putInt("position", position);
                    // The row position is sent with the item so the detail screen can return it.
                    // Request code 110 is the one onActivityResult looks for.
                    ARouterUtil.navigateForResultWithAnim(
                            (Activity) context, RouteConstants.MOBILE_CAMPUS_READING_DETAIL, bundle,
                            ReadingResources.ReadingAnims.mobile_campus_reading_enter_anim,
                            ReadingResources.ReadingAnims.mobile_campus_reading_exit_anim,
                            110
                    );
                }
                lastClickTime = clickTime;
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // keyword is assigned before the empty check, so submitting blank text clears
                    // the stored keyword and stops load-more for the earlier query without
                    // starting a new search.
                    keyword = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        UiHelper.hideSoftKeyboard(context, searchInput);
                        //search
                        pageIndex = 1;
                        search(keyword);
                    }
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more repeats the stored keyword at the current pageIndex and does nothing
                // if no keyword is stored.
                if (!TextUtils.isEmpty(keyword))
                    search(keyword);
            }
        });
    }

    /**
     * The server reply counts as success only when it equals "1". Then the row at the given
     * position loses its COLLECTXLH and the list is redrawn to show it as not collected.
     */
    private void cancelCollect(int position, String collectXlh) {
        api.setStringListener(new SimpleDataCallback<String>(String.class) {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The loading dialog opened here is dismissed by the tag-only onSuccess override.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String returnTime, Object tag) {
                super.onFailure(errorCode, errorMsg, returnTime, tag);
                showNegativeToast(errorMsg);
            }

            @Override
            public void onSuccess(String returnCode, String returnMsg, String returnTime, String returnData, Object tag) {
                if (returnData.equals("1")) {
                    searchAdapter.getItem(position).COLLECTXLH = null;
                    searchAdapter.notifyDataSetChanged();
                }
            }
        })
                .cancelCollect(collectXlh);
    }

    /**
     * The reply string is the new collection value for the row. Double quotes are stripped before
     * it is stored, so a reply of "\"A1\"" is stored as A1 and the row then counts as collected.
     */
    private void collect(int position, String sjmc, String tp, String cbs, String zz, String gcd, String sqh, String cbrq, String txm) {
        api.setStringListener(new SimpleDataCallback<String>(String.class) {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String returnTime, Object tag) {
                super.onFailure(errorCode, errorMsg, returnTime, tag);
                showNegativeToast(errorMsg);
            }

            @Override
            public void onSuccess(String returnCode, String returnMsg, String returnTime, String returnData, Object tag) {
                searchAdapter.getItem(position).COLLECTXLH = returnData.replaceAll("\"", "");
                searchAdapter.notifyDataSetChanged();
            }
        })
                .collectBook(sjmc, tp, cbs, zz, gcd, sqh, cbrq, txm);
    }

    /**
     * Each search first swaps in an item listener that passes the row as a plain Parcelable, so it
     * works for whichever adapter's items are shown, then registers the result callback and
     * requests pageIndex.
     */
    private void search(final String keyword) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime > 500) {
                    Parcelable data = (Parcelable) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    bundle.putInt("position", position);
                    ARouterUtil.navigateForResultWithAnim(
                            (Activity) context, RouteConstants.MOBILE_CAMPUS_READING_DETAIL, bundle,
                            ReadingResources.ReadingAnims.mobile_campus_reading_enter_anim,
                            ReadingResources.ReadingAnims.mobile_campus_reading_exit_anim,
                            110
                    );
                }
                lastClickTime = clickTime;
            }
        });
        api.setSearchListener(new SimpleCallback<Search>(Search.class) {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // Only the first page covers the list with the loading state. Later pages rely on
                // the pull-up indicator.
                if (pageIndex == 1) {
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                // The count comes from searchAdapter, not from the adapter on the list. So an
                // empty first page shows the empty state even though the collection adapter is
                // still attached.
                if (searchAdapter.getCount() != 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String returnTime, Object tag) {
                super.onFailure(errorCode, errorMsg, returnTime, tag);
                bindStateView(stateView,
                        Page.NETWORK_ERROR.extra(errorCode));
                showNegativeToast(errorMsg);
            }

            @Override
            public void onSuccess(String code, String msg, String returnTime, ArrayList<Search> arrayData, Object tag) {
                // An empty or null page stops paging and leaves pageIndex as it was. On page 1 it
                // is also handed to searchAdapter, so results from an earlier search are dropped.
                if (arrayData == null || arrayData.isEmpty()) {
                    if (pageIndex == 1)
                        searchAdapter.setData(arrayData);
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    // A non-empty first page enables pull-up, replaces the results and attaches
                    // searchAdapter. Later pages append. For example, a full first page moves
                    // pageIndex to 2, and an empty page 3 turns pull-up off with pageIndex staying
                    // 3.
                    if (pageIndex == 1) {
                        refreshLayout.setPullUpToLoadEnable(true);
                        searchAdapter.setData(arrayData);
                        listView.setAdapter(searchAdapter);
                    } else {
                        searchAdapter.addData(arrayData);
                    }
                    pageIndex++;
                }
            }
        })
                .searchBooks(String.valueOf(pageIndex), String.valueOf(10), keyword);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("图书馆");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 110 is handled. It is passed on to this activity's caller as
        // RESULT_OK before the shown list is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            setResult(Activity.RESULT_OK);
            // The collection list is reloaded in full; search results are handled in the branch
            // below.
            if (listView.getAdapter() instanceof MobileCampusReadingCollectingAdapter) {
                loadCollectedBooks();
            } else if (listView.getAdapter() instanceof MobileCampusReadingSearchAdapter) {
                // Re-reads the current input rather than the stored keyword, and search() starts
                // again from the first page.
                String keyword = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    pageIndex = 1;
                    search(keyword);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The api's listeners are cleared here because their callbacks use this activity's views
        // and adapters.
        api.clearListeners();
    }
}
