/*
 * Shows one of four child views and sets the rest to GONE. The three state views are added in the
 * constructor with addingStateView set, so the addView override skips them; the first child added
 * afterwards, normally the one declared inside it in XML, becomes the content view. Every state
 * change goes through applyViewState, which skips views that do not exist yet.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 多状态视图：在内容、空、错误、加载中四个子视图之间切换。
 * 布局中写在其内的子视图即内容视图；其余三个视图由 msv_emptyView / msv_errorView /
 * msv_loadingView 指定的布局生成，未指定时使用默认布局。
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, EMPTY, ERROR, LOADING
    }

    private View contentView;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private ViewState viewState = ViewState.CONTENT;
    /**
     * True only while addStateView is adding a state view.
     */
    private boolean addingStateView;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int emptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.msv_empty_view);
        int errorLayout = a.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.msv_error_view);
        int loadingLayout = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.msv_loading_view);
        // An index into ViewState: 0 CONTENT, 1 EMPTY, 2 ERROR, 3 LOADING; any other value makes
        // values()[state] throw ArrayIndexOutOfBoundsException.
        int state = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        emptyView = addStateView(inflater, emptyLayout);
        errorView = addStateView(inflater, errorLayout);
        loadingView = addStateView(inflater, loadingLayout);
        viewState = ViewState.values()[state];
        // Content is usually still null here, so this hides the unselected state views; the
        // content view gets its visibility when it is added.
        applyViewState();
    }

    private View addStateView(LayoutInflater inflater, int layoutId) {
        // Passing this as root without attaching gives the view FrameLayout params from its XML
        // attributes.
        View view = inflater.inflate(layoutId, this, false);
        addingStateView = true;
        addView(view);
        addingStateView = false;
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!addingStateView && contentView == null) {
            contentView = child;
            applyViewState();
        }
    }

    /**
     * 取得某状态对应的视图，内容视图尚未加入时返回 null。
     */
    public View getView(ViewState state) {
        switch (state) {
            case EMPTY:
                return emptyView;
            case ERROR:
                return errorView;
            case LOADING:
                return loadingView;
            default:
                return contentView;
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        // Null, or the state already shown, does nothing.
        if (state != null && state != viewState) {
            viewState = state;
            applyViewState();
        }
    }

    private void applyViewState() {
        show(contentView, ViewState.CONTENT);
        show(emptyView, ViewState.EMPTY);
        show(errorView, ViewState.ERROR);
        show(loadingView, ViewState.LOADING);
    }

    private void show(View view, ViewState state) {
        if (view != null) {
            view.setVisibility(viewState == state ? View.VISIBLE : View.GONE);
        }
    }
}
