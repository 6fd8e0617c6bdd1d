/*
 * Inflates a compact app entry with only an icon and a name, filled by setData. The icon is loaded
 * the same way as in MainAppView, but there is no description and no centering logic.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;

public class MainAppView2 extends FrameLayout {
    private ImageView img;
    private TextView tvName;

    public MainAppView2(@NonNull Context context) {
        super(context);
        init();
    }

    public MainAppView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so img and tvName exist before setData.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_app2, this, true);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
    }

    /**
     * iconUrl is expanded with AppImageUtil.getImageUrl and loaded into img, with the default app
     * icon for all three drawable options. The name is set as given.
     */
    public void setData(String iconUrl, String name) {
        DisplayOptions displayOptions = ImageUrlBuilder.buildOptions(0, R.drawable.default_app_icon, R.drawable.default_app_icon, R.drawable.default_app_icon, true);
        String wholeUrl = AppImageUtil.getImageUrl(iconUrl);
        ImageUrlBuilder.displayImage(0, wholeUrl, img, displayOptions);
        tvName.setText(name);
    }
}
