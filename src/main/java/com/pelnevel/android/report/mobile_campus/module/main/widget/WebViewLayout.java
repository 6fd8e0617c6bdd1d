/*
 * Deprecated block that shows a titled web page for a home-page entry and opens that entry when
 * the block is tapped. init inflates the layout into this frame and puts its MultiStateView in the
 * loading state. setData then reads item.datalightApp, loads its URL with extra headers, tags the
 * layout with a HomeEntryState and installs a HomeWebViewClient. Links followed inside the page
 * open in a separate WebViewActivity, while a tap on the block itself launches the entry according
 * to its APPTYPE.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.RandomKeyManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget.HomeEntryState;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget.HomeWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

@Deprecated
public class WebViewLayout extends FrameLayout {
    private MainNewsScrollWebView webView;
    private TextView tvTitle;
    private View view;

    public WebViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public WebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this frame itself, so view is this layout and
        // later receives the tag.
        view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.mobile_campus_view_web, this, true);
        webView = (MainNewsScrollWebView) findViewById(AppResources.IdRes2.common_rl_wv);
        tvTitle = (TextView) findViewById(AppResources.IdRes2.tvTitle);
        final MultiStateView multiStateView = (MultiStateView) findViewById(AppResources.IdRes2.msv_wb);
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }


    public void setData(MainMessageItem item) {
        // Precondition: item and item.datalightApp must be non-null, since the title is read from
        // page right away.
        final GetHomePageListEntity page = item.datalightApp;
        tvTitle.setText(page.getTITLE());
        // Headers from RandomKeyManager.buildHeaders are sent with this first request.
        webView.loadUrl(page.getURL(), RandomKeyManager.buildHeaders());
        view.setTag(new HomeEntryState(0, 1, page));
        webView.setWebViewClient(new HomeWebViewClient(getContext(), view) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are taken out of the embedded view. Returning true
                // stops it from navigating, and a WebViewActivity titled 网页 (web page) shows the
                // link instead. Links with any other scheme go to HomeWebViewClient.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    WebViewLayout.this.getContext().startActivity(WebViewActivity.createIntent(WebViewLayout.this.getContext(), "网页", url, ""));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page == null) return;
                LogUtil.d(getClass(), "Data:" + JsonUtils.objectToJsonString(page));
                YDAPPInfo.DATABean app = new YDAPPInfo.DATABean();
                app.setYYMC(page.getTITLE());
                app.setYYID(page.getAPPID());
                app.setURL(page.getJUMP_TARGET());
                // APPTYPE picks the launch path: "1" opens the app by action, "2" opens a routed
                // page and "4" opens an H5 page, the last two through APP_ROUTE. Any other value,
                // null included, does nothing.
                if ("1".equals(page.getAPPTYPE())) {
                    // The cast requires this layout to be hosted in a BaseActivity.
                    AppLauncher.openAppByAction((BaseActivity) getContext(), app);
                } else if ("2".equals(page.getAPPTYPE())) {
                    AppLauncher.openPage((BaseActivity) getContext(), RouteConstants.APP_ROUTE, app);
                } else if ("4".equals(page.getAPPTYPE())) {
                    AppLauncher.openH5Page((BaseActivity) getContext(), RouteConstants.APP_ROUTE, app);
                }
            }
        });

    }
}
