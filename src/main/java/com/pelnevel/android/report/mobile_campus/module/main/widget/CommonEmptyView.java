/*
 * An empty-state placeholder that inflates a layout with an icon, a detail text and lines around
 * the text. Callers can size it, fill it and switch between two looks. Data goes in through an
 * EmptyViewData built by createViewData. setViewState chooses whether the icon or the lines are
 * shown, while the text stays visible in both looks.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;

/**
 * 空页面控件
 */

public class CommonEmptyView extends FrameLayout {
    //方式1
    public static final int NORMAL_SHOW_TYPE = 1;
    //方式2
    public static final int ICON_SHOW_TYPE = 2;
    private ImageView ivIcon;
    private TextView tvDetail;
    //两条线，包着文本
    private View vLineStart;
    private View vLineEnd;
    private LinearLayout ll_container;

    public CommonEmptyView(@NonNull Context context) {
        super(context);
        init();
    }


    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.mobile_campus_view_timetable_empty, this, true);
        ivIcon = findViewById(AppResources.IdRes2.ivIcon);
        tvDetail = findViewById(AppResources.IdRes2.tvDetail);
        vLineStart = findViewById(AppResources.IdRes2.vLineEnd);
        vLineEnd = findViewById(AppResources.IdRes2.vLineEnd);
        ll_container = findViewById(AppResources.IdRes2.ll_container);
    }

    /**
     * 动态设置空页面控件的高度
     */
    public void setViewHeight(int height) {
        // The cast assumes the container sits directly in a FrameLayout. If it has no layout
        // params yet, the call returns without changing anything.
        final FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_container.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = height;
        ll_container.setLayoutParams(layoutParams);
    }

    /**
     * 设置数据
     */
    public void setViewData(EmptyViewData data) {
        ivIcon.setImageResource(data.iconResId);
        // A null or empty detail text falls back to the built-in placeholder string.
        tvDetail.setText(TextUtils.isEmpty(data.detailText) ? "暂无内容" : data.detailText);
    }

    /**
     * 设置显示效果
     *
     * @param stateType 显示类型
     */
    public void setViewState(int stateType) {
        // Any value other than the two type constants leaves visibility as it was.
        switch (stateType) {
            case NORMAL_SHOW_TYPE:
                setNormalShowType();
                break;
            case ICON_SHOW_TYPE:
                setIconShowType();
                break;
        }
    }

    /**
     * 方式1
     */
    private void setNormalShowType() {
        // Text framed by the lines, with no icon.
        ivIcon.setVisibility(GONE);
        tvDetail.setVisibility(VISIBLE);
        vLineStart.setVisibility(VISIBLE);
        vLineEnd.setVisibility(VISIBLE);
    }

    /**
     * 方式2
     */
    private void setIconShowType() {
        // Icon above the text, with the lines hidden.
        ivIcon.setVisibility(VISIBLE);
        tvDetail.setVisibility(VISIBLE);
        vLineStart.setVisibility(GONE);
        vLineEnd.setVisibility(GONE);
    }

    /**
     * 构造数据
     */
    public static EmptyViewData createViewData(int iconResId, String detailText) {
        EmptyViewData data = new EmptyViewData();
        data.iconResId = iconResId;
        data.detailText = detailText;
        return data;
    }

    /**
     * The fields are package-private, so code outside this package fills one only through
     * createViewData.
     */
    public static class EmptyViewData {
        //图标id
        int iconResId;
        //显示的详细内容
        String detailText;
    }

}
