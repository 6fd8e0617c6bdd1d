/*
 * Turns a list of BannerInfo records into a looping ViewPager carousel of image banners.
 * setBanners copies the input, doubling a two-item list. updateBanners then builds one
 * RelativeLayout per record into the shared banners list and notifies the pager. getBannerView
 * maps each pager position back onto that list by modulo and attaches the matching view, detaching
 * it from its previous parent first because one view serves every position that maps to it.
 * Tapping a banner logs an event and, when the banner has a URL, opens WebViewActivity.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.app.Activity;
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

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {
    /**
     * One prebuilt view per banner record; getCount and getBannerView read it, and only
     * updateBanners replaces its contents.
     */
    private ArrayList<RelativeLayout> banners = new ArrayList<RelativeLayout>();
    private Activity activity;
    private DisplayOptions bannerOptions;
    private LayoutInflater inflater;

    public BannerPagerAdapter2(Activity activity) {
        this.activity = activity;
        // Built once and shared by every banner image; the same default banner drawable is passed
        // for all three drawable arguments.
        bannerOptions = ImageUtils.buildOptions(Integer.valueOf(0),
                SocialResources.DrawableRes3.social_banner_default,
                SocialResources.DrawableRes3.social_banner_default,
                SocialResources.DrawableRes3.social_banner_default, true);
        inflater = LayoutInflater.from(activity);
    }

    public void setBanners(List<BannerInfo> banners) {
        // A null list is ignored, so the banners already shown stay in place.
        if (banners == null)
            return;
        // Working copy, so the duplicates added below never reach the caller's list.
        ArrayList<BannerInfo> items = new ArrayList<BannerInfo>();
        items.addAll(banners);
        // with exactly two banners, duplicate them so the endless pager has enough pages
        if (banners.size() == 2) {
            for (BannerInfo info : banners) {
                // Each duplicate is a new BannerInfo carrying only picture, URL and topic. With
                // two banners A and B, pages two apart would map to the same single view; after
                // doubling to A, B, A', B', pages two apart get different views.
                BannerInfo item = new BannerInfo();
                item.setPICTURE(info.getPICTURE());
                item.setURL(info.getURL());
                item.setTOPIC(info.getTOPIC());
                items.add(item);
            }
        }
        updateBanners(items);
    }

    private void updateBanners(ArrayList<BannerInfo> items) {
        // All new views are built before the old list is cleared, and notifyDataSetChanged then
        // makes the pager ask getCount and instantiateItem again.
        ArrayList<RelativeLayout> newBanners = new ArrayList<RelativeLayout>();
        for (int i = 0; i < items.size(); i++) {
            RelativeLayout item = createBannerView(items.get(i).getPICTURE(), items.get(i).getTOPIC(), items.get(i).getURL());
            newBanners.add(item);
        }
        banners.clear();
        banners.addAll(newBanners);
        notifyDataSetChanged();
    }

    private RelativeLayout createBannerView(String imageUrl, String imageTitle, final String url) {
        RelativeLayout layout = new RelativeLayout(activity);
        // The listener captures url; a banner with an empty or null URL still logs the click event
        // but opens nothing.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventLogFile.onEvent(activity, "circle_click_banner_imageN");
                if (TextUtils.isEmpty(url))
                    return;
                // The cast below requires the adapter's activity to be a BaseActivity; any other
                // Activity throws ClassCastException on the first tap.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                ((BaseActivity) activity).startActivityWithIntent(intent);

            }
        });
        final ImageView imageView = new ImageView(activity);
        // FIT_XY stretches the image to the layout's full size, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUrlBuilder.displayImage(0, CircleServerConfig.buildImageUrl(imageUrl), imageView, bannerOptions);
        View headView = inflater.inflate(SocialResources.LayoutRes.social_page_head_singletext, null);
        TextView tv = headView.findViewById(SocialResources.IdRes2.tv_social_page_head_singletext);
        tv.setText(imageTitle);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        headView.setLayoutParams(linearParams);
        layout.addView(imageView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return layout;
    }

    @Override
    public int getCount() {
        // Zero or one banner gives that exact count, so a single banner does not scroll; two or
        // more report Integer.MAX_VALUE and getBannerView wraps every position, so the carousel
        // can be swiped practically without end.
        return banners.size() < 2 ? banners.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The page key is the view itself, which is what isViewFromObject compares against.
        return getBannerView(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * No view is removed here; a view stays attached until getBannerView detaches it to reuse it
     * at another position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    public View getBannerView(View container, int position) {
        // Wraps the pager position onto the list: with 3 banners, position 7 gives 7 % 3 = 1; a
        // negative position such as -1 gives -1 in Java and is corrected to 2 below.
        int k = position % banners.size();
        if (k < 0)
            k += banners.size();
        RelativeLayout view;
        try {
            view = banners.get(k);
        } catch (Exception e) {
            // Fallback page with empty image, title and URL, so a tap on it only logs the event.
            view = createBannerView("", "", "");
        }
        // A view can have only one parent, so it is removed from its current parent before being
        // added to the pager at index 0 and returned as its own page key.
        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }
}
