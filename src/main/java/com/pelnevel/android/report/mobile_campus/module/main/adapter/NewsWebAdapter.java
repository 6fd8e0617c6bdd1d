/*
 * Embeds a web page as a single fixed-height row inside the vertical list. setHeightDp must be
 * called before the row is created, because the height is read only then; setUrl must be called
 * before each bind, because the URL is loaded on bind. Binding also takes over the add button of
 * the given MainGroupTitleAdapter, so that button goes back or reloads in this page. Touches on
 * the page keep the list from intercepting them, so drags scroll the web content.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsScrollWebView;

/**
 * 新闻WebView Adapter
 */
public class NewsWebAdapter extends DelegateAdapter.Adapter {
    /**
     * Loaded into the WebView on every bind.
     */
    private String url;
    /**
     * Only half of this is used: heightDp / 2 in integer dp, so 401 gives 200dp.
     */
    private int heightDp;
    private MainGroupTitleAdapter titleAdapter;

    public NewsWebAdapter(MainGroupTitleAdapter titleAdapter) {
        // Its add-click listener is replaced whenever the web row is bound.
        this.titleAdapter = titleAdapter;
    }

    /**
     * 设置高度(实际使用该值的一半)
     *
     * @param heightDp 高度dp
     */
    public void setHeightDp(int heightDp) {
        this.heightDp = heightDp;
    }

    /**
     * 设置URL
     *
     * @param url URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWebViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWebView((NewsWebViewHolder) holder, position);
    }

    public NewsWebViewHolder createWebViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNewsScrollWebView scrollWebView = new MainNewsScrollWebView(context);
        // Height is fixed when the view is built; later setHeightDp calls do not resize an
        // existing view.
        scrollWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, heightDp / 2)));

        // Enables scripts and the app cache, and uses the default cache mode.
        scrollWebView.getSettings().setJavaScriptEnabled(true);
        scrollWebView.getSettings().setAppCacheEnabled(true);
        scrollWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        scrollWebView.setVerticalScrollBarEnabled(false);
        scrollWebView.setFocusable(false);
        return new NewsWebViewHolder(scrollWebView);
    }

    public void bindWebView(NewsWebViewHolder holder, int position) {
        final MainNewsScrollWebView scrollWebView = (MainNewsScrollWebView) holder.itemView;
        // Loads the stored URL again on every bind, returning the page to its start.
        scrollWebView.loadUrl(url);
        // The title's add button is tied to this particular WebView instance.
        titleAdapter.setOnAddClickListener(new MainGroupTitleAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View v, MainGroupTitleAdapter.MainGroupTitleType titleType) {

                // Steps back through history if a link was followed; otherwise reloads the current
                // page.
                if (scrollWebView.canGoBack()) {
                    scrollWebView.goBack();
                } else {
                    scrollWebView.reload();
                }
            }
        });

        // Keeps followed links inside this WebView by loading them into it directly.
        scrollWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // On each touch the WebView asks its parents not to intercept, so drags scroll the page
        // rather than the list; returning false still lets the WebView handle the event itself.
        scrollWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    static class NewsWebViewHolder extends RecyclerView.ViewHolder {
        public NewsWebViewHolder(View itemView) {
            super(itemView);
        }
    }
}
