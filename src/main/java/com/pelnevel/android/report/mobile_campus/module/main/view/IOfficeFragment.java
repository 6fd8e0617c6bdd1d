package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushRouteUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.RepairAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.SingleLayoutAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TodoAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.Map;

public class IOfficeFragment extends BaseMainFragment {

    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private DelegateAdapter adapter;
    /**
     * Created in initView. Until then loadData returns at once, so a reload triggered before the
     * views exist does nothing.
     */
    private MainDataLoader presenter;
    private ImageView topImage;
    /**
     * Created with the fragment and reused for every meeting sign-in; submitMeetingSign replaces
     * its callback on each call.
     */
    private LoginPresenter2 meetingSigner = new LoginPresenter2();

    /**
     * Attaches an empty Bundle, so getArguments() never returns null for fragments built here.
     */
    public static IOfficeFragment newInstance() {
        IOfficeFragment fragment = new IOfficeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_fragment_office;
    }

    @Override
    public void initView() {
        refreshLayout = (PullToRefreshLayout) findView(AppResources.IdRes2.pull_to_refresh);
        recyclerView = (RecyclerView) findView(AppResources.IdRes2.common_refresh_lv);
        multiStateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);
        topImage = (ImageView) findView(AppResources.IdRes2.imgTop);

        // The same manager instance is handed to DelegateAdapter below, which lays out each added
        // sub-adapter through it. getScrollOffset also reads it back from the RecyclerView.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The false flag keeps sub-adapters from sharing view types. This lets each section
        // adapter and placeholder use its own type numbers.
        adapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(adapter);

        // Must be assigned before loadData, whose null check would otherwise skip the request.
        presenter = new MainDataLoader();
        loadData();
    }

    private void loadData() {
        if (presenter == null) return;
        // A new callback is installed before every loadOfficeList call, so the latest request's
        // handlers are the ones that update this fragment.
        presenter.setOfficeCallback(new ApiListCallback<IOfficeList>(IOfficeList.class) {
            @Override
            public void onSuccess(String code, String message, String time, IOfficeList bean, Object handler) {
                // A null bean skips fillAdapter entirely, so the rows from the previous load stay
                // on screen rather than being cleared.
                if (bean != null) {
                    fillAdapter(adapter, bean);
                }
            }

            @Override
            public void onFailure(String code, String message, String time, Object handler) {
                super.onFailure(code, message, time, handler);
                // On failure only the title is changed. The list and the refresh indicators are
                // not touched here.
                setTitle(message);
            }

            @Override
            public void onStart(Object handler) {
                super.onStart(handler);
                UiHelper.showLoading(activity, false);
            }

            @Override
            public void onSuccess(Object handler) {
                super.onSuccess(handler);
                // Both refresh and load-more indicators are stopped, whichever gesture started the
                // request.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The content or empty state is chosen from the adapter's current rows. After a
                // null bean this reflects the old data, which can still be non-empty.
                if (adapter.getItemCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
                UiHelper.dismissLoading();
            }
        }).loadOfficeList();
    }

    private void fillAdapter(DelegateAdapter delegateAdapter, IOfficeList data) {
        delegateAdapter.clear();
        //增加代办事项
        addTodoSection(delegateAdapter, data);

        addSwzxSection(delegateAdapter, data);

        //增加我要报修
        addRepairSection(delegateAdapter, data);

        //增加通知消息
        addMessageSection(delegateAdapter, data);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 通知消息部分
     */
    private void addMessageSection(DelegateAdapter delegateAdapter, final IOfficeList data) {
        // Without a MESSAGE bean neither the title nor the placeholder is added.
        if (data.MESSAGE == null) return;
        TitleAdapter titleAdapter = new TitleAdapter();
        // The false flag gives this title no "more" action, unlike the other three sections, and
        // no click listener is set.
        titleAdapter.setItem(TitleAdapter.newItem(AppResources.DrawableRes2.mobile_campus_office_icon_list, data.MESSAGE.YYMC, "", false));
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);
        if (data.MESSAGE.MESSAGEDATA != null && data.MESSAGE.MESSAGEDATA.size() > 0) {
            MessageAdapter adapter = new MessageAdapter();
            adapter.setItems(data.MESSAGE.MESSAGEDATA);
            adapter.setOnItemClickListener(new MessageAdapter.OnMessageClickListener() {
                @Override
                public void onMessageClick(View view, IOfficeList.MESSAGEBean.MESSAGEDATABean bean) {
                    // Messages without a URL are routed like a push notification. Missing title or
                    // content become empty strings, and TYPE is always empty.
                    if (TextUtils.isEmpty(bean.URL)) {
                        //处理消息
                        JPushExtraBean jPushExtraBean = new JPushExtraBean();
                        jPushExtraBean.TITLE = TextUtils.isEmpty(bean.TITLE) ? "" : bean.TITLE;
                        jPushExtraBean.CONTENT = TextUtils.isEmpty(bean.CONTENT) ? "" : bean.CONTENT;
                        jPushExtraBean.TYPE = "";
                        JPushRouteUtil.INSTANCE.route(activity, jPushExtraBean);
                    } else {
                        //跳到H5
                        YDAPPInfo.DATABean ydappBean = new YDAPPInfo.DATABean();
                        ydappBean.setLX(bean.LX);
                        // This subtitle is overwritten two lines below by the message's YYMC, or
                        // by an empty string when YYMC is empty, so the page opens under YYMC.
                        ydappBean.setYYMC(bean.SUBTITLE);
                        ydappBean.setURL(bean.URL);
                        ydappBean.setYYID(TextUtils.isEmpty(bean.YYID) ? "" : bean.YYID);
                        ydappBean.setYYMC(TextUtils.isEmpty(bean.YYMC) ? "" : bean.YYMC);
                        jumpToAppPage4(ydappBean);
                    }
                }
            });
            delegateAdapter.addAdapter(adapter);
        } else {
            // An empty or null MESSAGEDATA shows a fixed placeholder layout, still under the
            // title, so the section never disappears while MESSAGE exists.
            SingleLayoutAdapter singleLayoutAdapter = new SingleLayoutAdapter(AppResources.LayoutRes.mobile_campus_view_message_empty);
            singleLayoutAdapter.setViewType(7);
            delegateAdapter.addAdapter(singleLayoutAdapter);
        }
    }

    /**
     * 我要报修部分
     */
    private void addRepairSection(DelegateAdapter delegateAdapter, final IOfficeList data) {
        if (data.REPAIR == null) return;
        TitleAdapter titleAdapter = new TitleAdapter();
        // The true flag shows a "more" action. Its listener copies the section's YYID, LX, YYMC,
        // URL and OPENAPPLICATION into the app bean.
        titleAdapter.setItem(TitleAdapter.newItem(AppResources.DrawableRes2.mobile_campus_office_icon_toolbox, data.REPAIR.YYMC, "", true));
        titleAdapter.setClickListener(new TitleAdapter.TitleMoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                //跳到我要报修
                YDAPPInfo.DATABean bean = new YDAPPInfo.DATABean();
                bean.setYYID(data.REPAIR.YYID);
                bean.setLX(data.REPAIR.LX);
                bean.setYYMC(data.REPAIR.YYMC);
                bean.setURL(data.REPAIR.URL);
                bean.setOPENAPPLICATION(data.REPAIR.OPENAPPLICATION);
                jumpToAppPage4(bean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);
        if (data.REPAIR.REPAIRDATA != null && data.REPAIR.REPAIRDATA.size() > 0) {
            // The adapter receives the section TOTAL separately from the rows it displays.
            RepairAdapter adapter = new RepairAdapter(data.REPAIR.TOTAL);
            adapter.setData(data.REPAIR.REPAIRDATA);
            adapter.setListener(new RepairAdapter.RepairClickListener() {
                @Override
                public void onRepairClick(View view, IOfficeList.REPAIRBean.REPAIRDATABean dataBean) {
                    //跳到我要报修
                    YDAPPInfo.DATABean bean = new YDAPPInfo.DATABean();
                    // A row click mixes sources: YYID and YYMC come from the section, while LX and
                    // URL come from the clicked row. OPENAPPLICATION is not copied here.
                    bean.setYYID(data.REPAIR.YYID);
                    bean.setLX(dataBean.LX);
                    bean.setYYMC(data.REPAIR.YYMC);
                    bean.setURL(dataBean.URL);
                    jumpToAppPage4(bean);
                }
            });
            // Only the rows get a 16dp bottom margin; the placeholder branch adds none.
            adapter.setLayoutMargins(0, 0, 0, DensityUtil2.dpToPx(activity, 16.0F));
            delegateAdapter.addAdapter(adapter);
        } else {
            SingleLayoutAdapter singleLayoutAdapter = new SingleLayoutAdapter(AppResources.LayoutRes.mobile_campus_view_repaire_empty);
            singleLayoutAdapter.setViewType(5);
            delegateAdapter.addAdapter(singleLayoutAdapter);
        }
    }


    /**
     * 代办事项部分
     */
    private void addTodoSection(DelegateAdapter delegateAdapter, IOfficeList data) {
        if (data.TODO == null) return;
        TitleAdapter titleAdapter = new TitleAdapter();
        titleAdapter.setItem(TitleAdapter.newItem(AppResources.DrawableRes2.mobile_campus_office_icon_todolist, data.TODO.YYMC, "", true));
        titleAdapter.setClickListener(new TitleAdapter.TitleMoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                //跳转待办事项
                YDAPPInfo.DATABean ydappBean = new YDAPPInfo.DATABean();
                // Only YYID and a fixed LX of "1" are set, so the page is opened without a name or
                // URL from the section.
                ydappBean.setYYID(data.TODO.YYID);
                ydappBean.setLX("1");
                jumpToAppPage4(ydappBean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);
        if (data.TODO.TODODATA != null && data.TODO.TODODATA.size() > 0) {
            TodoAdapter2 adapter2 = new TodoAdapter2(data.TODO.TOTAL);
            adapter2.setData(data.TODO.TODODATA);
            adapter2.setListener(new TodoAdapter2.TodoClickListener() {
                @Override
                public void onTodoClick(View view, IOfficeList.TODOBean.TODODATABean dataBean) {
                    // A visit for the section's YYID is reported before the detail page opens,
                    // with an empty second argument.
                    EventStatReporter.INSTANCE.reportVisit(data.TODO.YYID, "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mainBean", dataBean);
                    bundle.putString("type", "db");
                    // 3417: 详情页返回后刷新
                    ((BaseActivity) activity).openPageForResult(activity, RouteConstants.TODO_DETAIL, bundle, 3417);
                }
            });
            adapter2.setTopOffset(2);
            delegateAdapter.addAdapter(adapter2);
        } else {
            SingleLayoutAdapter singleLayoutAdapter = new SingleLayoutAdapter(AppResources.LayoutRes.mobile_campus_view_todo_empty);
            singleLayoutAdapter.setViewType(3);
            delegateAdapter.addAdapter(singleLayoutAdapter);
        }
    }

    /**
     * 事务中心部分
     */
    private void addSwzxSection(DelegateAdapter delegateAdapter, final IOfficeList data) {
        if (data.SWZX == null) return;
        TitleAdapter titleAdapter = new TitleAdapter();
        titleAdapter.setItem(TitleAdapter.newItem(AppResources.DrawableRes2.mobile_campus_office_icon_todolist, data.SWZX.YYMC, "", true));
        titleAdapter.setClickListener(new TitleAdapter.TitleMoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                //跳转事务中心
                YDAPPInfo.DATABean ydappBean = new YDAPPInfo.DATABean();
                ydappBean.setYYID(data.SWZX.YYID);
                ydappBean.setYYMC(data.SWZX.YYMC);
                ydappBean.setURL(data.SWZX.URL);
                ydappBean.setLX(data.SWZX.LX);
                jumpToAppPage4(ydappBean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);
        if (data.SWZX.SWZXDATA != null && data.SWZX.SWZXDATA.size() > 0) {
            TodoAdapter2 adapter2 = new TodoAdapter2(data.SWZX.TOTAL);
            adapter2.setData(data.SWZX.SWZXDATA);
            adapter2.setListener(new TodoAdapter2.TodoClickListener() {
                @Override
                public void onTodoClick(View view, IOfficeList.TODOBean.TODODATABean dataBean) {
                    YDAPPInfo.DATABean ydappBean = new YDAPPInfo.DATABean();
                    ydappBean.setYYID(data.SWZX.YYID);
                    ydappBean.setYYMC(data.SWZX.YYMC);
                    // Row values win when non-empty and fall back to the section's: a row with url
                    // "" and lx "2" opens the section URL with LX "2".
                    ydappBean.setURL(TextUtils.isEmpty(dataBean.url) ? data.SWZX.URL : dataBean.url);
                    ydappBean.setLX(TextUtils.isEmpty(dataBean.lx) ? data.SWZX.LX : dataBean.lx);
                    jumpToAppPage4(ydappBean);
                }
            });
            adapter2.setTopOffset(8);
            delegateAdapter.addAdapter(adapter2);
        } else {
            SingleLayoutAdapter singleLayoutAdapter = new SingleLayoutAdapter(AppResources.LayoutRes.mobile_campus_view_todo_empty);
            singleLayoutAdapter.setViewType(3);
            delegateAdapter.addAdapter(singleLayoutAdapter);
        }
    }

    @Override
    public void initData() {
        // Pull-to-refresh reruns the full load; load-more is a no-op because the dashboard has no
        // further pages.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top image appears once the estimated offset passes a third of the
                // screen height. On a 1920px-high screen that is past 640px.
                if (getScrollOffset() > ScreenUtils.getScreenHeight(activity) / 3) {
                    topImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                // The image is hidden only when a scroll state change finds the list at its very
                // top, not as soon as the offset drops below the threshold.
                if (!canScrollUp) {
                    topImage.setVisibility(View.GONE);
                }
                LogUtil.log(IOfficeFragment.class, String.valueOf(canScrollUp));
            }
        });
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Smoothly scrolls to the first row. The image is then hidden by the scroll-state
                // check above once the top is reached.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    public int getScrollOffset() {
        // The cast requires the manager installed in initView to be a LinearLayoutManager; a null
        // manager yields 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(firstPosition);
            if (firstView == null) {
                return 0;
            }
            int top = firstView.getTop();

            // Estimates the offset as if every row had the first visible row's height. Example:
            // first position 3, height 200, top -50 gives 3*200 - (-50) = 650. Sections whose rows
            // differ in height make this approximate.
            int offset = firstPosition * firstView.getHeight() - top;
            return offset;
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadData();
        } else if (requestCode == 415 && resultCode == Activity.RESULT_OK) {
            //扫码回来处理
            String result = data.getStringExtra("result");
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            try {
                // Checks run in order: a "type" key wins, then a raw string containing
                // "meetingSign", then a "qrcode_type" key. Results matching none of them are
                // ignored. Any exception in this block is printed and dropped.
                Map<String, Object> jsons = JsonUtils.jsonStringToMap(result);
                if (jsons.get("type") != null) {
                    navigate(activity, RouteConstants.SCAN_TYPE_RESULT, bundle);
                }  else if (result.contains("meetingSign")) {
                    // The raw scan text is submitted as-is, not the parsed map.
                    submitMeetingSign(result);
                } else if (jsons.get("qrcode_type") != null) {
                    navigate(activity, RouteConstants.QRCODE_RESULT, bundle);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean checkArguments(Bundle args) {
        // Accepts any arguments, so no Bundle contents are required.
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again, for example on tab switch, the dashboard is
        // reloaded.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void submitMeetingSign(String result) {
        // Success only shows the server message as a toast. Failure puts the message in the title,
        // as the office load does.
        meetingSigner.setCallback(new ApiListCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String time, String bean, Object handler) {
               showToast(message);
            }

            @Override
            public void onFailure(String code, String message, String time, Object handler) {
                super.onFailure(code, message, time, handler);
                setTitle(message);
            }
        }).login(result);
    }
}
