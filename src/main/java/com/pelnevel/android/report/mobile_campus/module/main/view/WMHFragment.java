/*
 * Builds the home feed: one RecyclerView whose DelegateAdapter holds a run of small sub-adapters
 * for each module (a section title, an item list or empty placeholder, a "more" button, a spacer),
 * taken from a list loaded by MainDataLoader or MainListLoader. loadData picks the loader by login
 * state, and each successful load clears the DelegateAdapter and rebuilds every section in list
 * order through addModules, which dispatches on each module's MODULETYPE. Clicks report visit
 * statistics and open routed pages; pages opened with request code 3417 trigger a reload when they
 * return RESULT_OK, and request code 415 brings a scanned QR result back for routing. initView
 * creates the views and loaders and must run before initData, which attaches listeners to those
 * views. configureServerUrls writes static settings into CircleServerConfig and UserInfoRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ConfigurableUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRActivity;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.app.view.NewNewsActivityEx;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AppGridAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.BannerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.EmptyAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleAppAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MoreAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsWebAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NoticeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ReceiveNoticeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.SpacerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TodoAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainListLoader;
import com.pelnevel.android.report.mobile_campus.module.main.prefs.MainPrefs;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页实现
 */


public class WMHFragment extends BaseMainFragment {
    /**
     * Pull-to-refresh container; its onRefresh calls loadData, and the completion callback of
     * either loader turns off both its refreshing and loading indicators.
     */
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * After each load the completion callback binds this view to the list content when the
     * DelegateAdapter has items, and switches it to the empty page when it has none.
     */
    private MultiStateView stateView;
    /**
     * Hidden or shown only by the scroll listener in initData: shown once the estimated scroll
     * offset passes a third of the screen height, hidden when the list can no longer scroll up.
     * Tapping it smooth-scrolls to position 0.
     */
    private ImageView backToTopView;
    /**
     * Its checked state is read from MainPrefs.isMainMessage when the view is set up and again
     * after a 3417 result. A click always leaves it unchecked.
     */
    private CheckBox msnCheckBox;

    /**
     * The single adapter behind the RecyclerView. Sections are appended as separate sub-adapters,
     * so their on-screen order is the order of the addAdapter calls. Each successful load clears
     * it before rebuilding, so sections are never duplicated across reloads.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Stays null until initView. loadOfflineData and onActivityResult both return early while it
     * is null, so a result or reload that arrives before the view exists does nothing.
     */
    private MainDataLoader cacheLoader;
    /**
     * Used by loadMainData, the path loadData takes when no user is logged in. It is assigned in
     * initView before the first loadData call.
     */
    private MainListLoader mainListRequest;
    /**
     * Built in the constructor, so it exists before any view does. It is used only by
     * handleMeetingSign, which passes the scanned text to its login call.
     */
    private LoginPresenter2 launchState;

    /**
     * Attaches an empty argument Bundle, and checkArguments accepts any bundle, so no caller needs
     * to supply arguments.
     */
    public static WMHFragment newInstance() {
        WMHFragment fragment = new WMHFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public WMHFragment() {
        launchState = new LoginPresenter2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_wmh;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        refreshLayout = (PullToRefreshLayout) findView(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findView(R.id.common_refresh_lv);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        backToTopView = (ImageView) findView(R.id.imgTop);
        msnCheckBox = (CheckBox) findView(R.id.cbMsn);
        // Restores the saved preference before any listener is attached, so this initial
        // setChecked triggers no click handling.
        msnCheckBox.setChecked(MainPrefs.isMainMessage());

        // The same VirtualLayoutManager instance is given to both the RecyclerView and the
        // DelegateAdapter below; the DelegateAdapter lays out its sub-adapters through this
        // manager.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // A pool private to this list. setMaxRecycledViews(12, 5) keeps up to five recycled
        // holders of view type 12; other view types keep the RecyclerView default limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(12, 5);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // Both loaders are created before loadData, because whichever path loadData takes
        // dereferences its loader.
        cacheLoader = new MainDataLoader();
        mainListRequest = new MainListLoader();
        loadData();
    }

    @Override
    public void initData() {
        // Both branches uncheck the box, so it never stays checked after a tap. Logged-in users
        // get a visit report and the message list, opened with request code 110. onActivityResult
        // handles neither branch for 110, so returning from that page does not reload the feed.
        msnCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionUtil.isLoggedIn()) {
                    EventStatReporter.INSTANCE.reportVisit("XXLB", "");
                    msnCheckBox.setChecked(false);
                    // isChecked() was just set to false, so this always saves false as the message
                    // preference.
                    MainPrefs.setMainMessage(msnCheckBox.isChecked());
                    navigateForResult(activity, RouteConstants.MESSAGE_LIST, null,
                            110);
                } else {
                    msnCheckBox.setChecked(false);
                    showLoginTips();
                }
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            // Left empty: the feed has no paging, and refreshing always reloads the whole list.
            @Override
            public void onLoadMore() {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only ever shows the button; hiding happens in onScrollStateChanged. For example,
                // on a screen 1920 pixels high the threshold is 640, so the button appears once
                // the estimated offset exceeds 640.
                if (getScrollOffset() > ScreenUtils.getScreenHeight(activity) / 3) {
                    backToTopView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A direction of -1 asks whether the list can still scroll toward its top. false
                // means the first item is fully at the top, which is when the button is hidden.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);

                if (!canScrollVertically) {
                    backToTopView.setVisibility(View.GONE);
                }

                LogUtil.d(WMHFragment.class, String.valueOf(canScrollVertically));
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * @desc 估算列表已滚动的距离，用于决定是否显示返回顶部按钮
     */
    public int getScrollOffset() {
        // Casts the layout manager to LinearLayoutManager and treats every item above the first
        // visible one as having that item's height. With mixed-height sections the value is only
        // an approximation, which is enough for the threshold check above.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            // 列表为空时没有可见的子视图
            if (firstVisiableChildView == null) {
                return 0;
            }
            int itemHeight = firstVisiableChildView.getHeight();
            // Example: first visible position 3, item height 200 and top -50 give 3 * 200 - (-50)
            // = 650. At position 0 with top 0 the result is 0.
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        // Reached only when the RecyclerView has no layout manager.
        return 0;
    }

    private void showLoginTips() {
        // onSure is overridden to navigate to the login route and then dismiss the dialog. Any
        // other button behaviour comes from TipsDialog itself.
        TipsDialog tipsDialog = new TipsDialog(activity) {
            @Override
            public void onSure() {
                navigate(activity, RouteConstants.LOGIN, null);
                dismiss();
            }
        };
        tipsDialog.setTitle(getString(R.string.mobile_campus_login_tips));
        tipsDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Guards against results delivered before initView has created the loaders and views that
        // both branches below use.
        if (cacheLoader == null) {
            return;
        }

        // -1 is the value of Activity.RESULT_OK. A page opened with request code 3417 and
        // confirmed triggers a full feed reload and a re-read of the message preference. A
        // cancelled return leaves the feed as it is.
        if (requestCode == 3417 && resultCode == -1) {
            loadData();
            msnCheckBox.setChecked(MainPrefs.isMainMessage());
        } else if (requestCode == 415
                && resultCode == Activity.RESULT_OK) {
            // Result of the scan activity started from addQuickEntries with request code 415. The
            // raw text is passed on under the same "result" key for whichever page is opened.
            String result = data.getStringExtra("result");
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            try {
                // Routing order: a JSON "type" key goes to the scan result page. Otherwise, raw
                // text containing "meetingSign" goes to handleMeetingSign, and otherwise a
                // "qrcode_type" key goes to the QR code page. Anything else is ignored. Any
                // exception in this block is printed and swallowed, so the scan just ends with no
                // page opened.
                Map<String, Object> params = JsonUtils.jsonStringToMap(result);
                if (params.get("type") != null) {
                    navigate(activity, RouteConstants.SCAN_RESULT, bundle);
                } else {
                    // This is a substring test on the raw scan text, not a lookup of a parsed key,
                    // so the marker can appear anywhere in the string.
                    if (result.contains("meetingSign")) {
                        handleMeetingSign(result);
                    } else if (params.get("qrcode_type") != null) {
                        navigate(activity, RouteConstants.QRCODE_PAGE, bundle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Accepts every bundle, including the empty one that newInstance supplies.
        return true;
    }

    /**
     * Called from initView, pull-to-refresh, a confirmed 3417 result and onHiddenChanged. When
     * logged in it uses the MainDataLoader path; otherwise it uses MainListLoader. Both rebuild
     * the feed the same way.
     */
    private void loadData() {
        if (SessionUtil.isLoggedIn()) {
            loadOfflineData();
        }else
         loadMainData();
    }


    private void loadMainData(){


        // Callback contract shared with loadOfflineData: the list overload replaces all sections
        // with the parsed modules, and the Object overload ends the refresh and picks the state
        // page. The String-only overload here just defers to ApiCallback, whereas the offline path
        // also sets the title.
        mainListRequest
                .setListCallback(new ApiCallback<MainList>(MainList.class) {
                    @Override
                    public void onSuccess(String statusCode, String message, String result, ArrayList<MainList> dataList, Object refreshType) {
                        // 数据解析成功之后清空原有视图
                        delegateAdapter.clear();
                        // 生成新的视图
                        addModules(delegateAdapter, dataList);
                    }

                    @Override
                    public void onSuccess(String statusCode, String message, String result, Object refreshType) {
                        super.onSuccess(statusCode, message, result, refreshType);
                    }

                    @Override
                    public void onSuccess(Object options) {
                        super.onSuccess(options);
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // 设置首页的状态页面
                        if (delegateAdapter.getItemCount() > 0)
                            bindStateView(stateView);
                        else
                            showEmptyView(stateView);
                    }
                })
                .loadList();
    }

    private void loadOfflineData() {
        // Returns before any network or cache call while initView has not yet run.
        if (cacheLoader == null) {
            return;
        }
        cacheLoader.setListCallback(new ApiCallback<MainList>(MainList.class) {
            @Override
            public void onSuccess(String statusCode, String message, String result, ArrayList<MainList> dataList, Object refreshType) {
                // 数据解析成功之后清空原有视图
                delegateAdapter.clear();
                // 生成新的视图
                addModules(delegateAdapter, dataList);
            }

            @Override
            public void onSuccess(String statusCode, String message, String result, Object refreshType) {
                super.onSuccess(statusCode, message, result, refreshType);
                // Unlike the logged-out path, this uses the response message as the page title.
                setTitle(message);
            }

            @Override
            public void onSuccess(Object options) {
                super.onSuccess(options);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // 设置首页的状态页面
                if (delegateAdapter.getItemCount() > 0)
                    bindStateView(stateView);
                else
                    showEmptyView(stateView);
            }
        }).loadList();
    }

    /**
     * Dispatches on MODULETYPE "1" to "7", each reading its matching dataN field. Unknown values
     * add nothing. MODULETYPE must not be null, because a switch on a null String throws
     * NullPointerException and stops the whole rebuild midway.
     */
    private void addModules(DelegateAdapter delegateAdapter, ArrayList<MainList> dataList) {
        for (MainList data :
                dataList) {
            switch (data.MODULETYPE) {
                case "1":
                    addScheduleSection(data.NAME, delegateAdapter, data.data1);
                    break;
                case "2":
                    addNewsSection(data.NAME, delegateAdapter, data.data2);
                    break;
                case "3":
                    addQuickEntries(delegateAdapter, data.data3);
                    break;
                case "4":
                    addTileSection(delegateAdapter, data.data4);
                    break;
                case "5":
                    addShortcuts(delegateAdapter, data.data5);
                    break;
                case "6":
                    if (data.data6.notice != null) {
                        addNoticeSection(delegateAdapter, data.data6.notice);
                    } else if (data.data6.receive != null) {
                        addReceiveSection(delegateAdapter, data.data6.receive);
                    } else if (data.data6.todo != null) {
                        addTodoSection(delegateAdapter, data.data6.todo);
                    }
                    break;
                case "7":
                    // Module "7" is the app grid, whose clicks use the richer launcher in
                    // addAppSection rather than jumpToAppPage4.
                    addAppSection(delegateAdapter, data.data7);

                    break;
                default:
                    break;
            }
        }
    }


    private void addReceiveSection(
            DelegateAdapter delegateAdapter,
            MainList.Data6Bean.ReceiveBean data) {
        // The title is added even when there is no data, so the section keeps its header and its
        // "more" button while showing a placeholder.
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter();
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_RECEIVE);
        delegateAdapter.addAdapter(titleAdapter);
        if (data.YYDATA != null && data.YYDATA.size() > 0) {
            ReceiveNoticeAdapter noticeAdapter = new ReceiveNoticeAdapter();
            delegateAdapter.addAdapter(noticeAdapter);
            noticeAdapter.setItems(data.YYDATA);
            noticeAdapter.setOnItemClickListener(new ItemClickListener<MainList.Data6Bean.ReceiveBean.YYDATABean>() {
                @Override
                public void onItemClick(View itemView, MainList.Data6Bean.ReceiveBean.YYDATABean bean, int position) {
                    // Before launching, the item receives the section's YYID and YYMC, so the
                    // opened page sees the section's ids. LX "2" goes through AppLauncher.openPage
                    // and "4" through openH5Page. Other LX values only record the visit, and a
                    // null LX throws from the String switch.
                    EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");
                    bean.setYYID(data.getYYID());
                    bean.setYYMC(data.getYYMC());

                    switch (bean.getLX()) {
                        case "2":
                            AppLauncher.openPage((BaseActivity) activity, RouteConstants.APP_PAGE, bean);
                            break;
                        case "4":
                            AppLauncher.openH5Page((BaseActivity) activity, RouteConstants.APP_PAGE, bean);
                            break;
                    }
                }
            });
        } else {
            // Shown instead of the list when YYDATA is null or empty.
            delegateAdapter.addAdapter(new EmptyAdapter(R.drawable.mobile_campus_main_notice_empty, "暂时没有新的收文"));
        }

        MoreAdapter moreAdapter = new MoreAdapter();
        // The "more" button launches the section bean itself, using the section's LX and the same
        // "2"/"4" split as the item clicks.
        moreAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");
                switch (data.getLX()) {
                    case "2":
                        AppLauncher.openPage((BaseActivity) activity, RouteConstants.APP_PAGE, data);
                        break;
                    case "4":
                        AppLauncher.openH5Page((BaseActivity) activity, RouteConstants.APP_PAGE, data);
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(moreAdapter);
        // Every section built with a title ends with a spacer sub-adapter, which keeps the
        // sections visually apart.
        SpacerAdapter spacerAdapter = new SpacerAdapter();
        delegateAdapter.addAdapter(spacerAdapter);
    }

    /**
     * @param delegateAdapter
     * @param data
     * @desc 添加快捷入口（扫一扫等）
     */
    private void addQuickEntries(
            DelegateAdapter delegateAdapter,
            List<MainList.Data3Bean> data) {
        // With no entries, nothing is added, not even the spacer, so the section vanishes
        // entirely.
        if (data == null || data.size() <= 0) {
            return;
        }
        AppGridAdapter quickEntriesAdapter = new AppGridAdapter<>();
        delegateAdapter.addAdapter(quickEntriesAdapter);
        quickEntriesAdapter.setItems(data);
        quickEntriesAdapter.setOnItemClickListener(new ItemClickListener<MainList.Data3Bean>() {
            @Override
            public void onItemClick(
                    View itemView,
                    MainList.Data3Bean bean,
                    int position) {
                // getYYID() must be non-null here. The "scan" entry logs three events and opens
                // the scanner with request code 415, whose answer comes back through
                // onActivityResult. Every other entry goes to jumpToAppPage4.
                if (bean.getYYID().equals("scan")) {
                    EventLogFile.onEvent(activity, "scan");
                    EventLogFile.writeEventLog("scan");
                    EventStatReporter.INSTANCE.reportVisit(bean.getYYID(),"");
                    openActivityForResult(new Intent(activity, ScanBookQRActivity.class),
                            415);
                } else {
                    jumpToAppPage4(bean);
                }
            }
        });

        delegateAdapter.addAdapter(new SpacerAdapter());
    }

    /**
     * @param delegateAdapter
     * @param data
     * @desc 快捷功能区域
     */
    private void addShortcuts(
            DelegateAdapter delegateAdapter,
            List<MainList.Data5Bean> data) {
        // Same empty rule as the quick entries: no adapter and no spacer are added for a null or
        // empty list.
        if (data == null || data.size() <= 0) {
            return;
        }
        ModuleAppAdapter moduleAppAdapter = new ModuleAppAdapter<>();
        delegateAdapter.addAdapter(moduleAppAdapter);
        moduleAppAdapter.setItems(data);
        moduleAppAdapter.setOnItemClickListener(new ItemClickListener<MainList.Data5Bean>() {
            @Override
            public void onItemClick(View itemView, MainList.Data5Bean bean, int position) {
                jumpToAppPage4(bean);
            }
        });

        delegateAdapter.addAdapter(new SpacerAdapter());
    }

    private void addTodoSection(
            DelegateAdapter delegateAdapter,
            MainList.Data6Bean.TodoBean data) {

        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter();
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_TODO);
        delegateAdapter.addAdapter(titleAdapter);

        // Has the same shape as the notice and receive sections: a title, then the list or a
        // placeholder, then a "more" button and a spacer.
        if (data.YYDATA != null && data.YYDATA.size() > 0) {
            TodoAdapter toDoAdapter = new TodoAdapter();
            delegateAdapter.addAdapter(toDoAdapter);
            toDoAdapter.setItems(data.YYDATA);
            toDoAdapter.setOnItemClickListener(new ItemClickListener<DataTodoBean>() {
                @Override
                public void onItemClick(View itemView, DataTodoBean bean, int position) {
                    {
                        EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mainBean", bean);
                        bundle.putString("type", "db");
                        ((BaseActivity) activity).openPageForResult(activity, RouteConstants.TODO_DETAIL,
                                bundle, 3417);
                    }
                }
            });
        } else {
            // This placeholder has an empty message, unlike the notice, receive and schedule
            // placeholders.
            delegateAdapter.addAdapter(new EmptyAdapter(R.drawable.mobile_campus_page_empty, ""));
        }

        MoreAdapter moreAdapter = new MoreAdapter();
        moreAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(activity, "home_gtasks");
                EventLogFile.writeEventLog("home_gtasks");
                EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");
                navigateForResult(activity, RouteConstants.TODO_LIST, null,
                        110);
            }
        });
        delegateAdapter.addAdapter(moreAdapter);
        SpacerAdapter spacerAdapter = new SpacerAdapter();
        delegateAdapter.addAdapter(spacerAdapter);
    }

    private void addTileSection(
            DelegateAdapter delegateAdapter
            , List<MainList.Data4Bean> data) {
        // A banner is added only for a non-empty list, followed by a spacer; otherwise the module
        // adds nothing.
        if (data != null && data.size() > 0) {
            BannerAdapter bannerAdapter = new BannerAdapter();
            delegateAdapter.addAdapter(bannerAdapter);
            bannerAdapter.setBanners(data);
            delegateAdapter.addAdapter(new SpacerAdapter());
        }
    }

    private void addAppSection(
            DelegateAdapter delegateAdapter,
            List<YDAPPInfo.DATABean> data) {
        // Nothing at all is added for a null or empty app list.
        if (data == null || data.size() <= 0) {
            return;
        }
        AppGridAdapter appMainAdapter = new AppGridAdapter<>();
        delegateAdapter.addAdapter(appMainAdapter);
        appMainAdapter.setItems(data);
        appMainAdapter.setOnItemClickListener(new ItemClickListener<YDAPPInfo.DATABean>() {
            @Override
            public void onItemClick(View itemView, YDAPPInfo.DATABean bean, int position) {
                jumpToAppPage(bean);
            }

            private void jumpToAppPage(YDAPPInfo.DATABean data) {
                if (data == null) {
                    // getClass() here is the anonymous listener class, so the log is tagged with
                    // it rather than with the fragment.
                    LogUtil.warn(getClass(), "method jumpToAppPage()：app = null.");
                    return;
                }
                LogUtil.d(getClass(), "data:" + JsonUtils.objectToJsonString(data));
                // The current user's type is attached to the event, so
                // UserSession.getCurrentUser() must be non-null whenever an app is tapped.
                Map<String, String> map = new HashMap<>();
                map.put("userType", UserSession.getCurrentUser().getUserType());
                EventLogFile.onEvent(activity, data.getYYID(), map);
                EventLogFile.writeEventLog(data.getYYID());
                EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");

                // LX "1" opens through an action, "2" a routed page, "4" an H5 page and "5" an
                // installed app. "3" and any unlisted value do nothing beyond the statistics
                // recorded above. A null LX throws from the String switch.
                switch (data.getLX()) {
                    case "1":
                        // Only the "SchoolCircle" app sets up static server settings from its URL
                        // first and then starts NewNewsActivityEx. The order puts that
                        // configuration in place before the activity starts.
                        if (data.getYYID().equals("SchoolCircle")) {
                            configureServerUrls(data.getURL());
                            Intent intent = new Intent(activity,
                                    NewNewsActivityEx.class);
                            startActivityWithAnim(intent);
                        } else {
                            AppLauncher.openAppByAction((BaseActivity) getActivity(), data);
                        }
                        break;
                    case "2":
                        AppLauncher.openPage((BaseActivity) getActivity(), RouteConstants.APP_PAGE, data);
                        break;
                    case "4":
                        AppLauncher.openH5Page((BaseActivity) getActivity(), RouteConstants.APP_PAGE, data);
                        break;

                    case "5":
                        AppLauncher.openInstalledApp((BaseActivity) getActivity(), data);
                        break;
                    case "3":
                        break;
                }
            }
        });

        delegateAdapter.addAdapter(new SpacerAdapter());
    }

    /**
     * @param baseUrl
     * @desc 根据不同的真实地址配置不同的应用与资讯的真实服务地址
     */
    private void configureServerUrls(final String baseUrl) {
        // Defaults to an empty string when the session has no school id. getCurrentUser() must be
        // non-null because it is dereferenced before the emptiness check.
        String schoolCode = "";
        if (!TextUtils.isEmpty((UserSession.getCurrentUser()
                .getSchoolId()))) {
            schoolCode = UserSession.getCurrentUser().getSchoolId();
        }
        // 学校标识
        CircleServerConfig.schoolId = schoolCode;
        // 路径生成伪类
        CircleServerConfig.setUrlBuilder(new ConfigurableUrlBuilder.UrlBuilderDelegate() {

            @Override
            public String buildUrl(ServerType type,
                                   String router1, String router2, String router3, String router4) {
                StringBuilder urlBuilder = new StringBuilder();
                // For SCHOOL, the school URL is extended with router2 and router3 if they are
                // non-empty, and each build also resets the image base URL. Any ServerType without
                // a case returns "" at once.
                switch (type) {
                    case SCHOOL:
                        urlBuilder.append(ServerUrls.getSchoolUrl());
                        ImageUrlBuilder.setImageBaseUrl(ServerUrls.getSchoolUrl());
                        if (!TextUtils.isEmpty(router2)) {
                            urlBuilder.append('/');
                            urlBuilder.append(router2);
                        }
                        if (!TextUtils.isEmpty(router3)) {
                            urlBuilder.append('/');
                            urlBuilder.append(router3);
                        }
                        break;
                    case LIANYI:
                        // Here router2 and router3 only switch fixed segments on or off; their own
                        // text is never used. Example: baseUrl B with router1 "list", router2 "x",
                        // router3 "y", router4 "news" gives B/mobileapi/campus/news/list.
                        urlBuilder.append(baseUrl);
                        ImageUrlBuilder.setPictureBaseUrl(baseUrl);
                        if (!TextUtils.isEmpty(router2)) {
                            urlBuilder.append('/');
                            urlBuilder.append("mobileapi");
                        }
                        if (!TextUtils.isEmpty(router3)) {
                            urlBuilder.append('/');
                            urlBuilder.append("campus");
                        }
                        break;
                    default:
                        return "";
                }
                // router4 is appended before router1, after the type-specific segments, for both
                // handled types.
                if (!TextUtils.isEmpty(router4)) {
                    urlBuilder.append('/');
                    urlBuilder.append(router4);
                }
                if (!TextUtils.isEmpty(router1)) {
                    urlBuilder.append('/');
                    urlBuilder.append(router1);
                }
                return urlBuilder.toString();
            }
        });

        UserInfoRequest.schoolCode = schoolCode;
        UserInfoRequest.setUrlResolver(new UserInfoRequest.UrlResolver() {
            @Override
            public String resolve(String router) {
                // The router argument is ignored; every lookup gets the same fixed profile path
                // under the captured baseUrl.
                return baseUrl + "/mobileapi/campus/user/getUserProfile";
            }
        });
    }

    /**
     * @param delegateAdapter
     * @param data
     * @desc 消息区域
     */
    private void addNoticeSection(
            DelegateAdapter delegateAdapter,
            MainList.Data6Bean.DataAnouncemeBean data) {

        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter();
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_NOTICE);
        delegateAdapter.addAdapter(titleAdapter);

        // Built like the receive section, differing only in the title type, bean types and the
        // placeholder message.
        if (data.YYDATA != null && data.YYDATA.size() > 0) {
            NoticeAdapter noticeAdapter = new NoticeAdapter();
            delegateAdapter.addAdapter(noticeAdapter);
            noticeAdapter.setItems(data.YYDATA);
            noticeAdapter.setOnItemClickListener(new ItemClickListener<MainList.Data6Bean.DataAnouncemeBean.YYDATABean>() {
                @Override
                public void onItemClick(View itemView, MainList.Data6Bean.DataAnouncemeBean.YYDATABean bean, int position) {
                    // The item gets the section's YYID and YYMC before launch. Only LX "2" and "4"
                    // open a page.
                    EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");
                    bean.setYYID(data.getYYID());
                    bean.setYYMC(data.getYYMC());

                    switch (bean.getLX()) {
                        case "2":
                            AppLauncher.openPage((BaseActivity) activity, RouteConstants.APP_PAGE, bean);
                            break;
                        case "4":
                            AppLauncher.openH5Page((BaseActivity) activity, RouteConstants.APP_PAGE, bean);
                            break;
                    }
                }
            });
        } else {
            delegateAdapter.addAdapter(new EmptyAdapter(R.drawable.mobile_campus_main_notice_empty, "暂时没有新的通知"));
        }

        MoreAdapter moreAdapter = new MoreAdapter();
        moreAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatReporter.INSTANCE.reportVisit(data.getYYID(),"");
                switch (data.getLX()) {
                    case "2":
                        AppLauncher.openPage((BaseActivity) activity, RouteConstants.APP_PAGE, data);
                        break;
                    case "4":
                        AppLauncher.openH5Page((BaseActivity) activity, RouteConstants.APP_PAGE, data);
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(moreAdapter);
        SpacerAdapter spacerAdapter = new SpacerAdapter();
        delegateAdapter.addAdapter(spacerAdapter);
    }

    /**
     * @param delegateAdapter
     * @param data
     * @desc 资讯区域
     */
    private void addNewsSection(String title,
                                DelegateAdapter delegateAdapter,
                                MainList.Data2Bean data) {

        // The title text comes from the module's NAME, passed in by addModules.
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_NEWS);
        delegateAdapter.addAdapter(titleAdapter);

        // STYLE must be non-null. Style "5" gives the title an extra drawable and fills the
        // section with a web view sized by HEIGHT; this branch adds no "more" button.
        if (data.STYLE.equals("5")) {
            titleAdapter.setAddDrawable(R.drawable.mobile_campus_main_goback);
            // The title adapter is already in the DelegateAdapter, so it is told its data changed
            // after the drawable is set.
            titleAdapter.notifyDataSetChanged();

            // The web adapter receives the title adapter, so the two are linked.
            NewsWebAdapter adapter = new NewsWebAdapter(titleAdapter);
            adapter.setUrl(data.getURL());
            adapter.setHeightDp(data.HEIGHT);
            delegateAdapter.addAdapter(adapter);
        } else {

            if (data.NEWSLIST != null && data.NEWSLIST.size() > 0) {
                NewsAdapter2 newsAdapter = new NewsAdapter2();
                delegateAdapter.addAdapter(newsAdapter);
                // The list style is passed on, so NewsAdapter2 can lay items out per STYLE value.
                newsAdapter.setCategory(data.STYLE);
                newsAdapter.setItems(data.NEWSLIST);
                newsAdapter.setOnItemClickListener(new ItemClickListener<MainList.Data2Bean.NEWSLISTBean>() {
                    @Override
                    public void onItemClick(View itemView, MainList.Data2Bean.NEWSLISTBean bean, int position) {
                        // 统计
                        EventStatReporter.INSTANCE.reportVisit("NEWS","");
                        bean.setYYID(data.getYYID());

                        switch (bean.getLX()) {
                            case "2":
                                AppLauncher.openPage((BaseActivity) activity, RouteConstants.APP_PAGE, bean);
                                break;
                            case "4":
                                AppLauncher.openH5Page((BaseActivity) activity, RouteConstants.APP_PAGE, bean);
                                break;
                        }
                    }
                });
            } else {
                delegateAdapter.addAdapter(new EmptyAdapter(R.drawable.mobile_campus_page_empty, ""));
            }

            MoreAdapter moreAdapter = new MoreAdapter();
            moreAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventStatReporter.INSTANCE.reportVisit("NEWS","");
                    switch (data.getLX()) {
                        case "2":
                            AppLauncher.openPage((BaseActivity) activity, RouteConstants.APP_PAGE, data);
                            break;
                        case "4":
                            AppLauncher.openH5Page((BaseActivity) activity, RouteConstants.APP_PAGE, data);
                            break;
                    }
                }
            });
            delegateAdapter.addAdapter(moreAdapter);
        }
        // Both the web branch and the list branch end with a spacer.
        SpacerAdapter spacerAdapter = new SpacerAdapter();
        delegateAdapter.addAdapter(spacerAdapter);
    }

    /**
     * @desc 添加日程安排列表
     */
    private void addScheduleSection(
            String title,
            DelegateAdapter delegateAdapter,
            List<MainList.Data1Bean> data) {
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_SCHEDULE);
        // The title's add button opens the popup from showAddMenu, anchored to the tapped view.
        titleAdapter.setOnAddClickListener(new MainGroupTitleAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, MainGroupTitleAdapter.MainGroupTitleType type) {
                showAddMenu(view);
            }
        });

        delegateAdapter.addAdapter(titleAdapter);

        if (data != null && data.size() > 0) {
            ScheduleAdapter2 scheduleAdapter = new ScheduleAdapter2();
            scheduleAdapter.setItems(data);
            scheduleAdapter.setOnItemClickListener(new ItemClickListener<MainList.Data1Bean>() {

                @Override
                public void onItemClick(
                        View itemView,
                        MainList.Data1Bean bean,
                        int position) {
                    //通过任务类型判断打开哪个页面
                    EventStatReporter.INSTANCE.reportVisit("schedule","");
                    Bundle bundle = new Bundle();
                    // A null TASK_TYPE becomes "", which falls to the default branch instead of
                    // throwing. customSchedule passes SCHEDULE_ID under the same "xlh" key that
                    // the other branches fill from XLH.
                    switch (bean.TASK_TYPE == null ? "" : bean.TASK_TYPE) {
                        // 课表
                        case "course":
                        case "customCourse":
                            bundle.putString("xlh", bean.XLH);
                            ((BaseActivity) activity).openPageForResult(activity,
                                    RouteConstants.COURSE_DETAIL,
                                    bundle,
                                    3417);
                            break;
                        case "customSchedule":
                            bundle.putString("xlh", bean.SCHEDULE_ID);
                            ((BaseActivity) activity).openPageForResult(activity,
                                    RouteConstants.CUSTOM_SCHEDULE_DETAIL,
                                    bundle,
                                    3417);
                            break;
                        // Unlike the other branches, a meeting opens without a request code, so
                        // coming back from it never reloads the feed.
                        case "mymeeting":
                            bundle.putString("xlh", bean.XLH);
                            bundle.putString("TASK_TYPE", bean.TASK_TYPE);
                            ((BaseActivity) activity).openPage(activity,
                                    RouteConstants.MY_MEETING_DETAIL,
                                    bundle);
                            break;
                        // These three labels share the default branch, so any unknown task type
                        // also opens the generic schedule detail with request code 3417.
                        case "oa_mymeeting":
                        case "oa_customSchedule":
                        case "oa_weekPlan":
                        default:
                            bundle.putString("xlh", bean.XLH);
                            ((BaseActivity) activity).openPageForResult(activity,
                                    RouteConstants.SCHEDULE_DETAIL,
                                    bundle,
                                    3417);
                            break;
                    }
                }
            });
            delegateAdapter.addAdapter(scheduleAdapter);
        } else {
            // Shown when the schedule list is null or empty. The title, with its add button, and
            // the "more" button still appear.
            delegateAdapter.addAdapter(new EmptyAdapter(R.drawable.mobile_campus_main_schedule_empty, "暂时没有日程安排"));
        }

        MoreAdapter moreAdapter = new MoreAdapter();
        moreAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatReporter.INSTANCE.reportVisit("schedule","");
                EventLogFile.onEvent(activity, "home_schedule");
                EventLogFile.writeEventLog("home_schedule");
                // Request code 3417 means that returning RESULT_OK from the schedule list reloads
                // the feed.
                navigateForResult(activity, RouteConstants.SCHEDULE_LIST, null,
                        3417);
            }
        });
        delegateAdapter.addAdapter(moreAdapter);

        SpacerAdapter spacerAdapter = new SpacerAdapter();
        delegateAdapter.addAdapter(spacerAdapter);
    }

    @SuppressLint("RestrictedApi")
    private void showAddMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.mobile_campus_main_menu,
                popupMenu.getMenu());
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.meeting);
        // "2".equals keeps a null user type safe. Only users of type "2" see the meeting item;
        // everyone else sees just the event and course items.
        if ("2".equals(UserSession.getCurrentUser().getUserType())) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }

        try {
            // Reaches the PopupMenu's private "mPopup" helper by reflection to force icons to
            // show. If the field is missing or inaccessible, the error is printed and the menu
            // still opens, without forced icons.
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popupMenu);
            mHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        popupMenu.show();
        // The listener is attached right after show(); taps are handled later on the same thread,
        // so no selection can arrive before it is set.
        popupMenu
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each of the three items reports a visit and opens its add page with
                        // request code 3417, so a saved entry reloads the feed. The method returns
                        // true for every item, including unmatched ones.
                        int itemId = item.getItemId();
                        if (itemId == R.id.event) {
                            EventLogFile.onEvent(activity, "add_schedule");
                            EventLogFile.writeEventLog("add_schedule");
                            EventStatReporter.INSTANCE.reportVisit("schedule","XJSJ");
                            navigateForResult(getActivity(),
                                    RouteConstants.ADD_SCHEDULE,
                                    null,
                                    3417);
                        } else if (itemId == R.id.course) {
                            EventLogFile.onEvent(activity, "add_course");
                            EventLogFile.writeEventLog("add_course");
                            EventStatReporter.INSTANCE.reportVisit("schedule","XJKB");
                            navigateForResult(getActivity(),
                                    RouteConstants.ADD_COURSE,
                                    null,
                                    3417);
                        } else if (itemId == R.id.meeting) {
                            EventStatReporter.INSTANCE.reportVisit("meetingPlan","XJHY");
                            navigateForResult(getActivity(),
                                    RouteConstants.ADD_MEETING,
                                    null,
                                    3417);
                        }

                        return true;
                    }
                });
    }

    private void handleMeetingSign(String result) {
        // Hands the raw scan text to the presenter's login call. The list overload shows the
        // response message as a toast, and the String-only overload keeps the base handling and
        // then uses the message as the title.
        launchState.setCallback(new ApiListCallback<String>(
                String.class) {

            @Override
            public void onSuccess(
                    String responseCode,
                    String msg,
                    String datas2,
                    String data,
                    Object op) {
                showToast(msg);
            }

            @Override
            public void onSuccess(
                    String responseCode,
                    String msg,
                    String result,
                    Object op) {
                super.onSuccess(responseCode, msg, result, op);
                setTitle(msg);
            }
        }).login(result);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads every time the fragment is shown again, so the feed is refreshed after any
        // switch away and back.
        if (!hidden) {
            loadData();
        }
    }
}
