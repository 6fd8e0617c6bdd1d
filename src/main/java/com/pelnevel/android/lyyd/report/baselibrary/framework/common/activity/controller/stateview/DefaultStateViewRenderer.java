/*
 * Fills the empty and error views of a multi-state layout from a Page constant. It sets the
 * picture and the tip text, and for errors it also shows a status-code line. The base class routes
 * styled calls to renderEmpty or renderError and unstyled calls to the default hooks, and both
 * routes end in renderEmptyPage or renderErrorPage. Each Page constant is a single shared instance
 * whose extra message persists, so both render methods reset that message to null after drawing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 功能描述：默认显示视图渲染器。
 */
public class DefaultStateViewRenderer extends StateViewRenderer<Page> {
    @Override
    public void renderError(Context context, View errorView, Page pageStyle) {
        renderErrorPage(context, errorView, pageStyle);
    }

    @Override
    public void renderEmpty(Context context, View emptyView, Page pageStyle) {
        renderEmptyPage(context, emptyView, pageStyle);
    }

    @Override
    protected void renderDefaultError(Context context, View errorView) {
        // With no style given, the ERROR page is drawn with "404" as its extra message, so the
        // status-code line shows "404" through the error_page_status_code format.
        renderErrorPage(context, errorView, Page.ERROR.extra("404"));
    }

    @Override
    protected void renderDefaultEmpty(Context context, View emptyView) {
        renderEmptyPage(context, emptyView, Page.EMPTY);
    }

    public void renderEmptyPage(Context context, View emptyView, Page pageStyle) {
        // 渲染配图
        if (pageStyle.getDrawable() != 0) {
            ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_view_iv_empty_photo);
            icon.setImageResource(pageStyle.getDrawable());
        }

        // 渲染提示文本
        if (pageStyle.getExtraMessage() != null) {
            TextView tips = (TextView) emptyView.findViewById(R.id.empty_view_tv_text_tips);
            tips.setText(pageStyle.getExtraMessage());
        } else if (pageStyle.getTips() != 0) {
            TextView tips = (TextView) emptyView.findViewById(R.id.empty_view_tv_text_tips);
            tips.setText(context.getString(pageStyle.getTips()));
        }
        // Clears the message on the shared constant, so the next use of this Page falls back to
        // its tip resource.
        pageStyle.extra(null);
    }

    /**
     * 渲染错误页面
     */
    public void renderErrorPage(Context context, View errorView, Page pageStyle) {
        // The finally block clears the extra message even when a lookup or resource call throws.
        try {
            // 渲染配图
            if (pageStyle.getDrawable() != 0) {
                ImageView icon = (ImageView) errorView.findViewById(R.id.error_view_iv_error_photo);
                icon.setImageResource(pageStyle.getDrawable());
            }

            // 渲染提示文本
            if (pageStyle.getTips() != 0) {
                TextView tips = (TextView) errorView.findViewById(R.id.error_view_tv_text_tips);
                tips.setText(context.getString(pageStyle.getTips()));
            }

            // 渲染状态码
            if (!TextUtils.isEmpty(pageStyle.getExtraMessage())) {
                TextView tips = (TextView) errorView.findViewById(R.id.error_view_tv_text_status_code);
                tips.setVisibility(View.VISIBLE);
                tips.setText(context.getString(R.string.error_page_status_code, pageStyle.getExtraMessage()));
            }
        } finally {
            pageStyle.extra(null);
        }
    }
}
