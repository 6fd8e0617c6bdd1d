/*
 * Shows a banner area in one of three forms, chosen by the list passed to setData: a local
 * fallback image for no items, a single clickable network image for one item, or an auto-scrolling
 * pager with a page indicator for two or more. init sets up the pager, adapter, interval and
 * auto-scroll once. setData only toggles visibility and hands the list to the adapter. Page
 * selections update the title and the indicator, and they are forwarded, along with scroll events,
 * to an optional outside listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.os.Bundle;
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

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainBannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

public class MainBannerView extends FrameLayout {

    /**
     * Auto-scroll interval passed to setInterval in init: 3 * 1000 = 3000.
     */
    private static final int BANNER_INTERVAL = 3 * 1000;

    private AutoScrollViewPager autoScrollViewPager;
    private TextView tvTitle;
    private ImageView bannerImage;
    private PageIndicatorView indicatorView;
    private MainBannerPagerAdapter bannerAdapter;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Holds the list last passed to setData, kept by reference. The click and page listeners read
     * it when they fire, so they see the latest list rather than the one current when they were
     * attached.
     */
    private List<MainList.Data4Bean> mDataset = new ArrayList<>();

    private DisplayOptions displayNetImgOption = ImageUtils.buildOptions(0, R.drawable.social_banner_default, R.drawable.social_banner_default, R.drawable.social_banner_default, true);

    public MainBannerView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Accepts null, an empty list, one item or more. Each branch sets the visibility of the pager,
     * the indicator and the single image itself, so a later call can switch between forms.
     */
    public void setData(List<MainList.Data4Bean> data) {
        mDataset = data;
        if (mDataset == null || mDataset.isEmpty()) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            // With nothing to show, the local icon drawable goes into the single image view, and
            // no click listener is added in this branch.
            ImageUrlBuilder.displayImageWithOptions(getContext(), R.drawable.icon, null, bannerImage, true, null, 1F);
            return;
        }

        if (mDataset.size() == 1) {
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is checked again on click because setData may have replaced it
                    // since the listener was set. A blank toUrl makes the click do nothing. The
                    // view's context must be a BaseActivity for the cast before openPage to
                    // succeed.
                    if (mDataset != null && !mDataset.isEmpty() && !TextUtils.isEmpty(mDataset.get(0).toUrl)) {
                        EventStatReporter.INSTANCE.reportEvent("banner", "");
                        Bundle bundle = new Bundle();
                        bundle.putString("navigationBarTitle", "");
                        bundle.putString("url", mDataset.get(0).toUrl);
                        ((BaseActivity) v.getContext()).openPage(v.getContext(), RouteConstants.WEB_VIEW, bundle);
                    }
                }
            });
            // The title comes from the single item in the list.
            tvTitle.setText(mDataset.get(0).title);
            ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(mDataset.get(0).pics), bannerImage, displayNetImgOption);
            return;
        }

        indicatorView.setCount(mDataset.size());
        indicatorView.setVisibility(View.VISIBLE);
        autoScrollViewPager.setVisibility(View.VISIBLE);
        autoScrollViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mDataset == null || mDataset.size() == 0) {
                    return;
                }
                // The adapter position is wrapped onto the list; for example, position 7 with
                // three items gives index 1. That index drives the title, the indicator and the
                // outside listener.
                int index = position % mDataset.size();
                tvTitle.setText(mDataset.get(index).title);
                indicatorView.setSelection(index);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }

            // Scroll callbacks pass on the raw position, unlike onPageSelected, which passes the
            // wrapped index.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        });
        bannerImage.setVisibility(View.GONE);
        // The adapter receives the same list reference that the listeners read.
        bannerAdapter.setBannerData(mDataset);
    }


    /**
     * The adapter is created before inflation so it can be attached once the pager is found.
     * Auto-scroll is configured and started here only, and setData never calls startAutoScroll.
     */
    private void init() {
        bannerAdapter = new MainBannerPagerAdapter(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_main_banner, this, true);
        autoScrollViewPager = findViewById(R.id.main_head_viewpager);
        tvTitle = findViewById(R.id.tvTitle);
        bannerImage = findViewById(R.id.main_head_image);
        indicatorView = findViewById(R.id.main_head_indicator);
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
     * Stores one outside listener and replaces any earlier one. It is read at callback time, so it
     * can be set before or after setData.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
