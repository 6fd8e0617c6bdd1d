/*
 * Feeds a ViewPager an endlessly looping strip of banner images. setBanners copies the list,
 * doubling it when it holds exactly two entries, and rebuildBannerViews turns each entry into a
 * clickable RelativeLayout cached in bannerViews. getCount reports Integer.MAX_VALUE once there
 * are two or more views, and instantiateItem maps any pager position back onto bannerViews by
 * modulo, moving the cached view into the pager.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.CampusResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告页适配器
 */

@Deprecated
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * One cached page view per banner entry after any doubling; pager positions reuse these same
     * instances rather than creating new views.
     */
    private ArrayList<RelativeLayout> bannerViews;
    private Context context;

    private DisplayOptions imageOptions;

    private LayoutInflater inflater;


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough here.
        return arg0 == arg1;
    }

    /**
     * Nothing is removed here; getBannerView instead detaches a reused view from its old parent
     * before adding it again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return getBannerView(container, position);
    }

    public BannerPagerAdapter(Context context) {
        super();
        bannerViews = new ArrayList<RelativeLayout>();
        this.context = context;

        imageOptions = ImageUtils.buildOptions(0, AppResources.DrawableRes2.social_banner_default, AppResources.DrawableRes2.social_banner_default, AppResources.DrawableRes2.social_banner_default, true);

        inflater = LayoutInflater.from(context);


    }

    public void setBanners(List<MainMessageItem.DataBannerBean> banners) {
        // A null list returns early and leaves the current views in place rather than clearing
        // them.
        if (banners == null) {
            return;
        }
        ArrayList<MainMessageItem.DataBannerBean> temp = new ArrayList<>();
        temp.addAll(banners);

        // 只有两张时复制一份，便于循环滚动
        if (banners.size() == 2) {
            // With only two banners, positions p-1 and p+1 map to the same index (pages 4 and 6
            // both give 0), so one view would be needed in two neighbouring pages; copying TP and
            // URL into two new beans yields four views and avoids that.
            for (MainMessageItem.DataBannerBean bean : banners) {
                MainMessageItem.DataBannerBean t = new MainMessageItem.DataBannerBean();
                t.TP = bean.TP;
                t.URL = bean.URL;
                temp.add(t);
            }
        }
        rebuildBannerViews(temp);
    }

    private void rebuildBannerViews(ArrayList<MainMessageItem.DataBannerBean> banners) {
        // New views are built into a separate list and only then swapped in, after which
        // notifyDataSetChanged makes the pager re-read getCount.
        ArrayList<RelativeLayout> temp = new ArrayList<RelativeLayout>();
        for (int i = 0; i < banners.size(); i++) {
            temp.add(createBannerLayout(banners.get(i).TP, "", banners.get(i).URL));
        }
        bannerViews.clear();
        bannerViews.addAll(temp);

        notifyDataSetChanged();
    }

    private RelativeLayout createBannerLayout(String image, String bannerDesc, final String url) {
        RelativeLayout view = new RelativeLayout(context);
        // The click handler casts v.getContext() to BaseActivity, so the banner must live in a
        // BaseActivity; an empty or null URL only logs the click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录广告图点击事件
                EventLogFile.onEvent(context, "circle_click_banner_imageN");

                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    ((BaseActivity) v.getContext()).startActivityWithIntent(intent);
                }
            }
        });
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(image), iv, imageOptions);
        View bannerControl = inflater.inflate(CampusResources.LayoutRes.social_page_head_singletext, null);
        TextView tw = (TextView) bannerControl.findViewById(CampusResources.IdRes.tv_social_page_head_singletext);
        tw.setText(bannerDesc);
        RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerControl.setLayoutParams(tparams);

        view.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public int getCount() {
        // With 0 or 1 views the real size is returned and nothing loops; from 2 views on,
        // Integer.MAX_VALUE positions let the user keep swiping either way.
        return bannerViews.size() < 2 ? bannerViews.size() : Integer.MAX_VALUE;
    }

    /**
     * 创建广告页
     *
     * @param pos index
     * @return 广告布局
     */
    public View getBannerView(View container, int pos) {
        // Wraps the pager position into the list: with 4 views, position 10 gives 2, and a
        // negative remainder such as -1 becomes 3. bannerViews must be non-empty here, since a
        // zero size would throw ArithmeticException in the modulo.
        int position = pos % bannerViews.size();
        position = (position < 0) ? position + bannerViews.size() : position;

        RelativeLayout bannerView = null;
        try {
            bannerView = bannerViews.get(position);
        } catch (Exception ex) {
            bannerView = createBannerLayout("", "", "");
        }
        // A view can have only one parent and a cached view may still sit at an earlier position,
        // so it is detached before being added at index 0.
        ViewParent p = bannerView.getParent();
        if (p != null) {
            ViewGroup parent = (ViewGroup) p;
            parent.removeView(bannerView);
        }
        ((ViewPager) container).addView(bannerView, 0);

        return bannerView;
    }

}
