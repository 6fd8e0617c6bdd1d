/*
 * Hosts the grade ranking web page and lets its script trigger praise and cancel-praise actions.
 * initView reads the school year, term and app info from the intent, configures the WebView
 * through ReportWebHelper, and registers the JavaScript bridge. It then either shows the
 * network-error state or loads the report page with xn and xq as parameters. Bridge calls are
 * wrapped in WebViewTask and handed to JSUtil before reaching GradeReportPresenter, which talks to
 * the server. The toolbar title follows the page title once onToolbarInit has set titleView.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.view;

import android.annotation.SuppressLint;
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
import com.pelnevel.android.lyyd.student_report.gradeReport.js.GradeReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.gradeReport.presenter.GradeReportPresenter;
import com.pelnevel.android.lyyd.student_report.gradeReport.view.contract.GradeReportView;

import java.util.HashMap;
import java.util.Map;

public class GradeReportActvity extends BaseActivity implements GradeReportView {

    private GradeReportPresenter presenter;

    private String schoolYear;//学年
    private String term;//学期
    /**
     * Query parameters for the page URL, filled from the "xn" and "xq" intent extras; either value
     * is null when its extra is absent.
     */
    private Map<String, Object> params = new HashMap<>();
    private AppInfo appInfo;
    private MultiStateView stateView;
    private WebView webView; //H5
    private TextView titleView;
    /**
     * Stays false in this class, so back navigation always tries the web history first.
     */
    private boolean exitOnBack = false;
    private ReportWebHelper webHelper = new ReportWebHelper();
    private ReportApiConfig urlProvider = new ReportApiConfig();

    @Override
    protected int getLayoutId() {
        return  ResIds.layout.student_report_layout_main;
    }

    @Override
    public String getPageName() {
        return "grade_rank";
    }

    @Override
    public void initView() {
        // Created before the bridge is registered, since the bridge callbacks call into the
        // presenter.
        presenter = new GradeReportPresenter(this);
        stateView = (MultiStateView) findView(ResIds.id.common_multi_state_view);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        schoolYear = getIntent().getStringExtra("xn");
        term = getIntent().getStringExtra("xq");
        params.put("xn", schoolYear);
        params.put("xq", term);
        webView = (WebView) findView(ResIds.id.report_web);
        webHelper.setupWebView(context, webView);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The null check covers a title arriving before onToolbarInit has stored the
                // toolbar's title view; an empty title leaves the current text in place.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        // Registered before loadPage because a WebView exposes an added interface object only to
        // pages loaded after the call.
        registerJsBridge();
        //判断网络状态
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, Page.NETWORK_ERROR);
        } else {
            webHelper.loadPage(urlProvider.getSchoolUrl(ReportApiConfig.gradeReportPath), webView, params);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper mToolbarHelper) {
        // Without app info in the intent, the title falls back to the fixed default text.
        titleView = mToolbarHelper.setTitle(appInfo == null ? "绩点排行" : appInfo.getYYMC());
        // The close button appears only when OPENAPPLICATION is exactly "1".
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && "1".equals(appInfo.getOPENAPPLICATION())) {
            mToolbarHelper.setTextButton("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GradeReportActvity.this.finish();
                }
            });
        }
    }

    /*注册点赞、取消点赞的JS接口*/
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void registerJsBridge() {
        // Exposed to page script as ybginterface, so the page calls ybginterface.praise(broder,
        // phb) or ybginterface.cancelPraise(broder, phb).
        webView.addJavascriptInterface(new GradeReportJsInteraction(webView) {

            @Override
            @JavascriptInterface
            public void praise(final String broder, final String phb) {
                // Methods marked @JavascriptInterface run on a WebView background thread, so the
                // presenter call is wrapped in a WebViewTask for JSUtil rather than made here
                // directly.
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        presenter.praise(broder, phb);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void cancelPraise(final String broder, final String phb) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        presenter.cancelPraise(broder, phb);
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
    public void showError(String msg) {

    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts every intent, including ones lacking appInfo, xn or xq.
        return true;
    }
}
