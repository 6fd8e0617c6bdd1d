/*
 * Shows the application types in a grid and the user's own applications in a pull-to-refresh list
 * loaded ten per page. initView builds the views and starts both loads, and initData wires the
 * clicks that open the all-types, form, detail and filter pages for a result. pageIndex holds the
 * last page shown and processFilterId the active filter; each refresh or load-more picks the plain
 * or the filtered request by whether that id is empty. A result from the filter page (5346)
 * installs its list directly, while a return from the other pages (5347) reloads page one.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.workapply.adapter.WorkApplyAdapter;
import com.pelnevel.android.lyyd.oa.workapply.adapter.WorkApplyListAdapter;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.oa.workapply.request.WorkApplyRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务申请页面。
 */
public class WorkApplyActivity extends BaseActivityEx {

    private GridView applyGrid;
    private ListView applyList;
    private WorkApplyRequest requestApi;
    private WorkApplyAdapter gridAdapter;
    private WorkApplyListAdapter listAdapter;
    private TextView screenButton;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout screenLayout;
    private ImageView screenCloseView;
    private TextView screenNameView;
    /**
     * Process id picked on the filter page; null or empty means the list is unfiltered.
     */
    private String processFilterId;

    /**
     * Last page shown, counted from 1. A value of 0 means none yet, so each load asks for
     * pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Shown under the list after a load returns no rows.
     */
    private View footerView;
    /**
     * Own copy of the last type list; it is handed to the filter and all-types pages as a
     * Serializable extra.
     */
    private List<WorkApply> workApplies = new ArrayList<>();

    /**
     * Order matters: the request object and adapters must exist before either load fires, or the
     * callbacks would touch null fields.
     */
    @Override
    public void initView() {
        requestApi = new WorkApplyRequest();
        gridAdapter = new WorkApplyAdapter();
        listAdapter = new WorkApplyListAdapter(this);
        applyGrid = (GridView) findView(IdRes2.apply_grid);
        applyList = (ListView) findView(IdRes2.apply_list);
        screenButton = (TextView) findView(IdRes2.btn_screen);
        screenLayout = (LinearLayout) findView(IdRes2.screen_layout);
        screenNameView = (TextView) findView(IdRes2.screen_name);
        screenCloseView = (ImageView) findView(IdRes2.screen_close);
        refreshLayout = (PullToRefreshLayout) findView(IdRes2.common_refresh_layout);
        refreshLayout.setPullUpToLoadEnable(true);

        // Inflated with the list as parent but not attached (false), so it gets the list's layout
        // params and can be added as a footer later.
        footerView = LayoutInflater.from(this).inflate(LayoutRes.mobile_campus_oa_layout_workapply_footerview, applyList, false);

        applyGrid.setAdapter(gridAdapter);
        applyList.setDivider(null);
        applyList.setAdapter(listAdapter);
        // One dialog covers both requests; whichever end-of-request callback arrives first
        // dismisses it.
        showCancelableLoading();
        loadWorkApplies();

        // pageIndex is still 0 here, so this asks for page 1.
        loadApplyPage(pageIndex + 1);
    }

    private void loadWorkApplies() {
        requestApi.setWorkApplyCallback(new SimpleCallback<WorkApply>(WorkApply.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<WorkApply> list, Object tag) {
                // The types are kept in workApplies as well as the grid, so the filter and
                // all-types pages get the same list.
                workApplies.clear();
                workApplies.addAll(list);
                gridAdapter.setData(list);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                // The variant without a list empties the grid.
                gridAdapter.setData(null);
            }

            @Override
            public void onSuccess(Object tag) {
                // End-of-request variant; it hides the dialog whatever the outcome was.
                dismissLoading();
            }
        });
        requestApi.fetchWorkApplies();
    }

    /**
     * Installs a fresh handler before each request. Because the slot holds one handler, a newer
     * load replaces the handler of one still pending, and that pending response is then applied
     * with the newer page number.
     */
    private void loadApplyPage(int pageIndexNext) {
        requestApi.setMyApplyCallback(new SimpleDataCallback<MyApplyList>(MyApplyList.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, MyApplyList payload, Object tag) {
                // Drops the footer left by an earlier empty page before deciding again whether
                // this page is the last.
                int count = applyList.getFooterViewsCount();
                if (count > 0) {
                    applyList.removeFooterView(footerView);
                }
                // pageIndex changes only in this payload callback, so a load that never delivers a
                // payload leaves it as it was and the next load-more asks for the same page.
                pageIndex = pageIndexNext;
                // Page 1 replaces the rows (append false) and re-sets the adapter; later pages are
                // appended (true).
                if (pageIndexNext == 1) {
                    listAdapter.setData(payload, false);
                    applyList.setAdapter(listAdapter);
                } else {
                    listAdapter.setData(payload, true);
                }
                // A missing or empty page ends paging. For example, 23 rows at 10 per page give
                // pages 1 to 3 with rows and an empty page 4, which adds the footer and turns
                // pull-up off.
                if (payload == null || payload.rows == null || payload.rows.isEmpty()) {
                    refreshLayout.setHasNoMoreData(true);
                    // At API 19 and below no footer is added; only the no-more state and disabled
                    // pull-up mark the end.
                    if (Build.VERSION.SDK_INT > 19) {
                        applyList.addFooterView(footerView);
                    }
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                    refreshLayout.setPullUpToLoadEnable(true);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                // Hides the dialog and stops both the refresh and the load-more spinners, since
                // either gesture may have started this load.
                dismissLoading();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
            }
        });
        // Page size is fixed at 10 and the index is sent as text, so page 2 goes out as "2".
        requestApi.fetchMyApplies("10", String.valueOf(pageIndexNext));
    }

    /**
     * Mirrors loadApplyPage but asks only for rows of processFilterId, read when the request is
     * sent, and uses the separate screened slot.
     */
    private void loadFilteredApplyPage(int pageIndexNext) {
        requestApi.setScreenedApplyCallback(new SimpleDataCallback<MyApplyList>(MyApplyList.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, MyApplyList payload, Object tag) {
                int count = applyList.getFooterViewsCount();
                if (count > 0) {
                    applyList.removeFooterView(footerView);
                }
                pageIndex = pageIndexNext;
                if (pageIndexNext == 1) {
                    listAdapter.setData(payload, false);
                    applyList.setAdapter(listAdapter);
                } else {
                    listAdapter.setData(payload, true);
                }
                if (payload == null || payload.rows == null || payload.rows.isEmpty()) {
                    refreshLayout.setHasNoMoreData(true);
                    if (Build.VERSION.SDK_INT > 19) {
                        applyList.addFooterView(footerView);
                    }
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                    refreshLayout.setPullUpToLoadEnable(true);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                dismissLoading();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
            }
        });
        requestApi.fetchScreenedApplies("10", String.valueOf(pageIndexNext), processFilterId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The filter page sends back a keyword for the banner, the chosen process id and
                // its first filtered page already loaded, so no request is made here.
                case 5346:
                    String keyWord = data.getStringExtra("keyword");
                    processFilterId = data.getStringExtra("processid");
                    screenNameView.setText(keyWord);
                    screenLayout.setVisibility(View.VISIBLE);
                    MyApplyList list = (MyApplyList) data.getSerializableExtra("applyList");
                    // An empty result clears the list and stops paging.
                    if (list == null || list.rows == null || list.rows.size() <= 0) {
                        listAdapter.setData(null, false);
                        refreshLayout.setHasNoMoreData(true);
                        refreshLayout.setPullUpToLoadEnable(false);
                    } else {
                        listAdapter.setData(list, false);
                        applyList.setAdapter(listAdapter);
                        refreshLayout.setHasNoMoreData(false);
                        refreshLayout.setPullUpToLoadEnable(true);
                    }
                    // The returned list counts as page 1, so the next load-more asks for page 2 of
                    // the filtered set.
                    pageIndex = 1;
                    break;
                // The all-types, form and detail pages all return with this code; the list reloads
                // from page 1 and keeps the current filter.
                case 5347:
                    pageIndex = 0;
                    if (TextUtils.isEmpty(processFilterId)) {
                        loadApplyPage(pageIndex + 1);
                    } else {
                        loadFilteredApplyPage(pageIndex + 1);
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
        gridAdapter.setActionClickListener(new WorkApplyAdapter.ActionClickListener() {
            @Override
            public void onActionClick(WorkApply workApply, int position) {
                // Position 164 opens the all-types page with the full type list; any other
                // position opens the form for that type.
                if (position == 164) {
                    Bundle bundle = new Bundle();
                    // The cast holds because the field is always the ArrayList it was created
                    // with, and ArrayList is Serializable.
                    bundle.putSerializable("list", (Serializable) workApplies);
                    openPageForResult(WorkApplyActivity.this, RouteConstants.WORK_APPLY_ALL, bundle, 5347);
                } else {
                    Bundle extras = new Bundle();
                    // id是业务ID。
                    extras.putString("processid", workApply.processId);
                    // 页面标题名称。
                    extras.putString("title", workApply.processName);
                    openPageForResult(WorkApplyActivity.this, RouteConstants.WORK_APPLY_FORM, extras, 5347);
                }

            }
        });

        // A tapped row opens its detail with the row bean and type "apply"; code 5347 makes the
        // list reload when that page returns.
        listAdapter.setWorkApplyClickListener(new WorkApplyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MyApplyList.RowsBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("applybean", bean);
                bundle.putString("type", "apply");
                openPageForResult(WorkApplyActivity.this, RouteConstants.WORK_APPLY_DETAIL, bundle, 5347);
            }

        });

        screenCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLayout.setVisibility(View.GONE);
                // Set to empty, which TextUtils.isEmpty treats like null, so later loads go
                // unfiltered.
                processFilterId = "";
                pageIndex = 0;
                loadApplyPage(pageIndex + 1);
            }
        });

        // Opened with code 5346, so its result lands in the filter branch of onActivityResult.
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) workApplies);
                openPageForResult(WorkApplyActivity.this, RouteConstants.WORK_APPLY_SCREEN, bundle, 5346);
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 under the current filter.
                pageIndex = 0;
                if (TextUtils.isEmpty(processFilterId)) {
                    loadApplyPage(pageIndex + 1);
                } else {
                    loadFilteredApplyPage(pageIndex + 1);
                }
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one shown; pageIndex moves only when that page
                // arrives, so it is not advanced here.
                if (TextUtils.isEmpty(processFilterId)) {
                    loadApplyPage(pageIndex + 1);
                } else {
                    loadFilteredApplyPage(pageIndex + 1);
                }
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any launching intent; this page reads no extras from it.
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("业务申请");
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_oa_activity_workapply;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // requestApi is assigned only in initView, so it is null if that never ran.
        if (requestApi != null) {
            requestApi.clearCallbacks();
        }
        super.onDestroy();
    }
}
