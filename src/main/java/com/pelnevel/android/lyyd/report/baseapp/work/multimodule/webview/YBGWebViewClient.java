/*
 * WebView client that keeps the WebView from loading two URL prefixes itself, passes other
 * navigations to CommonWebViewClient, and cancels any load that hits an SSL certificate error.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview.CommonWebViewClient;

public class YBGWebViewClient extends CommonWebViewClient {

	private Context context;

	public YBGWebViewClient(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true means the WebView does not load the URL, and nothing else is done with it
		// here.
		if (url.startsWith("campusapp://")) {
			return true;
		}else if (url.startsWith("tmast")) {
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	/**
	 * Cancelling stops the load; the page is never shown over a failed certificate.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书校验失败时不继续加载
		handler.cancel();
	}
}
