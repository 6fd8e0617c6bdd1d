/*
 * Shows a list of classmates for one course in one of two modes picked by the "pagetype" extra.
 * Value 1 requests by xn, xq and dm; any other value requests by xn, xq, the course name and the
 * zgfzscj value. checkIntent copies the extras into fields, initView creates ClassmatePresenter
 * and an empty adapter and sends the first request, and the presenter reports back through the
 * ClassmateView callbacks. Pull-to-refresh and the network-error retry repeat the same mode's
 * request; paging is turned off.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.adapter.ClassmatesListAdapter;
import com.pelnevel.android.lyyd.timetable.converter.ClassmatePresenter;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class ClassmatesListActivity extends BaseActivity implements ClassmateView {

    private ListView listView;
    private TextView titleView;
    private ClassmatesListAdapter adapter;
    private String xn;
    private String xq;
    private String dm;
    private String courseName;
    private String gradeWithScores;
    /**
     * This is the count shown in the title until a successful load replaces it with the real list
     * size.
     */
    private String num;
    private PullToRefreshLayout refreshLayout;
    private int pageType; // 1为同班同学，其他为最高分同学
    private MultiStateView stateView;
    private List<ClassmateEntity> classmates = new ArrayList<>();
    private ClassmatePresenter presenter;

    @Override
    protected int getLayoutId() {
        return TimetableResources.Layout.common_refresh_lv_rl_toolbar_fixed;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        xn = intent.getStringExtra("xn");
        xq = intent.getStringExtra("xq");
        dm = intent.getStringExtra("dm");
        courseName = intent.getStringExtra("kcmc");
        gradeWithScores = intent.getStringExtra("zgfzscj");
        num = intent.getStringExtra("num");
        // A missing extra defaults to 1, which selects classmates mode.
        pageType = intent.getIntExtra("pagetype", 1);

        return true;
    }

    /**
     * Every request, the title and the click listener branch on this check.
     */
    private boolean isClassmatesPage() {
        return pageType == 1;
    }

    @Override
    public void initView() {
        presenter = new ClassmatePresenter(this);

        stateView = (MultiStateView) findView(TimetableResources.Id.common_multi_state_view);
        listView = (ListView) findView(TimetableResources.Id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(TimetableResources.Id.common_refresh_layout);
        // Paging is off, so onLoadMore never fires and each load returns the whole list.
        refreshLayout.setPullUpToLoadEnable(false);

        // The adapter starts empty and gets its rows through notifyDataSetChanged(list) in the
        // success callbacks.
        adapter = new ClassmatesListAdapter(context, TimetableResources.Layout.base_user_info_item);
        listView.setAdapter(adapter);
        showLoadingView(stateView);

        // 页面类型为1时按代码请求同学，否则按课程名称与成绩请求
        if (isClassmatesPage()) {
            presenter.loadClassmates(xn, xq, dm);
        } else {
            presenter.loadClassmatesWithFilter(xn, xq, courseName, gradeWithScores);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbar) {
        if (isClassmatesPage()) {
            titleView = toolbar.setTitle(getString(TimetableResources.Strings.biconditional_gate_disciple));
        } else {
            titleView = toolbar.setTitle(getString(TimetableResources.Strings.history_highestscore_people));
        }
        // The count from the intent is appended to the title, for example "(12)", before any data
        // loads.
        if (!TextUtils.isEmpty(num)) {
            titleView.setText(titleView.getText().toString() + "(" + num + ")");
        }
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The request repeats in the same mode, and the refresh spinner is stopped in
                // dismissLoading.
                showCancelableLoading();
                if (isClassmatesPage()) {
                    presenter.loadClassmates(xn, xq, dm);
                } else {
                    presenter.loadClassmatesWithFilter(xn, xq, courseName, gradeWithScores);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });

        if (isClassmatesPage()) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // Stopping the refresh here keeps a pull-to-refresh spinner from staying visible once the
        // request finishes.
        super.dismissLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void toastNetworkError() {
        // A tap on the error page issues a fresh request of the same kind.
        super.toastNetworkError();
        if (isClassmatesPage()) {
            // The retry uses the same mode and arguments as the first load.
            presenter.loadClassmates(xn, xq, dm);
        } else {
            presenter.loadClassmatesWithFilter(xn, xq, courseName, gradeWithScores);
        }
    }

    @Override
    public void showClassmates(List<ClassmateEntity> classmates) {
        // An empty or null result shows the empty view and leaves the previously held list
        // untouched.
        if (classmates == null || classmates.isEmpty()) {
            showEmptyView(stateView);
        } else {
            // The entries are copied into the activity's own list, which replaces the old rows
            // instead of adding to them.
            this.classmates.clear();
            this.classmates.addAll(classmates);
            // The title's count now comes from the loaded list size instead of the num extra.
            titleView.setText(getString(TimetableResources.Strings.history_highestscore_people) + "(" + this.classmates.size() + ")");
            if (adapter != null) {
                adapter.notifyDataSetChanged(this.classmates);
            }
            bindStateView(stateView);
        }
    }

    @Override
    public void showClassmateList(List<ClassmateEntity> classmates) {
        if (classmates == null || classmates.isEmpty()) {
            showEmptyView(stateView);
        } else {
            this.classmates.clear();
            this.classmates.addAll(classmates);
            // Same replace-and-recount as above, with the classmates title.
            titleView.setText(getString(TimetableResources.Strings.biconditional_gate_disciple) + "(" + this.classmates.size() + ")");
            if (adapter != null) {
                adapter.notifyDataSetChanged(this.classmates);
            }
            bindStateView(stateView);
        }
    }

    @Override
    public void showClassmateTerm(String term, String message) {
        // A failure keeps any rows already shown and only toasts the message; with an empty list,
        // the error page shows the term.
        if (adapter.getCount() > 0) {
            showToast(message);
        } else {
            attachStateView(stateView, Page.ERROR.extra(term));
        }
    }

    @Override
    public void showClassmateError(String page, String message) {
        // This uses the same rule as showClassmateTerm, with the page argument used as the error
        // page's extra.
        if (adapter.getCount() > 0) {
            showToast(message);
        } else {
            attachStateView(stateView, Page.ERROR.extra(page));
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
