/*
 * Shows a pageable list of users, either followed users or followers, chosen by the UserListType
 * extra read in initView. A pull-down resets page to 1 and a pull-up increments it. loadData then
 * asks UserListPresenter for that page, and the presenter answers through showFriends or showFans,
 * which merge the results into the users list the adapter was built over. Tapping a row opens
 * UserDetailActivity with request code 10001, and onActivityResult applies the returned follow
 * change to that row in place instead of reloading.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.friendship.adapter.FriendshipUserListAdapter;
import com.pelnevel.android.lyyd.social.friendship.presenter.UserListPresenter;
import com.pelnevel.android.lyyd.social.friendship.c.DialogCallback;

import java.util.ArrayList;
import java.util.List;

public class FriendshipUserListActivity extends BaseActivityEx implements FriendListView {

    PullToRefreshLayout refreshLayout;
    ListView listView;
    MultiStateView stateView;

    /**
     * Defaults to FOLLOWING but is overwritten in initView from the intent extra; it picks the
     * page name, toolbar title, presenter call, adapter mode and how detail results are applied.
     */
    private UserListType listType = UserListType.FOLLOWING;

    private UserListPresenter presenter;

    private FriendshipUserListAdapter adapter;

    /**
     * Accumulates every loaded page in order and is the list handed to the adapter, so changes
     * here show after notifyDataSetChanged.
     */
    private List<UserInfo> users = new ArrayList<>();

    /**
     * 1-based number of the most recent page requested; showFriends and showFans read it to decide
     * between clearing users and appending.
     */
    private int page = 1;

    @Override
    public String getPageName() {
        if (listType == UserListType.FOLLOWING) {
            return "my_follow";
        }
        return "follow_me";
    }

    public enum UserListType {
        FOLLOWING, FOLLOWER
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
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        switch (listType) {
            case FOLLOWING:
                toolbarHelper.setTitle(getString(R.string.my_follow));
                break;
            case FOLLOWER:
                toolbarHelper.setTitle(getString(R.string.follow_me));
                break;
            default:
                toolbarHelper.setTitle(getString(R.string.detail));
                break;
        }
    }

    @Override
    public void initView() {

        // Must be set before loadData below, which switches on listType to choose the presenter
        // call.
        listType = (UserListType) getIntent().getSerializableExtra("UserListType");

        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);

        listView = (ListView) findView(R.id.common_refresh_lv);

        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        refreshLayout.setPullUpToLoadEnable(true);

        presenter = new UserListPresenter(this);

        // Shows the spinner for the first load; stopRefreshing clears it when the presenter
        // reports back.
        refreshLayout.setRefreshing(true);

        loadData();
    }

    @Override
    public void initData() {

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onLoadMore() {// 加载更多
                // Advanced before the request so the response handler sees page > 1 and appends;
                // for example, after page 1 a pull-up requests page 2.
                page++;
                // Clears any earlier end-of-list flag; the response sets it again if fewer than 10
                // users come back.
                refreshLayout.setHasNoMoreData(false);
                loadData();
            }

            @Override
            public void onRefresh() {// 下拉刷新
                // Back to page 1 so the next response replaces users instead of appending to them.
                page = 1;
                refreshLayout.setHasNoMoreData(false);
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null) {
                    return;
                }
                UserInfo userInfo = adapter.getItem(position);
                // A row without a user id cannot open a detail page, so a toast is shown instead.
                if (TextUtils.isEmpty(userInfo.getUserId())) {
                    YBGToastUtil.showNegative(context, getString(R.string.no_user));
                } else {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("targetId", userInfo.getUserId());
                    intent.putExtra("targetSchoolId", userInfo.getSchoolId());
                    intent.putExtra("targetUserType", userInfo.getUserType());
                    switch (listType) {
                        case FOLLOWING:
                            // The row position goes to the detail screen and is expected back in
                            // the result so onActivityResult can update that row; both list types
                            // use request code 10001.
                            intent.putExtra("position", position);
                            startActivityForResultWithIntent(intent, 10001);
                            break;
                        case FOLLOWER:
                            intent.putExtra("position", position);
                            startActivityForResultWithIntent(intent, 10001);
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results carry a follow change to apply; anything else leaves the list
        // untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                // Defaults to -1 when no position comes back; each branch checks it and the list
                // size before touching a row.
                int p = data.getIntExtra("position", -1);
                String operationFollow = data.getStringExtra("opertion_follow");
                String operationNote = data.getStringExtra("opertion_beizhu");
                switch (listType) {
                    case FOLLOWING:
                        // On the following list, "1" sets the row to FOLLOWING with the returned
                        // note name, "-1" removes the row, and "3" marks it BOTH_FOLLOWING; any
                        // other value changes nothing.
                        if ("1".equals(operationFollow)) {
                            if (-1 != p && users != null && users.size() > p) {
                                UserInfo userInfo = adapter.getItem(p);
                                userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWING);
                                userInfo.setNoteName(operationNote);
                                adapter.notifyDataSetChanged();
                            }
                        } else if ("-1".equals(operationFollow)) {
                            if (-1 != p && users != null && users.size() > p) {
                                users.remove(p);
                                adapter.notifyDataSetChanged();
                                // 判断是否是空
                                if (users.size() == 0) {
                                    // Removing the last followed user switches to the empty-follow
                                    // state without reloading.
                                    bindStateView(stateView, Page.EMPTY_FOLLOW);
                                }
                            }
                        } else if ("3".equals(operationFollow)) {
                            if (-1 != p && users != null && users.size() > p) {
                                UserInfo userInfo = adapter.getItem(p);
                                userInfo.setNoteName(operationNote);
                                userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case FOLLOWER:
                        // On the follower list only "2" (FOLLOWED) and "3" (BOTH_FOLLOWING) change
                        // a row, and its note name is refreshed too; the row stays in the list
                        // either way.
                        if ("2".equals(operationFollow)) {
                            if (-1 != p && users != null && users.size() > p) {
                                UserInfo userInfo = adapter.getItem(p);
                                userInfo.setNoteName(operationNote);
                                userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWED);
                                adapter.notifyDataSetChanged();
                            }
                        } else if ("3".equals(operationFollow)) {
                            if (-1 != p && users != null && users.size() > p) {
                                UserInfo userInfo = adapter.getItem(p);
                                userInfo.setNoteName(operationNote);
                                userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
        }
    }

    private void loadData() {
        switch (listType) {
            case FOLLOWING:
                presenter.loadFollows(page);
                break;
            case FOLLOWER:
                presenter.loadFans(page);
                break;
        }
    }

    @Override
    public void showFriends(int requestPage, List<UserInfo> adapterEntities) {
        // For a non-empty page, clear on page 1, append otherwise, and treat fewer than 10 users
        // as the last page; for example, page 2 with 7 users appends them and ends pull-up
        // loading.
        if (adapterEntities != null && adapterEntities.size() > 0) {
            if (page == 1) {
                users.clear();
            }
            users.addAll(adapterEntities);
            if (adapterEntities.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            }
            // The adapter is built once, on the first non-empty response, over users; later pages
            // only notify it. Its callback lets the adapter drive the same refresh spinner.
            if (adapter == null) {
                adapter = new FriendshipUserListAdapter(context, users,
                        R.layout.social_friendship_user_item, listType, new DialogCallback() {
                    @Override
                    public void hideLoading() {
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void showLoading() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            bindStateView(stateView);
        } else {
            // An empty or null page ends paging. If earlier pages are still shown, only a toast
            // says so; on page 1, or with nothing loaded, the empty-follow state is shown.
            refreshLayout.setHasNoMoreData(true);
            if (page != 1 && users.size() > 0) {
                YBGToastUtil.showNegative(context, getString(R.string.no_more_data));
            } else {
                bindStateView(stateView, Page.EMPTY_FOLLOW);
            }
        }
        // Runs on every outcome so both the pull-down and pull-up indicators stop.
        stopRefreshing();
    }

    @Override
    public void showFans(int requestPage, List<UserInfo> adapterEntities) {
        if (adapterEntities != null && adapterEntities.size() > 0) {
            if (page == 1) {
                users.clear();
            }
            users.addAll(adapterEntities);
            if (adapterEntities.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            }
            if (adapter == null) {
                adapter = new FriendshipUserListAdapter(context, users,
                        R.layout.social_friendship_user_item, listType, new DialogCallback() {
                    @Override
                    public void hideLoading() {
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void showLoading() {
                        refreshLayout.setRefreshing(true);
                    }
                });
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            bindStateView(stateView);
        } else {
            refreshLayout.setHasNoMoreData(true);
            if (page != 1 && users.size() > 0) {
                YBGToastUtil.showNegative(context, getString(R.string.no_more_data));
            } else {
                bindStateView(stateView, Page.EMPTY_FAN);
            }
        }
        stopRefreshing();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }
}
