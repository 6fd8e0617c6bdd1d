/*
 * Base for a Runnable that carries the WebView it acts on; subclasses supply run() and reach the
 * view through getWebView().
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget;

import android.webkit.WebView;

public abstract class WebViewTask implements Runnable {
    private WebView webView;
    public WebViewTask(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
