/*
 * Loads a URL from the fragment arguments into a WebView, sending headers built from the user
 * session. For each touch gesture it also decides whether the parent view may take the touches.
 * initView finds the views, configures the WebView, loads the page and then attaches a touch
 * listener. The listener keeps horizontal drags in the WebView and lets the parent intercept
 * vertical ones. Load error codes switch the MultiStateView, and finished pages notify an optional
 * PageFinishedListener.
 */
package com.pelnevel.android.lyyd.score.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.ScoreResources.IdRes;
import com.pelnevel.android.lyyd.score.ScoreResources.LayoutRes;

import java.util.HashMap;

public class WebViewScoreFragment extends BaseFragmentEx {

    private WebView webView;
    private MultiStateView stateView;
    private PageFinishedListener pageListener;
    private String url;

    /**
     * The "url" key must match the key read in checkArguments.
     */
    public static WebViewScoreFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewScoreFragment fragment = new WebViewScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_score_fragment_webview;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // The URL is read from getArguments(), not from the bundle parameter. Returning true lets
        // setup go on even without a URL.
        url = getArguments().getString("url");
        return true;
    }


    @Override
    public void initView() {
        stateView = (MultiStateView) findView(IdRes.apppage_light_app_state);
        webView = (WebView) findView(IdRes.scoreView);
        // setupWebView runs before loadPage, so the client and settings are in place for the first
        // request.
        setupWebView();
        loadPage();
        webView.setOnTouchListener(new View.OnTouchListener() {
            // downX and downY hold the touch-down point. moveX and moveY hold the absolute
            // distance from that point during the current gesture.
            private float downX;
            private float downY;
            private float moveX;
            private float moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // At touch-down the parent is blocked from intercepting, so the gesture starts
                    // in the WebView before its direction is known.
                    case MotionEvent.ACTION_DOWN:
                        //通知父控件不能拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Direction comes from the larger distance. Down at (100,100) then moving
                        // to (140,120) gives moveX 40 and moveY 20, so the parent stays blocked.
                        // Moving to (110,160) gives moveY 60, so the parent may intercept. A tie
                        // also goes to the parent.
                        moveX = Math.abs(event.getX() - downX);
                        moveY = Math.abs(event.getY() - downY);
                        if (moveX > moveY) {//水平滑动时不让父控件拦截事件
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    // Lifting the finger restores normal interception for the next gesture.
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Returning false leaves the event to the WebView's own handling, so its scrolling
                // and taps still work.
                return false;
            }
        });
    }

    private void loadPage() {
        HashMap<String, String> accessHeader;
        // An empty session key skips the load entirely, and the WebView stays without content.
        String sessionKey = UserSession.getRandomBase64AESKey(null, false);
        if (!"".equals(sessionKey)) {
            accessHeader = new HashMap<>();

            String accessToken = null;
            try {
                // The Access-Token JSON from buildHeaders is passed through AesCipher.decrypt with
                // the session key. If that throws, the trace is printed and the header value stays
                // null.
                accessToken = AesCipher.decrypt(buildHeaders().get("Access-Token"),
                        sessionKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            accessHeader.put("Access-Token", accessToken);
            // The Unique-Code header comes from UserSession.getOnlyCode and goes out with every
            // page request made here.
            accessHeader.put("Unique-Code", UserSession.getOnlyCode());
            //加载页面
            webView.loadUrl(url, accessHeader);
        }

    }

    /**
     * 构建网络访问首部
     *
     * @return 首部数组
     */
    private static HashMap<String, String> buildHeaders() {
        // Builds a single Access-Token entry from the current user's id, type, session key and
        // school id, serialised as JSON. Fields that TextUtils reports empty become "".
        HashMap<String, String> headers = new HashMap<>();

        HeadParamsEntity entity = new HeadParamsEntity();
        entity.setUserId(
                TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        entity.setUserType(
                TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        entity.setSessionKey(
                TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())
                        ? "" : UserSession.getCurrentUser().getSession_key());
        entity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? ""
                : UserSession.getCurrentUser().getSchoolId());
        headers.put("Access-Token", JsonUtils.objectToJsonString(entity));

        return headers;
    }

    /**
     * 配置WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        // JavaScript is enabled and may open windows without a user gesture; the lint check for
        // this is suppressed on the method.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置Web视图
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // The listener is optional; with none set, finished pages produce no callback.
                if (pageListener != null) {
                    pageListener.onPageFinished3();
                }
            }


            // Loading the URL here and returning true keeps every followed link inside this
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Bad URLs and unsupported schemes show the empty view, and timeouts show the
                // network-error page. All other codes, including ones not listed, show the generic
                // error view.
                switch (errorCode) {
                    case ERROR_AUTHENTICATION:
                        showErrorView(stateView);
                        break;
                    case ERROR_BAD_URL:
                        showEmptyView(stateView);
                        break;
                    case ERROR_CONNECT:
                    case ERROR_HOST_LOOKUP:
                        showErrorView(stateView);
                        break;
                    case ERROR_TIMEOUT:
                        showErrorView(stateView, Page.NETWORK_ERROR);
                        break;
                    case ERROR_FAILED_SSL_HANDSHAKE:
                    case ERROR_FILE_NOT_FOUND:
                    case ERROR_IO:
                        showErrorView(stateView);
                        break;
                    case ERROR_TOO_MANY_REQUESTS:
                        showErrorView(stateView);
                        break;
                    case ERROR_UNSUPPORTED_SCHEME:
                        showEmptyView(stateView);
                        break;
                    case ERROR_UNKNOWN:
                    default:
                        showErrorView(stateView);
                        break;
                }

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Callback invoked from onPageFinished whenever pageListener is non-null.
     */
    interface PageFinishedListener {
        void onPageFinished3();
    }

}
