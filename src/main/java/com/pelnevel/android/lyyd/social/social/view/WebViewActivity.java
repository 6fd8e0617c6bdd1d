/*
 * Shows one web page, whose address comes from the "url" intent extra, in a WebView with
 * JavaScript and a script bridge turned on. initView sets up the download, chrome and page
 * clients, then calls loadContent. loadContent checks the network, may write session cookies
 * through syncCookies, and loads the page. Page callbacks move the shared stateView between
 * loading, content and error, and copy the page title into titleView, which onToolbarInit creates.
 * The back key steps through WebView history before it leaves the activity.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.SocialResources;

import java.util.HashMap;

public class WebViewActivity extends BaseActivityEx {
    private WebView webView;
    private String url;
    private TextView titleView;
    private boolean isTopLevel = false; //是否是最外层 如果为true back键退出如果为false返回上级页面
    private MultiStateView stateView;

    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.apppage_light_app;
    }
    /**
     * Packs the current user's id, type, session key and school id into a HeadParamsEntity, with
     * an empty string for any field that is null or empty. The entity is serialized to JSON and
     * stored as the only entry, under "Access-Token".
     */
    private static HashMap<String,String> buildHeaderParams(){
        HashMap<String,String> map = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        String jsonMsg = JsonUtils.objectToJsonString(headParamsEntity);
        map.put("Access-Token",jsonMsg);
        return map;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initView() {
        // A missing extra leaves url null, and loadContent then shows the empty view.
        url = getIntent().getStringExtra("url");
        stateView = (MultiStateView) findView(SocialResources.IdRes2.apppage_light_app_state);

        webView = (WebView) findView(SocialResources.IdRes2.common_rl_wv);
        // Page scripts reach CommonJsInteraction under the name "ybginterface". The bridge needs
        // JavaScript, which is enabled on the next step.
        webView.addJavascriptInterface(new CommonJsInteraction(webView), "ybginterface");

        webView.getSettings().setJavaScriptEnabled(true);

        // The WebView does not download files itself. It passes the link to any app that handles
        // ACTION_VIEW, adding this app's package name as the browser application id extra.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                context.startActivity(intent);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleView is null until onToolbarInit runs, so both title updates check it
                // first.
                if (titleView != null && !TextUtils.isEmpty(view.getTitle()))
                    titleView.setText(view.getTitle());//设置标题，如果title能随着页面加载同步修改
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(false);

        // For each load, onPageStarted shows loading and onPageFinished binds the content.
        // onReceivedError switches stateView to the error view.
        webView.setWebViewClient(new YBGWebViewClient(context) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView(stateView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());// 设置标题，如果title不为空
                }
                bindStateView(stateView);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorView(stateView);// 异常信息
            }
        });
        loadContent();
    }

    /**
     * Writes cookies only when UserSession returns a non-empty AES key. The Access-Token JSON from
     * buildHeaderParams goes through AesCipher.decrypt with that key. If decrypt throws, the
     * exception is printed and s still holds the raw JSON, so that JSON becomes the cookie value.
     */
    private void syncCookies(String url) {
        String key = UserSession.getRandomBase64AESKey(null, false);
        if (!"".equals(key)) {
            String s = null;
            try {
                HashMap<String, String> tParams = new HashMap<>();
                String aesData = tParams.get("Access-Token");

                tParams = buildHeaderParams();
                s = tParams.get("Access-Token");
                aesData = s;
                s = AesCipher.decrypt(aesData, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);// 开启cookie支持
            // Session cookies from earlier loads are cleared before the accessToken and uniqueCode
            // cookies are set for this url.
            cm.removeSessionCookie();
            String uniqueCode = "uniqueCode=" + UserSession.getOnlyCode();
            String o = "accessToken=" + s;
            cm.setCookie(url, o);// accessToken信息
            cm.setCookie(url, uniqueCode);
        }
    }

    @Override
    public void onBackPressed() {
        // When isTopLevel is false, back walks the page history and closes the activity only when
        // no earlier page is left.
        if (!isTopLevel) { //如果退出按钮的功能设置为false不退出Activity  webView返回上一个页面
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks in order: a missing network shows the network error state and stops, an empty url
     * shows the empty view, and otherwise the page loads.
     */
    private void loadContent() {
        if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            attachStateView(stateView, CampusPage.ERROR_NETWORK);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // Cookies are written only when JSUtil accepts the url's host; other hosts load
            // without the session cookies.
            if (JSUtil.checkTheHostIsValidWithUrl(url)) syncCookies(url);
            webView.loadUrl(url);
        } else {
            showEmptyView(stateView);// 异常信息
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // A placeholder title that stays until a loaded page reports a non-empty title.
        titleView = toolbarHelper.setTitle("打开网页...");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts every intent; a missing url is handled later in loadContent.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void toastNetworkError() {
        // After the base class reports the network error, the load is tried again, which goes back
        // through the connectivity check.
        super.toastNetworkError();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        // Turns off JavaScript and detaches the WebView from its parent before destroy() releases
        // it.
        webView.getSettings().setJavaScriptEnabled(false);
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        // This page reports no name.
        return null;
    }
}
