/*
 * Shows one course's comments, loaded ten per page through a CommentPresenter, with
 * pull-to-refresh, load-more, swipe-to-delete and a button to the post screen. initView reads
 * year, term and course code from the launching intent, builds the list and swipe menu, and
 * requests page one. initData uses the presenter and refresh layout that initView creates, so
 * initView must run first. The presenter answers through showCommentList and onCommentDeleted,
 * which update the shared comments list and pageIndex.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreCommentListAdapter;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description
 *      学生成绩 全体同学留言
 */

public class ScoreCommentListActivity extends BaseActivity implements ScoreCommentView {
    private PullToRefreshLayout refreshLayout;
    private SwipeMenuListView menuListView;
    private TextView detailButton;
    private MultiStateView multiStateView;
    private ScoreCommentListAdapter adapter;
    private CommentPresenter presenter;
    private boolean changed = false;
    private String year;
    private String term;
    private String courseCode;
    /**
     * This is the one list behind the adapter. Pages accumulate in it, and it is cleared only when
     * a page-one result arrives.
     */
    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * This is the last page actually shown. It moves only in showCommentList, or back to one when
     * a reload restarts.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.student_score_comment_list;
    }

    @Override
    public void initView() {
        // Each missing extra comes back as null, and that null is passed on in every load request.
        year = (String) this.getIntent().getSerializableExtra("xn");
        term = (String) this.getIntent().getSerializableExtra("xq");
        courseCode = (String) this.getIntent().getSerializableExtra("kcdm");
        // 初始化控件
        refreshLayout = (PullToRefreshLayout) this.findView(ResourceIds.id.common_refresh_layout);
        menuListView = (SwipeMenuListView) findView(ResourceIds.id.common_refresh_lv);
        detailButton = (TextView) findView(ResourceIds.id.score3_detail_button);
        multiStateView = (MultiStateView) findView(ResourceIds.id.common_multi_state_view);
        SwipeMenuCreator menuCreator = createMenuCreator(this);
        menuListView.setMenuCreator(menuCreator);
        menuListView.setOnMenuItemClickListener(new MenuItemClickListener());
        // 滑动菜单期间禁用下拉刷新
        menuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int i) {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSwiping(int i) {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSwipeEnd(int i) {
                refreshLayout.setEnabled(true);
            }
        });
        // listview默认设置为可上拉加载
        refreshLayout.setPullUpToLoadEnable(true);
        refreshLayout.setRefreshing(true);
        // 请求特定课程的所有同学留言
        presenter = new CommentPresenter(this);
        showLoadingView(multiStateView);
        presenter.loadComments(year, term, courseCode, pageIndex, 10);
    }

    private void updateCommentAdapter() {
        // The adapter is created on the first result and reused after that; later results hand it
        // the same comments list and notify it.
        if (adapter == null) {
            adapter = new ScoreCommentListAdapter(context, comments);
            menuListView.setAdapter(adapter);
        } else {
            adapter.setDate(comments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // 下拉刷新及加载更多
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.loadComments(year, term, courseCode, pageIndex, 10);
            }

            @Override
            public void onLoadMore() {
                // pageIndex is not advanced here. It moves only when showCommentList receives a
                // non-null page, so a failed request leaves it in place and the next pull asks for
                // the same page again, for example page 3 after page 2.
                presenter.loadComments(year, term, courseCode, pageIndex + 1, 10);
            }
        });
        // 添加留言
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScoreCommentPostActivity.class);
                intent.putExtra("xn", year);
                intent.putExtra("xq", term);
                intent.putExtra("kcdm", courseCode);
                // onActivityResult checks for this same request code 8914, so the two must stay
                // equal.
                startActivityForResultWithIntent(intent, 8914);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK return from the post screen reloads from page one and sets changed.
        if (resultCode == RESULT_OK && requestCode == 8914) {
            pageIndex = 1;
            presenter.loadComments(year, term, courseCode, pageIndex, 10);
            changed = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toastNetworkError() {
        // On a network error it retries from page one and shows the loading view.
        pageIndex = 1;
        presenter.loadComments(year, term, courseCode, pageIndex, 10);
        showLoadingView(multiStateView);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        helper.setTitle("留言栏");
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK. comment_num is the number of comments loaded now, as
        // text: two pages of ten with one deleted gives "19".
        Intent intent = new Intent();
        intent.putExtra("change", changed);
        intent.putExtra("comment_num", comments.size() + "");
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            // position indexes the adapter's comments list. The row stays until the presenter
            // confirms through onCommentDeleted.
            CommentInfo comment = comments.get(position);
            presenter.deleteComment(comment.getXLH());
        }
    }

    @Override
    public void showCommentList(List<CommentInfo> commentInfoList, int newPageIndex, int totalPage) {
        if (commentInfoList != null) {
            // Page one clears old rows and re-enables load-more. For example, a load-more that
            // answers with 10 rows and page 2 grows comments from 10 to 20.
            this.pageIndex = newPageIndex;
            if (this.pageIndex == 1) {
                comments.clear();
                refreshLayout.setHasNoMoreData(false);
            }
            comments.addAll(commentInfoList);
            updateCommentAdapter();
            bindStateView(multiStateView);
        } else {
            // With rows already shown, a null result stops further load-more and shows a message;
            // with no rows it shows the empty view.
            if (comments.size() > 0) {
                refreshLayout.setHasNoMoreData(true);
                YBGToastUtil.showNegative(context, getString(ResourceIds.string.no_more_data));
            } else {
                showEmptyView(multiStateView);
            }
            bindStateView(multiStateView);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onCommentDeleted(String status, String serial) {
        // Only the literal status "true" removes a row. The loop breaks right after the first XLH
        // match so the for-each iterator never advances past a removal, which would throw
        // ConcurrentModificationException.
        if ("true".equals(status)) {
            for (CommentInfo info : comments) {
                if (info.getXLH().equals(serial)) {
                    comments.remove(info);
                    adapter.notifyDataSetChanged();
                    changed = true;
                    break;
                }
            }
        }
    }

    public SwipeMenuCreator createMenuCreator(Context context) {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only view type 0 gets an item: a red delete button 90dp wide with an 18-size
                // white title.
                switch (menu.getViewType()) {
                    case 0:
                        SwipeMenuItem menuItem1 = new SwipeMenuItem(context);
                        menuItem1.setBackground(ResourceIds.color.ybg_red);
                        menuItem1.setWidth(DensityUtil2.dpToPx(context, 90.0F));
                        menuItem1.setTitle(context.getString(ResourceIds.string.delete));
                        menuItem1.setTitleSize(18);
                        menuItem1.setTitleColor(Color.WHITE);
                        menu.addMenuItem(menuItem1);
                        break;
                }
            }
        };
    }

    @Override
    public boolean checkIntent(Intent data) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
