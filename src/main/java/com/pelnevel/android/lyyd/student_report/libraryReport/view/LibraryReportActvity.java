/*
 * Hosts the reading-rank report as a web page in a WebView, with the toolbar title following the
 * page's title. initView creates the presenter and asks it for term info. The page is set up,
 * bridged and loaded only once showTermInfo receives a non-null result, because the JavaScript
 * praise calls read the stored termInfo. A failed lookup shows a network-error or empty-library
 * state instead. Back first walks the WebView's history before leaving the activity.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.WebViewTask;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.ReportApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.ResIds;
import com.pelnevel.android.lyyd.student_report.libraryReport.presenter.LibraryReportPresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.student_report.libraryReport.js.LibraryReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.libraryReport.view.contract.LibraryReportView;

/**
 * 借书排行主页
 */
public class LibraryReportActvity extends BaseActivity implements LibraryReportView {

    private ReportWebHelper reportHelper = new ReportWebHelper();
    private Context context;
    private MultiStateView stateView;
    /**
     * Read from the intent extra "appInfo" in initView and may be null; in that case the toolbar
     * uses a default title and shows no close button.
     */
    private AppInfo appInfo;
    /**
     * Stays false in this class, so back navigation always tries the WebView history first.
     */
    private boolean exitOnBack = false;
    private WebView webView;
    private TextView titleView;
    private ReportApiConfig urls = new ReportApiConfig();

    private LibraryReportPresenter presenter;
    /**
     * Set only by showTermInfo with a non-null value, before the JavaScript bridge is registered,
     * so bridge calls can read it.
     */
    private TermParamsEntity termInfo;

    @Override
    protected int getLayoutId() {
        return ResIds.layout.student_report_layout_main;
    }

    @Override
    public void initView() {
        context = this;
        presenter = new LibraryReportPresenter(this);
        stateView = (MultiStateView) findView(ResIds.id.common_multi_state_view);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        webView = (WebView) findView(ResIds.id.report_web);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty or null titles are skipped so the toolbar keeps its previous text.
                // titleView stays null until onToolbarInit runs.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        // This call is asynchronous, and the WebView stays unloaded until the presenter calls
        // showTermInfo.
        presenter.loadTermInfo();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        titleView = toolbarHelper.setTitle(appInfo == null ? "借阅排行" : appInfo.getYYMC());
        // The close button appears only when OPENAPPLICATION is exactly "1". It finishes the
        // activity directly instead of stepping back through web history.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())) {
            toolbarHelper.setTextButton("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return "read_rank";
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void registerJsBridge() {
        // Exposes praise and cancelPraise to page JavaScript under the name ybginterface. Android
        // runs these bridge methods off the main thread, and each call is wrapped in a WebViewTask
        // and handed to JSUtil.processJSRunnable rather than calling the presenter from the bridge
        // method itself.
        webView.addJavascriptInterface(new LibraryReportJsInteraction(webView) {

            @JavascriptInterface
            @Override
            public void praise(final String id) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        // A null getXn or getXq is sent as an empty string; for example, getXn
                        // null and getXq "1" sends "" and "1".
                        presenter.praise(id, termInfo.getXn() == null ? "" : termInfo.getXn(), termInfo.getXq() == null ? "" : termInfo.getXq());
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void cancelPraise(final String id) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        presenter.cancelPraise(id, termInfo.getXn() == null ? "" : termInfo.getXn(), termInfo.getXq() == null ? "" : termInfo.getXq());
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    public void onBackPressed() {
        if (!exitOnBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void showTermInfo(TermParamsEntity termInfo) {
        // For a non-null result, store the term, prepare the WebView and inject the bridge before
        // loading, since an interface added to a WebView becomes visible to scripts only on the
        // next page load.
        if (termInfo != null) {
            this.termInfo = termInfo;
            // 初始化WebView
            reportHelper.setupWebView(context, webView);
            // 注入js
            registerJsBridge();
            if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
                attachStateView(stateView, Page.NETWORK_ERROR);
            } else {
                // 加载页面
                reportHelper.loadPage(urls.getSchoolUrl(ReportApiConfig.libraryReportPath), webView, null);
            }
            bindStateView(stateView);
        } else {
            // For a null result, show the network-error page when there is no network; otherwise
            // treat it as no library data and bind the empty-library state.
            if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
                attachStateView(stateView, Page.NETWORK_ERROR);
            } else {
                bindStateView(stateView, Page.EMPTY_LIBRARY);

            }
        }
    }

    @Override
    public void showPraiseResult(String text) {

    }
}
