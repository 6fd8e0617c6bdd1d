/*
 * Shows a meeting report as a server-rendered web page for the meeting id hyid and lets its
 * creator edit, delete or share it. initView loads the Report object through MeetingApi, which
 * feeds the share, delete and edit actions, and separately loads the page into a WebView with
 * access headers. The edit page is opened for a result, and a RESULT_OK reply reloads both the
 * Report and the page, as a successful delete does. Toolbar buttons are created in onToolbarInit
 * and wired in initData, and messages are mostly shown through the activity title.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.Report;
import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

import java.util.HashMap;

public class MeetingReportShowActivity extends BaseActivityEx {


    private MeetingApi meetingService;
    private String hyid;
    private ImageView shareButton;
    private WebView webView;
    /**
     * Base of both the loaded page and the copied share link; hyid is appended to it to form the
     * full address.
     */
    private final String shareBaseUrl = ServerUrls.getSchoolUrl() + "/mobileapi_ydxy/open/meeting/share/";
    /**
     * Null until the asynchronous loadReport reply arrives; isContentEmpty treats null as empty,
     * so delete and share do nothing before then.
     */
    private Report report;
    private boolean isCancelled;
    private boolean isCreator;
    private TextView deleteButton;
    private MultiStateView stateView;
    private LinearLayout reportLayout;

    /**
     * Builds one Access-Token header whose value is the JSON form of the current user's id, type,
     * session key and school id, each replaced by "" when empty.
     */
    private static HashMap<String, String> buildAccessTokenHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity systemParamsEntity = new HeadParamsEntity();
        systemParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ?
                "" : UserSession.getCurrentUser().getUserId());
        systemParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ?
                "" : UserSession.getCurrentUser().getUserType());
        systemParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ?
                "" : UserSession.getCurrentUser().getSession_key());
        systemParamsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId())
                ? "" : UserSession.getCurrentUser().getSchoolId());
        headers.put("Access-Token", JsonUtils.objectToJsonString(systemParamsEntity));
        return headers;
    }

    @Override
    protected int getLayoutId() {
        return MeetingResources.layout.mobile_campus_meeting_activity_report;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        hyid = intent.getStringExtra("HYID");
        isCreator = intent.getBooleanExtra("isCreator", false);
        // Defaults to true when the extra is missing, so share is blocked and the edit row stays
        // hidden unless the caller passes false.
        isCancelled = intent.getBooleanExtra("isCancel", true);
        return true;
    }

    @Override
    public void initView() {
        reportLayout = (LinearLayout) findViewById(MeetingResources.id.layoutReport);
        webView = (WebView) findViewById(MeetingResources.id.reportWebview);
        stateView = (MultiStateView) findViewById(AppResources.id.apppage_light_app_state);
        // The edit row appears only for the creator of a meeting that is not cancelled.
        if(isCreator && !isCancelled) {
            reportLayout.setVisibility(View.VISIBLE);
        }
        meetingService = new MeetingApi();
        // setupWebView runs before loadWebPage so that the error-handling client is in place for
        // the first load.
        loadReport();
        setupWebView();
        loadWebPage();
    }

    private void openEditPage() {
        Bundle args = new Bundle();
        // With no Report loaded yet the bundle is empty, so the edit page sees no content and
        // treats the save as a new report.
        if(report != null) {
            args.putString("HYID", hyid);
            args.putString("MEETING_CONTENT", report.MEETING_CONTENT);
            args.putString("PIC", report.PIC);
            args.putString("MEETING_XLH", report.MEETING_XLH);
            args.putString("STATE", report.STATE);
        }
        // Request code 1 matches onActivityResult, where a RESULT_OK reply triggers a reload.
        openPageForResult((Activity) context, RouteConstants.MEETING_REPORT_EDIT, args, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadWebPage() {
        // The page is loaded only when a non-empty key comes back; otherwise the WebView is left
        // as it is.
        String desKey = UserSession.getRandomBase64AESKey(null, false);
        if(!"".equals(desKey)) {
            HashMap<String, String> headers = new HashMap<>();
            String token = null;
            try {
                // The Access-Token JSON is passed through AesCipher.decrypt with that key; an
                // exception is printed and the page is still loaded.
                token = AesCipher.decrypt(buildAccessTokenHeaders().get("Access-Token"),
                        desKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            headers.put("Access-Token", token);
            headers.put("Unique-Code", UserSession.getOnlyCode());
            webView.loadUrl(shareBaseUrl + hyid, headers);

        }
    }

    private void loadReport() {
        // Only a successful reply replaces report; a failure leaves the previous value in place.
        meetingService.setReportCallback(new ObjectResponseHandler<Report>(Report.class) {
            @Override
            public void onSuccess(String url, String resultCode, String msg, Report response, Object tag) {
                report = response;
            }

            @Override
            public void onFailure(String url, String resultCode, String msg, Object tag) {

            }

            @Override
            public void onSuccess(Object tag) {

            }
        }).loadReport(hyid);
    }


    public void deleteReport() {
        meetingService.setDeleteReportCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String resultCode, String msg, String response, Object tag) {
                // Success needs the body to be exactly "true"; the view then switches to the empty
                // state and both the Report and the page are reloaded.
                if(response.equals("true")) {
                    MeetingReportShowActivity.this.setTitle("会议报告删除成功");
                    showEmptyView(stateView);
                    loadReport();
                    loadWebPage();
                }else {
                    MeetingReportShowActivity.this.setTitle("会议报告删除失败");
                }
            }

            @Override
            public void onFailure(String url, String resultCode, String msg, Object tag) {

            }

            @Override
            public void onSuccess(Object tag) {

            }
        }).deleteMeetingReport(hyid);
    }

    private void setupWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Every navigation is loaded in this same WebView, and returning true keeps the system
            // from handling the link elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // default shares the first group, so every code except the bad-URL,
                // unsupported-scheme and timeout cases shows the error view.
                switch (errorCode) {
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                    case WebViewClient.ERROR_FILE_NOT_FOUND:
                    case WebViewClient.ERROR_FILE:
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    case WebViewClient.ERROR_IO:
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    case WebViewClient.ERROR_AUTHENTICATION:
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                    case WebViewClient.ERROR_HOST_LOOKUP:
                    case WebViewClient.ERROR_UNKNOWN:
                    default:
                        showErrorView(stateView);
                        break;
                    case WebViewClient.ERROR_BAD_URL:
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        showEmptyView(stateView);
                        break;
                    // A timeout gets the network-error page instead of the generic error view.
                    case WebViewClient.ERROR_TIMEOUT:
                        attachStateView(stateView, Page.NETWORK_ERROR);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // deleteButton and shareButton are assigned in onToolbarInit, so this must run after the
        // toolbar is set up.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is refused until a non-empty Report is loaded, and even then it asks
                // for confirmation first.
                if(isContentEmpty()) {
                    return;
                }
                new SureCancelDialog(v.getContext(), "您确定删除当前文档？", new SureListener() {
                    @Override
                    public void onSure() {
                        deleteReport();
                    }
                }).show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a meeting that is not cancelled and a loaded, non-empty Report.
                if(checkCancelled() || isContentEmpty()) {
                    return;
                }
                //noinspection deprecation
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same address the WebView loads, not the Report data itself.
                cmb.setText(shareBaseUrl + hyid);
                ToastUtil.showIfTopActivity(MeetingReportShowActivity.this, "分享链接已经复制到粘贴板");
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditPage();
            }
        });
    }

    public boolean isContentEmpty() {
        //只要有图片或者文字有一个不为空即可
        if(report == null || (report.MEETING_CONTENT == null && report.PIC == null)) {
            setTitle("当前会议报告内容为空");
            return true;
        }
        return false;
    }

    public boolean checkCancelled() {
        // Sets the title message itself, so callers only need to return when it gives true.
        if(isCancelled) {
            setTitle("当前会议已被取消");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 from the edit page reloads; a cancelled edit leaves
        // the page as it was.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadReport();
                    loadWebPage();
                    break;
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        deleteButton = (TextView) toolbarHelper.getRootView().findViewById(MeetingResources.id.toolBar_text_but);
        // The delete icon is drawn on the left side of the shared text button.
        deleteButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(MeetingResources.mipmap.mobile_campus_meeting_delete),
                null, null, null);
        shareButton = toolbarHelper.getImageButton();
        shareButton.setImageResource(MeetingResources.mipmap.mobile_campus_meeting_share);
        shareButton.setVisibility(View.VISIBLE);
        // Only the creator sees delete, while share stays visible to everyone and is gated by
        // checkCancelled and isContentEmpty.
        if(isCreator) {
            deleteButton.setVisibility(View.VISIBLE);
        }else {
            deleteButton.setVisibility(View.GONE);
        }
    }
}
