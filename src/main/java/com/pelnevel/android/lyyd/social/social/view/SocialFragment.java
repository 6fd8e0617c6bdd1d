/*
 * Builds the circle home screen: a banner carousel, shortcut items in a header, and a pager with
 * two PostListFragment tabs, hot and followed. The header (contentLayout) is moved vertically to
 * follow the lists' scrolling. Both tabs feed their scroll offsets through syncHeaderOffset into
 * the shared scrollOffset, and the page listener copies scroll positions between the lists so the
 * header fits whichever tab is shown. BannerPresenter answers loadBanners through showBanners,
 * which picks the loading, content or error state. Every onStart asks MessageInfoPresenter for
 * "circle" messages. onMessageInfo then shows the new-message count and enlarges the header height
 * given to both lists by the height of the message bar.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.presenter.MessageInfoPresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.view.MessageInfoView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TypeTab.TypeTabLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.adapter.BannerPagerAdapter2;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.presenter.BannerPresenter;
import com.pelnevel.android.lyyd.social.social.view2.BannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class SocialFragment extends BaseFragment implements MessageInfoView, BannerView {
    private ViewStub tabStub;
    private ViewPager viewPager;
    private AutoScrollViewPager bannerPager;
    private ImageView bannerImage;
    private TypeTabLayout typeTab;
    private PostListFragment hotListFragment, followListFragment;
    private List<PostListFragment> fragments;
    private LinearLayout headItem;
    private LinearLayout headItem0;
    private LinearLayout headItem2;
    private LinearLayout contentLayout;

    private RelativeLayout headRoot;
    /**
     * The last translationY applied to contentLayout, shared by both tabs so that switching pages
     * keeps the header where it was.
     */
    private int scrollOffset = 0;
    private BannerPagerAdapter2 bannerAdapter;
    private List<BannerInfo> banners = new ArrayList<BannerInfo>();

    /**
     * Header height measured before the tab strip is inflated; headerHeight below is measured
     * after the tab strip and status-bar spacer are added, and both lists get the pair.
     */
    private int initialHeaderHeight = 0;
    private int headerHeight = 0;
    private MultiStateView stateView;
    private int currentPage = 0;
    private String[] tabTitles = new String[]{"热门", "我的关注"};
    private BannerPresenter presenter;

    /**
     * Set by onStart and onMessageInfo. Only the followed list's scroll callback reads it, and
     * that callback drops its next offset and clears the flag.
     */
    private boolean skipRefresh = false;
    private MessageInfoPresenter pushPresenter;
    private View barView;
    private TextView newMessageView;
    private LinearLayout newMessageContainer;

    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.social_fragment;
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper helper) {
    }

    @Override
    public void onStart() {
        super.onStart();
        skipRefresh = true;
        // Reloads the hot tab when it has no content each time the fragment becomes visible, then
        // reports the visit, which also refreshes the new-message count.
        fragments.get(0).reloadIfEmpty();
        reportCircleVisit();
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(SocialResources.IdRes2.common_ll_v4vp);
        tabStub = (ViewStub) findView(SocialResources.IdRes2.common_ll_type_tab);
        contentLayout = (LinearLayout) findView(SocialResources.IdRes2.social_fragment_linear);
        headRoot = (RelativeLayout) findView(SocialResources.IdRes2.social_fragment_head_r);
        bannerImage = (ImageView) findView(SocialResources.IdRes2.social_page_iv_banner);
        headItem = (LinearLayout) findView(SocialResources.IdRes2.social_fragment_head_item);
        headItem2 = (LinearLayout) findView(SocialResources.IdRes2.social_fragment_head_item2);
        headItem0 = (LinearLayout) findView(SocialResources.IdRes2.social_fragment_head_item0);
        bannerPager = (AutoScrollViewPager) findView(SocialResources.IdRes2.social_page_vp_banner);
        stateView = (MultiStateView) findView(SocialResources.IdRes2.common_multi_state_view);

        barView = findView(SocialResources.IdRes2.social_fragment_bar);
        newMessageView = (TextView) findView(SocialResources.IdRes2.social_message_new);
        newMessageContainer = (LinearLayout) findView(SocialResources.IdRes2.social_message_new_container);

        presenter = new BannerPresenter(this);
        pushPresenter = new MessageInfoPresenter(this);

        initBanner();
        initTabs();

        showLoadingView(stateView);
        presenter.loadBanners("fresh");
    }

    private void reportCircleVisit() {
        if (pushPresenter != null) {
            pushPresenter.loadMessageInfo("circle");
        }
    }

    private void initBanner() {
        int widthPixels = ScreenUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = headRoot.getLayoutParams();
        // The banner area keeps a 2.5:1 width-to-height ratio; on a 1080px wide screen it gets
        // 432px.
        layoutParams.height = (int) (widthPixels / 2.5);
        headRoot.setLayoutParams(layoutParams);

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        bannerImage.setImageResource(SocialResources.DrawableRes3.social_banner_sj_defaultshow);

        bannerAdapter = new BannerPagerAdapter2(getActivity());
        bannerPager.setAdapter(bannerAdapter);
        // Hand swiping is enabled, and auto-scroll starts here and runs until onDestroy stops it.
        bannerPager.setIsHandMoveScroll(true);
        //设置自动轮播时间
        bannerPager.setInterval(3000);
        bannerPager.startAutoScroll();

    }

    private void initTabs() {
        fragments = new ArrayList<>();

        // measure(0, 0) uses UNSPECIFIED specs, so the result is the header's natural height with
        // nothing inflated from the stub yet.
        contentLayout.measure(0, 0);
        initialHeaderHeight = contentLayout.getMeasuredHeight();

        typeTab = (TypeTabLayout) tabStub.inflate();
        // Sets the two titles, with 86dp converted to pixels as the second argument.
        typeTab.setData(Arrays.asList(tabTitles), DensityUtil2.dpToPx(activity, 86));

        hotListFragment = new PostListFragment();
        hotListFragment.setPageType(0);
        fragments.add(hotListFragment);
        followListFragment = new PostListFragment();
        followListFragment.setPageType(1);
        fragments.add(followListFragment);

        // Offsets from the hot list are always applied; the followed list's callback below also
        // honours skipRefresh.
        hotListFragment.setScrollCallBack(new PullToRefreshLayout.ScrollCallBack() {
            @Override
            public void onScrollOffset(int offset) {
                scrollOffset = syncHeaderOffset(offset, scrollOffset);
            }
        });

        followListFragment.setScrollCallBack(new PullToRefreshLayout.ScrollCallBack() {
            @Override
            public void onScrollOffset(int offset) {
                if (!skipRefresh) {
                    scrollOffset = syncHeaderOffset(offset, scrollOffset);
                } else {
                    skipRefresh = false;
                }
            }
        });

        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // On API 23 and above the bar spacer gets half the system status-bar height, for example
        // 24px when the status bar is 48px.
        if (Build.VERSION.SDK_INT >= 23) {
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeightFromSystem(activity) / 2;
            barView.setLayoutParams(params);
        }

        // Measured again after the tab strip and bar spacer are in place. The difference from
        // initialHeaderHeight is what those two add.
        contentLayout.measure(0, 0);
        headerHeight = contentLayout.getMeasuredHeight();
        hotListFragment.setHeadHeight(initialHeaderHeight, headerHeight);
        followListFragment.setHeadHeight(initialHeaderHeight, headerHeight);
    }

    /**
     * Keeps the two lists and the header consistent as pages change. currentPage tracks the
     * position reported while scrolling and is read when the scroll state changes.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A first element of -1 means the current list reports no position to share. Otherwise
            // that position is given to every other list, so that the newly shown tab lines up
            // with the header's offset.
            int[] position = fragments.get(currentPage).getScrollPosition();
            if (position[0] != -1) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (currentPage != i) {
                        fragments.get(i).restoreScrollPosition(position);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The selected tab is reloaded if it has no content, the header returns to the shared
            // offset, and the tab strip is updated when the change came from a swipe.
            fragments.get(position).reloadIfEmpty();
            if (position == 0) {
                contentLayout.setTranslationY(scrollOffset);
            } else {
                contentLayout.setTranslationY(scrollOffset);
            }
            if (typeTab != null) {
                typeTab.setSelectedPosition(position);
            }
        }
    }

    /**
     * Moves the header only for a real, changed offset and returns the value to store. From 0 with
     * offset -120 it translates to -120 and returns -120. An offset of Integer.MIN_VALUE, or one
     * equal to the stored value, leaves the header alone and returns originOffset.
     */
    private int syncHeaderOffset(int offset, int originOffset) {
        if (offset != Integer.MIN_VALUE && originOffset != offset) {
            contentLayout.setTranslationY(offset);
            return offset;
        }
        return originOffset;
    }


    @Override
    public void initData() {
        headItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded both as an event and in the event log file before
                // NewNewsActivity opens.
                EventLogFile.onEvent(activity, "circle_click_freshthings");
                EventLogFile.writeEventLog("circle_click_freshthings");
                openActivity(NewNewsActivity.class);
            }
        });

        // A tab tap only moves the pager; the pager's onPageSelected then updates the tab strip,
        // so the two stay in step in both directions.
        typeTab.setOnTypeSelectedListener(new TypeTabLayout.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(String type, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        headItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YBGToastUtil.showNegative(activity, "功能尚未开通");
            }
        });

        headItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YBGToastUtil.showNegative(activity, "功能尚未开通");
            }
        });

        newMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SocialMessageActivity.class);
            }
        });
    }

    /**
     * Serves the two list fragments in their fixed order: hot at 0 and followed at 1.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void showBanners(List<BannerInfo> banners) {
        // There are four cases. With no result and nothing cached, the error view is shown. With
        // no result but banners cached, the old banners stay and content is shown. An empty list
        // shows the default image. A non-empty list hides that image, replaces the cached copy and
        // gives the adapter the cached list.
        if (banners == null && this.banners.size() == 0) {
            showErrorView(stateView);
        } else if (banners == null) {
            bindStateView(stateView);
        } else if (banners.size() == 0) {
            bannerImage.setVisibility(View.VISIBLE);
            bindStateView(stateView);
        } else {
            bannerImage.setVisibility(View.GONE);
            this.banners.clear();
            this.banners.addAll(banners);
            bindStateView(stateView);
            bannerAdapter.setBanners(this.banners);
        }
    }

    @Override
    public void onMessageInfo(MessageInfo info) {
        if (newMessageContainer != null && newMessageView != null) {
            // Measures the message container so its height can be read below. The message text is
            // hidden before the new count is checked, so a count of zero leaves it hidden.
            newMessageContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            newMessageView.setVisibility(View.GONE);
            skipRefresh = true;
        }
        if (info != null) {
            try {
                // A count that is not a number, null included, throws NumberFormatException. That
                // is caught, and the head heights stay as they were.
                int newCount = Integer.parseInt(info.getCount());
                int increment = 0;
                if (newCount > 0) {
                    newMessageView.setVisibility(View.VISIBLE);
                    skipRefresh = true;
                    // For a count of 3 the text shows "3" followed by the new-messages label.
                    newMessageView.setText(newCount + "条新消息");
                    increment = newMessageContainer.getMeasuredHeight();
                }
                // Both lists get the base heights plus the message bar's height, for example 300 +
                // 60 = 360. With a count of zero the increment is 0 and the heights return to the
                // base values.
                hotListFragment.updateHeadHeight(initialHeaderHeight + increment, headerHeight + increment);
                followListFragment.updateHeadHeight(initialHeaderHeight + increment, headerHeight + increment);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRetry() {
        // Retry repeats the initial banner request with the loading state shown.
        showLoadingView(stateView);
        presenter.loadBanners("fresh");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-scroll started in initBanner.
        if (bannerPager != null)
            bannerPager.stopAutoScroll();
    }

    @Override
    public String getPageName() {
        // Matches the message type passed to loadMessageInfo in reportCircleVisit.
        return "circle";
    }
}
