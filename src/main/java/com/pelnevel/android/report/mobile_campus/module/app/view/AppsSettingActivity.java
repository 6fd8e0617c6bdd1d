/*
 * Shows app groups from the server in an expandable list, where tapping an app asks the server to
 * move it into another group. The list loads when the view is built, again on pull-to-refresh, and
 * again after a network-error toast. Groups of type "appStore" are dropped before display. When a
 * move succeeds, the app is removed from its old group, the server's returned app is placed at the
 * top of the matching group, and RESULT_OK is set so the caller can see something changed.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppPageExpandableAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.presenter.AppListener;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;

/**
 * 应用设置页
 */
public class AppsSettingActivity extends BaseActivityEx {
    private ExpandableListView expandableList;
    private PullToRefreshLayout refreshLayout;//刷新加载控制
    private AppPageExpandableAdapter groupAdapter;//二级菜单适配器
    private MultiStateView stateView;//视图状态切换类
    /**
     * One controller holds both the list callback and the move callback. Each call re-registers
     * its callback before sending a request, and onDestroy clears the callbacks.
     */
    private AppListener settingController;

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        expandableList = (ExpandableListView) findView(R.id.exListView);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        //不支持加载更多功能
        refreshLayout.setPullUpToLoadEnable(false);
        // Load-more is turned off and marked as finished, because the server returns the full list
        // in one response.
        refreshLayout.setHasNoMoreData(true);

        groupAdapter = new AppPageExpandableAdapter();
        expandableList.setAdapter(groupAdapter);
        expandableList.setDivider(null);
        settingController = new AppListener();
        loadApps();
    }

    /**
     * Registers a fresh callback and then requests the list with argument "1". The same path
     * serves the first load, pull-to-refresh and retry after a network error.
     */
    public void loadApps() {
        settingController.setListListener(new ApiCallback<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object obj) {

            }

            @Override
            public void onSuccess(String type, String message, String traceID, ArrayList<YDAPPInfo> datas, Object obj) {
                //遍历移除应用市场
                ArrayList<YDAPPInfo> tempList = new ArrayList<>();
                for (YDAPPInfo ydappInfo : datas) {
                    if (ydappInfo.TYPE.equals("appStore")) {
                        tempList.add(ydappInfo);
                    }
                }
                datas.removeAll(tempList);
                //加载数据
                groupAdapter.setAppList(datas);
                //判断应用列表是否为空
                if (groupAdapter.getGroupCount() == 0) {
                    //数据为空展示数据为空视图
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onFinish(Object obj) {
                // The refresh spinner is stopped whether the request succeeded or failed.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String type, String message, String traceID, Object obj) {
                // A failure type of "-3010" shows the network error view. Any other failure shows
                // the empty view only if nothing is loaded yet; otherwise the current list stays
                // and the message is toasted.
                if (type.equals(String.valueOf(-3010))) {
                    //网络请求失败，展示网络错误视图
                    attachStateView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    if (groupAdapter.getGroupCount() == 0) {
                        //数据为空展示数据为空视图
                        attachStateView(stateView, CampusPage.EMPTY);
                    } else {
                        showToast(message);
                    }
                }
            }
        }).loadAppList("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_apps_activity;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {
        groupAdapter.setOnAppItemClickListener(new AppPageExpandableAdapter.OnAppItemClickListener() {
            @Override
            public void onAppItemClick(YDAPPInfo.DATABean appInfo, int groupPosition) {
                moveAppToMyApps(appInfo, groupPosition);
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadApps();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Sends the app's YYID with argument "1" to the server. The list is changed only when the
     * reply holds at least one app; an empty or null reply just shows the message.
     */
    private void moveAppToMyApps(YDAPPInfo.DATABean appInfo, int groupPosition) {
        settingController.setConfigListener(new ApiListCallback<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object obj) {

            }

            @Override
            public void onSuccess(String type, String message, String traceID, YDAPPInfo data, Object obj) {
                if (data != null && !data.DATA.isEmpty()) {
                    // The first returned app is inserted at the top of the first group whose TYPE
                    // equals the reply's TYPE. If no group matches, the app is only removed from
                    // its old group.
                    for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                        YDAPPInfo ydappInfo = groupAdapter.getAppInfo(i);
                        if (ydappInfo.TYPE.equals(data.TYPE)) {
                            ydappInfo.DATA.add(0, data.DATA.get(0));
                            break;
                        }
                    }
                    //更新应用设置列表
                    groupAdapter.getAppInfo(groupPosition).DATA.remove(appInfo);
                    //更新适配器
                    groupAdapter.notifyDataSetChanged();
                    // RESULT_OK tells the calling screen that the app groups changed; without a
                    // successful move the result is left unset.
                    setResult(RESULT_OK);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFinish(Object obj) {

            }

            @Override
            public void onFailure(String type, String message, String traceID, Object obj) {
                showToast(message);
            }
        }).loadConfigApp(appInfo.getYYID(), "1");
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(R.string.mobile_campus_app_setting));
        // Hides the toolBarView inside the toolbar's root view.
        View view = toolbarHelper.getRootView().findViewById(R.id.toolBarView);
        view.setVisibility(View.GONE);
    }

    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        // After the base class shows its network-error handling, the list is requested again.
        loadApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingController != null) {
            settingController.clearListeners();
        }
    }

    @Override
    public String getPageName() {
        // Returns null, so no page name is reported for this screen.
        return null;
    }
}
