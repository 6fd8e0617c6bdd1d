/*
 * Lets a breakfast ranking page call into the app through script, with the constructor only
 * handing the WebView to CommonJsInteraction. praise and cancelPraise each receive two strings
 * from the page and must be implemented by a subclass.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;

/**
 * 早餐排行页面的JS接口：点赞、取消点赞，以及跳转个人首页和全校排行（未重写时不跳转）
 */
public abstract class BreakfastReportJsInteraction extends CommonJsInteraction {

    public BreakfastReportJsInteraction(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public abstract void praise(String broder, String phb);

    @JavascriptInterface
    public abstract void cancelPraise(String broder, String phb);

    @JavascriptInterface
    public void JumpToMyActivity() {
    }

    @JavascriptInterface
    public void JumpToTotalRank() {
    }
}
