/*
 * Shows the About page: a fixed layout titled 关于我们 with the app's short version name, prefixed by
 * V, in a text view.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.report.mobile_campus.AppResources;

/**
 * describe：关于我们
 */
public class AboutAppActivity extends BaseActivityEx {
    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any Intent, since the page reads no extras.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_about;
    }

    /**
     * The version label is built at view setup from DeviceUtils.getShortVersionName(), so it
     * tracks the installed build rather than fixed text.
     */
    @Override
    public void initView() {
        ((TextView)findView(AppResources.IdRes2.about_app_tv_app_version)).setText("V"+DeviceUtils.getShortVersionName());
    }

    /**
     * No data loading or listeners are needed; the page is static after initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public String getPageName() {
        return "about";
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("关于我们");
    }
}
