/*
 * Prepares a WebView for the report pages and loads a URL with per-user request headers. Call
 * setupWebView before loadPage so that JavaScript, DOM storage and the custom client are in place
 * when the page arrives. loadPage gets its key from UserSession. buildHeaders turns the current
 * user's id, type, session key and school id into one JSON string. loadPage runs that string, and
 * any extra params, through AesCipher with the key. The results go out as the Access-Token and
 * data headers, with Unique-Code added.
 */
package com.pelnevel.android.lyyd.student_report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportWebHelper {

    /**
     * 同一套的公用headers有效信息
     */
    private static HashMap<String, String> buildHeaders() {
        // Each session value that is null or empty is replaced by "", so none of the four setters
        // receives null from the session.
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity params = new HeadParamsEntity();
        params.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        params.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        params.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        params.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        // The whole entity goes out as one JSON string under a single key, and loadPage reads it
        // back by that same key.
        headers.put("Access-Token", JsonUtils.objectToJsonString(params));
        return headers;
    }

    /**
     * JavaScript is enabled because the report activities register a bridge object that the page
     * script calls into.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The cap is 1024 * 1024 * 8 = 8388608 bytes, that is 8 MB of app cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setAllowFileAccess(true);
        // Both overrides only forward to YBGWebViewClient, so page-finish and error handling are
        // exactly those of that client.
        webView.setWebViewClient(new YBGWebViewClient(context) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
    }

    public void loadPage(String url, WebView webView, Map<String,Object> params) {
        String appInfoId = UserSession.getRandomBase64AESKey(null, false);
        // 没有密钥时不加载页面
        if ("".equals(appInfoId))
            return;
        HashMap<String, String> tokenHeader = new HashMap<>();
        // If the cipher call throws, token stays null and is still put under Access-Token.
        String token = null;
        try {
            token =  AesCipher.decrypt(buildHeaders().get("Access-Token"), appInfoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tokenHeader.put("Access-Token", token);
        tokenHeader.put("Unique-Code", UserSession.getOnlyCode());

        // A null or empty map adds no data header. Otherwise the params are serialized to JSON and
        // run through the same cipher and key. If that call fails, the plain JSON string is what
        // gets sent.
        if (null != params && params.size() > 0) {
            String dataParamsStr = JsonUtils.objectToJsonString(params);
            try {
                dataParamsStr = AesCipher.decrypt(dataParamsStr, appInfoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tokenHeader.put("data", dataParamsStr);
        }

        // The map is passed as extra HTTP headers on this load request.
        webView.loadUrl(url, tokenHeader);
    }
}
