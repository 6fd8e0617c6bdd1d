/*
 * Keeps http, https, file and about: URLs loading inside the WebView and hands every other scheme
 * to the system as a VIEW intent, dropping the link when no app can open it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用WebViewClient：网页链接在当前WebView中打开，电话、短信、邮件等其他协议交给系统应用处理
 */
public class CommonWebViewClient extends WebViewClient {
    private final Context context;

    public CommonWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        // The scheme check is case-insensitive; lowering uses the default locale.
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("file://") || lower.startsWith("about:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有能处理该协议的应用，忽略该链接
            e.printStackTrace();
        }
        // Returns true for every handed-off URL, including ones no app accepted, so the WebView
        // does not try to load it itself.
        return true;
    }
}
