/*
 * A paged message list fragment built on MainNotification, following the same load flow as the
 * notification activity. initView sets up the list and loads page 1 through fetchNotifications,
 * and onLoadMore requests the next page. Page 1 replaces the rows and later pages append them, and
 * an empty page stops further loading. Tapping a row opens the message detail page or a linked app
 * chosen by the EXT's LX code. There are no state updates, deletes or select mode here.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainMessageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.loader.NotificationLoader;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MessageListFragment extends BaseFragmentEx {

    /**
     * Backing list set into the adapter for page 1; later pages go through adapter.addData.
     */
    private List<MainNotification> items = new ArrayList<>();
    /**
     * Host activity, set in onAttach only when it implements MessageListHost; otherwise it stays
     * null.
     */
    private MessageListHost listener;

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;

    private NotificationLoader presenter;
    /**
     * Next page to request, starting at 1; it only increments after a non-empty page.
     */
    private int page = 1;
    private MainMessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_main_fragment_messagelist;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageListHost) {
            setListener((MessageListHost)activity);
        }
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    /**
     * Replaces the rows; null or empty input clears the list and shows the empty-notice view.
     */
    public void showMessages(List<MainNotification> datas) {
        if(datas == null || datas.isEmpty()){
            items.clear();
            adapter.setData(items);
            showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
        } else {
            items.clear();
            items.addAll(datas);
            if (adapter != null) {
                adapter.setData(items);
                bindStateView(stateView);
            }
        }
    }

    /**
     * Appends a later page; an empty page leaves the count unchanged, so rows already shown keep
     * the content state.
     */
    public void appendMessages(List<MainNotification> datas) {
        adapter.addData(datas);
        if(adapter.getCount() > 0){
            bindStateView(stateView);
        }else{
            showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
        }
    }

    private void setListener(MessageListHost listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        stateView = findView(AppResources.IdRes2.common_multi_state_view);
        refreshLayout = findView(AppResources.IdRes2.common_refresh_layout);
        listView = findView(AppResources.IdRes2.common_refresh_lv);
        // Pull-down refresh is off and pull-up loading is on, so onLoadMore is the only gesture
        // that fetches more.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MainMessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);

        presenter = new NotificationLoader();
        loadMessages();
    }

    /**
     * Trace: page 1 returns rows, so showMessages replaces the list and page becomes 2. A later
     * empty page appends nothing and leaves page at 2, and it disables pull-up loading, which
     * nothing in this class turns back on.
     */
    private void loadMessages() {
        presenter.setNotificationCallback(new ListResponseHandler<MainNotification>(MainNotification.class) {
            @Override
            public void onSuccess(String code, String message, String url, ArrayList<MainNotification> outs, Object lParam) {
                if(page == 1){
                    showMessages(outs);
                }else{
                    appendMessages(outs);
                }
                // Advancing only on rows keeps a retry on the same page number after an empty
                // result.
                if(!outs.isEmpty()){
                    page++;
                }else{
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }

            @Override
            public void onFailure(String code, String message, String url, Object exObj) {
                showToast(message);
            }

            @Override
            public void onStart(Object lParam) {
                super.onStart(lParam);
                // Only the first page swaps the list for a loading view; later pages keep the rows
                // visible.
                if(page == 1){
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onFinish(Object lParam) {
                // Clears both spinners and picks the state view from the adapter's row count after
                // success or failure.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                if(adapter.getCount() > 0){
                    bindStateView(stateView);
                }else{
                    showEmptyView(stateView);
                }
            }

        }).fetchNotifications(String.valueOf(page));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MainNotification notification = adapter.getItem(i);
                // isEmc 1 opens the detail page without CONTENT; a row with no linked app or an
                // empty LX opens it with CONTENT.
                if (notification.isEmc == 1) {
                    openMessage(notification, false);
                } else {
                    YDAPPInfo.DATABean app = adapter.getItem(i).getEXT();
                    if (app == null || TextUtils.isEmpty(app.getLX())) {
                        openMessage(notification, true);
                        return;
                    }
                    // LX decides how the linked app is opened
                    String lx = app.getLX();
                    // LX maps "1" to 0, "2" to 1, "4" to 2 and "5" to 3. Any other value,
                    // including "6", leaves -1, which matches no case below, so the tap does
                    // nothing.
                    int routeType = -1;
                    switch (lx) {
                        case "1":
                            routeType = 0;
                            break;
                        case "2":
                            routeType = 1;
                            break;

                        case "4":
                            routeType = 2;
                            break;
                        case "5":
                            routeType = 3;
                            break;
                    }
                    switch (routeType) {
                        case 0:
                            AppLauncher.openAppByAction((BaseActivity)activity, app);
                            break;
                        case 1:
                            AppLauncher.openPage((BaseActivity)activity, RouteConstants.APP_CONTAINER, app);
                            break;

                        case 2:
                            AppLauncher.openH5Page((BaseActivity)activity, RouteConstants.APP_CONTAINER, app);
                            break;

                        case 3:
                            AppLauncher.openInstalledApp((BaseActivity)activity, app);
                            break;
                    }
                }
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMessages();
            }
        });
    }

    /**
     * The detail bundle carries channelCode, xlh and title, plus CONTENT only when hasContent is
     * true; it carries no SENDTIME or SENDBY.
     */
    private void openMessage(MainNotification item, boolean hasContent) {
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", item.channelCode);
        bundle.putString("xlh", String.valueOf(item.XLH));
        bundle.putString("title", item.TITLE);
        if(hasContent){
            bundle.putString("CONTENT", item.CONTENT);
        }
        ((BaseActivity)activity).openPage((BaseActivity)activity, RouteConstants.MESSAGE_DETAIL, bundle);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Declares no methods; onAttach uses it only as a type check on the host activity.
     */
    public interface MessageListHost {

    }
}
