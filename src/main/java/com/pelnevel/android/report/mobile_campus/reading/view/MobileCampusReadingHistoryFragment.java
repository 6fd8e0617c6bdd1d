/*
 * Shows the user's reading history as a paged list fetched from ReadingDataApi, 10 items per
 * request, inside a pull-to-refresh layout where only pull-up loading is enabled. initView builds
 * the list, adds a non-selectable footer note and requests page 1. initData wires the footer tap,
 * pull-up load-more and item taps, which open the detail route with request code 111. Any activity
 * result calls refresh, which clears the list and starts again from page 1. pageIndex and the
 * adapter are shared by every load path, and initData uses views that initView assigns, so
 * initView must run first.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingHistoryAdapter;
import com.pelnevel.android.report.mobile_campus.reading.api.ReadingDataApi;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.entity.ReturnData;

public class MobileCampusReadingHistoryFragment extends BaseFragmentEx {

    private MultiStateView stateView;

    private PullToRefreshLayout refreshLayout;

    private ListView listView;

    private MobileCampusReadingHistoryAdapter adapter;

    private ReadingDataApi api;

    /**
     * One-based page number sent with each request; it is advanced only after a page returns
     * items, and reset to 1 by refresh and onRefresh.
     */
    private int pageIndex = 1;

    /**
     * Non-selectable list footer holding a notice; tapping it or pulling up removes it before the
     * next page is requested.
     */
    private TextView footerView;

    /**
     * Time of the previous item tap in milliseconds, used to drop taps that come within 500 ms of
     * it.
     */
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return ReadingResources.LayoutRes.mobile_campus_reading_fragment;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    /**
     * An empty Bundle is attached so the fragment always carries an arguments object.
     */
    public static MobileCampusReadingHistoryFragment newInstance() {
        MobileCampusReadingHistoryFragment fragment = new MobileCampusReadingHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initView() {
        listView = (ListView) findView(ReadingResources.IdRes2.common_single_lv_sub);
        refreshLayout = (PullToRefreshLayout) findView(ReadingResources.IdRes2.id_stickynavlayout_innerscrollview);
        stateView = (MultiStateView) findView(ReadingResources.IdRes2.common_multi_state_view);
        // Pull-down refresh is disabled here and only pull-up paging is left on.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MobileCampusReadingHistoryAdapter();
        footerView = new TextView(activity);
        footerView.setText("仅显示最近一个月的数据");
        // 8 dp is converted to pixels once and used for all four sides of the footer's padding.
        int padding = DensityUtil2.dpToPx(activity, 8.0F);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        // AbsListView.LayoutParams are used because the view becomes a ListView footer, so it
        // fills the list's width and wraps its text height.
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The footer is added with null data and isSelectable false, so it never fires
        // onItemClick; it is added before setAdapter, which older Android versions require.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        api = new ReadingDataApi();
        loadPage();
    }

    /**
     * Clears the shown rows and turns pull-up loading back on, since an earlier empty page may
     * have switched it off, then requests page 1.
     */
    public void refresh() {
        pageIndex = 1;
        adapter.clear();
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        loadPage();
    }

    /**
     * A fresh callback is registered before each request. The data overload adds the page, and the
     * tag-only overload picks the state view from the adapter's count and stops both spinners.
     */
    private void loadPage() {
        api.setReturnDataListener(new SimpleDataCallback<ReturnData>(ReturnData.class) {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
                // A non-empty adapter binds the content state; otherwise the empty view is shown.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                // Both indicators are cleared so a later pull-up can start a new load.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String returnCode, String returnMsg, String returnTime, ReturnData returnData, Object tag) {
                // Only a non-null, non-empty page changes the list. Page 1 clears the adapter
                // first, so onRefresh, which resets pageIndex without clearing, replaces the rows
                // instead of appending to them.
                if (returnData != null && !returnData.returnData.isEmpty()) {
                    if (pageIndex == 1) {
                        adapter.clear();
                    }
                    // Fewer than the 10 requested marks the last page. For example, 7 items set
                    // hasNoMoreData to true. Exactly 10 leaves it false, and the next request may
                    // come back empty.
                    if (returnData.returnData.size() < 10) {
                        refreshLayout.setHasNoMoreData(true);
                    } else {
                        refreshLayout.setHasNoMoreData(false);
                    }
                    adapter.addData(returnData.returnData);
                    // Advancing only here means an empty or failed response leaves pageIndex
                    // alone, so the same page is asked for again.
                    pageIndex++;
                } else {
                    // An empty or null page turns pull-up loading off until refresh turns it back
                    // on.
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String returnTime, Object tag) {
                super.onFailure(errorCode, errorMsg, returnTime, tag);
                // A failure is reported only as a toast with the server's message.
                showToast(errorMsg);
            }
        })
                .loadReturnData(String.valueOf(pageIndex), String.valueOf(10));
    }

    @Override
    public void initData() {
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer loads the next page and removes the footer.
                listView.removeFooterView(footerView);
                loadPage();
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // Load-more also removes the footer before requesting the next page.
                listView.removeFooterView(footerView);
                loadPage();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long clickTime = System.currentTimeMillis();
                // Taps are debounced against the previous tap. For example, a tap at 1000 ms opens
                // the detail, one at 1300 ms is ignored (300 is not over 500), and one at 1700 ms
                // is ignored too, because lastClickTime moved to 1300.
                if (clickTime - lastClickTime > 500) {
                    // The row's item is passed to the detail screen as a Parcelable under "data".
                    BaseReadingData data = (BaseReadingData) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    ARouterUtil.navigateForResultWithAnim(
                            activity, RouteConstants.MOBILE_CAMPUS_READING_DETAIL, bundle,
                            ReadingResources.ReadingAnims.mobile_campus_reading_enter_anim,
                            ReadingResources.ReadingAnims.mobile_campus_reading_exit_anim,
                            111
                    );
                }
                // lastClickTime is updated even for ignored taps, so a steady run of fast taps
                // keeps being dropped.
                lastClickTime = clickTime;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reloads the list from page 1, whatever the request or result code.
        refresh();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The api's listeners are cleared when the view is torn down, because its callbacks touch
        // this fragment's views.
        api.clearListeners();
    }
}
