/*
 * Shows the web page named by the intent's "url" extra in a WebView whose page title replaces the
 * toolbar title. Before loading, it writes an accessToken cookie and a uniqueCode cookie for that
 * URL from the user session. While offline it shows the network-error state instead of loading.
 * The WebViewClient switches stateView to loading when a page starts and back to content when it
 * finishes. When an "id" extra is present, the presenter records one view of that post.
 * toastNetworkError reloads the same URL, and finish reports result code 100 to the caller.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.presenter.PostDetailPresenter;
import com.pelnevel.android.lyyd.social.social.view2.NoticeView;

import java.util.HashMap;

public class ReadDetailActivity extends BaseActivityEx implements NoticeView {
    private String url;
    private TextView commentView;
    private WebView webView;
    private TextView replyView;
    private TextView titleView;
    private PostDetailPresenter presenter;
    private MultiStateView stateView;

    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.social_read_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        webView= (WebView) findView(SocialResources.IdRes2.social_read_detail_wv);
        commentView= (TextView) findView(SocialResources.IdRes2.social_read_detail_comment);
        replyView= (TextView) findView(SocialResources.IdRes2.social_read_detail_pinglun);
        stateView= (MultiStateView) findView(SocialResources.IdRes2.common_multi_state_view);
        presenter=new PostDetailPresenter(this);

        // When this extra is missing or empty, no cookies are set and nothing is loaded.
        url=getIntent().getStringExtra("url");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // LOAD_NO_CACHE makes every load, including the retry in toastNetworkError, go to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The overrides call super first so the base client's handling still runs, then drive the
        // shared stateView.
        webView.setWebViewClient(new YBGWebViewClient(context) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView(stateView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bindStateView(stateView);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleView is only assigned in onToolbarInit, so the null check skips titles that
                // arrive before the toolbar exists; empty titles leave the previous text in place.
                if(titleView!=null&&!TextUtils.isEmpty(title)){
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        // Cookies are written before loadUrl so that the first request for the page already
        // carries them.
        if (!TextUtils.isEmpty(url)) {
            syncCookies(url);
            // While offline, the network-error state is shown and the page is not requested.
            if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
                attachStateView(stateView, Page.NETWORK_ERROR);
            } else {
                webView.loadUrl(url);
            }
        }
        // The view count is sent separately from the page load and does not depend on a URL being
        // present.
        String postId=getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(postId)){
            presenter.addViewNum(postId);
        }
    }

    @Override
    public void initData() {
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Runs only when the session returns a non-empty AES key. It builds the user header JSON and
     * passes it with that key to AesCipher.decrypt. If decryption throws, the stack trace is
     * printed and the cookie is still written with whatever accessToken holds.
     */
    private void syncCookies(String url) {
        String key= UserSession.getRandomBase64AESKey(null,false);
        if (!"".equals(key)) {
            HashMap<String,String> params=new HashMap<>();
            params=buildHeaderParams();
            String accessToken=null;
            try {
                accessToken= AesCipher.decrypt(params.get("Access-Token"), key);
            }catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are removed first, so cookies left from an earlier session do not
            // sit beside the new ones.
            cookieManager.removeSessionCookie();
            String code= UserSession.getOnlyCode();
            String cookies = "uniqueCode=" + code;
            // setCookie takes a single name=value pair, so the two cookies are written in separate
            // calls.
            cookieManager.setCookie(url, "accessToken=" + accessToken);
            cookieManager.setCookie(url, cookies);
        }
    }

    /**
     * Puts the current user's id, type, session key and school id into a HeadParamsEntity and
     * stores its JSON under "Access-Token". TextUtils.isEmpty is true for null as well, so each
     * missing field is set to an empty string rather than to null.
     */
    private static HashMap<String,String> buildHeaderParams(){
        HashMap<String, String> headerParams=new HashMap<>();

        HeadParamsEntity entity=new HeadParamsEntity();
        entity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId())?
                "":UserSession.getCurrentUser().getUserId());
        entity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType())?
                "":UserSession.getCurrentUser().getUserType());
        entity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key())?
                "":UserSession.getCurrentUser().getSession_key());
        entity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId())?
                "":UserSession.getCurrentUser().getSchoolId());
        headerParams.put("Access-Token", JsonUtils.objectToJsonString(entity));
        return headerParams;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        // The resource string is only the starting title; onReceivedTitle overwrites it with the
        // page's title, and long titles are cut in the middle.
        titleView= helper.setTitle(context.getResources().getString(SocialResources.StringRes2.scoial_read));
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        helper.clearNavigationIcon();
        ImageView imageView = helper.setLeftImageButton(SocialResources.DrawableRes3.arrow_left_blue_desk_widget);
        // Adds 5dp of horizontal padding on each side, converted to pixels for this screen.
        imageView.setPadding(DensityUtil2.dpToPx(context, 5),0,DensityUtil2.dpToPx(context,5),0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }


    @Override
    public void showNotice(String result) {

    }

    @Override
    public void finish() {
        // Every close that goes through finish, including the toolbar back arrow, returns code
        // 100.
        setResult(100);
        super.finish();
    }

    @Override
    public void toastNetworkError() {
        // Retries by loading the same URL that initView read from the intent.
        webView.loadUrl(url);
    }
}
