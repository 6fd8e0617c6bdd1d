/*
 * Inflates a news item with a cover image, a title and a subtitle. setData chooses which parts are
 * visible from a type code, then fills in only the non-empty values. An empty value leaves the
 * previous content in place, so a reused view may keep old text or an old image.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

public class MainNewsView extends FrameLayout {


    private ImageView imgNews;
    private TextView tvTitle;
    private TextView tvSubTitle;

    public MainNewsView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_news, this, true);
        imgNews = findViewById(R.id.imgNews);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
    }

    /**
     * type must be non-null, since a switch on a null String throws NullPointerException. Code "1"
     * and any unknown value show all three parts.
     */
    public void setData(String type, String coverUrl, String title, String subtitle) {
        switch (type) {
            // "2" shows the image and the title, "3" the title only, and "4" the title and the
            // subtitle.
            case "2":
                imgNews.setVisibility(VISIBLE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(GONE);
                break;
            case "3":
                imgNews.setVisibility(GONE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(GONE);
                break;
            case "4":
                imgNews.setVisibility(GONE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(VISIBLE);
                break;
            case "5":
                // keeps the current visibility
                break;
            case "1":
            default:
                imgNews.setVisibility(VISIBLE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(VISIBLE);
                break;

        }

        // The cover is loaded only when coverUrl is non-empty. It is used as given, not passed
        // through AppImageUtil like the app icons, and the same default news drawable fills all
        // three drawable options.
        if (!TextUtils.isEmpty(coverUrl)) {
            int defaultRes = R.drawable.mobile_campus_main_new_default;
            DisplayOptions displayOptions = ImageUtils.buildOptions(8, defaultRes, defaultRes, defaultRes, true);
            ImageUrlBuilder.displayImage(0, coverUrl, imgNews, displayOptions);
        }

        // Title and subtitle are set even when the type hides them, but empty values are skipped.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            tvSubTitle.setText(subtitle);
        }
    }
}
