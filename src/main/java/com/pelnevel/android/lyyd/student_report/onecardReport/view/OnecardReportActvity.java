/*
 * Hosts the consumption-rank report in a WebView and lets its page send praise and cancel-praise
 * through a JavaScript bridge. Unlike the reading-rank screen, it needs no term lookup: initView
 * sets up the WebView, registers the bridge and loads the page at once. The page supplies both
 * values for each praise call. With no network, the network-error state is attached and nothing
 * loads. Back steps through web history before leaving.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.view;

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
import com.pelnevel.android.lyyd.student_report.onecardReport.presenter.OnecardReportPresenter;
import com.pelnevel.android.lyyd.student_report.onecardReport.js.OneCardReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.onecardReport.view.contract.OneCardView;

/**
 * 一卡通主页
 */
public class OnecardReportActvity extends BaseActivity implements OneCardView {

    private OnecardReportPresenter presenter;
    private ReportWebHelper reportHelper = new ReportWebHelper();
    private Context context;
    private MultiStateView stateView;
    private AppInfo appInfo;
    /**
     * Never set to true in this class, so onBackPressed goes to the WebView history first whenever
     * it can go back.
     */
    private boolean exitOnBack = false;
    private WebView webView;
    private TextView titleView;
    private ReportApiConfig urls = new ReportApiConfig();

    @Override
    protected int getLayoutId() {
        return ResIds.layout.student_report_layout_main;
    }

    @Override
    public void initView() {
        context = this;
        presenter = new OnecardReportPresenter(this);
        stateView = (MultiStateView) findView(ResIds.id.common_multi_state_view);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        webView = (WebView) findView(ResIds.id.report_web);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Page titles replace the toolbar text once onToolbarInit has set titleView, and
                // empty titles are ignored.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        // 初始化WebView
        reportHelper.setupWebView(context, webView);
        // 注入js
        registerJsBridge();
        // The bridge was registered before any load, so ybginterface is visible to the page's
        // scripts on this first load. When offline, the WebView keeps its setup and bridge but
        // never gets a URL.
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, Page.NETWORK_ERROR);
        } else {
            // 加载页面
            reportHelper.loadPage(urls.getSchoolUrl(ReportApiConfig.onecardReportPath), webView, null);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // Falls back to a fixed title when no appInfo came with the intent. The close button needs
        // OPENAPPLICATION to be exactly "1".
        titleView = toolbarHelper.setTitle(appInfo == null ? "消费排行" : appInfo.getYYMC());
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
        return "consume_rank";
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void registerJsBridge() {
        // Bridge calls from page JavaScript arrive on a WebView background thread. Each one is
        // wrapped in a WebViewTask and passed to JSUtil.processJSRunnable before it reaches the
        // presenter.
        webView.addJavascriptInterface(new OneCardReportJsInteraction(webView) {

            @JavascriptInterface
            @Override
            public void praise(final String broder, final String time) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        // broder and time come straight from the page and are sent unchanged,
                        // becoming the broder and time JSON fields.
                        presenter.praise(broder, time);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void cancelPraise(final String broder, final String time) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        presenter.cancelPraise(broder, time);
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    public void onBackPressed() {
        // For example, after following one link inside the report, the first back press returns to
        // the report page and the second leaves the activity.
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
        // Accepts every intent, including one without appInfo.
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void showText(String text) {
    }
}
