/*
 * Lets the user search a list of app groups passed in by the caller, keeping a history of past
 * search terms between visits. The screen starts with the saved history (with a header and a
 * "clear" footer) or an empty view. Submitting a term from the keyboard saves it to the history
 * and switches the list to matching apps. Tapping a history entry reruns the search, and tapping a
 * result launches that app in a way chosen by its LX value. One app type first points shared URL
 * settings at the item's URL before opening its screen; another first asks a server for sign-on
 * data and then opens a screen in another package.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ConfigurableUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ClearableEditText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.commond.widget.SearchFooterView;
import com.pelnevel.android.report.mobile_campus.commond.widget.SearchHeaderView;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppSearchAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppSearchCacheAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.history.AppSearchCache;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.SSOEntity;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.SsoLoginPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用搜索页面
 */
public class AppSearchActivity extends BaseActivityEx {
    private ClearableEditText searchInput;
    private ListView resultListView;
    private AppSearchAdapter searchAdapter;
    /**
     * Groups passed in through the "data" extra. filterApps searches every DATABean inside every
     * group, so this must be set before a search runs.
     */
    private ArrayList<YDAPPInfo> appList;//所有应用信息
    private MultiStateView stateView;//视图状态切换工具类
    private SearchHeaderView headerHelper;
    private SearchFooterView footerHelper;
    private AppSearchCache searchCache;//搜索缓存内容
    private AppSearchCacheAdapter cacheAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_app_search;
    }

    /**
     * Always accepts the intent, whether or not the "data" extra is present.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        appList = (ArrayList<YDAPPInfo>) intent.getSerializableExtra("data");
        return true;
    }

    @Override
    public void initView() {
        searchInput = findViewById(R.id.navigation_bar_search_et_input_search_key);
        resultListView = findViewById(R.id.common_lv);
        stateView = findViewById(R.id.common_lv_multi_state_view);
        resultListView.setDivider(null);
        headerHelper = new SearchHeaderView(context, resultListView);
        footerHelper = new SearchFooterView(context, resultListView);

        searchInput.setHint("输入应用名称搜索...");
        searchAdapter = new AppSearchAdapter();
        cacheAdapter = new AppSearchCacheAdapter();

        //展示软键盘
        UiHelper.showSoftKeyboard(context, searchInput);
        //读取缓存记录
        searchCache = new AppSearchCache();
        // History is shown only when the cache holds at least one entry; a null or empty history
        // shows the empty state instead.
        if (searchCache.getHistory() == null || searchCache.getHistory().isEmpty()) {
            showEmptyView(stateView);
        } else {
            showSearchHistory();
        }
    }

    /**
     * Removing the header and footer before adding them keeps them from being added twice when
     * this runs again. Adding them before setAdapter makes ListView wrap cacheAdapter in a
     * HeaderViewListAdapter, which is how the click listener tells history mode from result mode.
     */
    private void showSearchHistory() {
        resultListView.removeHeaderView(headerHelper.getView());
        resultListView.removeFooterView(footerHelper.getView());
        // Passing false makes header and footer not selectable, so item clicks only come from
        // history rows.
        resultListView.addHeaderView(headerHelper.getView(), null, false);
        resultListView.addFooterView(footerHelper.getView(), null, false);
        //读取缓存记录
        cacheAdapter.setDatas(searchCache.getHistory());
        resultListView.setAdapter(cacheAdapter);
        resultListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Only the keyboard's search and done actions start a search; other actions return false
        // so the default handling still runs.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_DONE:
                        String key = searchInput.getText().toString().trim();
                        // A blank or whitespace-only term is neither stored nor searched, but the
                        // keyboard is still hidden.
                        if (!TextUtils.isEmpty(key)) {
                            //把搜索的内容添加到缓存当中
                            YDAPPInfo.DATABean ydAppInfo = new YDAPPInfo.DATABean();
                            ydAppInfo.setYYMC(key);
                            searchCache.addHistory(ydAppInfo);
                            //过滤搜索出来的应用数据
                            filterApps(key);
                        }
                        try {
                            UiHelper.hideSoftKeyboardFromActivity(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                }
                return false;
            }
        });

        // One listener serves both modes. In result mode, filterApps has already removed the
        // header and footer before setAdapter, so the adapter is not wrapped and position maps
        // straight to searchAdapter. In history mode, the wrapped adapter fails the instanceof
        // check and getItemAtPosition accounts for the header offset.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getAdapter() instanceof AppSearchAdapter) {
                    YDAPPInfo.DATABean appInfo = searchAdapter.getItem(position);
                    // LX picks how the app is opened. LX values other than "1", "2", "4" and "5"
                    // do nothing on tap.
                    switch (appInfo.getLX()) {
                        case "1":
                            if (appInfo.getYYID().equals("yibaogao")) {
                                loginToSso();
                            } else if (appInfo.getYYID().equals("SchoolCircle")) {
                                // openAppWebUrl must run before the activity starts, because it
                                // sets the shared static URL settings that screen's requests are
                                // built from.
                                String campusCode = appInfo.getURL();
                                openAppWebUrl(campusCode);
                                startActivityWithAnim(new Intent(context, NewNewsActivityEx.class));
                            } else {
                                AppLauncher.openAppByAction((BaseActivity) context, appInfo);
                            }
                            break;
                        case "2":
                            AppLauncher.openPage((BaseActivity) context, RouteConstants.appRoute, appInfo);
                            break;
                        case "4":
                            AppLauncher.openH5Page((BaseActivity) context, RouteConstants.appRoute, appInfo);
                            break;
                        case "5":
                            AppLauncher.openInstalledApp((BaseActivity) context, appInfo);
                            break;
                    }
                } else {
                    YDAPPInfo.DATABean ydAppInfo = (YDAPPInfo.DATABean) resultListView.getItemAtPosition(position);
                    //过滤搜索出来的应用数据
                    filterApps(ydAppInfo.getYYMC());
                }
            }
        });

        // The cache is rewritten with the adapter's whole remaining list, so the stored history
        // always matches what is shown. Once the last entry is removed, the list is hidden and the
        // empty view appears.
        cacheAdapter.setOnClickRemoveListener(new AppSearchCacheAdapter.OnClickRemoveListener() {
            @Override
            public void onRemove(YDAPPInfo.DATABean appInfo) {
                cacheAdapter.remove(appInfo);
                searchCache.saveHistory(cacheAdapter.getDatas());
                if (cacheAdapter.getCount() == 0) {
                    resultListView.setVisibility(View.GONE);
                    showEmptyView(stateView);
                }
            }
        });
        //点击清空缓存
        footerHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheAdapter.clear();
                searchCache.saveHistory(cacheAdapter.getDatas());
                resultListView.setVisibility(View.GONE);
                showEmptyView(stateView);
            }
        });
    }

    /**
     * 过滤应用
     *
     * @param key 关键字
     */
    public void filterApps(String key) {
        ArrayList<YDAPPInfo.DATABean> filterAppList = new ArrayList<>();
        Iterator<YDAPPInfo> iterator = appList.iterator();
        while (iterator.hasNext()) {
            YDAPPInfo appInfo = iterator.next();
            List<YDAPPInfo.DATABean> datas = appInfo.DATA;
            for (YDAPPInfo.DATABean data : datas) {
                if (data.getYYMC().contains(key)) {
                    filterAppList.add(data);
                }
            }
        }

        // The header and footer are removed before setAdapter so the result adapter is not
        // wrapped. The click listener relies on this to recognize result mode.
        resultListView.removeFooterView(footerHelper.getView());
        resultListView.removeHeaderView(headerHelper.getView());
        searchAdapter.setData(filterAppList);
        resultListView.setAdapter(searchAdapter);
        resultListView.setVisibility(View.VISIBLE);
        if (!filterAppList.isEmpty()) {
            bindStateView(stateView);
        } else {
            showEmptyView(stateView);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // The navigation icon is removed, so the right-hand toolbar button is the way to close
        // this screen.
        toolbarHelper.clearNavigationIcon();
        View rightBtn = toolbarHelper.getToolbar().findViewById(R.id.navigation_bar_search_tv_right_btn);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        // Returns null, so no page name is reported for this screen.
        return null;
    }

    /**
     * Writes static fields on CircleServerConfig and UserInfoRequest, so the settings apply to
     * every later user of those classes and not only to this screen. The item's URL is used as the
     * base address.
     */
    private void openAppWebUrl(String sappUrl) {
        final String finalUrl = sappUrl;
        String schoolId = TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId();
        CircleServerConfig.schoolId = schoolId;
        CircleServerConfig.setUrlBuilder(new ConfigurableUrlBuilder.UrlBuilderDelegate() {
            @Override
            public String buildUrl(ServerType serverType, String url, String realm, String schoolCode, String subSystemName) {
                StringBuilder url2 = new StringBuilder();
                switch (serverType) {
                    // In this branch only the presence of realm and schoolCode matters; their
                    // values are replaced by fixed segments. For example, base B with both
                    // present, subSystemName "s" and url "u" gives "B/mobileapi/campus/s/u".
                    case LIANYI:
                        url2.append(finalUrl);
                        ImageUrlBuilder.setPictureBaseUrl(finalUrl);
                        if (!TextUtils.isEmpty(realm)) {
                            url2.append('/');
                            url2.append("mobileapi");
                        }
                        if (!TextUtils.isEmpty(schoolCode)) {
                            url2.append('/');
                            url2.append("campus");
                        }
                        break;
                    // This branch builds on the school server URL and appends the actual realm and
                    // schoolCode values, when they are not empty.
                    case SCHOOL:
                        url2.append(ServerUrls.getSchoolUrl());
                        ImageUrlBuilder.setImageBaseUrl(ServerUrls.getSchoolUrl());
                        if (!TextUtils.isEmpty(realm)) {
                            url2.append('/');
                            url2.append(realm);
                        }
                        if (!TextUtils.isEmpty(schoolCode)) {
                            url2.append('/');
                            url2.append(schoolCode);
                        }
                        break;
                    // Any other server type yields an empty string, skipping the subsystem and
                    // path suffixes.
                    default:
                        return "";
                }
                if (!TextUtils.isEmpty(subSystemName)) {
                    url2.append('/');
                    url2.append(subSystemName);
                }
                if (!TextUtils.isEmpty(url)) {
                    url2.append('/');
                    url2.append(url);
                }
                return url2.toString();
            }
        });
        UserInfoRequest.schoolCode = schoolId;
        // The resolver ignores the url it is given and always returns the same profile path under
        // the item's base URL.
        UserInfoRequest.setUrlResolver(new UserInfoRequest.UrlResolver() {
            @Override
            public String resolve(String url) {
                return finalUrl + "/mobileapi/campus/user/getUserProfile";
            }
        });
    }


    /**
     * A cancelable loading dialog is shown when the request starts and dismissed in onFinish. On
     * success the returned entity is handed to startSsoActivity; on failure the server message is
     * shown.
     */
    private void loginToSso() {
        new SsoLoginPresenter().setSsoCallback(new ApiListCallback<SSOEntity>(SSOEntity.class) {
            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                UiHelper.showCancelableLoading(context);
            }

            @Override
            public void onSuccess(String type, String message, String traceID, SSOEntity entity, Object obj) {
                startSsoActivity(entity);
            }

            @Override
            public void onFailure(String type, String message, String traceID, Object obj) {
                showToast(message);
            }

            @Override
            public void onFinish(Object obj) {
                super.onFinish(obj);
                UiHelper.dismissLoading();
            }
        }).requestSso(UserSession.getCurrentUser().getUserId());
    }

    /**
     * Targets an activity in another package by explicit component name and passes it appId,
     * userId, token and signature from the server reply.
     */
    private void startSsoActivity(SSOEntity entity) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.pelnevel.android.lyyd.report",
                "com.pelnevel.android.lyyd.report.baseapp.work.module.launch.login.view.SSOLoginActivity");
        try {
            intent.setComponent(cn);
            intent.putExtra("appId", entity.appId);
            intent.putExtra("userId", entity.userId);
            intent.putExtra("token", entity.token);
            intent.putExtra("signature", entity.signature);
            startActivityWithIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请先安装奕报告");
            Uri uri = Uri.parse(getResources().getString(R.string.ybg_url));
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent2);
            Log.e("SSO出现异常", e.toString());
        }
    }
}
