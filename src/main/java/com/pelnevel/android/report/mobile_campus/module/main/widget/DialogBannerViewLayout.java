/*
 * Runs the banner area shown inside a dialog, using the dialog banner layout. setData picks a mode
 * from the number of banner entries. No entries gives a fixed drawable with no tap action. A
 * single entry gives a static image that opens its URL in the web page screen. Several entries
 * give an auto-scrolling pager with an indicator. Pager events pass through an internal handler
 * that keeps the indicator in step and forwards them to an optional caller listener, with the
 * selected position folded into the list's range.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.BannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框轮播图
 */
public class DialogBannerViewLayout extends FrameLayout {

    /**
     * Milliseconds between automatic page changes, applied to the pager in init.
     */
    private static final int BANNER_INTERVAL = 3000;
    private AutoScrollViewPager autoScrollViewPager;
    private TextView tvTitle;
    private ImageView bannerImage;
    private PageIndicatorView indicatorView;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Replaced by reference in setData. The tap and page handlers read it at event time, not at
     * registration.
     */
    private List<MainMessageItem.DataBannerBean> mDataset = new ArrayList<>();
    /**
     * Load options for the single entry's network image, with the default banner drawable passed
     * for all three drawable arguments.
     */
    private DisplayOptions displayNetImgOption = ImageUtils.buildOptions(
            0,
            AppResources.DrawableRes2.social_banner_default,
            AppResources.DrawableRes2.social_banner_default,
            AppResources.DrawableRes2.social_banner_default,true);
    /**
     * Caller listener that may be null and may be set at any time; each event checks it before
     * forwarding.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public DialogBannerViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DialogBannerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogBannerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(MainMessageItem dataBean) {
        mDataset=dataBean.dataBanner;
        // No entries: clear the tap listener first so a tap cannot open an earlier single entry's
        // URL, then show only the fixed drawable.
        if (mDataset == null || mDataset.isEmpty()) {
            int drawableRes = AppResources.DrawableRes2.icon;
            bannerImage.setOnClickListener(null);
            indicatorView.setCount(0);
            indicatorView.setVisibility(GONE);
            autoScrollViewPager.setVisibility(GONE);
            bannerImage.setVisibility(VISIBLE);
            ImageUrlBuilder.displayImageWithOptions(getContext(), drawableRes, null, bannerImage, true, null, 1.0f);
        } else if (mDataset.size() == 1) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(GONE);
            autoScrollViewPager.setVisibility(GONE);
            bannerImage.setVisibility(VISIBLE);
            bannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read when tapped; null or empty means no screen is opened.
                    if (!TextUtils.isEmpty(mDataset.get(0).URL)) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", mDataset.get(0).URL);
                        // A BaseActivity host opens the web screen with its animation; other
                        // contexts use startActivity directly.
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).startActivityWithAnim(intent);
                        } else {
                            getContext().startActivity(intent);
                        }
                    }
                }
            });
            // The image URL is derived from the entry's TP field and loaded into the static image.
            ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(mDataset.get(0).TP),
                    bannerImage, displayNetImgOption);

        } else {
            // The indicator count matches the entry count, so positions 0 to size minus 1 are
            // valid selections.
            indicatorView.setCount(mDataset.size());
            indicatorView.setVisibility(VISIBLE);
            autoScrollViewPager.setVisibility(VISIBLE);
            autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrolled(i, v, i1);
                    }
                }

                @Override
                public void onPageSelected(int nPosition) {
                    // Pager positions are taken modulo the entry count; with four entries position
                    // 9 selects entry 1. The guard skips the modulo when the list is null or
                    // empty.
                    if (mDataset != null && mDataset.size() > 0) {
                        indicatorView.setSelection(nPosition % mDataset.size());
                    }
                    if (onPageChangeListener != null && mDataset != null && mDataset.size() > 0) {
                        onPageChangeListener.onPageSelected(nPosition % mDataset.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageScrollStateChanged(i);
                    }
                }
            });
            bannerImage.setVisibility(GONE);
            // Only this branch updates the adapter; the other branches just hide the pager.
            bannerAdapter.setBanners(mDataset);
        }
    }

    private void init() {
        bannerAdapter = new BannerPagerAdapter(getContext());
        final View view = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.mobile_campus_dialog_main_banner, this, true);
        autoScrollViewPager = view.findViewById(AppResources.IdRes2.main_head_viewpager);
        tvTitle = view.findViewById(AppResources.IdRes2.tvTitle);
        bannerImage = view.findViewById(AppResources.IdRes2.main_head_image);
        indicatorView = view.findViewById(AppResources.IdRes2.main_head_indicator);
        // The pager is told to scroll automatically before the adapter is attached and before any
        // data exists; setData fills the adapter later.
        autoScrollViewPager.setIsHandMoveScroll(true);
        autoScrollViewPager.setInterval(BANNER_INTERVAL);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setAdapter(bannerAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The listener receives page events with positions already reduced to the entry count.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
