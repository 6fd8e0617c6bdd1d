package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ConfigurableUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.HeaderGridView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.weiget.IndicatorLayout;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppExpandableAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AdBannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.YDXYAppItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.app.presenter.AppListener;
import com.pelnevel.android.report.mobile_campus.module.app.presenter.BannerListener;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.SSOEntity;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.SsoLoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AppFragment extends BaseFragmentEx {

    private DisplayOptions bannerImageOptions = ImageUtils.buildOptions(0, AppResources.DrawableRes2.social_banner_default, AppResources.DrawableRes2.social_banner_default, AppResources.DrawableRes2.social_banner_default, true);
    private PullToRefreshLayout refreshLayout;
    private ExpandableListView expListView;
    private MultiStateView commonStateView;
    private MultiStateView gridStateView;
    private HeaderGridView headerGridView;
    private RelativeLayout headerView;
    private ImageView bannerImageView;
    private IndicatorLayout indicatorLayout;
    private AutoScrollViewPager bannerPager; //无轮播图的时候隐藏该组件，否则占位置
    private AdBannerPagerAdapter bannerAdapter;

    private AppListener appRequest;//获取应用列表、应用未读消息数据
    private BannerListener homeRequest; //获取首页轮播图、常用应用数据
    private ArrayList<YDAPPInfo> appGroups;
    private AppExpandableAdapter appListAdapter;
    private AppCountListener countListener;

    public interface AppCountListener {
        void onCountChecked(boolean hasMoreThanTenApps);
    }

    public static AppFragment newInstance() {
        AppFragment fragment = new AppFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(AppCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * 登录后加载的应用分组，供应用搜索使用；未加载时为 null
     */
    public ArrayList<YDAPPInfo> getAppList() {
        return appGroups;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        appRequest = new AppListener();
        homeRequest = new BannerListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (SessionUtil.isLoggedIn()) {
            requestUnreadNum();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {

    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_fragment_main;
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    @Override
    public void initView() {
        commonStateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);
        gridStateView = (MultiStateView) findView(AppResources.IdRes2.gridview_multi_state_view);
        expListView = (ExpandableListView) findView(AppResources.IdRes2.exListView);
        headerGridView = (HeaderGridView) findView(AppResources.IdRes2.gridView);
        refreshLayout = (PullToRefreshLayout) findView(AppResources.IdRes2.common_refresh_layout);
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);

        View header = LayoutInflater.from(activity).inflate(AppResources.LayoutRes.mobile_campus_appage_header, null, false);
        headerView = (RelativeLayout) header.findViewById(AppResources.IdRes2.app_fragment_head_r);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(AppResources.IdRes2.app_page_vp_banner);
        bannerImageView = (ImageView) headerView.findViewById(AppResources.IdRes2.app_page_iv_banner);
        indicatorLayout = (IndicatorLayout) headerView.findViewById(AppResources.IdRes2.app_indicator);

        bannerAdapter = new AdBannerPagerAdapter(activity);
        bannerPager.setIsHandMoveScroll(true);
        bannerPager.setInterval(3000L); //轮播图3秒切换
        bannerPager.startAutoScroll();
        bannerPager.setAdapter(bannerAdapter);
        expListView.addHeaderView(header);
        appListAdapter = new AppExpandableAdapter();
        expListView.setAdapter(appListAdapter);
        expListView.setDivider(null);//去列表下划线
        expListView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        if (SessionUtil.isLoggedIn()) {
            refreshLayout.setEnabled(true);
            commonStateView.setVisibility(View.VISIBLE);
            gridStateView.setVisibility(View.GONE);
            loadAppGroups(false);
            requestBanners();
        } else {
            refreshLayout.setEnabled(false);
            commonStateView.setVisibility(View.GONE);
            gridStateView.setVisibility(View.VISIBLE);
            headerGridView.addHeaderView(header,null,false);
            loadAppList();
            requestBanners();
        }
    }

    @Override
    public void initData() {
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false); // 禁用下拉刷新
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);  // 启用下拉刷新
                        break;
                }
                return false;
            }
        });
        appListAdapter.setOnAppActionListener(new AppExpandableAdapter.OnAppActionListener() {
            @Override
            public void onItemAction(YDAPPInfo.DATABean app, int position) {
                reportAppClick(app);
                jumpToAppPage2(app);
            }

            @Override
            public void onAction(int actionType) {
                switch (actionType) {
                    case 1:
                    case 2:
                        Bundle bundle = new Bundle();
                        navigateForResult(getActivity(), RouteConstants.APP_MANAGE, bundle, 5467);
                        break;
                }
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadAppGroups(true);
                requestBanners();
                requestUnreadNum();
            }

            @Override
            public void onLoadMore() {
            }
        });
        bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorLayout != null) {
                    indicatorLayout.setPosition(position);
                }
            }
        });

        headerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YDAPPInfo.DATABean appInfo = (YDAPPInfo.DATABean) headerGridView.getItemAtPosition(position);
                if (appInfo.getLX().equals("1")) {
                    jumpToAppPage2(appInfo);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", appInfo.getYYMC());
                    bundle.putString("url", appInfo.getURL());
                    navigate(activity, RouteConstants.WEB_PAGE, bundle);
                }
            }
        });
    }

    private void reportAppClick(YDAPPInfo.DATABean app) {
        appRequest.setOperationListener(new ApiListCallback<String>(String.class){
            @Override
            public void onFailure(String code, String message, String description, Object response) {
                super.onFailure(code, message, description, response);
                LogUtil.warn(AppFragment.class, message);
            }

            @Override
            public void onSuccess(String code, String message, String description, String data, Object response) {
            }
        }).saveApp(app.getYYID(), app.getYYMC());
    }

    private void loadAppList() {
        homeRequest.setAppListener(new ApiCallback<YDAPPInfo.DATABean>(YDAPPInfo.DATABean.class) {
            @Override
            public void onStart(Object response) {
                showLoadingView(gridStateView);
            }

            @Override
            public void onSuccess(String code, String message, String description, ArrayList<YDAPPInfo.DATABean> dataList, Object response) {
                YDXYAppItemAdapter adapter = new YDXYAppItemAdapter(activity);
                adapter.setData(dataList);
                headerGridView.setAdapter(adapter);
                if (adapter.getCount() > 0) {
                    bindStateView(gridStateView);
                } else {
                    showEmptyView(gridStateView);
                }
            }

            @Override
            public void onFailure(String code, String message, String description, Object response) {
                showToast(message);
                if (code.equals(String.valueOf(-3010))) {
                    showErrorView(gridStateView, CampusPage.ERROR_NETWORK);
                } else {
                    if (headerGridView.getAdapter() != null && headerGridView.getAdapter().getCount() > 0) {
                        bindStateView(gridStateView);
                    } else {
                        showErrorView(gridStateView);
                    }
                }
            }

            @Override
            public void onFinish(Object response) {
                UiHelper.dismissLoading();
            }
        }).loadApps();
    }

    /**
     * 点击App 后，根据应用的展示类型跳转到对应页面。
     *
     * @param app
     */
    public void jumpToAppPage2(YDAPPInfo.DATABean app) {
        if (app == null) {
            LogUtil.warn(getClass(), "method jumpToAppPage()：app = null.");
            return;
        }
        LogUtil.info(getClass(), "data:" + JsonUtils.objectToJsonString(app));
        Map<String, String> logMap = new HashMap<>();
        logMap.put("userType", UserSession.getCurrentUser().getUserType());
        EventLogFile.onEvent(activity, app.getYYID(), logMap);
        EventLogFile.writeEventLog(app.getYYID());
        switch (app.getLX()) {
            case "1":
                if (app.getYYID().equals("yibaogao")) {
                    startSsoLogin();
                } else if (app.getYYID().equals("SchoolCircle")) {
                    configureServerUrl(app.getURL());
                    startActivityWithAnim(new Intent(activity, NewNewsActivityEx.class));
                } else {
                    AppLauncher.openAppByAction((BaseActivity) getActivity(), app);
                }
                break;
            case "2":
                AppLauncher.openPage((BaseActivity) getActivity(), RouteConstants.APP_WEB_PAGE, app);
                break;
            case "4":
                AppLauncher.openH5Page((BaseActivity) getActivity(), RouteConstants.APP_WEB_PAGE, app);
                break;
            case "5":
                AppLauncher.openInstalledApp((BaseActivity) getActivity(), app);
                break;
        }
    }

    private void configureServerUrl(final String httpUrl) {
        String schoolId = TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId();
        CircleServerConfig.schoolId = schoolId;
        CircleServerConfig.setUrlBuilder(new ConfigurableUrlBuilder.UrlBuilderDelegate() {
            @Override
            public String buildUrl(ServerType serverType, String position, String first, String second, String third) {
                StringBuilder result = new StringBuilder();
                switch (serverType) {
                    case LIANYI:
                        result.append(httpUrl);
                        ImageUrlBuilder.setPictureBaseUrl(httpUrl);
                        if (!TextUtils.isEmpty(first)) {
                            result.append('/');
                            result.append("mobileapi");
                        }
                        if (!TextUtils.isEmpty(second)) {
                            result.append('/');
                            result.append("campus");
                        }
                        break;
                    case SCHOOL:
                        result.append(ServerUrls.getSchoolUrl());
                        ImageUrlBuilder.setImageBaseUrl(ServerUrls.getSchoolUrl());
                        if (!TextUtils.isEmpty(first)) {
                            result.append('/');
                            result.append(first);
                        }
                        if (!TextUtils.isEmpty(second)) {
                            result.append('/');
                            result.append(second);
                        }
                        break;
                    default:
                        return "";
                }

                if (!TextUtils.isEmpty(third)) {
                    result.append('/');
                    result.append(third);
                }
                if (!TextUtils.isEmpty(position)) {
                    result.append('/');
                    result.append(position);
                }
                return result.toString();
            }
        });
        UserInfoRequest.schoolCode = schoolId;
        UserInfoRequest.setUrlResolver(new UserInfoRequest.UrlResolver() {
            @Override
            public String resolve(String schoolCode) {
                return httpUrl + "/mobileapi/campus/user/getUserProfile";
            }
        });
    }

    //点击报告单调用单点登录
    private void startSsoLogin() {
        SsoLoginPresenter ssoLoginPresenter = new SsoLoginPresenter();
        ssoLoginPresenter.setSsoCallback(new ApiListCallback<SSOEntity>(SSOEntity.class) {
            @Override
            public void onStart(Object response) {
                super.onStart(response);
                UiHelper.showCancelableLoading(activity);
            }

            @Override
            public void onSuccess(String code, String message, String description, SSOEntity app, Object response) {
                launchSsoLogin(app);
            }

            @Override
            public void onFailure(String code, String message, String description, Object response) {
                showToast(message);
            }

            @Override
            public void onFinish(Object response) {
                super.onFinish(response);
                UiHelper.dismissLoading();
            }
        }).requestSso(UserSession.getCurrentUser().getUserId());
    }

    private void launchSsoLogin(SSOEntity app) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.pelnevel.android.lyyd.report", "com.pelnevel.android.lyyd.report.baseapp.work.module.launch.login.view.SSOLoginActivity");
        try {
            intent.setComponent(componentName);
            intent.putExtra("appId", app.appId);
            intent.putExtra("userId", app.userId);
            intent.putExtra("token", app.token);
            intent.putExtra("signature", app.signature);
            startActivityWithIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请先安装奕报告");
            Uri uri = Uri.parse(getResources().getString(AppResources.StringIds.ybg_url));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            Log.e("SSO出现异常", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 5467:
                LogUtil.info(getClass(), "返回刷新应用列表");
                loadAppGroups(true);
                requestUnreadNum();
                break;
        }
    }

    private void requestUnreadNum() {//获取未读应用消息
        appRequest.setUnreadListener(new ApiCallback<UnreadNum>(UnreadNum.class) {
            @Override
            public void onSuccess(String code, String message, String description, ArrayList<UnreadNum> dataList, Object response) {
                Log.e("输出未读消息数据", JsonUtils.objectToJsonString(dataList) + "很奇怪");
                appListAdapter.setUnreadNums(dataList);
            }
        }).loadUnreadNum();
    }
    public boolean hasMoreThanTenApps() {
        if (appGroups == null || appGroups.isEmpty()) {
            return false;
        }
        int count = 0;
        for (YDAPPInfo app : appGroups) {
            if (app.DATA != null) {
                count += app.DATA.size();
            }
        }
        return count > 10;
    }

    private void loadAppGroups(final boolean isPullRefresh) { //获取列表
        appRequest.setListListener(new ApiCallback<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onSuccess(String code, String message, String description, ArrayList<YDAPPInfo> dataList, Object response) {
                appGroups = dataList;
                if (dataList != null) {
                    appListAdapter.setAppList(dataList);
                }
                if (appListAdapter.getGroupCount() == 0) {
                    showEmptyView(commonStateView);
                } else {
                    bindStateView(commonStateView);
                }
                if (countListener != null) {
                    countListener.onCountChecked(hasMoreThanTenApps());
                }
            }

            @Override
            public void onStart(Object response) {
                super.onStart(response);
                if (!isPullRefresh) showLoading();
            }

            @Override
            public void onFinish(Object response) {
                super.onFinish(response);
                if (!isPullRefresh) dismissLoading();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String message, String description, Object response) {
                if (code.equals(String.valueOf(-3010))) {
                    if (appListAdapter.getGroupCount() == 0) {
                        showErrorView(commonStateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showMessage("网络好像有点问题，过一会再试吧", Toast.LENGTH_SHORT);
                    }
                } else {
                    if (appListAdapter.getGroupCount() == 0) {
                        showErrorView(commonStateView, CampusPage.EMPTY);
                    } else {
                        showMessage("页面故障", Toast.LENGTH_SHORT);
                    }
                }
            }
        }).loadAppList("1");
    }

    public void requestBanners() {
        homeRequest.setBannerListener(new ApiCallback<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onSuccess(String code, String message, String description, final ArrayList<YDXYBannerInfo> banners, Object response) {
                if (banners == null || banners.isEmpty()) {
                    bannerPager.setVisibility(View.GONE);//无轮播图去隐藏该组件
                    bannerImageView.setVisibility(View.VISIBLE);
                    bannerImageView.setScaleType(ImageView.ScaleType.CENTER);
                    bannerImageView.setImageResource(AppResources.DrawableRes2.icon);
                    bannerImageView.setOnClickListener(null);
                    return;
                }
                if (banners.size() == 1) {
                    bannerPager.setVisibility(View.GONE);
                    bannerImageView.setVisibility(View.VISIBLE);
                    bannerImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(banners.get(0).URL)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("navigationBarTitle", "");
                                bundle.putString("url", banners.get(0).URL);
                                ((BaseActivity) v.getContext()).openPage(v.getContext(), RouteConstants.WEB_PAGE, bundle);
                            }
                        }
                    });
                    indicatorLayout.updateData(banners.size());
                    indicatorLayout.setVisibility(View.GONE);
                    ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(banners.get(0).TP), bannerImageView, bannerImageOptions);
                } else {
                    bannerPager.setVisibility(View.VISIBLE);
                    bannerImageView.setVisibility(View.GONE);
                    indicatorLayout.updateData(banners.size());
                    bannerAdapter.setBanners(banners);
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }
        }).loadBanners();
    }

    @Override
    public void onRetry() {
        if (!SessionUtil.isLoggedIn()) {
            loadAppList();
            requestBanners();
            return;
        }
        loadAppGroups(true);
        requestBanners();
        requestUnreadNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
            bannerPager.removeAllViews();
            bannerPager = null;
        }
        appRequest.setListListener(null);
        appRequest.setOperationListener(null);
        appRequest.setUnreadListener(null);
        homeRequest.setBannerListener(null);
        homeRequest.setAppListener(null);
    }
}
