/*
 * Shows one web page in a WebView, set up from the intent extras that createIntent builds.
 * initView reads those extras and then wires up several pieces: a download listener, a JavaScript
 * bridge, cache, geolocation and zoom settings, a WebViewClient that turns load errors into state
 * views and intercepts some URLs, and a WebChromeClient that drives the progress bar, location
 * prompts, the title and image upload choosers. It then calls loadPage, which loads the URL either
 * plainly or, in verify mode, with token headers after wiping cache and cookies. A chooser parks
 * its WebView callback in uploadCallback or multiUploadCallback and starts with request code 1 or
 * 2. onActivityResult answers and clears that callback, using cameraFilePath when the camera
 * produced the image.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Browser;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.model.FileDownloader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppZoomUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseActivityEx {
    TextView titleView;

    private ToolbarHelper titleBar;
    private MultiStateView stateView;

    /**
     * Starts true, but initView overwrites it from the "download" extra, which defaults to false
     * when absent.
     */
    private boolean downloadEnabled = true;

    private String url;
    private WebView webView;
    String navigationTitle = "";
    private FileDownloader downloadHelper;

    /**
     * Pending callback from the openFileChooser overloads; it is answered and set to null in
     * onActivityResult under request code 1.
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback from onShowFileChooser; it is answered and set to null in onActivityResult
     * under request code 2.
     */
    ValueCallback<Uri[]> multiUploadCallback;
    ProgressBar progressBar;
    /**
     * Rewritten each time createCameraIntent builds a chooser, so it always points at the photo
     * file of the most recent chooser.
     */
    String cameraFilePath = null;
    /**
     * Starts true; initView sets it false, after which onBackPressed walks WebView history before
     * finishing.
     */
    private boolean rootPage = true;
    /**
     * Read by setUpZoom, so it must be assigned before setUpZoom runs in initView.
     */
    private boolean zoomEnabled;
    /**
     * Set only in checkIntent from the "isVerify" extra; when true, loadPage goes through
     * loadPageWithToken.
     */
    private boolean verifyMode;



    /**
     * Always enables downloads, and derives isZoom from AppZoomUtil.isSpecialApp(value); it sets
     * no "isVerify" extra, so pages opened this way load without token headers.
     */
    public static Intent createIntent(Context context, String title, String url, String value) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("navigationBarTitle", title);
        intent.putExtra("url", url);
        intent.putExtra("download", true);
        intent.putExtra("isZoom",  AppZoomUtil.isSpecialApp(value));
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_apppage_light_app;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts every intent; its only effect is capturing the verify flag before initView reads
        // the other extras.
        verifyMode= intent.getBooleanExtra("isVerify",false);
        return true;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initView() {
        downloadHelper = new FileDownloader();
        url = getIntent().getStringExtra("url");
        navigationTitle = getIntent().getStringExtra("navigationBarTitle");
        downloadEnabled = getIntent().getBooleanExtra("download", false);
        stateView = findView(AppResources.IdRes2.apppage_light_app_state);
        webView = findView(AppResources.IdRes2.common_rl_wv);
        progressBar = findViewById(AppResources.IdRes2.progressBar);
        rootPage = false;
        zoomEnabled = getIntent().getBooleanExtra("isZoom", false);
        // The listener is installed only when the extra asked for downloads; otherwise download
        // links get no handling from this activity.
        if (downloadEnabled) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                    LogUtil.log(WebViewActivity.class, "WebView下载" + url + userAgent + "-" + contentDisposition + "-" + mimetype + "-" + contentLength);
                    if (context == null) return;
                    webView.stopLoading();

                    Uri webResourceUrl = Uri.parse(url);
                    String filePath = webResourceUrl.getPath();
                    int filePathSeparatorIndex = filePath
                            .lastIndexOf("/");
                    String filename = filePath.substring(filePathSeparatorIndex + 1,
                            filePath.length());

                    File fileCache = Environment.getDownloadCacheDirectory();
                    if (!fileCache.exists()) {
                        fileCache.mkdirs();
                    }

                    File file = new File(fileCache, filename);

                    // A file of the same name already in the download cache directory is opened
                    // with a VIEW intent using the reported MIME type instead of being fetched
                    // again.
                    if (file.exists()) {
                        YBGToastUtil.showPositive(context, "下载完成");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.fromFile(file), mimetype);
                        startActivity(intent);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            final DownloadManager downloadManager = ((DownloadManager) context
                                    .getSystemService(Context.DOWNLOAD_SERVICE));
                            // The DownloadManager destination is the root of external storage
                            // under the same file name, not the cache directory checked above.
                            final File f = new File(Environment.getExternalStorageDirectory(), filePath.substring(filePathSeparatorIndex + 1, filePath.length()));
                            final DownloadManager.Request request = new DownloadManager.Request(webResourceUrl);
                            request.setMimeType(mimetype);
                            request.setDescription("下载数据");
                            request.setDestinationUri(Uri.fromFile(f));
                            request.setTitle("下载数据");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // 只允许在wifi下下载
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            } else {
                                request.setShowRunningNotification(true);
                            }
                            // Enqueued without keeping the id; completion is shown only by the
                            // system notification requested above.
                            downloadManager.enqueue(request);
                        } else {
                            // Fallback for platforms without DownloadManager: hands the URL to a
                            // browser, passing this package as the application id.
                            Intent intent = new Intent(Intent.ACTION_VIEW, webResourceUrl);
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                            context.startActivity(intent);
                        }

                    }
                }
            });
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the CommonJsInteraction object under the name "ybginterface", which
        // needs JavaScript enabled on the line before.
        webView.addJavascriptInterface(new CommonJsInteraction(webView), "ybginterface");
        //缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        //地理位置
        webView.getSettings().setGeolocationEnabled(true);
        // Location permission data is stored in the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        setUpZoom();
        webView.setWebViewClient(new YBGWebViewClient(context) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title is used only when no title came in the intent; onReceivedTitle
                // applies the same check, so whichever fires first fills the toolbar.
                if (titleView != null && TextUtils.isEmpty(navigationTitle) && !TextUtils.isEmpty(view.getTitle()))
                    titleView.setText(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Connection, authentication, SSL, file, I/O, redirect and unknown failures show
                // the generic error state. A bad URL or unsupported scheme shows the empty state
                // through bindStateView, a timeout shows the network-error state, and any other
                // code falls back to the generic error.
                switch (errorCode) {
                    case WebViewClient.ERROR_AUTHENTICATION:          // 服务器或代理认证失败
                    case WebViewClient.ERROR_CONNECT:               // 服务器或代理连接失败
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:// SSL握手失败
                    case WebViewClient.ERROR_FILE:
                    case WebViewClient.ERROR_FILE_NOT_FOUND:        // 文件错误
                    case WebViewClient.ERROR_HOST_LOOKUP:        // 服务器查找失败
                    case WebViewClient.ERROR_IO:                // 写入或读取数据失败
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:   // 代理需要身份验证
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    case WebViewClient.ERROR_UNKNOWN:
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                        attachStateView(stateView, CampusPage.ERROR);
                        break;
                    case WebViewClient.ERROR_BAD_URL:           // 无效的URL
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        bindStateView(stateView, CampusPage.EMPTY);
                        break;
                    case WebViewClient.ERROR_TIMEOUT:                 // 连接超时
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                        break;
                    default:
                        attachStateView(stateView, CampusPage.ERROR);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A link whose URL contains both "getfile" and "fileMD5" is downloaded to a file
                // named after the navigation title when that title is non-empty. Returning true
                // stops the WebView from navigating to it.
                if (!TextUtils.isEmpty(navigationTitle) && url.contains("getfile") && url.contains("fileMD5")) {
                    downloadFile(navigationTitle, url);
                    return true;
                } else if (url.contains("m.amap.com") || url.contains("map.baidu.com")) {
                    String turnUrl = url;
                    view.loadUrl(turnUrl);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again if hidden and
                // sets its progress, so a new load after a finished one shows the bar again.
                if (newProgress == 100)
                    progressBar.setVisibility(View.GONE);
                else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
                Log.i("666666", "onGeolocationPermissionsHidePrompt");
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The dialog cannot be dismissed without a choice, so the callback is always
                // answered; the third argument false means the decision is not remembered for
                // later requests.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();

                Log.i("666666", "onGeolocationPermissionsShowPrompt");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && TextUtils.isEmpty(navigationTitle) && !TextUtils.isEmpty(view.getTitle()))
                    titleView.setText(view.getTitle());
            }

            // The three openFileChooser overloads differ only in parameters and chooser title.
            // Each ignores acceptType and capture, always offers images or the camera, and starts
            // the chooser only after camera permission is granted, with request code 1.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if (null == valueCallback) return;
                uploadCallback = valueCallback;
                requestCameraPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent i = createImageChooserIntent();
                        ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
                    }
                });
            }

            // Uses the raw ValueCallback type, so the assignment to uploadCallback compiles
            // without a type check.
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                if (null == valueCallback) return;
                uploadCallback = valueCallback;
                requestCameraPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent i = createImageChooserIntent();
                        ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
                    }
                });
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (null == valueCallback) return;
                uploadCallback = valueCallback;
                requestCameraPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent i = createImageChooserIntent();
                        ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
                    }
                });
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending earlier request is answered with null before being replaced, so
                // the WebView does not keep waiting on it.
                if (multiUploadCallback != null) {
                    multiUploadCallback.onReceiveValue(null);
                }

                multiUploadCallback = filePathCallback;

                // Unlike the openFileChooser overloads, this path asks for both camera and storage
                // permission before launching the chooser with request code 2.
                requestCameraAndStoragePermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent i = createImageChooserIntent();
                        ((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
                    }
                });
                // Returning true tells the WebView the app will answer filePathCallback itself,
                // which onActivityResult does.
                return true;
            }

            // The chooser's main intent picks an openable image through GET_CONTENT, and the
            // camera capture intent is offered as an extra initial option.
            private Intent createImageChooserIntent() {
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
                Intent choose = createChooserIntent(createCameraIntent());
                choose.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                return choose;
            }

            private Intent createChooserIntent(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }

            // Side effect: sets cameraFilePath to a new file such as
            // ".../DCIM/browser-photo/<current millis>.jpg" and creates the folder; the camera
            // writes there through EXTRA_OUTPUT.
            private Intent createCameraIntent() {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                System.out.println("externalDataDir:" + externalDataDir);

                File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                        File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                        + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(cameraFilePath)));
                return cameraIntent;
            }
        });

        loadPage();
    }

    private void setUpZoom() {
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);//启用内置缩放装置
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // With no network, only the network-error state is shown and nothing is loaded;
        // toastNetworkError calls this method again to retry.
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, CampusPage.ERROR_NETWORK);
            return;

        }
        // An empty or missing URL shows the empty state instead of loading.
        if (!TextUtils.isEmpty(url)) {
            if (!verifyMode) {
                webView.loadUrl(url);
            } else {
                loadPageWithToken();
            }
        } else {
            showEmptyView(stateView);
        }
    }


    /**
     * 在header中带上token加载页面
     */
    private void loadPageWithToken() {
        // An empty session key skips the load and shows the empty state.
        String sessionKey = UserSession.getRandomBase64AESKey(null, false);
        if (!("").equals(sessionKey)) {
            Map<String, String> addtionalHttpHeaders = new HashMap<>();
            String accessToken = null;
            try {
                // The Access-Token JSON from buildHeaderParams is passed through AesCipher.decrypt
                // with the session key; if that throws, accessToken stays null and the header is
                // still added with that value.
                accessToken = AesCipher.decrypt(buildHeaderParams().get("Access-Token"), sessionKey);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            addtionalHttpHeaders.put("Access-Token", accessToken);
            addtionalHttpHeaders.put("Unique-Code", UserSession.getOnlyCode());
            // Cache, cookies and web storage are all wiped before the load, so the page is fetched
            // fresh with only the headers below and no data left from earlier sessions.
            webView.clearCache(true);
            //初始化CookieSyncManager
            CookieSyncManager.createInstance(context);
            //清除cookie
            CookieManager.getInstance().removeAllCookie();
            //取消一切网页缓存
            WebStorage.getInstance().deleteAllData();
            webView.loadUrl(url, addtionalHttpHeaders);
        } else {
            showEmptyView(stateView);
        }
    }

    /**
     * 封装请求头的公用参数。
     */
    private static HashMap<String, String> buildHeaderParams() {
        // Each user field that is null or empty becomes "", and the filled entity is serialized to
        // JSON as the single "Access-Token" entry.
        HashMap<String, String> addtionalHttpHeaders = new HashMap<>();
        HeadParamsEntity headerParams = new HeadParamsEntity();
        headerParams.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headerParams.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headerParams.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headerParams.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        addtionalHttpHeaders.put("Access-Token", JsonUtils.objectToJsonString(headerParams));
        return addtionalHttpHeaders;
    }

    @Override
    public void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    // When the navigation title is the fixed campus-map title, the toolbar's back
                    // arrow always closes the activity; otherwise it steps back through page
                    // history until none is left.
                    if (navigationTitle.equals("校园地图") || !webView.canGoBack()) {
                        finish();
                    } else {
                        webView.goBack();
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Once initView has run, the system back key steps back through page history first; before
        // that, or with no WebView, it simply finishes.
        if (!rootPage && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    public String getPageName() {
        // Three known titles map to fixed page names; any other title, including null, gives null.
        if (getString(AppResources.StringIds.can_not_login_title).equals(navigationTitle)) {
            return "common_problem";
        } else if (getString(AppResources.StringIds.use_instructions).equals(navigationTitle)) {
            return "use_instruction";
        } else if (getString(AppResources.StringIds.privacy_title).equals(navigationTitle)) {
            return "user_terms";
        }
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper titleBar) {
        // The title starts empty and is replaced by the intent title when there is one; otherwise
        // the page title fills it later.
        titleView = titleBar.setTitle("");
        this.titleBar = titleBar;
        if (titleView != null && !TextUtils.isEmpty(navigationTitle))
            titleView.setText(navigationTitle);
    }

    /**
     * 重新加载页面
     */
    @Override
    public void toastNetworkError() {
        loadPage();
    }


    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy so the view tree no longer holds
        // it.
        webView.getSettings().setJavaScriptEnabled(false);
        if (null != webView) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }


    /**
     * 文件选择回传，Android的WebView接收到文件选择的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick yields null. A camera capture that used EXTRA_OUTPUT returns RESULT_OK
        // with no intent, so the photo at cameraFilePath is used if it exists and is announced to
        // the media scanner.
        if (requestCode == 1) {
            if (uploadCallback == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result == null && intent == null
                    && resultCode == RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a
                    // new photo
                    // so it will be added into the gallery for the user.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // The callback is answered exactly once and cleared, so a later chooser starts with no
            // stale callback.
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
        if (requestCode == 2) {
            if (multiUploadCallback == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result == null && intent == null
                    && resultCode == RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a
                    // new photo
                    // so it will be added into the gallery for the user.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }

            // The multi-file callback always gets an array: one URI on success, or an empty array
            // on cancel or when no image was found.
            if (result != null)
                multiUploadCallback.onReceiveValue(new Uri[]{result});//这里可以传递数组，即选取多个文件进行上传
            else
                multiUploadCallback.onReceiveValue(new Uri[]{});
            multiUploadCallback = null;
        }
    }

    private void downloadFile(final String fileName, final String url) {
        // Files go into the to-do cache directory under the given name; if that directory cannot
        // be created, the method returns with no message.
        File todoDirectory = new File(PathConstants.todoCacheDir);
        if (!todoDirectory.exists() && !todoDirectory.mkdirs())
            return;
        final File file = new File(todoDirectory, fileName);

        LogUtil.log(LightAppActivity.class, "待下载地址" + url);
        // An existing file with that name is only reported as already downloaded, so a second file
        // with the same title is never fetched.
        if (file.exists()) {
            ToastUtil.showIfTopActivity(context, "已经下载完成！");
        } else {
            // Cookies for the page currently shown are forwarded as a Cookie header, so the
            // download runs in the same web session; the header is left out when there are none.
            String cookie = CookieManager.getInstance().getCookie(webView.getUrl());
            Map<String, String> addtionalHttpHeaders = new HashMap<>();
            if (!TextUtils.isEmpty(cookie))
                addtionalHttpHeaders.put("Cookie", cookie);
            startDownload(url, file.getAbsolutePath(), addtionalHttpHeaders);
        }
    }

    /**
     * 下载文件
     */
    private void startDownload(final String url, final String path, Map<String, String> addtionalHttpHeaders) {
        // The callback is registered for this URL before the download starts. onStart shows the
        // loading indicator, onSuccess dismisses it, onResult renames the delivered file to the
        // requested path, and an HTTP error shows its message.
        downloadHelper.putCallback(url, new TypedCallback<File>() {
            @Override
            public void onResult(File file, Object tag) {
                showMessageToast("下载完成", 0);
                file.renameTo(new File(path));
            }

            @Override
            public void onHttpError(int errorNo, String strMsg, String serverMsg, Object tag) {
                showNegativeToast(strMsg);
            }

            @Override
            public void onSuccess(Object tag) {
                dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoading(true);
            }
        }).download(url, path, addtionalHttpHeaders);

    }
}
