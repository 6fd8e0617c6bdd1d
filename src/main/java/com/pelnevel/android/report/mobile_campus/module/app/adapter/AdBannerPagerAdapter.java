/*
 * Shows a looping strip of banner images in a ViewPager. setBanners copies the given list and
 * doubles it when it has exactly two entries. refreshBanners then builds one RelativeLayout per
 * entry, replaces bannerViews with them and notifies the pager. With two or more views the pager
 * sees an effectively endless count, and instantiateBanner maps each page index back onto
 * bannerViews by modulo, reusing the same view objects.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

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
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class AdBannerPagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(View container, int position) {
        return instantiateBanner(container, position);
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the views for the current banner set; the pager reuses these same objects for many
     * page indices.
     */
    private ArrayList<RelativeLayout> bannerViews = new ArrayList<RelativeLayout>();
    private DisplayOptions imageOptions = ImageUtils.buildOptions(0, com.pelnevel.android.lyyd.report.baseapp.AppResources.DrawableRes2.social_banner_default,
            com.pelnevel.android.lyyd.report.baseapp.AppResources.DrawableRes2.social_banner_default, com.pelnevel.android.lyyd.report.baseapp.AppResources.DrawableRes2.social_banner_default, true);

    public AdBannerPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * A null list leaves the current banners as they are, and the caller's list is copied, not
     * kept. For exactly two banners [A, B] the pager gets [A, B, A', B'], where the copies carry
     * only TP and URL. With just two views, the pages on either side of the current one would both
     * map to the same view, which can have only one parent.
     */
    public void setBanners(List<YDXYBannerInfo> moblieBamnnerInfos) {
        if (moblieBamnnerInfos == null) {
            return;
        }
        ArrayList<YDXYBannerInfo> banners = new ArrayList<YDXYBannerInfo>();

        banners.addAll(moblieBamnnerInfos);
        if(moblieBamnnerInfos.size()==2){//只有两个的时候，再复制两个
            for (YDXYBannerInfo yDXYBannerInfo : moblieBamnnerInfos) {
                YDXYBannerInfo c = new YDXYBannerInfo();
                c.TP = yDXYBannerInfo.TP;
                c.URL = yDXYBannerInfo.URL;
                banners.add(c);
            }
        }

        refreshBanners(banners);
    }

    /**
     * Builds all the new views before swapping them in; notifyDataSetChanged then makes the pager
     * ask getItemPosition about each shown view.
     */
    private void refreshBanners(ArrayList<YDXYBannerInfo> moblieBamnnerInfos) {
        ArrayList<RelativeLayout> views = new ArrayList<RelativeLayout>();
        for (int i = 0; i < moblieBamnnerInfos.size(); i++) {
            views.add(createBannerView(moblieBamnnerInfos.get(i).TP, "",
                    moblieBamnnerInfos.get(i).URL));
        }
        bannerViews.clear();
        bannerViews.addAll(views);
        notifyDataSetChanged();
    }

    /**
     * The click opens a page only when bannerUrl is non-empty, and it requires the view's context
     * to be a BaseActivity.
     */
    private RelativeLayout createBannerView(String imageUrl, String title,
                                            final String bannerUrl) {
        RelativeLayout bannerView = new RelativeLayout(context);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(context, "circle_click_banner_imageN");
                if (!TextUtils.isEmpty(bannerUrl)) {
                    Bundle b=new Bundle();
                    b.putString("navigationBarTitle", "");
                    b.putString("url", bannerUrl);
                    ((BaseActivity)v.getContext()).openPage(v.getContext(), RouteConstants.WEB_PAGE, b);
                }
            }
        });

        ImageView bannerImageView = new ImageView(context);
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The image URL goes through AppImageUtil.getImageUrl before loading, and FIT_XY stretches
        // the image to fill the banner.
        ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(imageUrl), bannerImageView, imageOptions);

        View bannerTextView = inflater.inflate(
                AppResources.LayoutRes.social_page_head_singletext, null);
        TextView titleTextView = (TextView) bannerTextView
                .findViewById(AppResources.IdRes2.tv_social_page_head_singletext);
        titleTextView.setText(title);

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerTextView.setLayoutParams(lps);
        bannerView.addView(bannerImageView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        return bannerView;
    }

    @Override
    public int getCount() {
        // Zero or one view gives the real count, so a single banner does not scroll. Two or more
        // views report Integer.MAX_VALUE so the user can keep swiping.
        return bannerViews.size() < 2 ? bannerViews.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Views from an earlier set answer POSITION_NONE, so after setBanners the pager destroys
        // and re-instantiates those pages.
        return bannerViews.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * Current views are kept, not destroyed; views from an earlier set of banners are removed.
     * instantiateBanner detaches each one from its old parent before adding it again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        if (!bannerViews.contains(object)) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    public View instantiateBanner(View container, int position) {
        RelativeLayout imageView = null;

        // Maps a large page index onto the list: with 4 views, index 10 becomes 2. The negative
        // check matters only for a negative index, because Java's % keeps the sign of the
        // dividend.
        position = position % bannerViews.size();
        if (position < 0) {
            position = position + bannerViews.size();
        }
        try {
            imageView = bannerViews.get(position);
        } catch (Exception e) {
            // If the lookup throws, a blank banner with no link is shown instead.
            imageView = createBannerView("", "", "");
        }

        // A reused view may still sit in the pager under another index. It must be removed from
        // that parent before addView, which throws for a child that already has a parent.
        ViewParent vp = imageView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageView);
        }

        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }
}
