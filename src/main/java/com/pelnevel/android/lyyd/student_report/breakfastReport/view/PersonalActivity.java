/*
 * Shows the user's personal breakfast-ranking page in a WebView, with no JavaScript bridge.
 * initView sets up the WebView through ReportWebHelper and loads the personal-rank URL at once,
 * without the network check the class-rank screen makes. BreakfastReportActvity opens this screen
 * for a result, and its close button sets RESULT_OK before finishing so that caller finishes as
 * well.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_report.ReportApiConfig;
import com.pelnevel.android.lyyd.student_report.ReportWebHelper;
import com.pelnevel.android.lyyd.student_report.ResIds;

public class PersonalActivity extends BaseActivity {

    private MultiStateView stateView;
    private AppInfo appInfo;
    private WebView webView;

    private ReportWebHelper webHelper = new ReportWebHelper();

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
        stateView = (MultiStateView)findView(ResIds.id.apppage_light_app_state);
        // This is null when the caller passes no appInfo extra; onToolbarInit then uses the
        // default title and shows no close button.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        webView = (WebView) findView(ResIds.id.report_web);
        webHelper.setupWebView(context, webView);
        // The page is loaded with no extra params, so the request carries no data header.
        webHelper.loadPage(apiConfig.getSchoolUrl(ReportApiConfig.personalRankPath), webView, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // The default title is used only when there is no appInfo; otherwise the title is
        // appInfo's YYMC value.
        toolbarHelper.setTitle(appInfo == null ? "我的首页" : appInfo.getYYMC());

        // The close button is added only when OPENAPPLICATION equals "1"; a null appInfo, an empty
        // value or any other value returns before it is added.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) || !"1".equals(appInfo.getOPENAPPLICATION())) {
            return;
        }

        toolbarHelper.setTextButton("关闭").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // RESULT_OK is what BreakfastReportActvity checks in onActivityResult to close
                // itself, so closing here closes both screens.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only at the first page does it leave, without
        // setting a result, so the caller stays open.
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
