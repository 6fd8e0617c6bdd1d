/*
 * Shows the school-wide breakfast ranking page and lets it send praise and cancel-praise actions
 * back through BreakfastRankPresenter. initView creates the presenter, shows the loading state,
 * sets up the WebView, registers the bridge and loads the total-rank URL, in that order, so the
 * bridge object exists before the page first loads. Unlike the class-rank screen, its anonymous
 * bridge overrides only the two praise methods. Its close button sets RESULT_OK, so
 * BreakfastReportActvity, which starts it for a result, finishes too.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.WebViewTask;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.ReportApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.ResIds;
import com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.breakfastReport.presenter.BreakfastRankPresenter;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract.BreakfastReportView;

public class TotalRankActivity extends BaseActivity implements BreakfastReportView {

    private MultiStateView stateView;
    private AppInfo appInfo;
    private WebView webView;

    private ReportWebHelper webHelper = new ReportWebHelper();

    private boolean closeOnBack = false;
    private ReportApiConfig apiConfig = new ReportApiConfig();
    /**
     * Created in initView before registerJsBridge, because the bridge callbacks call into it.
     */
    private BreakfastRankPresenter presenter;

    @Override
    protected int getLayoutId() {
        return ResIds.layout.student_report_layout_main;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        // The presenter must exist before the bridge is registered, since bridge calls can arrive
        // as soon as the page runs script.
        presenter = new BreakfastRankPresenter(this);
        stateView = (MultiStateView)findView(ResIds.id.apppage_light_app_state);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        webView = (WebView) findView(ResIds.id.report_web);
        // The loading state is shown on the state view before the WebView is set up and the page
        // is requested.
        showLoadingView(stateView);
        webHelper.setupWebView(context, webView);
        // The bridge is registered before the load so the page script can reach it on its first
        // load.
        registerJsBridge();
        // No network check is made here, so the load is attempted even when offline.
        webHelper.loadPage(apiConfig.getSchoolUrl(ReportApiConfig.totalRankPath), webView, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // The default title is used only when no appInfo was passed; otherwise appInfo's YYMC
        // value is used.
        toolbarHelper.setTitle(appInfo == null ? "全校排行" : appInfo.getYYMC());

        // The close button appears only when OPENAPPLICATION is exactly "1"; a null appInfo or any
        // other value returns before it is added.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) || !"1".equals(appInfo.getOPENAPPLICATION())) {
            return;
        }

        toolbarHelper.setTextButton("关闭").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // RESULT_OK makes BreakfastReportActvity finish in onActivityResult, so this close
                // ends both screens.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Bridge methods run on a thread other than the UI thread, so each one wraps its presenter
     * call in a WebViewTask passed to JSUtil.processJSRunnable.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void registerJsBridge() {
        webView.addJavascriptInterface(new BreakfastReportJsInteraction(webView) {

            @JavascriptInterface
            @Override
            public void praise(String broder,String phb) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        // broder and phb are forwarded exactly as the page sent them.
                        presenter.praise(broder, phb);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void cancelPraise(String broder, String phb) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        // The cancel call goes through the same presenter as praise and is handled
                        // the same way.
                        presenter.cancelPraise(broder, phb);
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    public void showError(String errorType) {

    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves only at the first page, without setting a
        // result, so the caller stays open.
        if(!closeOnBack) {
            if(webView.canGoBack()) {
                webView.goBack();
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }
}
