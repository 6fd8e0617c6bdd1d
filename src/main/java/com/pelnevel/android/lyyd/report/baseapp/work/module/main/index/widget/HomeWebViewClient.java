/*
 * Switches a home-page WebView's MultiStateView between loading, error and content from page-load
 * callbacks, sharing a HomeEntryState taken from the header view's tag. An error sets state 2 and,
 * after the delay, shows the error view, whose click sets state 1, shows loading and reloads the
 * failing URL. A finished page sets state 3 and shows content after the same delay unless the
 * state is 2.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DelayedTaskUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 主页webview的WebViewClient
 */

public class HomeWebViewClient extends YBGWebViewClient
{
    private HomeEntryState loadState;
    private MultiStateView stateView;

    /**
     * Delay in milliseconds applied to both the error and the content view switch.
     */
    private long delayMillis = 500;

    public HomeWebViewClient(Context context, View wb_headerView)
    {
        super(context);
        // If the tag is missing or of another type, both fields stay null and the callbacks below
        // skip all state handling.
        if (wb_headerView != null && wb_headerView.getTag() != null && wb_headerView.getTag() instanceof HomeEntryState)
        {
            stateView = wb_headerView.findViewById(R.id.msv_wb);
            loadState = (HomeEntryState) wb_headerView.getTag();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Every link loads in this same WebView; returning true tells WebView the app handled the
        // URL itself.
        view.loadUrl(url);
        return true;
    }


    @Override
    public void onReceivedError(final WebView view, int errorCode, String description,
        final String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (stateView != null && loadState != null)
        {
            loadState.setState(2);
            DelayedTaskUtil.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                    stateView.getView(MultiStateView.ViewState.ERROR)
                        .setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View clickedView)
                            {
                                loadState.setState(1);
                                HomeWebViewClient.this.stateView.setViewState(MultiStateView
                                    .ViewState.LOADING);
                                view.loadUrl(failingUrl);
                            }
                        });
                }
            }, delayMillis);
        }
    }

    @Override
    public void onPageFinished(final WebView view, String url)
    {
        super.onPageFinished(view, url);
        // onPageFinished also fires after a failed load, so skipping state 2 keeps content from
        // replacing the error view; after a retry the state is 1, so the retried page can finish
        // normally.
        if (stateView != null && loadState != null && loadState.getState() != 2)
        {
            loadState.setState(3);
            DelayedTaskUtil.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }, delayMillis);
        }
    }
}
