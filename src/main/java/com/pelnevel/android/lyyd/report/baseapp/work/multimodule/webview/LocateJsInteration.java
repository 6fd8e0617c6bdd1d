/*
 * Abstract bridge that adds three JavaScript-callable hooks with empty bodies on top of every
 * inherited CommonJsInteraction method; a subclass overrides the ones it needs and is built with
 * the WebView it serves.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 狭义JS方法
 */
public abstract class LocateJsInteration extends CommonJsInteraction implements INotProguard{

    /**
     * 构造函数
     *
     * @param mWebView WebView
     */
    public LocateJsInteration(WebView mWebView) {
        super(mWebView);
    }

    @JavascriptInterface
    public void signInSuccess() {

    }

    @JavascriptInterface
    public void closeWindow() {

    }

    @JavascriptInterface
    public void clickOnAndroid() {
    }

}
