/*
 * Shows the app market as a web page inside the app. The page loads once in initView, and goBack
 * lets the hosting page step back through that page's history.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.AppMarketUrl;

/**
 * 应用市场页：网页打开应用市场，工作页的返回按钮在网页历史中后退
 */
public class MarketFragment extends BaseFragmentEx {
    private WebView webView;

    public static MarketFragment newInstance() {
        MarketFragment fragment = new MarketFragment();
        // An empty Bundle is set so the fragment carries arguments; checkArguments below accepts
        // any bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_fragment_market;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        webView = findView(AppResources.IdRes2.common_rl_wv);
        // Script and DOM storage are off by default in a WebView; both are turned on before
        // loadUrl so the first page gets them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new YBGWebViewClient(activity));
        webView.loadUrl(new AppMarketUrl().buildSsoUrl(""));
    }

    @Override
    public void initData() {
    }

    /**
     * Does nothing if initView has not yet found the view or if the page has no history.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
