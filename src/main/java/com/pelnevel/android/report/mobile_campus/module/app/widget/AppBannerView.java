/*
 * Shows school banners in three modes chosen by setData. A null or empty list shows a local icon
 * with no click action. A single item shows a static network image that opens a web page when
 * tapped. Several items go into an auto-scrolling pager with a page indicator. The pager's page
 * changes are reduced to list indexes before they reach the indicator and an optional outside
 * listener.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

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

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AdBannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class AppBannerView extends FrameLayout {

    /**
     * Interval handed to setInterval in init for the automatic page turns.
     */
    private static final int BANNER_INTERVAL = 3000;
    /**
     * Replaced by setData, so it may become null; the page listener checks for that before using
     * it.
     */
    private List<YDXYBannerInfo> mDataset = new ArrayList<>();
    private AutoScrollViewPager autoScrollViewPager;
    private ImageView bannerImage;
    private AdBannerPagerAdapter bannerAdapter;
    private PageIndicatorView indicatorView;
    /**
     * Used only for the single-item network image; the default banner drawable fills each of the
     * three drawable slots.
     */
    private DisplayOptions displayNetImgOption = ImageUtils.buildOptions(0,AppResources.DrawableRes2.social_banner_default, AppResources.DrawableRes2.social_banner_default,
            AppResources.DrawableRes2.social_banner_default, true);

    /**
     * Optional outside listener; it receives selected positions already reduced to list indexes.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public void setData(List<YDXYBannerInfo> list) {
        mDataset = list;
        if (mDataset != null && !mDataset.isEmpty()) {
            // With one item the pager and indicator are hidden and a plain image is shown instead,
            // so there is no auto-scroll.
            if(mDataset.size() == 1){
                indicatorView.setCount(0);
                indicatorView.setVisibility(GONE);
                autoScrollViewPager.setVisibility(GONE);
                bannerImage.setVisibility(VISIBLE);
                // The click reads mDataset when it fires, not when it was set. It navigates only
                // if the item's TP is non-empty, opening the web page route with the item's URL
                // and an empty title. The view's context must be a BaseActivity for the cast to
                // succeed.
                bannerImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(mDataset.get(0).TP)){
                            Bundle bundle = new Bundle();
                            bundle.putString("navigationBarTitle", "");//标题置空
                            bundle.putString("url", mDataset.get(0).URL);
                            ((BaseActivity) v.getContext()).openPage(v.getContext(), RouteConstants.WEB_PAGE, bundle);
                        }
                    }
                });
                // The TP value is turned into a full image address by AppImageUtil before loading.
                ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(mDataset.get(0).TP), bannerImage, displayNetImgOption);
            }else{
                indicatorView.setCount(mDataset.size());
                indicatorView.setVisibility(VISIBLE);
                autoScrollViewPager.setVisibility(VISIBLE);

                //监听viewpaer的滑动事件，使指示器联动
                autoScrollViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if(onPageChangeListener != null){
                            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if(mDataset != null && 0<mDataset.size()) {
                            // The modulo maps pager positions past the list back onto it; for
                            // example, with 3 banners position 7 gives 7 % 3 = 1, the second dot.
                            int index = position % (mDataset.size());
                            indicatorView.setSelection(index);
                        }
                        if (onPageChangeListener != null && mDataset != null && 0<mDataset.size()) {
                            int index = position % (mDataset.size());
                            onPageChangeListener.onPageSelected(index);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if(onPageChangeListener != null){
                            onPageChangeListener.onPageScrollStateChanged(state);
                        }
                    }
                });
                // The static image is hidden and the list goes to the adapter that the pager
                // already holds from init.
                bannerImage.setVisibility(GONE);
                bannerAdapter.setBanners(mDataset);
            }
        } else {
            // The null or empty case removes the click listener so a handler left from an earlier
            // single-item call cannot fire.
            indicatorView.setCount(0);
            indicatorView.setVisibility(GONE);
            autoScrollViewPager.setVisibility(GONE);
            bannerImage.setVisibility(VISIBLE);
            bannerImage.setOnClickListener(null);
            ImageUrlBuilder.displayImageWithOptions(getContext(), AppResources.DrawableRes2.icon,
                    null, bannerImage,
                    true, null, 1f);
        }
    }

    public AppBannerView(@NonNull Context context) {
        super(context);
        init();
    }

    public AppBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. The adapter is created before inflating, and the pager starts
     * auto-scrolling at construction, before setData supplies any banners.
     */
    private void init() {
        bannerAdapter = new AdBannerPagerAdapter(this.getContext());

        LayoutInflater.from(this.getContext()).inflate(AppResources.LayoutRes.mobile_campus_app_banner,
                this, true);
        autoScrollViewPager = (AutoScrollViewPager) findViewById(AppResources.IdRes2.main_head_viewpager);
        bannerImage = (ImageView) findViewById(AppResources.IdRes2.main_head_image);
        indicatorView = (PageIndicatorView) findViewById(AppResources.IdRes2.main_head_indicator);

        autoScrollViewPager.setIsHandMoveScroll(true);
        autoScrollViewPager.setInterval(BANNER_INTERVAL);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setAdapter(bannerAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
        this.onPageChangeListener = onPageChangeListener;
    }
}
