/*
 * Inflates a module app entry with an icon, a name and an optional HTML description, filled by
 * setData. It follows the same steps as MainAppView but uses its own layout, which must provide
 * the same ids and a RelativeLayout parent for the centering casts.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;

public class MainModuleAppView extends FrameLayout {

    private LinearLayout layoutContainer;
    private ImageView img;
    private TextView tvName;
    private TextView tvDescription;

    public MainModuleAppView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainModuleAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the four view fields are ready before setData.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_module_app, this, true);
        layoutContainer = findViewById(R.id.layoutContainer);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);
    }

    /**
     * imgUrl is expanded by AppImageUtil.getImageUrl and loaded with the default app icon for all
     * three drawable options.
     */
    public void setData(String imgUrl, String name, String description) {
        DisplayOptions displayOptions = ImageUrlBuilder.buildOptions(0, R.drawable.default_app_icon, R.drawable.default_app_icon, R.drawable.default_app_icon, true);
        String wholeUrl = AppImageUtil.getImageUrl(imgUrl);
        ImageUrlBuilder.displayImage(0, wholeUrl, img, displayOptions);

        tvName.setText(name);

        // An empty or null description hides the text and centers the container and the icon
        // vertically inside their RelativeLayout. Otherwise the description is rendered from HTML
        // and made visible.
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(Html.fromHtml(description));
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout.LayoutParams) layoutContainer.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            ((RelativeLayout.LayoutParams) img.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            tvDescription.setVisibility(View.GONE);
        }
    }
}
