/*
 * Shows the main page as a list of message items in a RecyclerView under a collapsing app bar,
 * plus four shortcuts (scan, add plan, course schedule, invoice) that appear twice: once in the
 * expanded header and once in the collapsed toolbar. Each reload path (resume, becoming unhidden,
 * refresh, a successful return from a schedule or course screen) goes through onRetry to
 * loadMessages, which registers a fresh callback on the data loader, filters the items into the
 * adapter and picks the state view. An app bar offset listener cross-fades the two shortcut sets
 * as the header scrolls. Scanner results are parsed as JSON and routed by their keys.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRActivity;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc   : 主页。
 */
@Deprecated
public class MainFragment extends BaseFragmentEx {
    /**
     * Used only to submit scanned meeting sign-in codes in handleMeetingSign.
     */
    private LoginPresenter2 loginPresenter = new LoginPresenter2();
    /**
     * A new message callback is set on this loader every time loadMessages runs, replacing the
     * previous one.
     */
    private MainDataLoader dataLoader = new MainDataLoader();

    private MainAdapter adapter;

    private AppBarLayout appBarLayout;
    private PullToRefreshLayout pullToRefreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;

    private ImageView logoImage;
    /**
     * toolbar1 holds the logo and is shown while the header is expanded or nearly so; toolbar2
     * holds the compact icons and is shown once the bar has scrolled past 40 pixels.
     */
    private View toolbar1;
    private View toolbar2;

    private LinearLayout scanLayout;
    private LinearLayout planLayout;
    private LinearLayout classLayout;
    private LinearLayout invoiceLayout;

    /**
     * Header shortcut icons and labels, faded together by setHeadAlpha.
     */
    private ImageView scanIcon;
    private ImageView planIcon;
    private ImageView classIcon;
    private ImageView invoiceIcon;

    private TextView scanText;
    private TextView planText;
    private TextView classText;
    private TextView invoiceText;

    /**
     * Collapsed-toolbar icons that repeat the header actions, faded by setToolbarAlpha.
     */
    private ImageView scanIcon2;
    private ImageView addPlanIcon2;
    private ImageView addClassIcon2;
    private ImageView invoiceIcon2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        // Inflates the shared message-list layout, which holds the app bar, refresh layout, list
        // and state view looked up in initView.
        return AppResources.LayoutRes.mobile_campus_fragment_message;
    }

    @Override
    public void initView() {
        // 组件查找绑定
        appBarLayout = (AppBarLayout) findView(AppResources.IdRes2.main_appBarLayout);
        pullToRefreshLayout = (PullToRefreshLayout) findView(AppResources.IdRes2.pull_to_refresh);
        recyclerView = (RecyclerView) findView(AppResources.IdRes2.common_refresh_lv);
        multiStateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置刷新属性
        pullToRefreshLayout.setEnabled(false);
        // The adapter is built before the view lookups and attached to the list only at the end of
        // initView.
        adapter = new MainAdapter(getActivity());

        toolbar1 = findView(AppResources.IdRes2.toolbar1);
        toolbar2 = findView(AppResources.IdRes2.toolbar2);
        logoImage = (ImageView) findView(AppResources.IdRes2.img_logo1);

        scanIcon = (ImageView) findView(AppResources.IdRes2.main_head_scan_iv);
        planIcon = (ImageView) findView(AppResources.IdRes2.main_head_plan_iv);
        classIcon = (ImageView) findView(AppResources.IdRes2.main_head_class_iv);
        invoiceIcon = (ImageView) findView(AppResources.IdRes2.main_head_invoice_iv);

        scanText = (TextView) findView(AppResources.IdRes2.main_head_scan_tv);
        planText = (TextView) findView(AppResources.IdRes2.main_head_plan_tv);
        classText = (TextView) findView(AppResources.IdRes2.main_head_class_tv);
        invoiceText = (TextView) findView(AppResources.IdRes2.main_head_invoice_tv);

        scanLayout = (LinearLayout) findView(AppResources.IdRes2.main_head_scan);
        planLayout = (LinearLayout) findView(AppResources.IdRes2.main_head_plan);
        classLayout = (LinearLayout) findView(AppResources.IdRes2.main_head_class);
        invoiceLayout = (LinearLayout) findView(AppResources.IdRes2.main_head_invoice);

        scanIcon2 = (ImageView) findView(AppResources.IdRes2.main_head_scan_iv2);
        addPlanIcon2 = (ImageView) findView(AppResources.IdRes2.main_head_addplan_iv2);
        addClassIcon2 = (ImageView) findView(AppResources.IdRes2.main_head_addclass_iv2);
        invoiceIcon2 = (ImageView) findView(AppResources.IdRes2.main_head_invoice_iv2);

        // 设置适配器
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e("onHiddenChange", "onHiddenChanged");
            onRetry();
        }
    }

    /**
     * Fades all four header icons and their labels to the same alpha, from 0 to 0xFF.
     */
    public void setHeadAlpha(int alpha) {
        setImageAlpha(alpha, scanIcon, planIcon, classIcon, invoiceIcon);
        setTextAlpha(alpha, scanText, planText, classText, invoiceText);
    }

    /**
     * Only the icons are faded here, because the collapsed toolbar has no labels.
     */
    public void setToolbarAlpha(int alpha) {
        setImageAlpha(alpha, scanIcon2, addPlanIcon2, addClassIcon2, invoiceIcon2);
    }

    /**
     * The label colour is always reset to white, so only the alpha part changes between calls.
     */
    private void setTextAlpha(int alpha, TextView... textViews) {
        if (textViews != null && textViews.length > 0) {
            for (TextView textView : textViews) {
                textView.setTextColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            }
        }
    }

    private void setImageAlpha(int alpha, ImageView... imageViews) {
        if (imageViews != null && imageViews.length > 0) {
            for (ImageView imageView : imageViews) {
                // The alpha is set on each view's drawable, not on the view, so the view itself
                // stays fully opaque.
                imageView.getDrawable().setAlpha(alpha);
            }
        }
    }

    @Override
    public void initData() {
        // verticalOffset is 0 when fully expanded and minus the total scroll range when fully
        // collapsed. The branches are tested in order, so a full collapse is caught before the
        // under-40 case even when the scroll range is 40 or less.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                toolbar1.setVisibility(View.VISIBLE);
                toolbar2.setVisibility(View.GONE);
                setHeadAlpha(0xFF);
                logoImage.getDrawable().setAlpha(0xFF);
            } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                toolbar1.setVisibility(View.GONE);
                toolbar2.setVisibility(View.VISIBLE);
                setToolbarAlpha(0xFF);
            } else if (Math.abs(verticalOffset) < 40) {
                toolbar1.setVisibility(View.VISIBLE);
                int alpha = (int) (((40 - Math.abs(verticalOffset)) * 1.0f / 40) * 0xFF);
                logoImage.getDrawable().setAlpha(alpha);
            } else if (Math.abs(verticalOffset) == 40) {
                toolbar1.setVisibility(View.GONE);
                toolbar2.setVisibility(View.GONE);
            } else {
                toolbar1.setVisibility(View.GONE);
                toolbar2.setVisibility(View.VISIBLE);
                // Past 40 pixels the toolbar icons fade in over the rest of the range while the
                // header fades out, but the header never drops below 150. Example with range 240
                // and offset -140: alpha2 = (100/200)*255 = 127, alpha3 = 128, so the header is
                // clamped to 150.
                int alpha2 = (int) (((Math.abs(verticalOffset) - 40) * 1.0f
                        / (appBarLayout.getTotalScrollRange() - 40)) * 0xFF);
                setToolbarAlpha(alpha2);
                int alpha3 = 0xFF - alpha2;
                if (alpha3 > 150)
                    setHeadAlpha(alpha3);
                else
                    setHeadAlpha(150);
            }
        });
        pullToRefreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                onRetry();
            }

            // Load-more has nothing to do, because the list is always loaded in one request.
            @Override
            public void onLoadMore() {

            }
        });
        // The event is logged both to analytics and to the event log file. The scanner is then
        // opened with the request code that onActivityResult handles for scan results.
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(activity, "scan");
                EventLogFile.writeEventLog("scan");
                Intent intent = new Intent(activity, ScanBookQRActivity.class);
                openActivityForResult(intent, 0x19f);
            }
        });
        planLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add menu is anchored to the header button that was tapped.
                showPopupMenu(planLayout);
            }
        });
        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request code makes onActivityResult reload the messages when the schedule
                // screen returns RESULT_OK.
                navigateForResult(getActivity(), RouteConstants.COURSE_SCHEDULE, null, 0xD59);
            }
        });
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(activity, "invoice_identification");
                EventLogFile.writeEventLog("invoice_identification");
                navigate(getActivity(), RouteConstants.INVOICE_IDENTIFICATION, null);
            }
        });

        // The collapsed-toolbar icons mirror the header actions, with the same event names and
        // request codes.
        scanIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(activity, "scan");
                EventLogFile.writeEventLog("scan");
                Intent intent = new Intent(activity, ScanBookQRActivity.class);
                openActivityForResult(intent, 0x19f);
            }
        });
        addPlanIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(addPlanIcon2);
            }
        });
        addClassIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateForResult(getActivity(), RouteConstants.COURSE_SCHEDULE, null, 0xD59);
            }
        });
        invoiceIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(activity, "invoice_identification");
                EventLogFile.writeEventLog("invoice_identification");
                navigate(getActivity(), RouteConstants.INVOICE_IDENTIFICATION, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is skipped here; onHiddenChanged reloads it when it is shown.
        if (!isHidden()) {
            Log.e("onResume", "onResume");
            onRetry();
        }
    }

    /**
     * 获取消息集合。
     */
    private void loadMessages() {
        // loadMessages replaces the loader's callback and starts the request. The result, state
        // view and refresh indicator are all updated from this callback.
        dataLoader.setMessageCallback(new ApiCallback<MainMessageItem>(MainMessageItem.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<MainMessageItem> list, Object extraData) {
                List<MainMessageItem> mainMessageItems = new ArrayList<>();
                // Banner entries are kept only if they carry banner data, and all other items are
                // kept as they are. For example, [banner with empty dataBanner, notice] becomes
                // [notice].
                for (MainMessageItem item : list) {
                    if (item.name.equals("banner")) {
                        if (!item.dataBanner.isEmpty()) {
                            mainMessageItems.add(item);
                        }
                    } else {
                        mainMessageItems.add(item);
                    }
                }
                adapter.setItems(mainMessageItems);
                // The content view is bound only if the filtered list has items; an empty list
                // shows the empty page, not a blank list.
                if (adapter.getItemCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
            }

            @Override
            public void onFailure(String errorCode, String message, String id, Object extraData) {
                // The failure message goes into the title. Only error code -3010, compared as a
                // string, shows the network-error page; any other failure shows the empty page.
                setTitle(message);
                if (errorCode.equals(String.valueOf(-3010))) {
                    showErrorView(multiStateView, CampusPage.ERROR_NETWORK);
                } else {
                    showEmptyView(multiStateView, CampusPage.EMPTY);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                // Runs after success or failure, so the refresh spinner, the load-more flag and
                // the loading dialog are always reset.
                pullToRefreshLayout.setRefreshing(false);
                pullToRefreshLayout.setPullUpToLoadEnable(false);
                UiHelper.dismissLoading();
            }
        }).loadMessages();
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Accepts any arguments, including none.
        return true;
    }

    @Override
    public String getPageName() {
        // Returns no page name.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoader.setListCallback(null);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the schedule screen, add course or add schedule means data may have
        // changed, so the list reloads.
        if (requestCode == 0xD59 && resultCode == Activity.RESULT_OK) {
            loadMessages();
        } else if (requestCode == 0x19f && resultCode == Activity.RESULT_OK) {
            // The raw scanned text is passed on in the bundle so the target screen can parse it
            // itself.
            String result = data.getStringExtra("result");
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            try {
                Map<String, Object> jsonObject = JsonUtils.jsonStringToMap(result);
                // Keys are checked in a fixed order: a "type" key wins, then raw text containing
                // "meetingSign", then a "qrcode_type" key. A result that matches none of them is
                // ignored.
                if (jsonObject.get("type") != null) {
                    navigate(activity, RouteConstants.TYPED_SCAN_RESULT, bundle);
                } else if (result.contains("meetingSign")) { //会议扫描二维码
                    handleMeetingSign(result);
                } else if (jsonObject.get("qrcode_type") != null) {
                    navigate(activity, RouteConstants.QRCODE_TYPE_SCAN_RESULT, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The scanned text is sent through the login presenter's login call. On success the server
     * message is shown as a toast; on failure the base handling runs first and then the message is
     * put in the title.
     */
    private void handleMeetingSign(String result) {
        loginPresenter.setCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String id, String data, Object extraData) {
                showToast(message);
            }

            @Override
            public void onFailure(String errorCode, String message, String id, Object extraData) {
                super.onFailure(errorCode, message, id, extraData);
                setTitle(message);
            }
        }).login(result);
    }

    /**
     * Builds the add menu anchored to the given view and routes its two items to the add-course
     * and add-schedule screens.
     */
    @SuppressLint("RestrictedApi")
    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(activity, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(AppResources.MenuRes.mobile_campus_main_menu, popupMenu.getMenu());
        try {
            // PopupMenu hides item icons by default, so its private mPopup helper is read through
            // reflection to force them on. If the field is missing or not accessible, the error is
            // printed and the menu still opens without icons.
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper menuPopupHelper = (MenuPopupHelper) field.get(popupMenu);
            menuPopupHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The click listener is attached after show(), which still works because item clicks only
        // arrive later.
        popupMenu.show();
        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Both items use the reload request code, so a successful return refreshes the
                // list. Any other item is consumed without action because the method returns true.
                if (itemId == AppResources.IdRes2.course) {
                    EventLogFile.onEvent(activity, "add_course");
                    EventLogFile.writeEventLog("add_course");
                    navigateForResult(getActivity(), RouteConstants.ADD_COURSE, null, 0xD59);
                } else if (itemId == AppResources.IdRes2.event) {
                    EventLogFile.onEvent(activity, "add_schedule");
                    EventLogFile.writeEventLog("add_schedule");
                    navigateForResult(getActivity(), RouteConstants.ADD_SCHEDULE, null, 0xD59);
                }
                return true;
            }
        });
        // menu关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }
}
