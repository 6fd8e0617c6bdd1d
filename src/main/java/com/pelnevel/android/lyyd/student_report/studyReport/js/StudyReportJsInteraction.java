/*
 * Declares a single argument-free call, JumpToDetail, that a term study report page's script can
 * make. A subclass decides where it leads, and the constructor only forwards the WebView.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;

/**
 * 学期学习报告页面的JS接口：跳转学期详情
 */
public abstract class StudyReportJsInteraction extends CommonJsInteraction {

    public StudyReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public abstract void JumpToDetail();
}
