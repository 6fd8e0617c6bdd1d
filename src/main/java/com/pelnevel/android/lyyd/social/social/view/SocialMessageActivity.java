/*
 * Shows a paged list of "circle" messages with pull-to-refresh and pull-up loading. Each request
 * goes through MessageListPresenter, which reports back to onMessageList. That callback uses
 * loadMode to decide whether to replace or extend the shared messageItems list, and moves the
 * timestamp cursor forward. Tapping an item marks it read, both locally and by a GET to its url,
 * and then opens a post detail or follower list depending on its type. A network error shows the
 * loading view and repeats the request with the current cursor.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.presenter.MessageListPresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.view.MessageListView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageItem;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.social.social.adapter.SocialMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交消息
 */

public class SocialMessageActivity extends BaseActivityEx implements MessageListView {
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MultiStateView stateView;
    private MessageListPresenter presenter;

    private SocialMessageAdapter adapter;
    private List<MessageItem> messageItems = new ArrayList<>();
    /**
     * 0 makes the next onMessageList clear the list before adding the page (refresh); 1 appends to
     * it (load more).
     */
    private int loadMode = 0;
    /**
     * Paging cursor sent with each request. Empty means the first page. It takes the server's
     * timestamp only when a page comes back with items.
     */
    private String timestamp = "";

    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.common_refresh_lv_rl_toolbar;
    }

    @Override
    public void initView() {
        refreshLayout = (PullToRefreshLayout) findView(SocialResources.IdRes2.common_refresh_layout);
        stateView = (MultiStateView) findView(SocialResources.IdRes2.common_multi_state_view);
        listView = (ListView) findView(SocialResources.IdRes2.common_refresh_lv);
        refreshLayout.setPullUpToLoadEnable(true);

        presenter = new MessageListPresenter(this);
        showLoadingView(stateView);
        // The first load uses the empty cursor, so it fetches the newest page.
        presenter.loadMessageList("circle", timestamp);
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor and the no-more-data flag, so pull-up loading works
                // again after the end was reached.
                timestamp = "";
                refreshLayout.setHasNoMoreData(false);
                presenter.loadMessageList("circle", timestamp);
                refreshLayout.setRefreshing(true);
                loadMode = 0;
            }

            @Override
            public void onLoadMore() {
                // Sends the cursor saved from the last non-empty page, which asks for the page
                // after it.
                presenter.loadMessageList("circle", timestamp);
                loadMode = 1;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1.标记消息为已读
                MessageItem messageItem = messageItems.get(position);
                // The position indexes messageItems directly because the adapter is built on this
                // same list object.
                markAsRead(messageItem);

                // 2.跳转到消息对应的详情
                if ("circleActive".equals(messageItem.getType())) {
                    // Opens the post detail with its circle id and target user id, type "3" and
                    // request code 666.
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id", messageItem.getExt().getCircleId());
                    bundle.putSerializable("targetUserId", messageItem.getExt().getUserId());
                    intent.putExtras(bundle);
                    intent.putExtra("type", "3");
                    openActivityForResult(intent, 666);
                } else if ("circleFocus".equals(messageItem.getType())) {
                    // Focus messages log a click event and open the follower list.
                    EventLogFile.onEvent(context, "settings_click_my_follow");
                    Intent intent = new Intent(context, FriendshipUserListActivity.class);
                    intent.putExtra("UserListType", FriendshipUserListActivity.UserListType.FOLLOWER);
                    ((ActivityStarter) context).startActivityWithIntent(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list on return, so items whose state markAsRead changed show as read.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void markAsRead(MessageItem messageItem) {
        if (messageItem == null) return;
        // The local state is set before the request, so the item looks read even if the GET fails.
        // Exceptions are only printed, and the response is ignored because the callback is null.
        messageItem.setState("0");
        try {
            String url = messageItem.getUrl();
            if (!TextUtils.isEmpty(url)) {
                NetUtils.requestForString(RequestBuilder.buildGetRequest(url), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        showLoadingView(stateView);
        // Retries with the current cursor, so a failed load-more asks for the same page again.
        presenter.loadMessageList("circle", timestamp);
    }

    @Override
    public void onMessageList(MessageList messageList) {
        if (messageList != null) {
            if (loadMode == 0)
                messageItems.clear();
            if (messageList.getList() != null)
                messageItems.addAll(messageList.getList());
            // A null or empty page sets no-more-data and leaves the cursor as it was. For example,
            // after pages A and B, an empty third page keeps B's timestamp.
            if (messageList.getList() == null || messageList.getList().size() <= 0)
                refreshLayout.setHasNoMoreData(true);
            else
                timestamp = messageList.getTimestamp();

            if (messageItems.size() > 0) {
                // The adapter is created once, on the first non-empty result; later pages only
                // notify it, since it holds the same list.
                if (adapter == null) {
                    adapter = new SocialMessageAdapter(context, messageItems);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                bindStateView(stateView);
            } else {
                // An empty result on refresh clears the list and shows the EMPTY page.
                bindStateView(stateView, Page.EMPTY);
            }
        } else {
            // A null MessageList shows the ERROR page but leaves any items already loaded in
            // messageItems.
            attachStateView(stateView, Page.ERROR);
        }
        // Both indicators are stopped on every outcome, so neither stays spinning after an empty
        // or failed result.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("消息");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any incoming intent is accepted, since the screen needs no extras.
        return true;
    }

    @Override
    public String getPageName() {
        return "message_list";
    }
}
