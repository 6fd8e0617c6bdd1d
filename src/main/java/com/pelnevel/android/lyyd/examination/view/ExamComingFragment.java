/*
 * Shows the upcoming exams. The user can tap an exam to edit it, swipe a row to delete it, or tap
 * the empty state to add an exam. ComingExamPresenter loads the list and calls showComingExams,
 * which refills the entity list and picks the empty page or the list. After a delete,
 * onExamDeleted drops the row from memory and, on a background thread, from ExamListCache. The
 * list reloads in initData, in onRetry and on every onResume, so returning from the editor or the
 * add screen shows fresh data.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.adapter.ComingExamListAdapter;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ExamCourseInfo;
import com.pelnevel.android.lyyd.examination.presenter.ComingExamPresenter;
import com.pelnevel.android.lyyd.examination.storage.ExamListCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ExamComingFragment extends BaseFragment implements ComingExamView {
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private SwipeMenuListView listView;
    private ComingExamPresenter presenter;
    private ComingExamListAdapter adapter;
    /**
     * The same list object the adapter was built with; positions from the list view, the swipe
     * menu and onExamDeleted all index it.
     */
    private List<ComingExamEntity> entities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return ExamResources.layout.examination_comingfragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including after the editor or add screens close.
        loadData();
    }

    @Override
    public void initView() {
        initPresenter();
        initViews();
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        presenter = new ComingExamPresenter(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (SwipeMenuListView) findView(ExamResources.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(ExamResources.id.common_refresh_layout);
        stateView = (MultiStateView) findView(ExamResources.id.common_multi_state_view);
        // Only pull-down refresh is used; loading more is switched off.
        refreshLayout.setPullUpToLoadEnable(false);

        // The presenter builds the swipe menu. Every menu item deletes, because
        // MenuItemClickListener ignores the item index.
        SwipeMenuCreator creator = presenter.createSwipeMenuCreator(getActivity());
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new MenuItemClickListener());
        // While a row is being swiped, pull-to-refresh is disabled so the two gestures do not
        // clash; it is enabled again in onSwipeEnd.
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSwiping(int position) {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSwipeEnd(int position) {
                refreshLayout.setEnabled(true);
            }
        });

        adapter = new ComingExamListAdapter(activity, entities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (adapter.getItemViewType(position)) {
                    // View types other than 1 and 2 do nothing on click.
                    case 1:
                        // Type 1 rows pass their own entity as the ExamCourseInfo. A KSLX of "0"
                        // selects the term-end editor, and any other value, null included, selects
                        // the level editor.
                        openExamEditor(entities.get(position), "0".equals(entities.get(position).getKSLX()) ? HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE : HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
                        break;

                    case 2:
                        // Type 2 rows are not passed as they are: the editor gets a new
                        // AddExamEntity that carries only the KMMC, LX and KSSJ values.
                        AddExamEntity examEntity = new AddExamEntity();
                        examEntity.setKMMC(entities.get(position).getKMMC());
                        examEntity.setLX(entities.get(position).getLX());
                        examEntity.setKSSJ(entities.get(position).getKSSJ());
                        openExamEditor(examEntity, "0".equals(entities.get(position).getKSLX()) ? HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE : HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
                        break;
                }
            }
        });
    }

    /**
     * 打开考试编辑窗口
     */
    private void openExamEditor(ExamCourseInfo examCourseInfo, HandleExamCourseType examCourseType) {
        Intent intent = new Intent(activity, HandleExamCourseActivity.class);
        intent.putExtra("handleExamType", examCourseType);
        intent.putExtra("examCourseInfo", examCourseInfo);
        BaseActivity activity = (BaseActivity) ExamComingFragment.this.activity;
        // Started through the host activity with request code 10001, which ExamListActivity's
        // onActivityResult handles when it is the host.
        activity.startActivityForResultWithIntent(intent, 10001);
    }

    /**
     * 删除考试安排
     */
    private void deleteExam(int position) {
        // The loading dialog is closed through hideProgress after the presenter reports back, and
        // onExamDeleted receives the same position.
        showLoading();
        presenter.deleteExam(position, entities.get(position).getKSLX(), entities.get(position).getKMMC());
    }

    @Override
    public void initData() {
        // The empty-state view doubles as an add button. It opens AddExamListActivity with request
        // code 10002, the same code ExamListActivity's toolbar button uses.
        stateView.getView(MultiStateView.ViewState.EMPTY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddExamListActivity.class);
                startActivityForResultWithIntent(intent, 10002);
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Shows the refresh spinner for the first load; hideProgress turns it off.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onRetry() {
        showLoadingView(stateView);
        loadData();
    }

    private void loadData() {
        presenter.loadComingExams(stateView, getActivity());
    }

    @Override
    public void showComingExams(ArrayList<ComingExamEntity> comingExams) {
        entities.clear();
        entities.addAll(comingExams);
        adapter.notifyDataSetChanged();
        // An empty result shows the EMPTY_EXAM_COMING page with the empty-exam text; otherwise the
        // one-argument bindStateView is used for the filled list.
        if (adapter != null && adapter.getCount() == 0) {
            bindStateView(stateView, Page.EMPTY_EXAM_COMING.extra(getString(ExamResources.string.examination_empty_exam)));
        } else {
            bindStateView(stateView);
        }
    }

    @Override
    public void onExamDeleted(int position) {
        // Captured before the remove so the background thread still has the deleted entity after
        // the position no longer points to it.
        final ComingExamEntity entity = entities.get(position);
        //删除内存中的缓存数据
        entities.remove(position);
        adapter.notifyDataSetChanged();
        //删除硬盘上的缓存数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeFromStorage(entity);
            }
        }).start();


        // Deleting the last row switches to the empty page, as in showComingExams.
        if (adapter != null && adapter.getCount() == 0) {
            bindStateView(stateView, Page.EMPTY_EXAM_COMING.extra(getString(ExamResources.string.examination_empty_exam)));
        } else {
            bindStateView(stateView);
        }
    }

    /**
     * 删除缓存中的数据
     */
    private void removeFromStorage(ComingExamEntity entity) {
        // Finds the first cached entry that matches the deleted one on XN, XQ, KMMC, KSLX and LX,
        // removes it and saves the list back. With no match the cache is left as it was. equals is
        // called on the deleted entity's fields, so those must be non-null.
        ArrayList<ComingExamEntity> cache = ExamListCache.loadExamList();
        for (ComingExamEntity data : cache) {
            if (entity.getXN().equals(data.getXN())
                    && entity.getXQ().equals(data.getXQ())
                    && entity.getKMMC().equals(data.getKMMC())
                    && entity.getKSLX().equals(data.getKSLX())
                    && entity.getLX().equals(data.getLX())) {
                // The loop breaks right after remove, so the for-each iterator never advances over
                // the changed list.
                cache.remove(data);
                ExamListCache.updateExamList(activity, cache);
                break;
            }
        }
    }

    @Override
    public void hideProgress() {
        dismissLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Every swipe-menu item, whatever its index, deletes the row at position.
     */
    private class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            // 删除考试
            deleteExam(position);
        }
    }
}
