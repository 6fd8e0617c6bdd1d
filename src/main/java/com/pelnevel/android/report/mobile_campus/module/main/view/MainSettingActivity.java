/*
 * Lists groups of apps in an expandable list and moves a tapped app into another group through the
 * server. initView builds the adapter and loads the groups with loadAppList("2"). A tap on an app
 * calls loadConfigApp with its YYID, and on success the returned app goes to the head of the group
 * whose TYPE matches and is removed from the group it was tapped in. Each successful move sets
 * RESULT_OK so the launching screen can see that the groups changed.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppPageExpandableAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.presenter.AppListener;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AppExpandableAdapter;

import java.util.ArrayList;

/**
 * 消息设置页面
 */
public class MainSettingActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private ExpandableListView expandableListView;

    private PullToRefreshLayout refreshLayout;

    private AppExpandableAdapter adapter;
    private AppListener presenter;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_message_setting;
    }

    @Override
    public void initView() {
        stateView = findView(AppResources.IdRes2.common_multi_state_view);
        expandableListView = findView(AppResources.IdRes2.exListView);
        refreshLayout = findView(AppResources.IdRes2.common_refresh_layout);

        // The refresh layout is only a container here: pull-down, pull-up and further loading are
        // all off, and loadAppGroups only clears its refreshing flag.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);

        adapter = new AppExpandableAdapter();
        expandableListView.setAdapter(adapter);
        expandableListView.setDivider(null);
        expandableListView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Loader for both the group list and the move request; its listeners are cleared in
        // onDestroy.
        presenter = new AppListener();
        loadAppGroups();
    }

    @Override
    public void initData() {

        adapter.setOnAppClickListener(new AppPageExpandableAdapter.OnAppItemClickListener() {
            @Override
            public void onAppItemClick(final YDAPPInfo.DATABean app, final int groupPosition) {
                moveAppToGroup(app, groupPosition);
            }
        });
    }

    /**
     * Sends the move with the app's YYID and the same "2" argument that loadAppGroups uses; the
     * loading dialog covers the request from onStart to onFinish.
     */
    private void moveAppToGroup(final YDAPPInfo.DATABean app, final int groupPosition) {
        presenter.setConfigListener(new ApiListCallback<YDAPPInfo>(YDAPPInfo.class){
            @Override
            public void onStart(Object lParam) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String code, String message, String url, YDAPPInfo info, Object lParam) {
                // Trace: an app tapped in group 1 whose reply has the TYPE of group 0 is inserted
                // at index 0 of group 0 and then removed from group 1. Only the first group with a
                // matching TYPE receives it; if none matches, the app is only removed. The reply's
                // DATA must hold at least one entry.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    YDAPPInfo tempInfo = adapter.getGroupItem(i);
                    if (tempInfo.TYPE.equals(info.TYPE)) {
                        tempInfo.DATA.add(0, info.DATA.get(0));
                        break;
                    }
                }
                YDAPPInfo oldInfo = adapter.getGroupItem(groupPosition);
                // Removal uses the tapped app object and List.remove(Object), so it relies on
                // equals; groupPosition is the group captured when the tap happened.
                oldInfo.DATA.remove(app);
                adapter.notifyDataSetChanged();

                // Set after each successful move; the activity stays open.
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onFinish(Object lParam) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onFailure(String code, String message, String url, Object lParam) {
                showToast(message);
            }
        }).loadConfigApp(app.getYYID(), "2");
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);

        helper.setTitle(getString(AppResources.StringIds.mobile_campus_message_setting_title));
        // Hides the toolBarView element found under the toolbar's root view.
        helper.getRootView().findViewById(AppResources.IdRes2.toolBarView).setVisibility(View.GONE);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Loads all groups; onFinish shows the empty view when no group was set, which also covers a
     * failed request.
     */
    public void loadAppGroups() {
        presenter.setListListener(new ApiCallback<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onSuccess(String code, String message, String url, ArrayList<YDAPPInfo> outs, Object lParam) {
                adapter.setGroups(outs);
            }

            @Override
            public void onStart(Object lParam) {
                showLoadingView(stateView);
            }

            @Override
            public void onFinish(Object lParam) {
                if (adapter.getGroupCount() == 0) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String message, String url, Object lParam) {
                showToast(message);
            }
        }).loadAppList("2");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView has created the loader; listeners are
        // cleared before the base class tears down.
        if (presenter != null) {
            presenter.clearListeners();
        }
        super.onDestroy();
    }
}
