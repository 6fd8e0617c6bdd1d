/*
 * Wraps a toolbar, either supplied by the caller or found by id in a root view, clearing its title
 * and optionally setting a back icon. The lookup constructor also finds the title view, the left
 * and right buttons, a status bar spacer and a divider, and sizes the spacer to the status bar
 * height. Setters then fill in the title and show either a text button or an image button on the
 * right.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;

/**
 * 工具条帮助类
 */
public class ToolbarHelper {
    /**
     * Null when the view was not found or the lookup failed; methods that use it directly, such as
     * clearNavigationIcon and setNavigationIcon, require it to exist.
     */
    private Toolbar toolbar;
    private TextView titleView;
    private TextView textButton;
    private TextView leftTextView;
    private ImageView imageButton;
    private ImageView leftImageButton;
    private View toolBarView;
    private View dividerView;
    private boolean showNavigation = true;
    private Context context;
    private View rootView;

    /**
     * 外部传入的Toolbar
     */
    public ToolbarHelper(Context context, View rootView, Toolbar toolbar, boolean showNavigation) {
        this.context = context;
        this.rootView = rootView;
        this.showNavigation = showNavigation;
        this.toolbar = toolbar;
        applyToolbarSettings();
    }

    public ToolbarHelper(Context context, View rootView, boolean showNavigation) {
        this.context = context;
        this.rootView = rootView;
        this.showNavigation = showNavigation;
        // Views must be looked up before applyToolbarSettings runs, because it works on toolbar.
        initViews();
        applyToolbarSettings();

    }

    private void applyToolbarSettings() {
        if (toolbar != null) {
            // Empties the toolbar's own title; visible title text goes into titleView through
            // setTitle instead.
            toolbar.setTitle("");

            if (showNavigation)
                toolbar.setNavigationIcon(R.drawable.nav_back_btn);
        }
    }

    /**
     * 清理导航图标
     */
    public void clearNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    /**
     * 自定义导航栏返回按钮
     *
     * @param value 图标资源
     */
    public void setNavigationIcon(int value) {
        toolbar.setNavigationIcon(value);
    }

    /**
     * 隐藏底部分隔条
     */
    public void hideDivider() {
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        try {
            toolbar = (Toolbar) rootView.findViewById(R.id.toolBar);
            titleView = (TextView) rootView.findViewById(R.id.toolBar_title);
            textButton = (TextView) rootView.findViewById(R.id.toolBar_text_but);
            leftTextView = (TextView) rootView.findViewById(R.id.toolBar_lefttext);
            imageButton = (ImageView) rootView.findViewById(R.id.toolBar_image_but);
            leftImageButton = (ImageView) rootView.findViewById(R.id.toolBar_image_left_but);
            toolBarView = rootView.findViewById(R.id.toolBarView);
            dividerView = rootView.findViewById(R.id.divider_thin);

            if (toolBarView != null) {
                // The spacer is made visible only on API 23 and above; below that it keeps the
                // visibility set in the layout.
                if (Build.VERSION.SDK_INT >= 23) {
                    toolBarView.setVisibility(View.VISIBLE);
                }
                int statusHeight = ScreenUtils.getStatusBarHeightFromSystem(context);
                // A status bar height of zero keeps the layout's own height for the spacer.
                if (statusHeight != 0) {
                    ViewGroup.LayoutParams lp = toolBarView.getLayoutParams();
                    lp.height = statusHeight;
                    toolBarView.setLayoutParams(lp);
                }
            }
        } catch (Exception ex) {
            // A failed lookup, such as a view of the wrong type, clears these fields so the
            // setters become no-ops; toolBarView and dividerView keep whatever was found.
            toolbar = null;
            titleView = null;
            textButton = null;
            imageButton = null;
            leftImageButton = null;
            leftTextView = null;
        }
    }

    /**
     * 设置标题栏内容
     */
    public TextView setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return titleView;
    }

    /**
     * 设置文字按钮
     */
    public TextView setTextButton(String text) {
        // The text button and the image button share one slot, so showing one hides the other.
        // Empty text leaves both unchanged and returns null.
        if (textButton != null && !TextUtils.isEmpty(text)) {
            textButton.setVisibility(View.VISIBLE);
            imageButton.setVisibility(View.GONE);
            textButton.setText(text);
            return textButton;
        }
        return null;
    }

    /**
     * 设置图片按钮
     */
    public ImageView setImageButton(int resId) {
        // A resId of 0 means no image; nothing changes and null is returned.
        if (imageButton != null && resId != 0) {
            imageButton.setVisibility(View.VISIBLE);
            textButton.setVisibility(View.GONE);
            imageButton.setImageResource(resId);
            return imageButton;
        }
        return null;
    }

    /**
     * 设置左边的图片按钮
     */
    public ImageView setLeftImageButton(int resId) {
        if (leftImageButton != null && resId != 0) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftImageButton.setImageResource(resId);
            return leftImageButton;
        }
        return null;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getImageButton() {
        return imageButton;
    }

    public View getRootView() {
        return rootView;
    }
}
