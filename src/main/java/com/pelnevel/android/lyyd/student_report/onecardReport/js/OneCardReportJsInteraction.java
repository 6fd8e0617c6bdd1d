/*
 * Exposes like and unlike to a spending ranking page's script. Each receives the page's broder
 * value and a time string, and both are abstract, leaving the actual request to the subclass.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;

/**
 * 消费排行页面的JS接口：点赞、取消点赞
 */
public abstract class OneCardReportJsInteraction extends CommonJsInteraction {

    public OneCardReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public abstract void praise(String broder, String time);

    @JavascriptInterface
    public abstract void cancelPraise(String broder, String time);
}
