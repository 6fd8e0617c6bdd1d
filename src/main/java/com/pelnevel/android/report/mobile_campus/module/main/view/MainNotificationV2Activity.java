/*
 * Shows a paged list of notifications in a list that loads more on pull-up, and reacts to taps and
 * long presses on its rows. initView wires the views and adapter and starts the first load.
 * loadNotifications then requests the page held in `page`, replaces the list on page 1 and appends
 * after that, and advances `page` only when a page returns rows. A tap sends a state update for
 * the row and opens either the message detail page or an app linked through the row's EXT, chosen
 * by its LX code. A long press on a row whose isEmc is not 1 asks for confirmation and deletes it,
 * and a select mode with a select-all box and a cancel link works on the same adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainMessageNewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.loader.NotificationLoader;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.ArrayList;
import java.util.List;

public class MainNotificationV2Activity extends BaseActivityEx {

    /**
     * Loader used for list fetches, state updates and deletes; each request first installs its own
     * handler on it, with markAsRead and deleteNotification both going through setStringCallback.
     */
    private NotificationLoader presenter;
    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private FrameLayout selectLayout;
    private ListView listView;
    private CheckBox allCheckBox;
    private TextView cancelView;
    private TextView deleteButton;
    /**
     * Backing list handed to the adapter by showNotifications for the first page; later pages go
     * through adapter.addData instead.
     */
    private List<MainNotificationV2> items = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; it rises by one after each non-empty page and
     * nothing in this class resets it.
     */
    private int page = 1;
    private MainMessageNewAdapter adapter;

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any launching intent.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_main_notification_new;
    }

    @Override
    public void initView() {
        stateView = findView(AppResources.IdRes2.common_multi_state_view);
        refreshLayout = findView(AppResources.IdRes2.common_refresh_layout);
        selectLayout = findView(AppResources.IdRes2.layoutSelect);
        listView = findView(AppResources.IdRes2.common_refresh_lv);
        allCheckBox = findView(AppResources.IdRes2.cbAll);
        cancelView = findView(AppResources.IdRes2.tvCancel);

        // Pull-down refresh is turned off while pull-up loading stays on, so onLoadMore is the
        // only gesture that fetches more rows.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MainMessageNewAdapter(context);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        presenter = new NotificationLoader();
        // Starts the first request right after the views are bound, so the page-1 loading view
        // appears at once.
        loadNotifications();
    }

    /**
     * Fetches the current page. Trace: page 1 returns 10 rows, so showNotifications replaces the
     * list and page becomes 2. The next pull-up asks for "2", and if that returns nothing, no rows
     * are appended, page stays 2 and pull-up loading is switched off.
     */
    private void loadNotifications() {
        presenter.setNotificationV2Callback(new ListResponseHandler<MainNotificationV2>(MainNotificationV2.class) {
            @Override
            public void onSuccess(String code, String message, String url, ArrayList<MainNotificationV2> outs, Object lParam) {
                if (page == 1) {
                    showNotifications(outs);
                } else {
                    appendNotifications(outs);
                }
                // An empty page counts as the end of the data: page is not advanced and pull-up
                // loading stays disabled until the cancel link turns it back on.
                if (!outs.isEmpty()) {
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
                // visible while the pull-up spinner runs.
                if(page == 1){
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onFinish(Object lParam) {
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                if(adapter.getCount() > 0){
                    bindStateView(stateView);
                }else{
                    showEmptyView(stateView);
                }
            }
        }).fetchNotificationsV2(String.valueOf(page));
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // XLH and isEmc identify the message for the server; the state update is sent
                // before the row is opened, and the row's STATE changes when that request
                // finishes.
                final MainNotificationV2 notification = adapter.getItem(i);
                markAsRead(notification.XLH, notification.isEmc, i);
                // Rows with isEmc 1 open the detail page without CONTENT or SENDBY. Other rows go
                // to their linked app when EXT carries a non-empty LX, or to the detail page with
                // content otherwise.
                if (notification.isEmc == 1) {
                    openNotification(notification, false);
                } else {
                    final YDAPPInfo.DATABean app = adapter.getItem(i).EXT;
                    if (app == null || TextUtils.isEmpty(app.getLX())) {
                        openNotification(notification, true);
                        return;
                    }
                    // LX decides how the linked app is opened
                    String lx = app.getLX();
                    // LX maps to a route: "1" to 0, "2" to 1, "4" to 2, "5" to 3 and "6" to 4. Any
                    // other value, such as "3", leaves -1, which matches no case below, so the tap
                    // only sends the state update.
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
                        case "6":
                            routeType = 4;
                            break;

                    }
                    switch (routeType) {
                        case 0: {
                            AppLauncher.openAppByAction((BaseActivity) context, app);
                            break;
                        }
                        case 1: {
                            AppLauncher.openPage((BaseActivity) context, RouteConstants.APP_CONTAINER, app);
                            break;
                        }
                        case 2: {
                            AppLauncher.openH5Page((BaseActivity) context, RouteConstants.APP_CONTAINER, app);
                            break;
                        }
                        case 3: {
                            AppLauncher.openInstalledApp((BaseActivity) context, app);
                            break;
                        }
                        // Route 4 clears YYID on the same EXT object the row holds, then opens the
                        // app container with the app and an h5 flag of true.
                        case 4:
                            app.setYYID("");
                            Bundle b = new Bundle();
                            b.putSerializable("appInfo", app);
                            b.putBoolean("h5", true);
                            ARouterUtil.navigate(context, RouteConstants.APP_CONTAINER, b);
                            break;
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                final MainNotificationV2 notification = adapter.getItem(position);
                // Only rows whose isEmc is not 1 get the delete dialog. The long press is consumed
                // by returning true in both cases, so a row tap does not also fire.
                if (notification.isEmc != 1) {
                    SureCancelDialog dialog = new SureCancelDialog(context, new SureListener() {
                        @Override
                        public void onSure() {
                            // position is captured when the long press happens and is used on
                            // success to remove that index from the adapter's data.
                            deleteNotification(notification.XLH, notification.isEmc, position);
                        }
                    });
                    dialog.setSureText("删除");
                    dialog.setDialogTitle("是否删除改消息？");
                    dialog.show();
                }
                return true;
            }
        });

        // The select-all state is passed straight to the adapter; unchecking the box from the
        // cancel link also reaches this listener.
        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                adapter.setSelecteAll(b);
            }
        });
        // Leaves select mode: hides the selection bar and the toolbar delete button, clears
        // select-all, stops row selection and re-enables pull-up loading. deleteButton is assigned
        // in onToolbarInit, which must have run before this click.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                allCheckBox.setChecked(false);
                adapter.setCanSelect(false);
                refreshLayout.setPullUpToLoadEnable(true);
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadNotifications();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * From the long-press path isEmc is never 1, so the second argument sent is always the empty
     * string; with isEmc 1 it would be "1". On success the row at position is removed locally
     * without reloading the list.
     */
    private void deleteNotification(String xlh, int isEmc, final int position) {

        presenter.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String url, String out, Object lParam) {
                adapter.getDatas().remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message, String url, Object exObj) {
                super.onFailure(code, message, url, exObj);
                showToast(message);
            }

            @Override
            public void onStart(Object lParam) {
                super.onStart(lParam);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object lParam) {
                super.onFinish(lParam);
                UiHelper.dismissLoading();
            }
        }).deleteMessage(xlh, (isEmc == 1) ? String.valueOf(isEmc) : "");
    }

    /**
     * The row at position gets STATE "2" in onFinish, so the change happens after success or
     * failure alike; a failure is only logged.
     */
    private void markAsRead(String xlh, int isEmc, final int position) {
        presenter.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String url, String out, Object lParam) {

            }

            @Override
            public void onFailure(String code, String message, String url, Object exObj) {
                super.onFailure(code, message, url, exObj);
                LogUtil.d(MainNotificationV2Activity.class, message);
            }

            @Override
            public void onFinish(Object lParam) {
                super.onFinish(lParam);
                adapter.getDatas().get(position).STATE = "2";
                adapter.notifyDataSetChanged();
            }
        }).updateMessageState(xlh, (isEmc == 1) ? String.valueOf(isEmc) : "");
    }

    /**
     * Replaces the rows; null or empty input clears the list and binds the empty-notice state. The
     * non-empty branch skips the adapter update while the adapter is null.
     */
    public void showNotifications(List<MainNotificationV2> datas) {
        if (datas == null || datas.isEmpty()) {
            items.clear();
            adapter.setData(items);
            bindStateView(stateView, CampusPage.EMPTY_NOTICE);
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
    public void appendNotifications(List<MainNotificationV2> datas) {
        adapter.addData(datas);
        if(adapter.getCount() > 0){
            bindStateView(stateView);
        }else{
            bindStateView(stateView, CampusPage.EMPTY_NOTICE);
        }
    }

    /**
     * Builds the detail page arguments: xlh goes through String.valueOf, and CONTENT and SENDBY
     * are added only when hasContent is true.
     */
    private void openNotification(MainNotificationV2 item, boolean hasContent) {
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", item.channelCode);
        bundle.putString("xlh", String.valueOf(item.XLH));
        bundle.putString("title", item.TITLE);
        bundle.putString("SENDTIME", item.SENDTIME);
        if (hasContent) {
            bundle.putString("CONTENT", item.CONTENT);
            bundle.putString("SENDBY", item.SENDBY);
        }
        ((BaseActivity) context).openPage((BaseActivity) context, RouteConstants.MESSAGE_DETAIL, bundle);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);

        helper.setTitle("消息");
        // deleteButton lives in the toolbar rather than in the layout, so it is assigned here and
        // starts hidden; the listeners in initData depend on it being set.
        deleteButton = helper.getToolbar().findViewById(AppResources.IdRes2.toolBar_text_but);
        deleteButton.setText("删除");
        Drawable drawable = getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_message_clean);
        deleteButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.setNotificationCallback(null);
    }
}
