/*
 * Lists the current user's feedback records in a pull-to-refresh list and opens a record's detail
 * on tap. The overridden toastNetworkError acts as the loader: initView calls it once, and each
 * pull to refresh calls it again. Each call fetches records for the user's id and school code. The
 * callback switches the page between list, empty and error states, and onFinish stops both the
 * loading dialog and the refresh spinner.
 */
package com.pelnevel.android.lyyd.feedback.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.feedback.adapter.FeedbackRecordAdapter;
import com.pelnevel.android.lyyd.feedback.model.FeedbackRequest;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 反馈记录
 */
public class FeedbackRecordActivity extends BaseActivity {

    private FeedbackRecordAdapter adapter;
    private MultiStateView stateView;

    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private FeedbackRequest recordApi;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return FeedbackResources.LayoutRes.mobile_campus_feedback_activity_record;
    }

    @Override
    public void initView() {
        recordApi = new FeedbackRequest();

        adapter = new FeedbackRecordAdapter();
        stateView = findView(FeedbackResources.IdRes2.common_multi_state_view);
        listView = findView(FeedbackResources.IdRes2.common_refresh_lv);
        refreshLayout = findView(FeedbackResources.IdRes2.common_refresh_layout);

        // Only pull-down refresh is used; the list is fetched whole, so onLoadMore below is left
        // empty.
        refreshLayout.setPullUpToLoadEnable(false);

        listView.setBackgroundColor(getResources().getColor(FeedbackResources.ColorRes2.common_color_5));
        listView.setPadding(0, DensityUtil2.dpToPx(context, 8), 0, 0);

        listView.setAdapter(adapter);
        // Triggers the first load; despite its name, this method shows a loading dialog and
        // requests the records.
        toastNetworkError();
    }

    @Override
    public void toastNetworkError() {
        showCancelableLoading();
        UserEntity user = UserSession.getCurrentUser();
        // The school code prefers the Lyyd3 school id and falls back to getSchoolId when that is
        // empty, as FeedbackActivity does on submit.
        loadRecords(user.getUserId(), TextUtils.isEmpty(user.getLyyd3SchoolId()) ? user.getSchoolId() : user.getLyyd3SchoolId());
    }

    private void loadRecords(String uid, String xxdm) {
        recordApi.setRecordListCallback(new SimpleCallback<FeedbackRecord>(FeedbackRecord.class) {
            @Override
            public void onSuccess(String requestTag, String msg, String yhdm, ArrayList<FeedbackRecord> feedbackRecordList, Object extra) {
                adapter.setData(feedbackRecordList);
                // A null or empty response is treated as no records and shows the empty view
                // instead of the list.
                if (feedbackRecordList == null || feedbackRecordList.isEmpty()) {
                    showEmptyView(stateView);
                } else {
                    adapter.setData(feedbackRecordList);
                    bindStateView(stateView);
                }
            }

            @Override
            public void onFailure(String requestTag, String errorCode, String yhdm, Object extra) {
                showToast(errorCode);
                showErrorView(stateView);
            }

            // onFinish is the one place the loading dialog and both refresh indicators are reset,
            // through stopLoading.
            @Override
            public void onFinish(Object extra) {
                stopLoading();
            }

        }).fetchRecords(uid, xxdm);
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                toastNetworkError();
            }

            @Override
            public void onLoadMore() {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The whole parceled record goes under "data", the key FeedbackDetailActivity
                // reads its record from, so the detail page can show it without a new request.
                bundle.putParcelable("data", adapter.getItem(position));
                openPage(context, RouteConstants.FeedbackDetail, bundle);
            }
        });
    }

    /**
     * Resets both the refreshing and the loading flags, even though pull-up loading is disabled.
     */
    private void stopLoading() {
        dismissLoading();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("反馈记录");
    }
}
