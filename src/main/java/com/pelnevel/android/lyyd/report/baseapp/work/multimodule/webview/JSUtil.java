/*
 * Guards the JavaScript bridge: processJSRunnable defers each WebViewTask through DelayedTaskUtil
 * and, when it runs, checks that the task and its WebView exist, that the WebView's current URL
 * host matches an entry of the configured allow-list, and that the context is a non-null
 * BaseActivity before calling the task. Host checks parse the URL with java.net.URL and compare
 * hosts with isAllowedHost. When ToolSwitches.jsAccessEnabled is false, any parseable URL passes.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.ToolSwitches;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.JsAccessIpPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.WebViewTask;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DelayedTaskUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.net.URL;
import java.util.List;

/**
 * js interface 工具类
 */

public class JSUtil implements INotProguard{


    /**
     * 判断给定 url 的 Host 是否合法
     */
    public static boolean checkTheHostIsValidWithUrl(String url) {
        // Same rule as checkTheHostIsValid but for a URL string: empty or unparseable input
        // returns false even when the switch is off.
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid url is empty");
            return false;
        }
        String host;
        try {
            URL mUrl = new URL(url);
            host = mUrl.getHost();
        } catch (Exception e) {
            LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid exception during getHost");
            return false;
        }
        // 如果验证开关为false那么就pass
        if(!ToolSwitches.jsAccessEnabled) return true;
        //在配置的校验IP列表中
        List<String> allowHosts = JsAccessIpPrefs.getJSInterfaceAccessIP();
        // Reached only when the switch is on; an empty list returns false, and the first matching
        // entry returns true.
        for (String allowHost : allowHosts) {
            if (isAllowedHost(allowHost, host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断配置项中的主机名与给定主机名是否一致
     */
    private static boolean isAllowedHost(String allowHost, String host) {
        if (TextUtils.isEmpty(allowHost) || TextUtils.isEmpty(host)) {
            return false;
        }
        String entry = allowHost.trim();
        // The scheme is stripped only if "://" is present; an entry without it is taken to start
        // at the host.
        int schemeIndex = entry.indexOf("://");
        if (schemeIndex >= 0) {
            entry = entry.substring(schemeIndex + 3);
        }
        // end starts at the full length, so an entry with no path, port, query or fragment marker
        // is kept whole; otherwise it is cut at the earliest marker.
        int end = entry.length();
        for (char c : new char[]{'/', ':', '?', '#'}) {
            int index = entry.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        entry = entry.substring(0, end);
        return entry.equalsIgnoreCase(host);
    }

    /**
     * 验证当前 WebView 当前的 Host 是否合法
     */
    private static boolean checkTheHostIsValid(WebView webView) {
        // Uses the URL loaded in the WebView at the moment the task runs; a null WebView or an
        // empty URL fails the check.
        if (webView == null) {
            LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid mWebView is null");
            return false;
        }
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid url is empty");
            return false;
        }
        String host;
        try {
            URL mUrl = new URL(url);
            host = mUrl.getHost();
        } catch (Exception e) {
            LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class checkTheHostIsValid exception during getHost");
            return false;
        }
        // 如果验证开关为false那么就pass
        if(!ToolSwitches.jsAccessEnabled) return true;
        //在配置的校验IP列表中
        List<String> allowHosts = JsAccessIpPrefs.getJSInterfaceAccessIP();
        for (String allowHost : allowHosts) {
            if (isAllowedHost(allowHost, host)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 处理 JS 事件
     * @param task WebViewTask
     */
    public static void processJSRunnable(final WebViewTask task) {
        // The checks and the task both run inside the posted Runnable, so nothing is checked or
        // executed on the caller's thread.
        DelayedTaskUtil.post(new Runnable() {
            @Override
            public void run() {
                // A null task or a task without a WebView is logged and dropped.
                if (task == null || task.getWebView() == null) {
                    LogUtil.d(JSUtil.class,
                            "processJSRunnable() jsRunnable 参数有误");
                    return;
                }
                // 验证 URL 的合法性
                boolean isValidHost = JSUtil.checkTheHostIsValid(task.getWebView());
                // Checks run in this order and the first failure is logged and ends the call; the
                // BaseActivity check is what lets tasks cast the context.
                if (!isValidHost) {
                    LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Url 主机名 验证不通过");
                } else if (task.getWebView().getContext() == null) {
                    LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Context 上下文为空");
                } else if (!(task.getWebView().getContext() instanceof BaseActivity)) {
                    LogUtil.d(CommonJsInteraction.class, "CommonJsInteraction.class jumpToLightH5AppsMoudle Context not BaseActivity");
                } else {
                    task.run();
                }
            }
        });
    }


    /**
     * Inside JSUtil this nested interface shadows the outer CommonJsInteraction class, so the
     * CommonJsInteraction.class tags in the log calls above refer to it.
     */
    public interface CommonJsInteraction extends INotProguard{
        @JavascriptInterface
        void onShareSuccess(String data);
    }

}
