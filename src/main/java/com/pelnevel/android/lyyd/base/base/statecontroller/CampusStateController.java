/*
 * Renders the campus empty and error state pages by filling the image and text views inside a
 * given state view from a CampusPage. Each of the four render hooks forwards to showEmptyState or
 * showErrorState, and the default variants use CampusPage.EMPTY or CampusPage.ERROR. Only the
 * ERROR_NETWORK page gets a visible retry button, and its clicks go to the listener given at
 * construction.
 */
package com.pelnevel.android.lyyd.base.base.statecontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewRenderer;

/**
 * 类描述：默认页面内容的显示
 */
public class CampusStateController extends StateViewRenderer<CampusPage> {

    /**
     * This may be null, in which case retry clicks do nothing.
     */
    private OnRetryListener retryListener;

    public CampusStateController(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected void renderError(Context context, View errorView, CampusPage errorPage) {
        showErrorState(context, errorView, errorPage);
    }

    @Override
    protected void renderEmpty(Context context, View emptyView, CampusPage emptyPage) {
        showEmptyState(context, emptyView, emptyPage);
    }

    @Override
    protected void renderDefaultError(Context context, View errorView) {
        showErrorState(context, errorView, CampusPage.ERROR);
    }

    @Override
    protected void renderDefaultEmpty(Context context, View emptyView) {
        showEmptyState(context, emptyView, CampusPage.EMPTY);
    }

    /**
     * The empty view must contain the photo and tips ids used below, because the looked-up views
     * are used without a null check.
     */
    protected void showEmptyState(Context context, View emptyView, CampusPage emptyPage) {
        // A zero resource id leaves the layout's existing image in place.
        if (emptyPage.getDrawable() != 0) {
            ImageView empty_view_iv_empty_photo = (ImageView) emptyView.findViewById(R.id.empty_view_iv_empty_photo);
            empty_view_iv_empty_photo.setImageResource(emptyPage.getDrawable());
        }
        if (emptyPage.getTips() != 0) {
            TextView empty_view_tv_text_tips = (TextView) emptyView.findViewById(R.id.empty_view_tv_text_tips);
            empty_view_tv_text_tips.setText(context.getString(emptyPage.getTips()));
        }
    }

    protected void showErrorState(Context context, View errorView, CampusPage errorPage) {
        /* 设置图片 */
        if (errorPage.getDrawable() != 0) {
            ImageView error_view_iv_error_photo = (ImageView) errorView.findViewById(R.id.error_view_iv_error_photo);
            error_view_iv_error_photo.setImageResource(errorPage.getDrawable());
        }

        /* 设置提示文字内容 */
        if (errorPage.getTips() != 0) {
            TextView error_view_tv_text_tips = (TextView) errorView.findViewById(R.id.error_view_tv_text_tips);
            // Unlike the empty state, the error tips view is made visible here before its text is
            // set.
            error_view_tv_text_tips.setVisibility(View.VISIBLE);
            error_view_tv_text_tips.setText(context.getString(errorPage.getTips()));
        }

        /* 设置重试按钮 */
        if (CampusPage.ERROR_NETWORK == errorPage) {
            TextView error_view_tv_retry = (TextView) errorView.findViewById(R.id.error_view_tv_retry);
            error_view_tv_retry.setVisibility(View.VISIBLE);
            // Each time the network page is rendered, a new listener replaces the earlier one.
            error_view_tv_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != retryListener) {
                        retryListener.onRetryClick(v);
                    }
                }
            });
        }
    }

    /**
     * The base activity and fragment implement this to react to the retry button.
     */
    public interface OnRetryListener {
        void onRetryClick(View retryView);
    }
}
