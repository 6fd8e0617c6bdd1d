/*
 * Shows a feed screen that pairs one featured article, shown in a list header, with a pageable
 * list of posts. initView inflates the header, attaches it to the list and starts two presenter
 * requests, and the presenter answers through view callbacks such as showPosts and showNews, which
 * fill postList2, the header fields and the adapter. Pull-down refresh and several callbacks
 * reload from the start by passing -1 and setting needRefresh, while pull-up paging passes the
 * last post ID so that results are appended. Results from the detail and publish screens come back
 * through onActivityResult, which edits postList2 in place before the list is redrawn.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.PostPublishActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadDetailActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;

import java.util.ArrayList;
import java.util.List;

public class NewNewsActivityEx extends NewNewsActivity implements com.pelnevel.android.lyyd.social.social.view2.SocialNewsView {
    /**
     * When true, the next showPosts call clears postList2 before adding the new results and then
     * resets the flag; when false, results are appended, which is what paging needs.
     */
    private boolean needRefresh = false;
    private com.pelnevel.android.lyyd.social.social.adapter.NewsAdapter adapter;
    private com.pelnevel.android.lyyd.social.social.presenter.NewsPresenter presenter;
    private ListView listView2;
    private PullToRefreshLayout refreshLayout2;
    private MultiStateView stateView;
    private View headView;
    private LinearLayout readContainer;
    private LinearLayout moreLayout;
    private ImageView headImage;
    private TextView headTitle;
    private TextView headTime;
    private TextView headReadNum;
    /**
     * First entry of the latest news result; while it is non-null, list position 0 is treated as
     * the header article.
     */
    private com.pelnevel.android.lyyd.social.social.entity.NewInfo newInfo;
    private ImageView topBtn;
    /**
     * Assigned in onToolbarInit rather than in initView, so initData needs the toolbar to be set
     * up first.
     */
    private ImageView publishBtn;
    /**
     * Backing list handed to the adapter on the first load; the code edits it in place and then
     * calls notifyDataSetChanged to redraw.
     */
    private java.util.List<com.pelnevel.android.lyyd.social.social.entity.PostListEntity> postList2 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.pelnevel.android.report.mobile_campus.AppResources.LayoutRes.common_refresh_lv_rl_toolbar;
    }

    @Override
    protected StateViewRenderer createStateController() {
        return new com.pelnevel.android.lyyd.base.base.statecontroller.CampusStateController(null);
    }

    @Override
    public void initView() {
        presenter = new com.pelnevel.android.lyyd.social.social.presenter.NewsPresenter(this);
        listView2 = (ListView) findView(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.common_refresh_lv);
        listView2.setDivider(null);
        refreshLayout2 = (PullToRefreshLayout) findView(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.common_refresh_layout);
        stateView = (MultiStateView) findView(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.common_multi_state_view);
        topBtn = (ImageView) findView(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.topBtn);
        refreshLayout2.setPullUpToLoadEnable(true);
        // Inflated without a parent; the header becomes list position 0, which openDetail and the
        // comment click handler account for.
        headView = LayoutInflater.from(context).inflate(com.pelnevel.android.report.mobile_campus.AppResources.LayoutRes.social_news_head, null);
        readContainer = headView.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.read_container);
        moreLayout = headView.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.social_news_head_more);
        headImage = headView.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.social_news_head_iv);
        headTitle = headView.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.social_news_head_title);
        headTime = headView.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.social_news_head_time);
        headReadNum = headView.findViewById(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.social_news_head_read_num);
        // The header is added here, before any adapter is set in showPosts.
        listView2.addHeaderView(headView);
        showLoadingView(stateView);
        // The same pair of requests is issued again by onRefresh and toastNetworkError; -1 asks
        // for the posts from the start.
        presenter.loadPostList(-1, stateView);
        presenter.loadNews(1, 1, stateView);
    }


    /**
     * 获取最后一条帖子ID，没有或解析失败时返回 -1
     */
    private int getLastPostId() {
        if (postList2 != null && postList2.size() != 0) {
            try {
                // The last post's ID is the starting point for onLoadMore; for example, an ID of
                // "57" returns 57, while a non-numeric ID falls into the catch and returns -1.
                int id = Integer.parseInt(postList2.get(postList2.size() - 1).getId());
                return id;
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void initData() {
        // Setting the same adapter again makes the ListView rebuild from its first row, which
        // scrolls it back to the top; the button then stays hidden until the next drag.
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回顶部
                listView2.setAdapter(adapter);
                topBtn.setVisibility(View.GONE);
            }
        });
        refreshLayout2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when a touch drag starts: the button shows when the list's adapter
                // has more than 10 rows, for example 11, and hides otherwise.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (view.getAdapter() != null && view.getAdapter().getCount() > 10)
                        topBtn.setVisibility(View.VISIBLE);
                    else topBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        refreshLayout2.setOnPullToRefreshListener(new com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout.OnPullToRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.loadNews(1, 1, stateView);
                presenter.loadPostList(-1, stateView);
                // Set so that the next showPosts replaces the list instead of appending to it.
                needRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // Passes the last shown post's ID so the next batch is appended; needRefresh stays
                // false here.
                presenter.loadPostList(getLastPostId(), stateView);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(context, "freshthings_click_more");
                openActivity(ReadActivity.class);
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(context, "freshthings_click_publish");
                EventLogFile.writeEventLog("freshthings_click_publish");
                Intent intent = new Intent(context, PostPublishActivity.class);
                intent.putExtra("post_type", "1");
                // Request code 555 is matched in onActivityResult, where a result code of 100
                // reloads the post list from the start.
                openActivityForResult(intent, 555);
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position, false);
            }
        });
    }

    /**
     * Maps a list position to a detail screen. Position 0 opens the header article only when
     * newInfo is set; otherwise one is subtracted for the header, so tapping position 3 opens
     * postList2 index 2, and position 0 without news becomes -1 and returns. is_commetn is
     * forwarded to the detail screen and is true when the call comes from a comment click.
     */
    private void openDetail(int position, boolean is_commetn) {
        if (newInfo != null && position == 0) {
            EventLogFile.onEvent(context, "freshthings_click_article");
            EventLogFile.writeEventLog("freshthings_click_article");
            Intent intent = new Intent(context, ReadDetailActivity.class);
            intent.putExtra("url", newInfo.getURL());
            intent.putExtra("id", newInfo.getXLH());
            intent.putExtra("is_commetn", is_commetn);
            // Request code 101 makes onActivityResult add one to the header's read count.
            openActivityForResult(intent, 101);
            return;
        }
        if (postList2.size() == 0)
            return;
        position -= 1;
        if (position < 0) return;
        EventLogFile.onEvent(context, "freshthings_click_detail");
        com.pelnevel.android.lyyd.social.social.entity.PostListEntity postEntity = postList2.get(position);
        Intent intent = new Intent(context, PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", postEntity.getId());
        bundle.putSerializable("targetUserId", postEntity.getUserId());
        intent.putExtras(bundle);
        intent.putExtra("is_commetn", is_commetn);
        intent.putExtra("type", 2);
        // Request code 666 lets onActivityResult remove, reload or replace this post based on the
        // returned flags.
        openActivityForResult(intent,666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled; any other result leaves the list and the header
        // untouched.
        if (resultCode == 100) {
            switch (requestCode) {
                case 555:
                    //post 发帖成功
                    needRefresh = true;
                    presenter.loadPostList(-1, stateView);
                    break;
                case 666:
                    //postdetail 做了操作，删除帖子或置顶

                    com.pelnevel.android.lyyd.social.social.entity.PostListEntity postEntity = (com.pelnevel.android.lyyd.social.social.entity.PostListEntity) data.getSerializableExtra("post_entity");
                    String delete = data.getStringExtra("is_delete");
                    String top = data.getStringExtra("is_zhiding");
                    String classify = data.getStringExtra("is_classify");
                    // Flags are tested in the order delete, pin, classify, so a result carrying
                    // both is_delete and is_zhiding as "1" only removes the post; a classify
                    // result removes it as well, and a result with none of them set swaps in the
                    // returned entity.
                    if (!TextUtils.isEmpty(delete) && "1".equals(delete)) {
                        //删除只移除，置顶刷新最顶上数据
                        removePost(postEntity.getId());
                    } else if (!TextUtils.isEmpty(top) && "1".equals(top)) {
                        needRefresh = true;
                        presenter.loadPostList(-1, stateView);
                    } else if (!TextUtils.isEmpty(classify) && "1".equals(classify)) {
                        removePost(postEntity.getId());
                    } else {
                        updatePost(postEntity);
                        //其他情况用当前实体替换
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 101:
                    //阅读数加一
                    if (newInfo != null && !TextUtils.isEmpty(newInfo.getVIEWNUM())) {
                        try {
                            // For example, a VIEWNUM of "41" becomes "42"; a non-numeric value is
                            // left unchanged but is still shown below.
                            int view = Integer.parseInt(newInfo.getVIEWNUM()) + 1;
                            newInfo.setVIEWNUM(String.valueOf(view));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        headReadNum.setText(newInfo.getVIEWNUM() + "   阅读");
                    }
                    break;

            }
        }
    }

    /**
     * Replaces the post that has the same ID at the same index and keeps the old entry's operation
     * list on the new entity. A null entity, or an ID that is not in the list, changes nothing.
     */
    private void updatePost(com.pelnevel.android.lyyd.social.social.entity.PostListEntity postEntity) {
        if (postEntity == null)
            return;
        for (com.pelnevel.android.lyyd.social.social.entity.PostListEntity entity : postList2) {
            if (postEntity.getId().equals(entity.getId())) {
                int postion = postList2.indexOf(entity);
                postList2.remove(postion);
                postEntity.setOperationList(entity.getOperationList());
                postList2.add(postion, postEntity);
                // Leaving the loop right after changing the list stops the for-each iterator from
                // throwing ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public void showPosts(List<com.pelnevel.android.lyyd.social.social.entity.PostListEntity> list) {
        // A null list is treated as a failed load: the network error page is shown only when
        // nothing is on screen yet, so a failed refresh keeps the old posts.
        if (list != null) {
            if (needRefresh) {
                postList2.clear();//要动生刷新整个表
                needRefresh = false;
            }
            postList2.addAll(list);
            // The adapter is built on the first non-null result and reused after that.
            if (adapter == null) {
                adapter = new com.pelnevel.android.lyyd.social.social.adapter.NewsAdapter(context, postList2);
                listView2.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // A batch of fewer than 10 posts ends paging: 7 results disable further loading, while
            // 10 leave it on.
            if (list.size() < 10) {
                refreshLayout2.setHasNoMoreData(true);
            } else refreshLayout2.setHasNoMoreData(false);
            // The adapter reports an index within postList2, so the header count is added back
            // before openDetail subtracts one; with the single header, index 0 becomes position 1
            // and opens postList2 index 0.
            adapter.setOnClickCommentListener(new com.pelnevel.android.lyyd.social.social.adapter.NewsAdapter.OnCommentClickListener() {
                @Override
                public void onCommentClick(com.pelnevel.android.lyyd.social.social.entity.PostListEntity entity, int postion) {
                    openDetail(postion + listView2.getHeaderViewsCount(), true);
                }
            });
            bindStateView(stateView);
        } else {
            if (adapter == null || adapter.getCount() <= 0) {
                attachStateView(stateView, CampusPage.ERROR_NETWORK);
            }
        }
        // Both indicators are stopped on every result, whether it succeeded or failed.
        refreshLayout2.setRefreshing(false);
        refreshLayout2.setLoading(false);
    }

    @Override
    public void showNews(List<com.pelnevel.android.lyyd.social.social.entity.NewInfo> list, int page) {
        // An empty or null result hides the header article block.
        if (list != null && list.size() > 0) {
            // The header block is hidden when CircleServerConfig.baseUrl is non-empty and shown
            // only when it is empty.
            if (!TextUtils.isEmpty(com.pelnevel.android.lyyd.social.social.CircleServerConfig.baseUrl)) {
                readContainer.setVisibility(View.GONE);
            } else readContainer.setVisibility(View.VISIBLE);
            // Only the first entry is used.
            newInfo = list.get(0);
            headTitle.setText(newInfo.getTITLE());
            // The publish time is shown relative to the server time sent with the same entry.
            headTime.setText(com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil.getRelativeDate(newInfo.getPUBLISHTIME(), newInfo.getSERVERSTIMES(), ""));
            headReadNum.setText(newInfo.getVIEWNUM() + "   阅读");
            // 设置图片
            DisplayOptions options = ImageUrlBuilder.buildOptions(0, com.pelnevel.android.report.mobile_campus.AppResources.colors.divider_grey,
                    com.pelnevel.android.report.mobile_campus.AppResources.colors.divider_grey, com.pelnevel.android.report.mobile_campus.AppResources.colors.divider_grey, true);
            ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildSchoolImageUrl(newInfo.getCOVER()), headImage, options);
        } else
            readContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any starting intent.
        return true;
    }

    @Override
    public void onToolbarInit(com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(context.getResources().getString(com.pelnevel.android.report.mobile_campus.AppResources.StringIds.scoial_new_news));
        this.publishBtn = toolbarHelper.setImageButton(com.pelnevel.android.report.mobile_campus.AppResources.DrawableRes2.nav_plus_btn);
    }

    @Override
    public String getPageName() {
        // Also the prefix of the event names logged by the click handlers.
        return "freshthings";
    }

    @Override
    public void showLoading(String postId) {
        // With a non-null ID, drops that post from the list and redraws; a null ID does nothing.
        if (postId != null) {
            removePost(postId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first post whose ID equals postId; breaking out right after the removal
     * stops the for-each before its iterator can detect the change.
     */
    private void removePost(String postId) {
        for (com.pelnevel.android.lyyd.social.social.entity.PostListEntity entity : postList2) {
            if (postId.equals(entity.getId())) {
                postList2.remove(entity);
                break;
            }
        }
    }

    @Override
    public void showError(String mPostId) {
        // Handled the same way as showLoading: a non-null ID removes that post.
        if (mPostId != null) {
            removePost(mPostId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty(String top) {
        // Reloads the posts from the start with a cancelable loading indicator, and needRefresh
        // makes the result replace the current posts. The top argument is not read.
        needRefresh = true;
        showCancelableLoading();
        presenter.loadPostList(-1, stateView);
    }

    @Override
    public void hideStateView() {
        // Falls back to the network error page only when no posts are shown, and always stops both
        // refresh indicators.
        if (adapter == null || adapter.getCount() <= 0) {
            attachStateView(stateView, com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page.NETWORK_ERROR);
        }
        refreshLayout2.setRefreshing(false);
        refreshLayout2.setLoading(false);
    }

    @Override
    public void toastNetworkError() {
        // Restarts the same two loads as initView, showing the loading view first.
        showLoadingView(stateView);
        presenter.loadPostList(-1, stateView);
        presenter.loadNews(1, 1, stateView);
    }
}
