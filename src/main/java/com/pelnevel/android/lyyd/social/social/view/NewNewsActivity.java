/*
 * Screen showing a pull-to-refresh list of posts, with one news article pinned above them as a
 * list header. initView wires the views and asks NewsPresenter for the first post page and the
 * news item. The presenter answers through the SocialNewsView callbacks, mainly showPosts and
 * showNews. The postList field is the same list object given to NewsAdapter, so edits to it are
 * followed by notifyDataSetChanged. The refreshing flag tells the next showPosts to replace the
 * posts instead of appending. Results from the detail and publish screens come back through
 * onActivityResult, keyed by request code.
 */
package com.pelnevel.android.lyyd.social.social.view;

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

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.adapter.NewsAdapter;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.presenter.NewsPresenter;
import com.pelnevel.android.lyyd.social.social.view2.SocialNewsView;

import java.util.ArrayList;
import java.util.List;

public class NewNewsActivity extends BaseActivityEx implements SocialNewsView {
    private NewsAdapter adapter;
    private ImageView headImage;
    private View headerView;
    private ListView listView;
    private LinearLayout moreLayout;
    private NewsPresenter presenter;
    private ImageView publishButton;
    private LinearLayout readContainer;
    private PullToRefreshLayout refreshLayout;
    private TextView titleView;
    private ImageView topButton;
    /**
     * First item of the latest news result. While non-null, list position 0 (the header) opens
     * this article instead of a post.
     */
    private NewInfo topNews;
    private MultiStateView multiStateView;
    private TextView readNumView;
    private TextView timeView;
    /**
     * Set before a reload from the first page, and cleared by the next non-null showPosts after it
     * clears postList.
     */
    private boolean refreshing = false;
    /**
     * Backs the adapter directly; it is mutated in place and never reassigned.
     */
    private List<PostListEntity> postList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    public void initView() {
        this.presenter = new NewsPresenter(this);
        this.listView = (ListView) findView(R.id.common_refresh_lv);
        this.listView.setDivider(null);
        this.refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        this.topButton = (ImageView) findView(R.id.topBtn);
        this.refreshLayout.setPullUpToLoadEnable(true);
        this.headerView = LayoutInflater.from(this.context).inflate(R.layout.social_news_head, null);
        this.readContainer = (LinearLayout) this.headerView.findViewById(R.id.read_container);
        this.moreLayout = (LinearLayout) this.headerView.findViewById(R.id.social_news_head_more);
        this.headImage = (ImageView) this.headerView.findViewById(R.id.social_news_head_iv);
        this.titleView = (TextView) this.headerView.findViewById(R.id.social_news_head_title);
        this.timeView = (TextView) this.headerView.findViewById(R.id.social_news_head_time);
        this.readNumView = (TextView) this.headerView.findViewById(R.id.social_news_head_read_num);
        // The header takes list position 0, shifting every post up by one; openDetail subtracts
        // that offset again.
        this.listView.addHeaderView(this.headerView);
        showLoadingView(multiStateView);
        // Cursor -1 means no last post, as getLastPostId returns for an empty list. Both loads
        // report back separately, through showPosts and showNews.
        this.presenter.loadPostList(-1, multiStateView);
        this.presenter.loadNews(1, 1, multiStateView);
    }

    // Id of the last loaded post, used as the paging cursor; -1 when there is none.
    private int getLastPostId() {
        List<PostListEntity> list = this.postList;
        if (list == null || list.size() == 0) {
            return -1;
        }
        try {
            // Example: ids "42", "41", "40" give 40 as the cursor for the next page. A non-numeric
            // id also falls back to -1.
            return Integer.parseInt(this.postList.get(this.postList.size() - 1).getId());
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public void initData() {
        this.topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the adapter again puts the list back at its first row; the button then
                // hides itself.
                NewNewsActivity.this.listView.setAdapter(NewNewsActivity.this.adapter);
                NewNewsActivity.this.topButton.setVisibility(View.GONE);
            }
        });
        this.refreshLayout.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so the button is re-evaluated when a
                // drag starts. It shows only above ten rows, e.g. 11 rows shows it and 10 hides
                // it.
                if (i == 1) {
                    if (absListView.getAdapter() != null && absListView.getAdapter().getCount() > 10) {
                        NewNewsActivity.this.topButton.setVisibility(View.VISIBLE);
                    } else {
                        NewNewsActivity.this.topButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        this.refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads both the header article and the first post page. The refreshing flag
                // makes the next showPosts drop the old posts.
                NewNewsActivity.this.presenter.loadNews(1, 1, NewNewsActivity.this.multiStateView);
                NewNewsActivity.this.presenter.loadPostList(-1, NewNewsActivity.this.multiStateView);
                NewNewsActivity.this.refreshing = true;
            }

            @Override
            public void onLoadMore() {
                // Passes the last post's id as the cursor, so the returned page is appended after
                // it.
                NewNewsActivity.this.presenter.loadPostList(NewNewsActivity.this.getLastPostId(), NewNewsActivity.this.multiStateView);
            }
        });
        this.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogFile.onEvent(NewNewsActivity.this.context, "freshthings_click_more");
                NewNewsActivity.this.openActivity(ReadActivity.class);
            }
        });
        // publishButton is only assigned in onToolbarInit, so that callback must have run before
        // this line.
        this.publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogFile.onEvent(NewNewsActivity.this.context, "freshthings_click_publish");
                EventLogFile.writeEventLog("freshthings_click_publish");
                Intent intent = new Intent(NewNewsActivity.this.context, PostPublishActivity.class);
                intent.putExtra("post_type", "1");
                // Request code 555 makes onActivityResult reload the first page once the publish
                // screen returns result 100.
                NewNewsActivity.this.openActivityForResult(intent, 555);
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // i is the raw ListView position, header included.
                NewNewsActivity.this.openDetail(i, false);
            }
        });
    }

    /**
     * Opens the item at raw list position i; z is forwarded as "is_commetn". Position 0 with a
     * loaded topNews opens the article with request code 101. Any other position maps to
     * postList.get(i - 1) because of the single header.
     */
    private void openDetail(int i, boolean z) {
        if (this.topNews != null && i == 0) {
            EventLogFile.onEvent(this.context, "freshthings_click_article");
            EventLogFile.writeEventLog("freshthings_click_article");
            Intent intent = new Intent(this.context, ReadDetailActivity.class);
            intent.putExtra("url", this.topNews.getURL());
            intent.putExtra("id", this.topNews.getXLH());
            intent.putExtra("is_commetn", z);
            openActivityForResult(intent, 101);
            return;
        }
        // Stops on an empty list, or at position 0 when no article is loaded. Example: i = 3 opens
        // postList.get(2).
        if (this.postList.size() == 0 || i - 1 < 0) {
            return;
        }
        EventLogFile.onEvent(this.context, "freshthings_click_detail");
        PostListEntity postListEntity = this.postList.get(i - 1);
        Intent intent2 = new Intent(this.context, PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", postListEntity.getId());
        bundle.putSerializable("targetUserId", postListEntity.getUserId());
        intent2.putExtras(bundle);
        intent2.putExtra("is_commetn", z);
        intent2.putExtra("type", 2);
        // Request code 666 lets onActivityResult apply what the detail screen reports back.
        openActivityForResult(intent2, 666);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Only result code 100 is acted on; every other code goes straight to the superclass.
        if (i2 == 100) {
            if (i == 101) {
                NewInfo newInfo = this.topNews;
                if (newInfo != null && !TextUtils.isEmpty(newInfo.getVIEWNUM())) {
                    try {
                        // Bumps the header count locally instead of reloading, e.g. "57" becomes
                        // "58". A non-numeric count stays unchanged, is logged and is still
                        // redisplayed.
                        int parseInt = Integer.parseInt(this.topNews.getVIEWNUM()) + 1;
                        this.topNews.setVIEWNUM(String.valueOf(parseInt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.readNumView.setText(this.topNews.getVIEWNUM() + "   阅读");
                }
            } else if (i != 666) {
                if (i == 555) {
                    this.refreshing = true;
                    this.presenter.loadPostList(-1, multiStateView);
                }
            } else {
                // The detail screen reports through string flags equal to "1". is_delete or
                // is_classify removes the post, and is_zhiding reloads the first page with
                // refreshing set. Without any flag, the returned entity replaces the stored copy.
                PostListEntity postListEntity = (PostListEntity) intent.getSerializableExtra("post_entity");
                String stringExtra = intent.getStringExtra("is_delete");
                String stringExtra2 = intent.getStringExtra("is_zhiding");
                String stringExtra3 = intent.getStringExtra("is_classify");
                if (!TextUtils.isEmpty(stringExtra) && "1".equals(stringExtra)) {
                    removePost(postListEntity.getId());
                } else if (!TextUtils.isEmpty(stringExtra2) && "1".equals(stringExtra2)) {
                    this.refreshing = true;
                    this.presenter.loadPostList(-1, multiStateView);
                } else if (!TextUtils.isEmpty(stringExtra3) && "1".equals(stringExtra3)) {
                    removePost(postListEntity.getId());
                } else {
                    updatePost(postListEntity);
                }
                // Runs for all four branches, so removals and replacements show at once.
                this.adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Replaces the stored post having the same id with the returned one, at the same index. The
     * old operation list is copied onto the new entity first. A null entity or an unknown id
     * leaves the list unchanged.
     */
    private void updatePost(PostListEntity postListEntity) {
        if (postListEntity == null) {
            return;
        }
        for (PostListEntity postListEntity2 : this.postList) {
            if (postListEntity.getId().equals(postListEntity2.getId())) {
                int indexOf = this.postList.indexOf(postListEntity2);
                this.postList.remove(indexOf);
                postListEntity.setOperationList(postListEntity2.getOperationList());
                this.postList.add(indexOf, postListEntity);
                // Returning right after changing the list keeps the for-each iterator from
                // advancing, which would throw ConcurrentModificationException.
                return;
            }
        }
    }

    @Override
    public void showPosts(List<PostListEntity> list) {
        // A null list means the load failed. The error view then appears only if no posts are
        // shown yet.
        if (list != null) {
            if (this.refreshing) {
                this.postList.clear();
                this.refreshing = false;
            }
            this.postList.addAll(list);
            NewsAdapter newsAdapter = this.adapter;
            if (newsAdapter == null) {
                // The adapter is created once, on the first non-null result; later results only
                // notify it.
                this.adapter = new NewsAdapter(this.context, this.postList);
                this.listView.setAdapter(this.adapter);
            } else {
                newsAdapter.notifyDataSetChanged();
            }
            // A page with fewer than ten items marks the end of paging. Example: 7 items set
            // no-more-data, while exactly 10 leaves load-more enabled.
            if (list.size() < 10) {
                this.refreshLayout.setHasNoMoreData(true);
            } else {
                this.refreshLayout.setHasNoMoreData(false);
            }
            this.adapter.setOnClickCommentListener(new NewsAdapter.OnCommentClickListener() {
                @Override
                public void onCommentClick(PostListEntity postListEntity, int i) {
                    // Adds the header count to i, so i = 0 becomes position 1, which openDetail
                    // maps to postList.get(0) and opens with comments requested.
                    NewNewsActivity.this.openDetail(i + NewNewsActivity.this.listView.getHeaderViewsCount(), true);
                }
            });
            bindStateView(multiStateView);
        } else {
            NewsAdapter newsAdapter2 = this.adapter;
            if (newsAdapter2 == null || newsAdapter2.getCount() <= 0) {
                showErrorView(multiStateView);
            }
        }
        // Both the refresh and load-more indicators stop on every result, success or failure.
        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setLoading(false);
    }

    @Override
    public void showNews(List<NewInfo> list, int i) {
        // Only the first item is used. A null or empty result hides the read container.
        if (list != null && list.size() > 0) {
            // The read container is hidden when CircleServerConfig.baseUrl is set and shown when
            // it is empty.
            if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)) {
                this.readContainer.setVisibility(View.GONE);
            } else {
                this.readContainer.setVisibility(View.VISIBLE);
            }
            this.topNews = list.get(0);
            this.titleView.setText(this.topNews.getTITLE());
            this.timeView.setText(DateTimeUtil.getRelativeDate(this.topNews.getPUBLISHTIME(), this.topNews.getSERVERSTIMES(), ""));
            this.readNumView.setText(this.topNews.getVIEWNUM() + "   阅读");
            // The divider grey colour is given for all three image states.
            DisplayOptions options = ImageUrlBuilder.buildOptions(0, Integer.valueOf(R.color.divider_grey), Integer.valueOf(R.color.divider_grey), Integer.valueOf(R.color.divider_grey), true);
            ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildSchoolImageUrl(this.topNews.getCOVER()), this.headImage, options);
            return;
        }
        this.readContainer.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return "freshthings";
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(this.context.getResources().getString(R.string.scoial_new_news));
        // The only place publishButton is assigned; initData attaches its click listener.
        this.publishButton = toolbarHelper.setImageButton(R.mipmap.nav_plus_btn);
    }

    @Override
    public void showLoading(String str) {
        // Despite the name, a non-null id removes that post and refreshes the adapter. A null
        // argument does nothing.
        if (str != null) {
            removePost(str);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first post whose id equals str, then returns before the iterator advances.
     * str must be non-null.
     */
    private void removePost(String str) {
        for (PostListEntity postListEntity : this.postList) {
            if (str.equals(postListEntity.getId())) {
                this.postList.remove(postListEntity);
                return;
            }
        }
    }

    @Override
    public void showError(String str) {
        // Same handling as showLoading: a non-null id drops that post from the list.
        if (str != null) {
            removePost(str);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty(String str) {
        // Reloads the first page with refreshing set, so the results replace the current posts; a
        // cancelable loading indicator shows meanwhile.
        this.refreshing = true;
        showCancelableLoading();
        this.presenter.loadPostList(-1, multiStateView);
    }

    @Override
    public void hideStateView() {
        NewsAdapter newsAdapter = this.adapter;
        // The network error page is attached only when no posts are shown. The indicators stop
        // either way.
        if (newsAdapter == null || newsAdapter.getCount() <= 0) {
            attachStateView(multiStateView, Page.NETWORK_ERROR);
        }
        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setLoading(false);
    }

    @Override
    public void toastNetworkError() {
        // Repeats the initial loads from initView behind the loading view.
        showLoadingView(multiStateView);
        this.presenter.loadPostList(-1, multiStateView);
        this.presenter.loadNews(1, 1, multiStateView);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any intent.
        return true;
    }
}
