/*
 * A section header that inflates a layout with an icon, title, subtitle and a "more" text, filled
 * from a TitleViewData built by createViewData. setViewData sets all four parts in one call.
 * setClickMoreListener wires the tap on the "more" text on its own, so it can be called before or
 * after the data.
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
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;

/**
 * 主页通用title控件
 */

public class CommonTitleView extends FrameLayout {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvMore;

    public CommonTitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.mobile_campus_view_common_title, this, true);
        ivIcon = findViewById(AppResources.IdRes2.ivIcon);
        tvTitle = findViewById(AppResources.IdRes2.tvTitle);
        tvSubTitle = findViewById(AppResources.IdRes2.tvSubTitle);
        tvMore = findViewById(AppResources.IdRes2.tvMore);
    }

    public void setViewData(TitleViewData data) {
        ivIcon.setImageResource(data.iconResId);
        // Null or empty titles become an empty string, which also clears text left from an earlier
        // call.
        tvTitle.setText(TextUtils.isEmpty(data.titleText) ? "" : data.titleText);
        tvSubTitle.setText(TextUtils.isEmpty(data.subTitleText) ? "" : data.subTitleText);
        // showMore only toggles visibility; a listener set earlier stays attached while the text
        // is hidden.
        tvMore.setVisibility(data.showMore ? VISIBLE : GONE);
    }

    public void setClickMoreListener(View.OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public static TitleViewData createViewData(int iconResId, String titleText, String subTitleText, boolean showMore) {
        TitleViewData data = new TitleViewData();
        data.iconResId = iconResId;
        data.titleText = titleText;
        data.subTitleText = subTitleText;
        data.showMore = showMore;
        return data;
    }

    /**
     * The fields are public, so callers may also build or change one directly before passing it to
     * setViewData.
     */
    public static class TitleViewData {
        public int iconResId;
        public String titleText;
        public String subTitleText;
        public boolean showMore;
    }
}
