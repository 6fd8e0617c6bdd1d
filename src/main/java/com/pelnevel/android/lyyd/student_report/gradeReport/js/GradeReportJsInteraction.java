/*
 * Gives a grade ranking page two script-callable actions, like and unlike, each taking two page
 * strings. Both are abstract, so the concrete subclass decides what request each call sends.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;

/**
 * 绩点排行页面的JS接口：点赞、取消点赞
 */
public abstract class GradeReportJsInteraction extends CommonJsInteraction {

    public GradeReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public abstract void praise(String broder, String phb);

    @JavascriptInterface
    public abstract void cancelPraise(String broder, String phb);
}
