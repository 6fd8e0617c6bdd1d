/*
 * Switches a MultiStateView between its content, empty, loading and error states, filling the
 * matching child view before switching to it. Each show method follows the same order: it logs and
 * returns if the MultiStateView is null, then looks up the state's view. It renders that view with
 * the given style, or with the default hook when the style is null, and then sets the view state.
 * Subclasses must supply the error and empty hooks, while the content and loading hooks do nothing
 * unless overridden. The type parameter binds the styles to one PageStyle kind, such as Page for
 * the default renderer.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 功能描述：当前Activity的MultiStateView渲染抽象类
 */
public abstract class StateViewRenderer<T extends PageStyle> {
    /**
     * 设置错误点击监听器
     */
    public void setErrorClickListener(MultiStateView multiStateView, View.OnClickListener onClickListener) {
        // A null MultiStateView or a missing error view makes this a no-op, and the listener is
        // then not attached.
        if (multiStateView != null) {
            View errorView = multiStateView.getView(MultiStateView.ViewState.ERROR);
            if (errorView != null) {
                // The listener goes on the whole error view, not on one of its children.
                errorView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * ##################################################内容渲染##################################################
     */

    /**
     * 显示内容
     * 默认会回调 renderDefaultContent方法
     */
    public void showContentView(MultiStateView multiStateView, T style) {
        // With no MultiStateView there is nothing to switch, so the method returns after logging
        // and the current state is left unchanged.
        if (multiStateView == null) {
            LogUtil.d(getClass(), "method showContentView()：multiStateView = null.");
            return;
        }
        Context context = multiStateView.getContext();
        View contentView = multiStateView.getView(MultiStateView.ViewState.CONTENT);
        // A missing content view skips rendering, but the state is still switched to CONTENT
        // below.
        if (contentView != null) {
            // A null style selects the default hook; for example, showContentView(view, null)
            // calls renderDefaultContent, which is empty unless a subclass overrides it.
            if (style == null) {
                renderDefaultContent(context, contentView);
            } else {
                renderContent(context, contentView, style);
            }
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * ##################################################空内容渲染##################################################
     */

    /**
     * 显示空内容
     * 默认会回调 renderDefaultEmpty方法
     */
    public void showEmptyView(MultiStateView multiStateView, T style) {
        if (multiStateView == null) {
            LogUtil.d(getClass(), "method showEmptyView()：multiStateView = null.");
            return;
        }

        Context context = multiStateView.getContext();
        View emptyView = multiStateView.getView(MultiStateView.ViewState.EMPTY);
        if (emptyView != null) {
            if (style == null) {
                // In DefaultStateViewRenderer this draws Page.EMPTY.
                renderDefaultEmpty(context, emptyView);
            } else {
                renderEmpty(context, emptyView, style);
            }
        }

        // The state is switched only after the view has been filled.
        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    /**
     * ##################################################加载中渲染##################################################
     */

    /**
     * 显示加载中视图
     * 默认会回调 renderDefaultLoading方法
     */
    public void showLoadingView(MultiStateView multiStateView, T style) {
        if (multiStateView == null) {
            LogUtil.d(getClass(), "method showLoadingView()：multiStateView = null.");
            return;
        }
        // The context comes from the MultiStateView, and the hooks resolve strings and other
        // resources through it.
        Context context = multiStateView.getContext();
        View loadingView = multiStateView.getView(MultiStateView.ViewState.LOADING);
        if (loadingView != null) {
            if (style == null) {
                renderDefaultLoading(context, loadingView);
            } else {
                // renderLoading does nothing by default, so a style passed here has no effect
                // unless a subclass overrides it.
                renderLoading(context, loadingView, style);
            }
        }
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    /**
     * ##################################################错误页面渲染##################################################
     */

    /**
     * 显示错误页面
     * 默认会回调 renderDefaultError方法
     */
    public void showErrorView(MultiStateView multiStateView, T style) {
        if (multiStateView == null) {
            LogUtil.d(getClass(), "method showErrorView()：multiStateView = null.");
            return;
        }
        Context context = multiStateView.getContext();
        View errorView = multiStateView.getView(MultiStateView.ViewState.ERROR);
        if (errorView != null) {
            if (style == null) {
                // In DefaultStateViewRenderer this draws Page.ERROR with status code "404".
                renderDefaultError(context, errorView);
            } else {
                renderError(context, errorView, style);
            }
        }
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * ##################################################回调##################################################
     */

    /**
     * 渲染默认错误页面
     *
     * @param context   上下文
     * @param errorView 错误页面视图
     */
    protected abstract void renderDefaultError(Context context, View errorView);

    /**
     * 渲染错误页面
     *
     * @param context   上下文
     * @param errorView 错误页面视图
     */
    protected abstract void renderError(Context context, View errorView, T style);

    /**
     * 渲染默认空页面
     *
     * @param context   上下文
     * @param emptyView 空页面视图
     */
    protected abstract void renderDefaultEmpty(Context context, View emptyView);

    /**
     * 渲染空页面
     *
     * @param context   上下文
     * @param emptyView 空页面视图
     */
    protected abstract void renderEmpty(Context context, View emptyView, T style);

    /**
     * 渲染默认内容页面
     *
     * @param context     上下文
     * @param contentView 内容页面视图
     */
    protected void renderDefaultContent(Context context, View contentView) {
    }

    /**
     * 渲染内容页面
     *
     * @param context     上下文
     * @param contentView 内容页面视图
     */
    protected void renderContent(Context context, View contentView, T style) {
    }

    /**
     * 渲染默认加载中页面
     *
     * @param context     上下文
     * @param loadingView 加载中页面视图
     */
    protected void renderDefaultLoading(Context context, View loadingView) {
    }

    /**
     * 渲染加载中页面
     *
     * @param context     上下文
     * @param loadingView 加载中页面视图
     */
    protected void renderLoading(Context context, View loadingView, T style) {
    }
}
