/*
 * Shows the class breakfast ranking as a web page and connects the page's actions back to native
 * code. initView creates the presenter, sets up the WebView, registers the bridge under the name
 * "ybginterface", and then either loads the class-rank URL or shows a network-error state when
 * offline. The page can call praise and cancelPraise, which go to BreakfastRankPresenter, or ask
 * to open PersonalActivity or TotalRankActivity. Both are started for a result, and a RESULT_OK
 * from either closes this screen as well. The toolbar title follows the page title whenever the
 * WebView reports a non-empty one.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelnevel.android.lyyd.student_report.breakfastReport.js.BreakfastReportJsInteraction;
import com.pelnevel.android.lyyd.student_report.breakfastReport.presenter.BreakfastRankPresenter;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract.BreakfastReportView;

/**
 * 早餐排行页面
 */

public class BreakfastReportActvity extends BaseActivity implements BreakfastReportView {
    private MultiStateView stateView;
    private AppInfo appInfo;
    private WebView webView;
    /**
     * Set in onToolbarInit and written by the chrome client, which checks it for null first.
     */
    private TextView titleView;

    private ReportWebHelper webHelper = new ReportWebHelper();

    private BreakfastRankPresenter presenter;
    /**
     * Nothing in this class sets this to true, so back always tries the web history first.
     */
    private boolean closeOnBack = false;
    private ReportApiConfig apiConfig = new ReportApiConfig();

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
        // The presenter is created before the bridge is registered, because the bridge callbacks
        // call into it.
        presenter = new BreakfastRankPresenter(this);
        stateView = (MultiStateView)findView(ResIds.id.common_multi_state_view);
        // This is null when the launching intent carries no appInfo extra; the toolbar code falls
        // back to a default title in that case.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        webView = (WebView) findView(ResIds.id.report_web);
        // setupWebView only installs a WebViewClient, so this chrome client is not replaced by the
        // setup call that follows.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped so the toolbar keeps the appInfo name or the default
                // title.
                if(titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        webHelper.setupWebView(context, webView);

        // The bridge is added before loadPage so that the page script finds the object on its
        // first load.
        registerJsBridge();

        // When offline, no page load is attempted at all and only the error state is shown.
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, Page.NETWORK_ERROR);
        } else {
            webHelper.loadPage(apiConfig.getSchoolUrl(ReportApiConfig.classRankPath), webView, null);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // The returned view is kept so that later page titles can overwrite this initial title.
        titleView = toolbarHelper.setTitle(appInfo == null ? "早餐排行" : appInfo.getYYMC());

        // The close button appears only when OPENAPPLICATION is exactly "1". A null appInfo, an
        // empty value or any other value leaves the toolbar without it.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) || !"1".equals(appInfo.getOPENAPPLICATION())) {
            return;
        }

        toolbarHelper.setTextButton("关闭").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This close sets no result, unlike the close buttons of the two screens opened
                // from here.
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return "breakfast_rank";
    }

    /**
     * Bridge methods are called from a thread other than the UI thread. Each one therefore hands
     * its work to JSUtil.processJSRunnable as a WebViewTask, instead of calling the presenter or
     * starting an activity directly.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void registerJsBridge() {
        webView.addJavascriptInterface(new BreakfastReportJsInteraction(webView) {

            @JavascriptInterface
            @Override
            public void praise(String broder,String phb) {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        presenter.praise(broder,phb);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void cancelPraise(String broder,String phb) {
                Log.i("test","onClick");
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        presenter.cancelPraise(broder, phb);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void JumpToMyActivity() {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        // appInfo is forwarded so the child screen applies the same title and
                        // close-button rule.
                        Intent intent = new Intent(context , PersonalActivity.class);
                        intent.putExtra("appInfo", appInfo);
                        // Request code 1874 is matched in onActivityResult to decide whether this
                        // screen closes too.
                        startActivityForResultWithIntent(intent, 1874);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void JumpToTotalRank() {
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context , TotalRankActivity.class);
                        intent.putExtra("appInfo", appInfo);
                        // Request code 1875 is matched the same way in onActivityResult.
                        startActivityForResultWithIntent(intent, 1875);
                    }
                });
            }
        }, "ybginterface");
    }

    @Override
    public void showError(String errorType) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens set RESULT_OK only from their close button. For example, code 1874
        // with RESULT_OK finishes this screen too, while any other result leaves it open.
        if(resultCode == RESULT_OK) {
            if(requestCode == 1874) {//打开个人首页
                finish();
            }else if (requestCode == 1875) {//打开全校排行
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history and only leaves the screen when there is no
        // earlier page.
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
