/*
 * Exposes methods to page JavaScript through a WebView bridge. Each callable method wraps its work
 * in a WebViewTask bound to the same WebView and hands it to JSUtil.processJSRunnable, which runs
 * it only if the page host passes the allow-list check and the WebView's context is a
 * BaseActivity. The tasks open native apps, light apps or H5 apps through AppLauncher, close or
 * signal the hosting screen, force a logout, start the scanner, or show one image full screen.
 * nativeImgOpean checks and resolves its input on the calling thread before it queues its task.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.launcher.AppLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.WebViewTask;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.LoadingVisibilityListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Subclasses such as LocateJsInteration inherit every bridge method here and add their own.
 */
public class CommonJsInteraction implements INotProguard {

    /**
     * Every task below is built on this WebView and reads its current context and URL when it
     * runs.
     */
    public WebView mWebView;

    /**
     * 构造函数
     *
     * @param mWebView WebView
     */
    public CommonJsInteraction(WebView mWebView) {
        super();
        this.mWebView = mWebView;
    }

    //====== 通用部分  ======//

    /**
     * javaScript 分享成功回调
     */
    @JavascriptInterface
    public void onShareSuccess(final String data) {
        // The task body is empty, so the call passes through the host and context checks in
        // processJSRunnable and then does nothing; data is not read.
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }


    /**
     * javaScript 跳转单独应用接口
     */
    @JavascriptInterface
    public void jumpToAppsMoudle(final String appId) {
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                // The id check runs inside the task, after the host check; name and URL are sent
                // as empty strings, so only the id identifies the app.
                if (TextUtils.isEmpty(appId)) return;
                // 构建跳转所需要的参数
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC("");
                appInfo.setYYID(appId);
                appInfo.setURL("");
                // The cast holds because processJSRunnable runs a task only when the WebView's
                // context is a BaseActivity.
                AppLauncher.launchApp((BaseActivity) mWebView.getContext(),
                        appInfo);
            }
        };
        JSUtil.processJSRunnable(webViewTask);

    }

    /**
     * javaScript 跳转轻应用接口
     */
    @JavascriptInterface
    public void jumpToLightAppsMoudle(final String appName, final String appId) {
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) return;
                // 构建跳转所需要的参数
                AppInfo appInfo = new AppInfo();
                // A null name becomes an empty string; the id is required and the URL left empty,
                // the reverse of jumpToLightH5AppsMoudle.
                appInfo.setYYMC(appName == null ? "" : appName);
                appInfo.setYYID(appId);
                appInfo.setURL("");
                AppLauncher.openLightApp((BaseActivity) mWebView.getContext(),
                        appInfo);
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }

    /**
     * javaScript 跳转轻应用H5接口
     */
    @JavascriptInterface
    public void jumpToLightH5AppsMoudle(final String appName, final String url) {
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                // Here only the URL is required; e.g. a null name and a set url give an AppInfo
                // with empty name, empty id and that url.
                if (TextUtils.isEmpty(url)) return;
                // 构建跳转所需要的参数
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC(appName == null ? "" : appName);
                appInfo.setYYID("");
                appInfo.setURL(url);
                AppLauncher.openH5App((BaseActivity) mWebView.getContext(),
                        appInfo);
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }


    /**
     * 清除会话记录
     */
    @JavascriptInterface
    public void clearHistory() {

    }

    /**
     * 关闭activity
     */
    @JavascriptInterface
    public void exitActivity() {
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                // 关闭页面
                Context context = mWebView.getContext();
                // A context that implements LoadingVisibilityListener is not finished, it only
                // receives onLoadingChanged(true); any other Activity context is finished.
                if (context instanceof LoadingVisibilityListener) {
                    LoadingVisibilityListener listener = (LoadingVisibilityListener) context;
                    listener.onLoadingChanged(true);
                } else if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }

    /**
     * 重新登陆
     */
    @JavascriptInterface
    public void mobileCampusLogin() {
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                // The not-logged-in toast is shown first, then the application is asked to log out
                // with an empty argument.
                ToastUtil.showUnLoginToast(BaseApplication.application);
                ((BaseApplication) BaseApplication.getApplication()).logout("");
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }

    /**
     * 打开扫一扫页面
     */
    @JavascriptInterface
    public void h5Scan() {
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                // The scanner is started for a result, so its outcome goes to the hosting
                // Activity's onActivityResult with request code 415, not to this bridge.
                Context context = mWebView.getContext();
                ((Activity)context).startActivityForResult(new Intent(context, ScanBookQRActivity.class), 415);
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }

    /**
     * h5图片点击全屏预览
     */
    @JavascriptInterface
    public void nativeImgOpean(String images) {
        // These checks run on the thread WebView uses for bridge calls, before any task is queued,
        // so rejected input never reaches the host check.
        if (TextUtils.isEmpty(images)) {
            return;
        }
        // Inline data URIs are dropped; only addresses that name a file are previewed.
        if (images.startsWith("data:image/")) {
            //不是服务器静态文件的不用显示
            return;
        }
        if (!UrlUtil.isUrl(images)) {
            // 是相对地址的
            try {
                // WebView getters belong on the main thread, so the base URL is computed there
                // while this thread waits for it.
                String baseUrl = getBaseUrlOnUiThread();
                URL url = new URL(baseUrl);
                URL webUrl = new URL(url, images);
                images = webUrl.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(images)) {
                return;
            }
        }
        // Size limit in kilobytes using integer division: 512,000 encoded bytes give 500 and pass,
        // 513,024 give 501 and are rejected.
        if (images.getBytes().length / 1024 > 500) {
            return;
        }
        final String imageUrl = images;
        WebViewTask webViewTask = new WebViewTask(this.mWebView) {
            @Override
            public void run() {
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(imageUrl);
                // The list always holds one entry, shown from index 0 with no extra operation.
                PhotoBrowser.browsePhotos((Activity) mWebView.getContext(), imageUrls, 0, BrowsePhotosActivity.ExtraOperation.NONE);
            }
        };
        JSUtil.processJSRunnable(webViewTask);
    }

    /**
     * Returns the WebView's original URL if it is non-empty, else its current URL, computed on the
     * main thread; null if the wait is interrupted or the callable throws.
     */
    private String getBaseUrlOnUiThread() {
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return TextUtils.isEmpty(mWebView.getOriginalUrl()) ? mWebView.getUrl() : mWebView.getOriginalUrl();
            }
        });
        // Runs directly when already on the main thread, because posting and then blocking on
        // get() from that same thread would never finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            // Blocks the calling thread until the main thread has run the task.
            return task.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up the stack can still see it.
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }


}
