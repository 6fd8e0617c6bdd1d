/*
 * praise and cancelPraise here take a single id string from the page rather than two values. Both
 * are abstract, and overrides must repeat @JavascriptInterface to stay visible to script.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;

/**
 * 借阅排行页面的JS接口：按排行条目点赞、取消点赞（学年学期由页面所在学期决定）
 */
public abstract class LibraryReportJsInteraction extends CommonJsInteraction {

    public LibraryReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public abstract void praise(String id);

    @JavascriptInterface
    public abstract void cancelPraise(String id);
}
