/*
 * Shows the term study-report page in a WebView after first fetching the most recent term.
 * initView sets up the WebView and starts StudyReportPresenter, whose result arrives in
 * showTermInfo. That callback stores the term values as request parameters, then either loads the
 * grade index page or shows an empty or offline state. An optional toolbar close button finishes
 * with RESULT_OK, and the opening StudyReportActivity responds by closing as well. Back navigation
 * walks the WebView history before leaving.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.ReportApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.ResIds;
import com.pelnevel.android.lyyd.student_report.studyReport.presenter.StudyReportPresenter;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;
import com.pelnevel.android.lyyd.student_report.studyReport.view.contract.TermInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 学期学习报告页面
 * <p>
 */
public class DetailActivity extends BaseActivity implements TermInfoView {

    private ReportWebHelper reportHelper = new ReportWebHelper();
    private AppInfo appInfo;
    private boolean exitOnBack = false;
    private Context context;
    private WebView webView;
    private ReportApiConfig urlProvider = new ReportApiConfig();
    /**
     * Query parameters for the report page; they are filled only in showTermInfo, so the page
     * never loads before the term request has answered.
     */
    private Map<String, Object> params = new HashMap<>();
    private StudyReportPresenter presenter;
    private MultiStateView stateView;

    @Override
    protected int getLayoutId() {
        return ResIds.layout.student_report_layout_main;
    }

    @Override
    public void initView() {
        context = this;
        presenter = new StudyReportPresenter(this);
        stateView = findView(ResIds.id.apppage_light_app_state);
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");

        // 显示webview
        webView = findView(ResIds.id.report_web);
        reportHelper.setupWebView(context, webView);
        // Started after setupWebView so the WebView is ready when showTermInfo loads the page.
        presenter.start();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(appInfo == null ? "学期学习报告" : appInfo.getYYMC());
        // The close button appears only when appInfo exists and its OPENAPPLICATION value is
        // exactly "1".
        if (appInfo!=null && !TextUtils.isEmpty( appInfo.getOPENAPPLICATION() ) && "1".equals(appInfo.getOPENAPPLICATION())) {
            toolbarHelper.setTextButton("关闭")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // StudyReportActivity started this page with request code 0x750 and
                            // finishes itself on RESULT_OK, so this button closes both pages.
                            setResult(RESULT_OK);
                            DetailActivity.this.finish();
                        }
                    });
        }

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

    @Override
    public void showTermInfo(TermInfo data) {
        if (null != data) {
            // Null term fields become empty strings so the page always receives both keys; for
            // example XN null and XQ "2" give xn="" and xq="2".
            params.put("xn", data.getXN() == null?"":data.getXN());
            params.put("xq", data.getXQ() == null?"":data.getXQ());
        } else {
            // A failed request arrives as null, so failure shows the empty-score state with its
            // message and stops before any page load.
            bindStateView(stateView, Page.EMPTY_SCORE.extra(getString(ResIds.string.student_report_empty_score_report)));
            return;
        }
        // Connectivity is checked only after term data arrives; when offline, the network-error
        // state is shown and the page is not loaded.
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, Page.NETWORK_ERROR);
        } else {
            bindStateView(stateView);
            reportHelper.loadPage(urlProvider.getSchoolUrl(ReportApiConfig.gradeIndexPath), webView, params);
        }
    }
}
