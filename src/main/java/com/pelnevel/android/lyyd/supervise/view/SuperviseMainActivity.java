/*
 * Home page of the supervision feature: a week strip above a list of one day's courses. The list
 * is filled only after the user returns from the search or filter page. The toolbar's two image
 * buttons open those pages with request codes 120 and 121. onActivityResult updates the selection
 * label and tips, then calls loadCourses with the week view's selected day, a type (0 for search,
 * 1 for filter) and the query arguments. loadCourses caches the whole list per day in courseList
 * and shows one day in the adapter. Tapping another day swaps the adapter data from that cache
 * without a new request, and tapping a row opens the add page with the row's XLH.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseMainAdapter;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.entity.UserCourseList;
import com.pelnevel.android.lyyd.supervise.widget.WeekView;

import java.util.ArrayList;

/**
 * 督导听课：首页界面
 */

public class SuperviseMainActivity extends BaseActivityEx {
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private ImageView avatarView;
    private WeekView weekView;
    private TextView selectText;
    private LinearLayout tipsLayout;

    private SuperviseCallbacks service;
    /**
     * Null until the first successful load. It is indexed by day position, the same position
     * WeekView reports on a click.
     */
    private ArrayList<UserCourseList> courseList;
    private SuperviseMainAdapter adapter;

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.common_refresh_layout);
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        avatarView = (ImageView) findViewById(R.id.imgMy);
        weekView = (WeekView) findViewById(R.id.weekView);
        selectText = (TextView) findViewById(R.id.tvSelect);
        tipsLayout = (LinearLayout) findViewById(R.id.layoutTips);
        // Pull-to-refresh is off; data reloads only through the search or filter results.
        refreshLayout.setEnabled(false);

        adapter = new SuperviseMainAdapter();
        listView.setDivider(null);
        listView.setAdapter(adapter);
        service = new SuperviseCallbacks();

        // Nothing is loaded on start, so the page opens in the empty state.
        showEmptyView(stateView);
    }

    /**
     * 获取听课列表
     */
    private void loadCourses(final int index, final int type, String...args) {
        service.setUserCourseListCallback(new SimpleCallback<UserCourseList>(UserCourseList.class) {
            @Override
            public void onSuccess(String tag, String message, String code, ArrayList<UserCourseList> result, Object extra) {
                courseList = result;
                // The adapter gets the type (0 after a search, 1 after a filter) before its data.
                adapter.setType(type);
                // index is the week view's selected day. For example, if selectDay returned 2, the
                // third entry's detail list is shown.
                adapter.setData(courseList.get(index).detail);
            }

            @Override
            public void onFailure(String tag, String message, String code, Object extra) {
                super.onFailure(tag, message, code, extra);
                showToast(message);
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                showLoadingView(stateView);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                // onFinish picks content or empty from the adapter count. After a failure the
                // adapter keeps its earlier data, so a previous list stays visible.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }
        }).getUserCourseList(args);
    }

    @Override
    public void initData() {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(context, RouteConstants.SuperviseMine, null);
            }
        });

        weekView.setOnItemClickListener(new WeekView.WeekAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Day taps do nothing until a load has filled courseList.
                if (courseList != null) {
                    // The clicked position is used directly as the index into courseList, matching
                    // how loadCourses uses selectDay.
                    adapter.setData(courseList.get(position).detail);
                    if (adapter.getCount() > 0) {
                        bindStateView(stateView);
                    } else {
                        showEmptyView(stateView);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter and are cast to DetailBean, the type setData
                // receives.
                UserCourseList.DetailBean detail = (UserCourseList.DetailBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("",detail.XLH);
                // The add page is opened without a request code, so nothing comes back to
                // onActivityResult.
                openPage(context, RouteConstants.SuperviseAdd, bundle);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous list and label stay as they were.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 120:
                    // name goes into the label, and studentCode is the only query argument, with
                    // type 0.
                    final String name = data.getStringExtra("name");
                    String studentCode = data.getStringExtra("");
                    selectText.setText(""+name);
                    tipsLayout.setVisibility(View.VISIBLE);
                    loadCourses(weekView.selectDay(), 0, studentCode);
                    break;
                case 121:
                    DepartmentList bjData = data.getParcelableExtra("bjData");
                    String subCode = data.getStringExtra("");
                    // A null bjData skips both the label and the load. Otherwise subCode must be
                    // non-null, because equals is called on it.
                    if(bjData != null) {
                        selectText.setText("" + bjData.BMMC + "/" + (subCode.equals("0") ? "" : subCode+"")); //班级为空不显示在文本里
                        tipsLayout.setVisibility(View.VISIBLE);
                        // The filter query sends BMDM and subCode as two arguments with type 1.
                        loadCourses(weekView.selectDay(), 1, bjData.BMDM, subCode);
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_main;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("");
        toolbarHelper.getToolbar().findViewById(R.id.toolBaImg1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page is opened with request code 120.
                openPageForResult((Activity) context, RouteConstants.SuperviseSearch, null, 120);
            }
        });
        toolbarHelper.getToolbar().findViewById(R.id.toolBaImg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter page is opened with request code 121.
                openPageForResult((Activity) context, RouteConstants.SuperviseFilter, null, 121);
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // This page needs no intent data and always accepts its intent.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
