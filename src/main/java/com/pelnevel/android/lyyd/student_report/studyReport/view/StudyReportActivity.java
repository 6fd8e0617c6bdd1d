/*
 * Opens the term study-report page in a WebView straight away, sending xn and xq as null, and
 * keeps the toolbar title in step with the page title. A JavaScript bridge named ybginterface lets
 * the page call JumpToDetail, which opens DetailActivity with the same appInfo under request code
 * 0x750. When DetailActivity returns RESULT_OK for that code, this activity finishes too.
 * titleView is set in onToolbarInit and read by the chrome client's title callback; the null check
 * makes title reports that arrive before it is set do nothing.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.view;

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
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.ReportApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.ResIds;
import com.pelnevel.android.lyyd.student_report.studyReport.js.StudyReportJsInteraction;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 学期学习报告页面
 * <p>
 */
public class StudyReportActivity extends BaseActivity {

    private ReportWebHelper reportHelper = new ReportWebHelper();
    private AppInfo appInfo;
    private boolean exitOnBack = false;
    private Context context;
    private WebView webView;
    private ReportApiConfig urlProvider = new ReportApiConfig();
    private Map<String, Object> params = new HashMap<>();
    private MultiStateView stateView;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return ResIds.layout.student_report_layout_main;
    }

    @Override
    public void initView() {
        context = this;
        stateView = findView(ResIds.id.common_multi_state_view);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // 显示webview
        params.put("xn", null);
        params.put("xq", null);
        webView = findView(ResIds.id.report_web);
        // Whenever the page reports a non-empty title, it replaces the toolbar title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView!=null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        reportHelper.setupWebView(context, webView);

        // Android exposes an added JavaScript interface only to pages loaded afterwards, so the
        // bridge must be registered before loadPage below.
        SetJavascriptInterface();
        // When offline at start, the network-error state is shown and loading is skipped.
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, Page.NETWORK_ERROR);
        } else {
            reportHelper.loadPage(urlProvider.getSchoolUrl(ReportApiConfig.gradeIndexPath), webView, params);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // Keeps the returned title view so onReceivedTitle can overwrite it later.
        titleView = toolbarHelper.setTitle(appInfo == null ? "学期学习报告" : appInfo.getYYMC());
        if (appInfo!=null && !TextUtils.isEmpty( appInfo.getOPENAPPLICATION() ) && "1".equals(appInfo.getOPENAPPLICATION())) {
            toolbarHelper.setTextButton("关闭")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes without setting a result, unlike DetailActivity's close
                            // button.
                            StudyReportActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x750 matches the request code used in JumpToDetail; in the shown code RESULT_OK is set
        // only by DetailActivity's close button, while a plain back press returns without it and
        // keeps this page open.
        if (resultCode == RESULT_OK && requestCode == 0x750) {
            // 默认从详细页返回
            StudyReportActivity.this.finish();
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void SetJavascriptInterface() {
        // Anonymous subclass bound to this WebView; mWebView is the WebView handed to its
        // constructor.
        StudyReportJsInteraction studyReportJsInteraction = new StudyReportJsInteraction(webView) {
            @JavascriptInterface
            @Override
            public void JumpToDetail() {
                // Bridge methods are called on a WebView background thread, not the UI thread, so
                // the activity start is wrapped in a WebViewTask and passed to
                // JSUtil.processJSRunnable rather than run directly.
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("appInfo", appInfo);
                        // The request code 0x750 is what onActivityResult checks before finishing
                        // this page.
                        startActivityForResultWithIntent(intent, 0x750);
                    }
                });
            }
        };
        // Page scripts reach the bridge under this name, for example ybginterface.JumpToDetail().
        webView.addJavascriptInterface(studyReportJsInteraction, "ybginterface");
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!exitOnBack){
            // Steps back through the page history first; only when there is none does the activity
            // close.
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                super.onBackPressed();
            };
        }else{
            super.onBackPressed();
        }
    }
}
