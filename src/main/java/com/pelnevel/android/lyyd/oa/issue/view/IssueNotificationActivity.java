/*
 * Lists issue notifications ten at a time, with pull-down refresh and pull-up load-more, and opens
 * an item's detail page on tap. page holds the next page to request, and refresh resets it to 1.
 * loadData serves both gestures: it replaces the list for page 1 and appends for later pages. Each
 * request installs a new callback on the presenter. That callback also moves the multi-state view
 * between loading, empty and content and stops the refresh indicators.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.entity.Notification;
import com.pelnevel.android.lyyd.oa.issue.presenter.IssuePresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.List;

public class IssueNotificationActivity extends BaseActivityEx {

    private PullToRefreshLayout refreshLayout;
    private MultiStateView multiStateView;
    private ListView listView;
    /**
     * Next page number to request, starting at 1. It advances only when a reply arrives, not when
     * a request is sent.
     */
    private int page = 1;
    private NotificationAdapter adapter;
    private IssuePresenter issueService;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_issue_activity_notificaiton;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        refreshLayout = (PullToRefreshLayout) findViewById(OaResources.IdRes2.common_refresh_layout);
        multiStateView = (MultiStateView) findViewById(OaResources.IdRes2.common_multi_state_view);
        listView = (ListView) findViewById(OaResources.IdRes2.common_refresh_lv);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new NotificationAdapter();
        issueService = new IssuePresenter();
        listView.setAdapter(adapter);
        loadData();
    }

    /**
     * Fetches the page held in page with a page size of "10", so two quick load-more gestures can
     * request the same page.
     */
    private void loadData() {
        issueService.setNotificationCallback(new ObjectResponseHandler<Notification>(Notification.class) {
            @Override
            public void onSuccess(String curTime, String resultCode, String errorDesc, Notification data, Object tag) {
                if (page == 1) {
                    // Only the first entry of rows is used. Its data list becomes the adapter's
                    // list, and later pages append to it.
                    adapter.setRows(data.rows.get(0).data);
                } else {
                    adapter.appendRows(data.rows.get(0).data);
                }
                // total is compared to the page just loaded. With total 3, loads of pages 1, 2 and
                // 3 move page to 2, 3 and 4; once page is 4 it stays there.
                if (data.total >= page) {
                    page++;
                }
            }

            @Override
            public void onSuccess(String curTime, String resultCode, String errorDesc, Object tag) {
                showEmptyView(multiStateView);
            }

            // Picks the view state from the adapter's count and stops both the refresh and
            // load-more indicators.
            @Override
            public void onSuccess(Object tag) {
                if (adapter.getCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }


            // The loading view is shown only for page 1, so a load-more keeps the current rows
            // visible.
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (page == 1) {
                    showLoadingView(multiStateView);
                }
            }
        }).getNotificationList(String.valueOf(page), "10");
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the next reply replace the list instead of appending to it.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getItemAt(position).WF_ORUNID);
                // isClick is false here, unlike the main issue list, which passes true.
                bundle.putBoolean("isClick", false);
                openPage(context, RouteConstants.ISSUE_DETAIL, bundle);

            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        helper.setTitle("议题通知");
    }


    /**
     * Holds the list given to setRows and appends later pages into that same list.
     */
    static class NotificationAdapter extends BaseAdapter {
        private List<Notification.RowsBean.DataBean> rows;

        public void setRows(List<Notification.RowsBean.DataBean> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        /**
         * Must follow a setRows with a non-null list, since it adds into this.rows.
         */
        public void appendRows(List<Notification.RowsBean.DataBean> rows) {
            this.rows.addAll(rows);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public Notification.RowsBean.DataBean getItemAt(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Context context = parent.getContext();
            View layout;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                layout = LayoutInflater.from(context).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_notification, parent, false);
                viewHolder.title = layout.findViewById(OaResources.IdRes2.tvTitle);
                viewHolder.location = layout.findViewById(OaResources.IdRes2.tvLocation);
                viewHolder.time = layout.findViewById(OaResources.IdRes2.tvTime);
                viewHolder.people = layout.findViewById(OaResources.IdRes2.tvPeople);
                viewHolder.checkBox = layout.findViewById(OaResources.IdRes2.cbState);
                layout.setTag(viewHolder);
            } else {
                layout = convertView;
                viewHolder = (ViewHolder) layout.getTag();
            }

            Notification.RowsBean.DataBean item = getItemAt(position);
            viewHolder.title.setText(item.SUBJECT);
            viewHolder.location.setText(item.HYDD);
            viewHolder.time.setText(item.HYSJ);
            // TextUtils.isEmpty covers both null and "" and hides the people line in either case.
            // Visibility is set in both branches because a recycled view keeps the previous row's
            // state.
            if (!TextUtils.isEmpty(item.ZCY)) {
                viewHolder.people.setText(item.ZCY);
                viewHolder.people.setVisibility(View.VISIBLE);
            } else {
                viewHolder.people.setVisibility(View.GONE);
            }
            return layout;
        }

        static class ViewHolder {
            // 标题
            TextView title;
            // 地点
            TextView location;
            // 人员
            TextView people;
            // 时间
            TextView time;
            // 选中状态
            CheckBox checkBox;
        }
    }
}
