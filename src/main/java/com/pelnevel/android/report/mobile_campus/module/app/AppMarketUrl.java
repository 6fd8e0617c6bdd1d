/*
 * Supplies the app-market URL pieces "appstores", "open" and "market", and turns tab titles into
 * fragments. buildSsoUrl joins the sso_url string resource with those three pieces and a suffix.
 * createFragment is static and picks a fragment by comparing a title with fixed strings.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.view.AppFragment;
import com.pelnevel.android.report.mobile_campus.module.app.view.MarketFragment;
import com.pelnevel.android.report.mobile_campus.module.app.view.NullFragment;

/**
 * 应用市场的URL构造类，并按标题创建对应的Fragment
 */
public class AppMarketUrl extends ApiUrlBuilder {
    @Override
    public String getBaseUrl() {
        return "appstores";
    }

    @Override
    public String getAppKey() {
        return "open";
    }

    @Override
    public String getAppSecret() {
        return "market";
    }

    /**
     * The title must not be null. It is checked first against the localized mobile_campus_work
     * string (AppFragment), then against the literal "市场" (MarketFragment), and any other title
     * gives a NullFragment.
     */
    public static Fragment createFragment(String title) {
        if(title.equals(BaseApplication.getApplication().getResources().getString(AppResources.StringIds.mobile_campus_work)))
            return AppFragment.newInstance();
        else if (title.equals("市场"))
            return MarketFragment.newInstance();
        else
            return NullFragment.newInstance();
    }

    /**
     * Each piece is prefixed with '/' and skipped when empty, so suffix "list" gives
     * <sso_url>/appstores/open/market/list, and a null or empty suffix ends at /market.
     */
    public String buildSsoUrl(String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(BaseApplication.getApplication().getString(AppResources.StringIds.sso_url)); // base sso url
        if(!TextUtils.isEmpty(getBaseUrl())) { // service path
            sb.append('/');
            sb.append(getBaseUrl());
        }
        if(!TextUtils.isEmpty(getAppKey())){    // action
            sb.append('/');
            sb.append(getAppKey());
        }
        if(!TextUtils.isEmpty(getAppSecret())){ // module
            sb.append('/');
            sb.append(getAppSecret());
        }
        if(!TextUtils.isEmpty(suffix)){ // suffix
            sb.append('/');
            sb.append(suffix);
        }
        return sb.toString();
    }

}
