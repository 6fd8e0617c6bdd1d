/*
 * Shows the issue list as an expandable grouped list, opens an issue's detail page on a child tap
 * and flips a child's open flag on the server through a toggle. initView builds the views and
 * requests the list with the argument "0". initData uses the list and adapter made there, so it
 * must run after initView. Each request installs its own callback on the shared IssuePresenter
 * before sending.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.adapter.IssueListAdapter;
import com.pelnevel.android.lyyd.oa.issue.entity.ChangeState;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueList;
import com.pelnevel.android.lyyd.oa.issue.presenter.IssuePresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

public class IssueMainActivity extends BaseActivityEx {

    private IssuePresenter issueService;

    private PullToRefreshLayout refreshLayout;
    private MultiStateView multiStateView;
    private ExpandableListView expandList;
    private IssueListAdapter adapter;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_issue_activity;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.common_refresh_layout);
        expandList = findViewById(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.common_refresh_expandlv);
        multiStateView = findViewById(com.pelnevel.android.lyyd.oa.OaResources.IdRes2.common_multi_state_view);
        adapter = new IssueListAdapter();
        expandList.setDivider(null);
        expandList.setAdapter(adapter);
        // Pull-to-refresh is switched off, so the list is loaded only once, here.
        refreshLayout.setEnabled(false);
        refreshLayout.setLoading(false);
        issueService = new IssuePresenter();
        issueService.setListCallback(new SimpleDataCallback<IssueList>(IssueList.class) {
            @Override
            public void onSuccess(String curTime, String resultCode, String errorDesc, IssueList data, Object tag) {
                // Replaces the adapter's data with the server's rows.
                adapter.setIssues(data.rows);
            }

            @Override
            public void onSuccess(String curTime, String message, String errorDesc, Object tag) {
                super.onSuccess(curTime, message, errorDesc, tag);
                showToast(message);
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoadingView(multiStateView);
            }

            // Picks the empty view when the adapter has no groups and the content view otherwise.
            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                if (adapter.getGroupCount() == 0) {
                    showEmptyView(multiStateView);
                } else {
                    bindStateView(multiStateView);
                }
            }
        }).getIssueList("0");
    }

    @Override
    public void initData() {
        // Opens the detail page with the child's WF_ORUNID and isClick true, where the
        // notification list passes false. Returning false reports the click as not handled.
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getChildItem(groupPosition, childPosition).WF_ORUNID);
                bundle.putBoolean("isClick", true);
                openPage(context, RouteConstants.ISSUE_DETAIL, bundle);
                return false;
            }
        });
        adapter.setChildClickListener(new IssueListAdapter.OnOpenToggleListener() {
            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                IssueList.RowsBean.DataBean item = adapter.getChildItem(groupPosition, childPosition);
                String openState = item.ISOPEN;
                // Only "0" becomes "1"; any other value, "1" included, becomes "0".
                String newOpenState = openState.equals("0") ? "1" : "0";
                changeOpenState(newOpenState, item.WF_ORUNID, groupPosition, childPosition);
            }
        });
    }

    /**
     * open is the new state sent to the server. It is written into the child only when the reply's
     * success field is the string "true"; otherwise the list is redrawn with the old value.
     */
    private void changeOpenState(final String open, String id, final int groupPosition, final int childPosition) {
        issueService.setChangeStateCallback(new SimpleDataCallback<ChangeState>(ChangeState.class) {
            @Override
            public void onSuccess(String curTime, String resultCode, String errorDesc, ChangeState data, Object tag) {
                if (data.success.equals("true")) {
                    adapter.getChildItem(groupPosition, childPosition).ISOPEN = open;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String curTime, String message, String errorDesc, Object tag) {
                super.onSuccess(curTime, message, errorDesc, tag);
                showToast(message);
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }
        }).setOpenState(open, id);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        helper.setTitle("议题审议");
    }
}
