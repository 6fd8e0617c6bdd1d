/*
 * Shows a paged, pull-to-refresh list of social posts: hot posts when pageType is 0, posts of
 * followed users otherwise. A PostListPresenter loads the posts and hands them back through the
 * SocialPostView callbacks, chiefly showPagedPosts. initView requests the first page, pull-down
 * reloads from -1, and pull-up passes the id of the last held post. The refreshing flag decides
 * whether the next result replaces or extends the shared entities list that the adapter displays.
 * setPageType, setHeadHeight and setScrollCallBack must be called before initView, which reads
 * those fields. Results from the detail screen (request 666) patch, remove or reload posts.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.adapter.PostItemAdapter;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.presenter.PostListPresenter;
import com.pelnevel.android.lyyd.social.social.view2.SocialPostView;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends BaseFragmentEx implements SocialPostView {
    private PostListPresenter presenter;
    private PostItemAdapter postAdapter;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private LinearLayout headerView;
    /**
     * Only read in initView, so calling setScrollCallBack after the view is built does not reach
     * the layout.
     */
    private PullToRefreshLayout.ScrollCallBack scrollCallBack;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Both heights go to refreshLayout.setHeadHeight, and headerHeight also sizes the spacer
     * header; the default of 0 leaves the spacer with no height.
     */
    private int headHeight = 0;
    private int headerHeight = 0;
    private int pageType;
    /**
     * When true, the next non-empty result clears entities before adding. Pull-down, pin, hide and
     * request 555 set it to true, and load-more sets it to false. The first load and onRetry leave
     * it unchanged, so their results are appended.
     */
    private boolean refreshing = false;

    public void setPageType(int type) {
        pageType = type;
    }


    public int getPageType() {
        return pageType;
    }

    private OnLoadedListener loadedListener;

    /**
     * The adapter is built around this same list, so changing it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<PostListEntity> entities = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.common_refresh_lv_rl_sub;
    }

    @Override
    public void initView() {
        // reloadIfEmpty checks presenter for null, so it does nothing if called before this point.
        presenter = new PostListPresenter(this);
        listView = (ListView) findView(SocialResources.IdRes2.common_single_lv_sub);
        refreshLayout = (PullToRefreshLayout) findView(SocialResources.IdRes2.id_stickynavlayout_innerscrollview);
        stateView = (MultiStateView) findView(SocialResources.IdRes2.common_multi_state_view);
        listView.setDivider(null);
        refreshLayout.setScrollCallBack(scrollCallBack);
        refreshLayout.setOnScrollListener(scrollListener);
        // Applies the heights stored earlier by setHeadHeight; updateHeadHeight covers changes
        // made after this.
        refreshLayout.setHeadHeight(headHeight, headerHeight);
        refreshLayout.setPullUpToLoadEnable(true);


        // Spacer header that keeps the list below the sticky header
        headerView = new LinearLayout(activity);
        AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
        headerView.setLayoutParams(headParams);
        listView.addHeaderView(headerView);

        // refreshing is still false here, but entities starts empty, so appending gives the same
        // result as replacing.
        loadPosts(-1);
    }

    public void reloadIfEmpty() {
        if (entities.size() == 0) {
            if (presenter != null) {
                loadPosts(-1);
            }
        }
    }

    /**
     * lastId of -1 asks for the first page; pageType 0 loads hot posts, any other value loads
     * the posts of followed users.
     */
    private void loadPosts(int lastId) {
        if (pageType == 0) {
            presenter.loadHotPosts(lastId, stateView);
        } else {
            presenter.loadFollowedPosts(lastId, stateView);
        }
    }

    public void setHeadHeight(int headHeight, int headerHeight) {
        this.headHeight = headHeight;
        this.headerHeight = headerHeight;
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
     * After the view exists, this pushes new heights to both the layout and the spacer; before
     * that it only stores them for initView to apply.
     */
    public void updateHeadHeight(int headHeight, int headerHeight) {
        this.headHeight = headHeight;
        this.headerHeight = headerHeight;
        if (refreshLayout != null) {
            refreshLayout.setHeadHeight(this.headHeight, headerHeight);
            AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
            headerView.setLayoutParams(headParams);
        }
    }

    /**
     * Parses the last held post's id as the paging cursor, e.g. a last id of "1523" gives 1523. An
     * empty list or a non-numeric id gives -1, which asks for the first page instead.
     */
    private int getLastPostId() {
        if (entities == null || entities.size() == 0) {
            return -1;
        }
        try {
            PostListEntity entity = entities.get(entities.size() - 1);
            return Integer.parseInt(entity.getId());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadPosts(-1);
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadPosts(getLastPostId());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the spacer header
                if (position == 0) {
                    return;
                } else {
                    if (entities.size() > 0) {

                        // The offset skips the spacer, so tapping position 3 opens
                        // entities.get(2).
                        PostListEntity entity = entities.get(position - 1);
                        openPostDetail(entity, false);
                    }

                }
            }
        });
    }

    /**
     * The click event is logged before the type check, so posts of type "2" are logged but open
     * nothing. Other posts open PostDetailActivity for result 666 with the post id, the author id,
     * the page type and whether to go straight to comments.
     */
    private void openPostDetail(PostListEntity entity, boolean isOpenComment) {
        com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile.onEvent(activity,"circle_click_detail");
        Intent intent;
        if ("2".equals(entity.getType())) {
            intent = null;
        } else {
            intent = new Intent(activity, PostDetailActivity.class);
        }
        if (intent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", entity.getId());
        bundle.putSerializable("targetUserId", entity.getUserId());
        intent.putExtras(bundle);
        intent.putExtra("type", pageType);
        intent.putExtra("is_commetn", isOpenComment);
        openActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned entity is required. "is_delete" equal to "1" removes the post and takes
        // priority. Otherwise "is_zhiding" equal to "1" reloads the first page, and any other
        // result replaces the held copy. resultCode is not checked.
        if (requestCode == 666) {
            if (data == null) {
                return;
            }
            PostListEntity entity = (PostListEntity) data.getSerializableExtra("post_entity");
            if (entity == null) {
                return;
            }
            String isDelete = data.getStringExtra("is_delete");
            String isZhiDing = data.getStringExtra("is_zhiding");

            if (!TextUtils.isEmpty(isDelete) && "1".equals(isDelete)) {
                removePost(entity.getId());
            } else if (!TextUtils.isEmpty(isZhiDing) && "1".equals(isZhiDing)) {
                refreshing = true;
                loadPosts(-1);
            } else {
                replacePost(entity);
            }
            if (postAdapter != null) {
                postAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 555) {
            refreshing = true;
            loadPosts(-1);
        }
        // The base class receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the returned entity at the same index and gives it the old entity's operation list. The
     * loop breaks right after changing the list, so the for-each iterator is never advanced after
     * the change.
     */
    private void replacePost(PostListEntity entity) {
        for (PostListEntity entity1 : entities) {
            if (entity.getId().equals(entity1.getId())) {
                int index = entities.indexOf(entity1);
                entities.remove(index);
                entity.setOperationList(entity1.getOperationList());
                entities.add(index, entity);
                break;
            }
        }
    }


    public void setScrollCallBack(PullToRefreshLayout.ScrollCallBack scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
    }

    /**
     * An empty result changes the screen only while nothing is shown. If start is not "0", the
     * loading view appears; if start is "0", the adapter switches to its empty view type. A
     * non-empty result uses view type 0 and turns off pull-up when fewer than 10 posts arrived,
     * e.g. a page of 7.
     */
    @Override
    public void showPagedPosts(List<PostListEntity> posts, int count, String start) {
        if (posts == null || posts.isEmpty()) {
            if (postAdapter == null || postAdapter.getCount() <= 0) {
                if (!start.equals("0")) {
                    showLoadingView(stateView);
                } else {
                    refreshAdapter();
                    bindStateView(stateView);
                }
            }
        } else {
            if (refreshing) {
                entities.clear();
            }
            entities.addAll(posts);
            if (entities.size() > 0) {
                if (postAdapter == null) {
                    postAdapter = new PostItemAdapter(activity, this, entities, pageType);
                    postAdapter.setViewType(0);
                    listView.setAdapter(postAdapter);
                } else {
                    postAdapter.setViewType(0);
                    postAdapter.notifyDataSetChanged();
                }
                listView.setVisibility(View.VISIBLE);

                if (posts.size() < 10) {
                    refreshLayout.setHasNoMoreData(true);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                }
            } else {
                refreshAdapter();
            }
            // The listener is set again after every non-empty result; a comment tap opens the
            // detail screen with the comment flag set.
            if (postAdapter != null) {
                postAdapter.setOnClickCommentListener(new PostItemAdapter.OnClickCommentListener() {
                    @Override
                    public void onCommentClick(PostListEntity entity) {
                        LogUtil.log(PostListFragment.class, "clickComment");
                        openPostDetail(entity, true);
                    }
                });
            }
            bindStateView(stateView);
        }

        // Both indicators are stopped for empty and non-empty results alike.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // Fires only when the adapter reports more than 10 items, e.g. after a second full page.
        if (postAdapter != null && postAdapter.getCount() > 10) {
            if (loadedListener != null) {
                loadedListener.onLoaded();
            }
        }
    }

    /**
     * Used when there are no posts to show. The empty view type is 1 for the hot page and 2 for
     * the followed page, and entities stays the list the adapter is bound to.
     */
    private void refreshAdapter() {
        if (postAdapter == null) {
            postAdapter = new PostItemAdapter(activity, this, entities, pageType);
            if (getPageType() == 0) {
                postAdapter.setViewType(1);
            } else {
                postAdapter.setViewType(2);
            }

            listView.setAdapter(postAdapter);
        } else {
            if (getPageType() == 0) {
                postAdapter.setViewType(1);
            } else {
                postAdapter.setViewType(2);
            }

            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-null string is taken as the id of the post to remove from the list.
     */
    @Override
    public void showDeleteResult(String error) {
        if (error != null) {
            removePost(error);
            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first post with a matching id, then breaks at once so the for-each never
     * continues over the modified list.
     */
    private void removePost(String postId) {
        for (PostListEntity entity : entities) {
            if (postId.equals(entity.getId())) {
                entities.remove(entity);
                break;
            }
        }
    }

    /**
     * Treats the returned string as a post id and drops that post from the list, just as a delete
     * does.
     */
    @Override
    public void showStickResult(String result) {
        if (result != null) {
            removePost(result);
            postAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The argument is ignored; the first page is reloaded and replaces the current list.
     */
    @Override
    public void showHideResult(String start) {
        refreshing = true;
        loadPosts(-1);
    }

    @Override
    public void onRetry() {
        loadPosts(-1);
    }

    /**
     * Returns the first visible position (the spacer counts as 0) and that child's top in pixels,
     * e.g. [0, -40] when the spacer is scrolled 40px up. Before initView it returns [0, 0].
     */
    public int[] getScrollPosition() {
        int firstVisibleItemIndex = 0, firstVisibleItemOffset = 0;
        if (listView != null) {
            firstVisibleItemIndex = listView.getFirstVisiblePosition();

            View itemView = listView.getChildAt(0);
            firstVisibleItemOffset = (itemView == null) ? 0 : itemView.getTop();
        }

        return new int[]
                {firstVisibleItemIndex, firstVisibleItemOffset};
    }

    /**
     * A saved index of 0 is restored with its exact offset. For any other index the saved values
     * are not used: if the list is at its top, it jumps to position 1, the first post just below
     * the spacer. The array must have at least two elements.
     */
    public void restoreScrollPosition(int[] position) {
        if (listView != null) {
            if (position[0] == 0) {
                listView.setSelectionFromTop(position[0], position[1]);
            } else {
                Log.i("jsmith", "2222");
                if (getScrollPosition()[0] == 0) {
                    listView.setSelectionFromTop(1, 0);
                }
            }
        }
    }

    @Override
    public void hideStateView() {
        // After the base class hides the state view, a network-error page is shown if nothing has
        // loaded. Both refresh indicators are stopped either way.
        super.hideStateView();
        if (postAdapter == null || postAdapter.getCount() <= 0) {
            this.showErrorView(stateView, Page.NETWORK_ERROR);
        }

        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Callback that showPagedPosts invokes once the adapter holds more than 10 items.
     */
    public interface OnLoadedListener {
        void onLoaded();
    }
}
