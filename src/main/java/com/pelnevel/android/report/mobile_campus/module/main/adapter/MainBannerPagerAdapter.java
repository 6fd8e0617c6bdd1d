/*
 * Supplies pages to a ViewPager banner that scrolls endlessly. setBannerData copies the data and
 * doubles a two-item list, then updatePages turns each entry into a clickable image page kept in
 * pageLayouts. Once there are two or more pages, getCount reports Integer.MAX_VALUE. getPageView
 * maps each large pager position back onto one of those pages by modulo and detaches the shared
 * view from any old parent before adding it to the pager.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : banner中拉动的page管理类（The page management class pulled out in the banner）
 */

public class MainBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds one prebuilt page per banner entry; the same view instance serves every pager position
     * that maps onto it.
     */
    private ArrayList<RelativeLayout> pageLayouts = new ArrayList<>();
    //图片加载器配置
    // 设置image的显示方式
    private DisplayOptions imageOptions = ImageUtils.buildOptions(
            0,
            com.pelnevel.android.lyyd.report.baseapp.AppResources.DrawableRes2.social_banner_default,
            com.pelnevel.android.lyyd.report.baseapp.AppResources.DrawableRes2.social_banner_default,
            com.pelnevel.android.lyyd.report.baseapp.AppResources.DrawableRes2.social_banner_default,
            true);


    public MainBannerPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置banner数据
     *
     * @param bannerData
     */
    public void setBannerData(List<MainList.Data4Bean> bannerData) {
        // A null list leaves the current pages unchanged.
        if (bannerData == null) return;

        //使banner数量大于等于3，两个数据也能循环播放（To make the number of banner larger than three,
        //two data can be circular playing）
        ArrayList<MainList.Data4Bean> banners = new ArrayList<>();
        banners.addAll(bannerData);

        // A two-item list is doubled with copies that carry only pics and toUrl, so [A, B] becomes
        // [A, B, A', B']. With two pages, the positions on both sides of the current one would map
        // to the same view; with four they map to different views. A single item stays a single
        // page and does not loop, because getCount then returns 1.
        if (bannerData.size() == 2) {

            for (MainList.Data4Bean banner : bannerData) {
                MainList.Data4Bean item = new MainList.Data4Bean();
                item.pics = banner.pics;
                item.toUrl = banner.toUrl;
                banners.add(item);
            }
        }
        updatePages(banners);
    }


    /**
     * 创建拉动Page（Create drag Page）
     *
     * @param data2s
     */
    private void updatePages(ArrayList<MainList.Data4Bean> data2s) {
        // Pages are built into a temporary list and swapped in whole, then the pager is told to
        // refresh.
        ArrayList<RelativeLayout> tmpLayouts = new ArrayList<>();

        for (int i = 0; i < data2s.size(); i++) {
            // Every page gets an empty caption.
            final RelativeLayout pageView = createBannerPage(data2s.get(i).pics, "", data2s.get(i).toUrl);
            tmpLayouts.add(pageView);
        }

        pageLayouts.clear();
        pageLayouts.addAll(tmpLayouts);
        notifyDataSetChanged();

    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Returns the page view itself, which isViewFromObject then matches by identity.
        return this.getPageView(container, position);
    }

    /**
     * 创建一个 banner page
     *
     * @param imageUrl
     * @param imageDesc
     * @return
     */
    private RelativeLayout createBannerPage(String imageUrl, final String imageDesc, final String imageRedirectUrl) {
        RelativeLayout pagerView = new RelativeLayout(context);
        // Each tap records the banner event both locally and through EventStatReporter; the web
        // page opens only when the entry has a redirect URL.
        pagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计
                EventLogFile.onEvent(context,"circle_click_banner_imageN");

                EventStatReporter.INSTANCE.reportEvent("banner","");

                if (!TextUtils.isEmpty(imageRedirectUrl)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", "");
                    bundle.putString("url", imageRedirectUrl);
                    ((BaseActivity) v.getContext()).openPage(v.getContext(), RouteConstants.WEB_PAGE, bundle);
                }
            }
        });

        ImageView pageImage = new ImageView(context);
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        pageImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The stored path is expanded by AppImageUtil.buildImageUrl and loaded with the shared
        // imageOptions.
        ImageUrlBuilder.displayImage(0,AppImageUtil.buildImageUrl(imageUrl), pageImage, imageOptions);

        View view = inflater.inflate(AppResources.LayoutRes.social_page_head_singletext, null);

        TextView textView = (TextView) view.findViewById(AppResources.IdRes2.tv_social_page_head_singletext);
        textView.setText(imageDesc);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);

        pagerView.addView(pageImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return pagerView;
    }


    /**
     * Pages are not removed here; getPageView detaches a page from its previous parent before
     * reusing it.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public int getCount() {
        // 少于两个Page时按实际数量返回
        // 否则设置成Integer.MAX_VALUE，为创建无数个Page，实现循环滚动
        return pageLayouts.size() < 2 ? pageLayouts.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches because getPageView returns the page view itself as the key object.
        return arg0 == arg1;
    }

    /**
     * 获取指定的Page View
     *
     * @param container
     * @param position
     * @return
     */
    public View getPageView(View container, int position) {

        // 将位置映射到实际的Page下标
        position = position % pageLayouts.size();
        // 对小于0的需要处理
        if (position < 0) {
            // Java's % keeps the sign of the dividend, so -1 with 4 pages gives -1 and becomes 3
            // here. pageLayouts must be non-empty, since the modulo above divides by its size.
            position = position + pageLayouts.size();
        }

        RelativeLayout pagerView;

        try {
            // An index that is still out of range falls back to a blank page instead of failing.
            pagerView = pageLayouts.get(position);
        } catch (Exception e) {
            pagerView = createBannerPage("", "", "");
        }
        // A View can have only one parent, and one instance serves many positions, so it may still
        // be attached; removing it first keeps addView from throwing.
        ViewParent parent = pagerView.getParent();
        if (parent != null) {
            ViewGroup vp = (ViewGroup) parent;
            vp.removeView(pagerView);
        }

        ((ViewPager) container).addView(pagerView, 0);
        // The container must be a ViewPager because of the cast above; the page is inserted at
        // index 0 and returned as its own key.
        return pagerView;
    }

}
