/*
 * Shows the user's book borrowing screen: a top summary view, and a sticky tab bar over a two-page
 * pager of current and past loans. initView finds the views and calls loadData, which asks
 * ReadingDataApi for the home page data. The success handler creates the two page fragments on the
 * first load and refreshes them on later loads, then fills the summary. The search opened from the
 * floating button and the book detail opened from the current-loans list both use request code
 * 110, and an OK result for it reloads everything.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout.StickyNavLayout;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.api.ReadingDataApi;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;
import com.pelnevel.android.report.mobile_campus.reading.widget.MobileCampusDragFloatActionButton;
import com.pelnevel.android.report.mobile_campus.reading.widget.MobileCampusReadingTopView;

import java.util.ArrayList;

/**
 * @name MobileCampusReadingActivity.java
 * @description 移动校园 图书借阅页面
 */
public class MobileCampusReadingActivity extends BaseActivityEx {

    /**
     * Tab titles by pager position: index 0 labels the current-loans page and index 1 the history
     * page. getPageTitle reads this array directly, so it needs an entry for every fragment the
     * adapter holds.
     */
    private static final String[] TAB_TITLES = new String[]{"当前借阅", "历史借阅"};

    private ReadingDataApi request;
    private MultiStateView multiStateView;
    private MobileCampusReadingTopView topView;
    private StickyNavLayout stickyNavLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MobileCampusDragFloatActionButton searchButton;

    /**
     * The adapter and both fragments are kept across reloads, so a later load updates the existing
     * pages instead of rebuilding the pager.
     */
    private ReadingPagerAdapter pagerAdapter;
    private MobileCampusReadingFragment borrowFragment;
    private MobileCampusReadingHistoryFragment historyFragment;

    @Override
    protected int getLayoutId() {
        return ReadingResources.LayoutRes.mobile_campus_reading_activity;
    }

    @Override
    public void initView() {
        topView = findView(ReadingResources.IdRes2.mobileCampusReadingTopView);

        multiStateView = findView(ReadingResources.IdRes2.common_multi_state_view);
        stickyNavLayout = findView(ReadingResources.IdRes2.id_stick);
        tabLayout = findView(ReadingResources.IdRes2.id_stickynavlayout_indicator);
        viewPager = findView(ReadingResources.IdRes2.id_stickynavlayout_viewpager);
        searchButton = findView(ReadingResources.IdRes2.imgSearch);

        stickyNavLayout.setStickOffset(0);
        stickyNavLayout.setShowStickNavAndScrollToNav();

        pagerAdapter = new ReadingPagerAdapter(getSupportFragmentManager());
        request = new ReadingDataApi();

        // The first request is sent as soon as the views exist. loadData is also the reload path
        // used by onActivityResult.
        loadData();
    }

    /**
     * Sends the home page request by registering a new handler and calling loadHomePage. The
     * handler writes into this activity's views, fragments and pagerAdapter, so loadData must only
     * run after initView has set them.
     */
    private void loadData() {
        request.setHomePageListener(new ObjectResponseHandler<HomePageData>(HomePageData.class) {
            @Override
            public void onStart(Object reqContent) {
                super.onStart(reqContent);

            }

            @Override
            public void onSuccess(String status, String msg, String ret, HomePageData result, Object reqContent) {
                ArrayList<Fragment> fragments = new ArrayList<>();
                // On a reload the existing fragment gets the new current-loan list. On the first
                // load the fragment is created with that list in its arguments.
                if (borrowFragment != null) {
                    borrowFragment.updateData(result.currentBorrow);
                } else {
                    borrowFragment = MobileCampusReadingFragment.newInstance(result.currentBorrow);
                }
                // History has no data in this response, so an existing history page is only told
                // to refresh itself.
                if (historyFragment != null) {
                    historyFragment.refresh();
                } else {
                    historyFragment = MobileCampusReadingHistoryFragment.newInstance();
                }

                // The count is 0 only before the first successful load, because setFragments is
                // called only here. Later loads skip this block and leave the pager and tabs as
                // they are.
                if (pagerAdapter.getCount() == 0) {
                    fragments.add(borrowFragment);
                    fragments.add(historyFragment);

                    pagerAdapter.setFragments(fragments);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }

                // Child 0 of the TabLayout holds the tab views. Each one gets 12dp left and right
                // margins, converted to pixels for the current density, and requestLayout applies
                // the change. This runs after setupWithViewPager, so the tabs already exist.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                    ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
                    layoutParams.setMargins(DensityUtil2.dpToPx(context, 12.0F), 0, DensityUtil2.dpToPx(context, 12.0F), 0);
                    view.requestLayout();
                }

                // The overdue/arrears state is shown when the overdue count is above zero or the
                // arrears string is anything other than "0". For example, overdue "0" with an
                // empty arrears value still enters, and the empty value is then passed on as "0".
                // updateTopViews lets the sticky layout pick up the changed top view.
                if (Integer.parseInt(result.overdue) > 0 || !"0".equals(result.arrearage)) {
                    topView.setStateData(
                            result.overdue,
                            TextUtils.isEmpty(result.arrearage) ? "0" : result.arrearage
                    );
                    stickyNavLayout.updateTopViews();
                }
                // Status, borrow count and user id are set on every successful load, whether or
                // not the state block above ran.
                topView.setData(result.status, result.borrowNum, result.userId);
            }

            @Override
            public void onSuccess(String status, String msg, String ret, Object reqContent) {
                super.onSuccess(status, msg, ret, reqContent);
                showToast(msg);
            }
        })
                .loadHomePage();
    }

    @Override
    public void initData() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 110 is matched in onActivityResult, where an OK result reloads the
                // home data.
                ARouterUtil.navigateForResult(
                        (Activity) context,
                        RouteConstants.READING_SEARCH,
                        null,
                        110
                );
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. Code 110 (search, or a book detail opened from the current-loans
        // list with the same code) reloads everything. Code 111 refreshes only the history page,
        // which exists only after the first successful load.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                loadData();
            } else if (requestCode == 111) {
                historyFragment.refresh();
            }
        }
    }

    /**
     * Pager over a fixed fragment list. Its count stays 0 until setFragments is called, which is
     * how loadData tells a first load from a reload.
     */
    static class ReadingPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public ReadingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);

        toolbarHelper.setTitle("我的借阅");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the request listeners, whose handlers refer to this activity's views and
        // fragments.
        request.clearListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Every intent is accepted; this screen reads no extras.
        return true;
    }
}
