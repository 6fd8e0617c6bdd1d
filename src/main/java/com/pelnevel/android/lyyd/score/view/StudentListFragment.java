/*
 * Shows the students of one class in a pull-to-refresh list and opens a score page for a tapped
 * student. newInstance stores the class id in the arguments, checkArguments copies it into
 * classId, and initView builds the list and adapter, creates the StudentPresenter and starts the
 * first load. Each load sets a fresh callback on the shared presenter and then calls
 * loadStudentList. The results fill the adapter and switch the MultiStateView. Pulling down to
 * refresh goes through onRetry, which reloads in the same way.
 */
package com.pelnevel.android.lyyd.score.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.score.ScoreResources.IdRes;
import com.pelnevel.android.lyyd.score.ScoreResources.LayoutRes;
import com.pelnevel.android.lyyd.score.adapter.StudentAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;

import java.util.ArrayList;

public class StudentListFragment extends BaseFragmentEx {

    private MultiStateView multiStateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private StudentAdapter adapter;
    private StudentPresenter dataLoader;
    private String classId;

    /**
     * The "bjid" key here must match the key read in checkArguments; if only one side changes,
     * classId ends up null.
     */
    public static StudentListFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("bjid", classId);
        StudentListFragment fragment = new StudentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_score_fragment_student_list;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // The id is read from getArguments(), not from the bundle parameter. Returning true lets
        // setup go on even when no id was stored.
        classId = (String) getArguments().get("bjid");
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(IdRes.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(IdRes.common_refresh_layout);
        // Only pull-down refresh is used; load-more stays off, which matches the empty onLoadMore
        // below.
        refreshLayout.setPullUpToLoadEnable(false);
        listView = (ListView) findView(IdRes.common_refresh_lv);
        adapter = new StudentAdapter();
        listView.setAdapter(adapter);
        // The presenter has to exist before loadStudents is called, because loadStudents uses it
        // straight away.
        dataLoader =new StudentPresenter();
        loadStudents();

    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadStudents();
    }

    /**
     * 加载学生列表
     */
    private void loadStudents() {
        // Each load puts a new callback on the presenter, replacing the one from the previous
        // load.
        dataLoader.setStudentDetailCallback(new SimpleCallback<StudentEntity>(StudentEntity.class) {
            @Override
            public void onSuccess(String code, String message, String jsonStudents, ArrayList<StudentEntity> datas, Object response) {
                // The parsed entries replace whatever the adapter showed before; after that the
                // state view switches to its content.
                adapter.setData(datas);
                bindStateView(multiStateView);
            }

            @Override
            public void onSuccess(Object data) {
                // This overload stops the refresh spinner. If the adapter still has no rows
                // afterwards, for example after a first load that returned nothing, it shows the
                // error view, not the empty view.
                super.onSuccess(data);
                refreshLayout.setRefreshing(false);
                if (adapter.getCount() == 0)
                    showErrorView(multiStateView);
            }

        }).loadStudentList(classId);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's entity comes from the adapter. Its xm and xh go into the bundle under
                // the keys StudentScoreActivity reads.
                StudentEntity student = (StudentEntity) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("studentName", student.xm);
                bundle.putString("studentId", student.xh);
                navigate(getActivity(), RouteConstants.STUDENT_SCORE, bundle);
            }

        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes through onRetry, so pull-to-refresh and the retry button share one
                // reload path.
                onRetry();

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
