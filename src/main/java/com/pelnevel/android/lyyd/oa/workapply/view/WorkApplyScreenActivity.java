/*
 * Lets the user filter their applications by process: the incoming "list" of processes is grouped
 * by folderName and shown in an expandable list. Grouping happens in checkIntent, before initView
 * creates the adapter and hands it the groups. Tapping a process sends a screened-applies request
 * for its processId. On success the page returns the keyword, process id and fetched MyApplyList
 * as its result and closes a second later. Pull-to-refresh and load-more are turned off, so the
 * list changes only through the incoming extra.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.workapply.adapter.ScreenExpandableAdapter;
import com.pelnevel.android.lyyd.oa.workapply.request.WorkApplyRequest;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.ScreenGroup;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务申请/筛选
 */
public class WorkApplyScreenActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ExpandableListView listView;
    private WorkApplyRequest repository;
    private ScreenExpandableAdapter adapter;

    List<WorkApply> applyList = new ArrayList<>();
    /**
     * Filled in checkIntent and read once in initView.
     */
    List<ScreenGroup> groups = new ArrayList<>();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_workapply_screen;
    }

    @Override
    public void initView() {
        repository = new WorkApplyRequest();
        listView = (ExpandableListView) findView(OaResources.IdRes2.exListView);
        stateView = (MultiStateView) findView(OaResources.IdRes2.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(OaResources.IdRes2.common_refresh_layout);
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setEnabled(false);
        adapter = new ScreenExpandableAdapter();
        listView.setAdapter(adapter);
        // Groups reach the adapter only when at least one process arrived; otherwise the adapter
        // keeps its initial content.
        if (groups != null && !groups.isEmpty()) {
            adapter.setGroups(groups);
        }

    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Unlike the more page, a null "list" extra here makes groupByFolder throw in its for-each
        // loop.
        applyList = (List<WorkApply>) intent.getSerializableExtra("list");
        groups.addAll(groupByFolder());
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper win) {
        super.onToolbarInit(win);
        win.setTitle("筛选");
    }

    /**
     * Sorts processes into buckets by folderName in one pass, then turns each bucket into a
     * ScreenGroup. A HashMap is used, so group order is not arrival order, but each group keeps
     * arrival order inside it. For example, A(x), B(y), C(x) gives groups x:[A,C] and y:[B] in
     * either order. A null folderName is a valid key and forms its own group.
     */
    private List<ScreenGroup> groupByFolder() {
        Map<String, List<WorkApply>> map = new HashMap<>();
        for (WorkApply apply : applyList) {
            if (!map.containsKey(apply.folderName)) {
                List<WorkApply> _list = new ArrayList<>();
                _list.add(apply);
                map.put(apply.folderName, _list);
            } else {
                map.get(apply.folderName).add(apply);
            }
        }
        List<ScreenGroup> _list = new ArrayList<>();
        for (Map.Entry<String, List<WorkApply>> entry : map.entrySet()) {
            ScreenGroup group = new ScreenGroup();
            group.folderName = entry.getKey();
            group.data = entry.getValue();
            _list.add(group);
        }
        return _list;
    }

    private void requestScreen(final String keyword, final String processId) {
        // The callback is set on the shared repository before each request, so the result carries
        // the keyword and processId of the latest tap.
        repository.setScreenedApplyCallback(new SimpleDataCallback<MyApplyList>(MyApplyList.class) {
            @Override
            public void onSuccess(String traceNumber, String headerData, String appraiseId, MyApplyList list, Object tag) {
                Intent intent = new Intent();
                intent.putExtra("keyword", keyword);
                intent.putExtra("processid", processId);
                // Result keys are "keyword" (the tapped process's name), "processid" and
                // "applyList".
                intent.putExtra("applyList", list);
                setResult(RESULT_OK, intent);

                // setResult has already run, so the caller gets this result when the page closes
                // after the 1000 ms delay.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFail(String traceNumber, String headerData, String appraiseId, Object tag) {
                // On failure only a toast appears, and the page stays open for another choice.
                showToast("筛选数据失败");
            }

            @Override
            public void onFinish(Object tag) {
                dismissLoading();
            }

            // onStart and onFinish wrap the request in a cancelable loading indicator.
            @Override
            public void onStart(Object tag) {
                showCancelableLoading();
            }
        }).fetchScreenedApplies("10", "1", processId);
    }

    @Override
    public void initData() {
        adapter.setListener(new ScreenExpandableAdapter.ScreenClickListener() {
            @Override
            public void onApplyClick(WorkApply apply) {
                // A null apply does nothing; otherwise the process name also serves as the
                // keyword.
                if (apply != null) {
                    Log.e("数据为空", "获取不到数据，请求失败");

                    requestScreen(apply.processName, apply.processId);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Callbacks registered on repository are cleared before destruction; repository is null
        // only if initView never ran.
        if (repository != null) {
            repository.clearCallbacks();
        }
        super.onDestroy();
    }
}
