/*
 * Lists the posts of the user whose id, type, school and name arrive as intent extras, paging by
 * the id of the last loaded post. loadPosts passes that cursor to PostListPresenter, with -1
 * meaning start from the top. The isRefresh flag, set by each caller before loading, tells
 * showPagedPosts whether to clear posts or append. Delete and hide results, and edits returned
 * from PostDetailActivity under request code 666, change posts locally and notify the adapter.
 * Pinning, request code 555 and network errors reload from the first page.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.friendship.adapter.MyPostAdapter;
import com.pelnevel.android.lyyd.social.friendship.presenter.PostListPresenter;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.SocialMessageActivity;
import com.pelnevel.android.lyyd.social.social.view2.SocialPostView;

import java.util.ArrayList;
import java.util.List;

public class MyPostActivity extends BaseActivityEx implements SocialPostView {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;

    /**
     * 贴子列表
     */
    private List<PostListEntity> posts = new ArrayList<>();

    private PostListPresenter presenter;
    /**
     * 下拉or上拉
     */
    private boolean isRefresh = false;

    private MyPostAdapter adapter;

    private String userId, userType, schoolId, userName;

    @Override
    public String getPageName() {
        return "my_send";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        userType = getIntent().getStringExtra("user_type");
        schoolId = getIntent().getStringExtra("school_id");
        presenter = new PostListPresenter(this);

        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setPullUpToLoadEnable(true);

        loadPosts(-1);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // The title and the messages button depend on whether the listed user id matches the
        // current session user; the button is added only when CircleServerConfig.baseUrl is empty.
        if (userId.equals(UserSession.getCurrentUser().getUserId())) {
            toolbarHelper.setTitle(context.getResources().getString(R.string.my_post));
            if (TextUtils.isEmpty(CircleServerConfig.baseUrl)) {
                toolbarHelper.setTextButton("消息").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openActivity(SocialMessageActivity.class);
                    }
                });
            }
        } else {
            toolbarHelper.setTitle(context.getResources().getString(R.string.my_posted));
        }
    }

    private void loadPosts(int lastPostId) {
        presenter.loadPosts(lastPostId, userId, userType, schoolId);
    }

    /**
     * Paging cursor for pull-up: the last post's id parsed as an int, so a last id of "812" gives
     * 812; an empty list or a non-numeric id gives -1.
     */
    private int getLastPostId() {
        if (posts == null || posts.size() == 0) {
            return -1;
        } else {
            try {
                return Integer.parseInt(posts.get(posts.size() - 1).getId());
            } catch (Exception e) {
                return -1;
            }
        }
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {

            @Override
            public void onRefresh() {
                // Set before loading so the response replaces the list; onLoadMore clears it so
                // the next page is appended.
                isRefresh = true;
                loadPosts(-1);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                loadPosts(getLastPostId());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PostListEntity entity = posts.get(position);
                if ("2".equals(entity.getType())) {
                    // type "2" posts have no detail page to open
                    return;
                }
                Intent intent = new Intent(context, PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("id", entity.getId());
                bundle.putSerializable("targetUserId", entity.getUserId());
                intent.putExtras(bundle);
                intent.putExtra("type", "3");
                // 666 routes the detail screen's result to the branch in onActivityResult that
                // applies its changes to this list.
                openActivityForResult(intent, 666);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and data are handled before resultCode is checked; a 666 result with null
        // data is skipped.
        switch (requestCode) {
            case 555:
                isRefresh = true;
                loadPosts(-1);
                break;
            case 666:// 从帖子详情返回
                if (data == null) {
                    break;
                }
                // The returned flags are checked in order: delete first, then pin, then category
                // change, and otherwise the returned entity replaces the stored one; each flag
                // acts only when it equals "1".
                PostListEntity postEntity = (PostListEntity) data.getSerializableExtra("post_entity");
                String isDelete = data.getStringExtra("is_delete");
                String isTop = data.getStringExtra("is_zhiding");
                String isClassify = data.getStringExtra("is_classify");
                if (!TextUtils.isEmpty(isDelete) && "1".equals(isDelete)) {
                    removePost(postEntity.getId());
                } else if (!TextUtils.isEmpty(isTop) && "1".equals(isTop)) {
                    //设置置顶，要重新加载帖子数据
                    isRefresh = true;
                    loadPosts(-1);
                } else if (!TextUtils.isEmpty(isClassify) && "1".equals(isClassify)) {
                    // A category change updates the post in the adapter by id and market status
                    // instead of reloading.
                    adapter.switchCircleype(postEntity.getId(), postEntity.getMarketStatus());
                } else {
                    //否则，替换修改后的帖子数据
                    replacePost(postEntity);
                }
                // Runs after every branch so local removals and replacements show at once; the pin
                // branch refreshes again when its reload returns.
                adapter.notifyDataSetChanged();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从新替换帖子数据
     */
    private void replacePost(PostListEntity postEntity) {
        for (PostListEntity e : posts) {
            if (postEntity.getId().equals(e.getId())) {

                // Replaces the post at the same index so list order is kept, and carries the
                // operation list over from the stored entity to the returned one.
                int index = posts.indexOf(e);
                //保留这些数据
                postEntity.setOperationList(e.getOperationList());
                posts.remove(index);
                posts.add(index, postEntity);
                // Leaving the for-each loop right after changing the list means the iterator never
                // advances again, so no ConcurrentModificationException is thrown.
                break;
            }
        }
    }

    @Override
    public void showPagedPosts(List<PostListEntity> postListEntities, int code, String message) {
        // A null list means the request failed and shows the error view; an empty list only adds
        // nothing.
        if (postListEntities != null) {// 获取成功
            if (isRefresh) {
                posts.clear();
            }
            posts.addAll(postListEntities);// 先清空，在添加。
            if (posts.size() > 0) {
                if (adapter == null) {
                    adapter = new MyPostAdapter(context, this, posts);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                listView.setVisibility(View.VISIBLE);
                bindStateView(stateView);
                // A page under 10 posts is taken as the last one, while a full page re-enables
                // pull-up; for example, 10 posts keep loading on and 4 posts end it.
                if (postListEntities.size() < 10) {
                    refreshLayout.setHasNoMoreData(true);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                }
            } else {
                // Reached only when nothing is loaded at all, including after a refresh that
                // returned zero posts.
                bindStateView(stateView, Page.EMPTY.extra(getString(R.string.empty_my_post)));
            }
        } else {
            showErrorView(stateView);
        }
        // 显示刷新完成
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showDeleteResult(String message) {
        // The message is the id of the deleted post; null leaves the list unchanged.
        if (message != null) {
            removePost(message);
            if (posts == null || posts.isEmpty()) {
                bindStateView(stateView, Page.EMPTY.extra(getString(R.string.empty_my_post)));
            } else {
                adapter.notifyDataSetChanged();
                bindStateView(stateView);
            }
        }
    }

    /**
     * 删除一个post
     */
    private void removePost(String id) {
        for (PostListEntity e : posts) {
            if (id.equals(e.getId())) {
                posts.remove(e);
                // Same early break as replacePost, so the loop stops right after the removal.
                break;
            }
        }
    }

    @Override
    public void showHideResult(String message) {
        // A hidden post is dropped from this list the same way as a deleted one, with the same
        // empty-state handling.
        if (message != null) {
            removePost(message);
            if (posts == null || posts.isEmpty()) {
                bindStateView(stateView, Page.EMPTY.extra(getString(R.string.empty_my_post)));
            } else {
                adapter.notifyDataSetChanged();
                bindStateView(stateView);
            }
        }
    }

    @Override
    public void showStickResult(String message) {
        // After a pin or unpin, the list is reloaded from the first page.
        isRefresh = true;
        loadPosts(-1);
    }

    @Override
    public void toastNetworkError() {
        // A network error triggers a reload from the first page, which replaces the list when it
        // succeeds.
        isRefresh = true;
        loadPosts(-1);
    }

}
