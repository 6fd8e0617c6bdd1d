/*
 * Hosts a WebView screen configured entirely by launch Intent extras. checkIntent reads the URL,
 * the title, the share fields and the behaviour flags. initView then attaches an optional download
 * listener, a JavaScript bridge and page clients. loadContent either wipes the cache and cookies
 * or writes session cookies, then loads the URL. The toolbar title comes from the extra or,
 * failing that, the loaded page's title, and back navigation walks WebView history unless
 * key-return is set. onActivityResult hands picked or captured files to whichever WebView file
 * callback is pending.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.WebViewTask;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.share.ShareHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.io.File;
import java.util.HashMap;

@Deprecated
public class WebViewActivity extends BaseActivity {
    private MultiStateView stateView;
    WebView webView;
    TextView titleView;
    private TextView shareView;
    private ToolbarHelper titleBar;
    private String url;
    /**
     * Starts true, but checkIntent overwrites it with the "download" extra, which defaults to
     * false, so the download listener is attached only when the launcher asks for it.
     */
    private boolean downloadEnabled = true;
    String navigationBarTitle = "";  //导航栏标题
    /**
     * Path of a camera capture that onActivityResult reads when a successful result arrives with
     * no Intent; it must be set before such a result, since new File(null) throws.
     */
    String cameraFilePath = null;
    /**
     * When true, back skips WebView history and closes the screen at once.
     */
    private boolean keyReturn = false;
    /**
     * Set to true by the bridge's clearHistory just before the page is reloaded.
     */
    boolean clearHistoryPending = false;
    private boolean returnMain = false;
    private boolean shareOpen = false;
    private boolean clearCacheOnLoad = false;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImageUrl = "";

    /**
     * Builds a one-entry map whose "Access-Token" value is the current user's id, type, session
     * key and school id (stored through setXxdm) serialized to JSON. Each null or empty field is
     * replaced with "" first.
     */
    private static HashMap<String, String> buildHeaderParams() {
        HashMap<String, String> hashMap = new HashMap();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        hashMap.put("Access-Token", JsonUtils.objectToJsonString(headParamsEntity));
        return hashMap;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.apppage_light_app;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Missing boolean extras fall back to false, and missing string extras leave the fields
        // null, replacing the "" defaults above.
        returnMain = intent.getBooleanExtra("returnMain", false);
        url = intent.getStringExtra("url");
        clearCacheOnLoad = intent.getBooleanExtra("clearCache", false);
        navigationBarTitle = intent.getStringExtra("navigationBarTitle");
        downloadEnabled = intent.getBooleanExtra("download", false);
        keyReturn = intent.getBooleanExtra("isKeyReturn", false);
        shareOpen = intent.getBooleanExtra("shareOpen", false);
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        shareUrl = intent.getStringExtra("shareUrl");
        // The share image is read from the key "shareIamgeUrl" exactly as spelled, so callers must
        // use that key.
        shareImageUrl = intent.getStringExtra("shareIamgeUrl");
        // Always accepts the Intent, even without a url; loadContent then shows the empty view.
        return true;
    }

    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void initView() {
        stateView = (MultiStateView) findView(AppResources.IdRes.apppage_light_app_state);
        webView = (WebView) findView(AppResources.IdRes.common_rl_wv);
        if (downloadEnabled) {     //下载监听
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    LogUtil.log(WebViewActivity.class, "WebView下载" + url + userAgent + "-" + contentDisposition + "-" + mimeType + "-" + contentLength);
                    // Without a context no system service or activity can be reached, so the
                    // download is dropped.
                    if(context == null) {
                        return;
                    }
                    webView.stopLoading();
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    // The file name is the last path segment. For the path /files/report.pdf,
                    // index is 6 and the name becomes report.pdf; a path with no '/' gives index
                    // -1 and the whole path.
                    int index = path.lastIndexOf("/");
                    File downDir = Environment.getDownloadCacheDirectory();//获取缓存目录
                    //目录不存在时创建目录
                    if (!downDir.exists()) {
                        downDir.mkdirs();
                    }
                    //文件存在时直接调用打开文件
                    //文件名
                    File mfile = new File(downDir, path.substring(index + 1, path.length()));
                    // A file of that name already in the download cache directory is opened
                    // straight away with the reported MIME type instead of being fetched again.
                    if (mfile.exists()) {
                        YBGToastUtil.showPositive(context, "下载完成");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(mfile), mimeType);
                        startActivity(intent);
                    } else {
                        // On API 9 and later the download is queued with DownloadManager and saved
                        // under the external storage root with the same name. Older systems hand
                        // the URL to a browser activity instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setMimeType(mimeType);
                            request.setDescription("下载数据");
                            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), path.substring(index + 1, path.length()))));
                            request.setTitle("下载数据");
                            // From API 11 the request is limited to Wi-Fi and shows a notification
                            // that stays after completion; before that, only the running
                            // notification can be requested.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            } else {
                                request.setShowRunningNotification(true);
                            }
                            downloadManager.enqueue(request);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.putExtra("com.android.browser.application_id", context.getPackageName());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
        WebSettings wsettings = webView.getSettings();
        // JavaScript must be on for the "ybginterface" bridge registered below to be callable from
        // the page.
        wsettings.setJavaScriptEnabled(true);
        wsettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new CommonJsInteraction(webView) {
            @JavascriptInterface
            @Override
            public void clearHistory() {
                // JavascriptInterface methods run off the UI thread, so the reload is wrapped in a
                // WebViewTask and passed to JSUtil.processJSRunnable. It flags clearHistoryPending
                // and reruns loadContent, which reapplies the cache or cookie step before loading
                // url again.
                JSUtil.processJSRunnable(new WebViewTask(mWebView) {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            clearHistoryPending = true;
                            loadContent();
                        }
                    }
                });
            }
        }, "ybginterface");
        wsettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wsettings.setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new YBGWebViewClient(context) {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The page title fills the toolbar only when no navigationBarTitle extra was given
                // and the page has a non-empty title. titleView stays null until onToolbarInit has
                // run.
                if (titleView != null) {
                    if (TextUtils.isEmpty(navigationBarTitle)) {
                        if (!TextUtils.isEmpty(webView.getTitle())) {
                            titleView.setText(webView.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Swaps in the error state, passing the WebView error code as a string extra.
                attachStateView(stateView, Page.ERROR.extra(i+""));
            }
        });
        webView.setWebChromeClient(new FileChromeClient(this));
        // The first load comes last in initView, so the initial page already has the listener, the
        // bridge and the clients in place.
        loadContent();
    }

    /**
     * Also rerun by the JavaScript clearHistory bridge and by toastNetworkError. With the
     * clearCache extra, the HTTP cache and all cookies are wiped and no session cookies are set.
     * Otherwise the session cookies are written before loadUrl so the first request carries them.
     * A null or empty url shows the empty state instead.
     */
    private void loadContent() {
        if (!TextUtils.isEmpty(url)) {
            if(clearCacheOnLoad) {
                webView.clearCache(true);
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
            }else {
                syncCookies(url);
            }
            String urlStr = url;
            LogUtil.log(WebViewActivity.class, "LightApp For Url:" + urlStr);
            webView.loadUrl(url);
        } else {
            showEmptyView(stateView);
        }
    }

    /**
     * Runs only when UserSession yields a non-empty AES key. The JSON from buildHeaderParams goes
     * through AesCipher.decrypt with that key, and the result becomes the accessToken cookie for
     * url. If decrypt throws, the trace is printed and the string concatenation writes
     * "accessToken=null". Session cookies are removed first, then accessToken and uniqueCode are
     * set as two separate cookies.
     */
    private void syncCookies(String url) {
        String key = UserSession.getRandomBase64AESKey(null, false);
        if (!"".equals(key)) {
            HashMap<String, String> headParams = new HashMap<>();
            String accessToken = null;
            try {
                headParams = buildHeaderParams();
                accessToken = AesCipher.decrypt(headParams.get("Access-Token"), key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            StringBuilder builder = new StringBuilder().append("uniqueCode=").append(UserSession.getOnlyCode());
            cookieManager.setCookie(url, "accessToken=" + accessToken);
            cookieManager.setCookie(url, builder.toString());
        }
    }

    @Override
    public void initData() {
        // The toolbar arrow goes through onBackPressed, so it follows the same history rule as the
        // hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // shareView is null unless onToolbarInit created it with shareOpen set, hence the extra
        // null check. The share image URL is passed through ImageUrlBuilder before the share
        // window opens.
        if (shareOpen) {
            if (this.shareView != null) {
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareHelper.showShareWindow(getApplicationContext(), shareTitle, shareContent, shareUrl,
                                ImageUrlBuilder.buildImageUrl(shareImageUrl), null, "AppRecommend");
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With isKeyReturn set, back always closes the screen. Otherwise it steps back through
        // WebView history and finishes only when no history is left.
        if (!keyReturn) {
            if (webView != null) {   //优先判断WebView返回
                if (webView.canGoBack()) {
                    webView.goBack();           //后退
                    return;
                }
            }
        }
        WebViewActivity.this.finish();
    }

    @Override
    public void finish() {
        boolean isReturn=this.returnMain;
        super.finish();
    }

    @Override
    public String getPageName() {
        // Maps known titles to fixed page names by comparing them with localized strings. Any
        // other title, including null, yields null, because equals(null) is false.
        if (getString(AppResources.AppResourceIds.can_not_login_title).equals(navigationBarTitle)) {
            return "common_problem";
        } else if (getString(AppResources.AppResourceIds.use_instructions).equals(navigationBarTitle)) {
            return "use_instruction";
        } else if (getString(AppResources.AppResourceIds.privacy_title).equals(navigationBarTitle)) {
            return "user_terms";
        }
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        // The title starts empty; the extra title is applied here, otherwise onPageFinished fills
        // it from the page.
        titleView = helper.setTitle("");
        titleBar = helper;
        if (titleView != null) {
            if (!TextUtils.isEmpty(navigationBarTitle)) {
                titleView.setText(navigationBarTitle);
            }
        }
        if (shareOpen) {
            // Creates the share text button that initData later wires to the share window.
            shareView = helper.setTextButton("分享");
        }
    }

    @Override
    public void toastNetworkError() {
        // A network error retries by rerunning loadContent, including its cookie or cache step.
        loadContent();
    }

    @Override
    protected void onDestroy() {
        // JavaScript is switched off and the view is detached from its parent before destroy, so
        // the WebView is out of the layout when its resources are released.
        webView.getSettings().setJavaScriptEnabled(false);
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Pending file-chooser callbacks: the single-Uri form is answered for request code 1 and the
     * array form for request code 2. Each is cleared after one answer, so a result is delivered
     * only once.
     */
    ValueCallback<Uri> fileCallback;
    ValueCallback<Uri[]> fileCallbackArray;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        if (requestCode == 1) {
            if (null == fileCallback)
                return;
            // A Uri is taken from the Intent only on RESULT_OK with a non-null Intent.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // A successful result with no Intent is treated as a camera capture. The file at
            // cameraFilePath is used if it exists, and a media-scanner broadcast registers it.
            if (result == null && intent == null && resultCode == RESULT_OK) {
                File cameraFile = new File(this.cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Scan the file on the SD card
                    this.context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // The callback receives null on cancel, on a missing camera file or on a missing data
            // Uri, and is then dropped.
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
        if (requestCode == 2) {
            if (null == this.fileCallbackArray)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result == null && intent == null && resultCode == RESULT_OK) {
                File cameraFile = new File(this.cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Scan the file on the SD card
                    this.context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }

            // The array callback gets an empty array rather than null when nothing was picked.
            if (result != null)
                this.fileCallbackArray.onReceiveValue(new Uri[]{result});
            else
                this.fileCallbackArray.onReceiveValue(new Uri[]{});
            this.fileCallbackArray = null;
        }
    }
}
