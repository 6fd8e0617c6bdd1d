/*
 * Hosts a two-tab pager of listening lists: the pending list fragment and the expired list
 * fragment. initView wires the pager to the tab strip, hands the adapter both fragments, and then
 * widens each tab with side margins. The fragments are kept in fields so onActivityResult can pass
 * successful results down to them. Tab titles come from a fixed two-entry array in the adapter, so
 * the fragment list and the titles must keep the same length and order.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的听课
 */
public class SuperviseMineActivity extends BaseActivityEx {
    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SuperviseMinePagerAdapter pagerAdapter;

    @Override
    public void initView() {
        tabLayout = (TabLayout) findView(SuperviseResource.Id.tab);
        viewPager = (ViewPager) findView(SuperviseResource.Id.pager);
        pagerAdapter = new SuperviseMinePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager ties the tabs to the adapter, so when setFragments below calls
        // notifyDataSetChanged the tab strip is rebuilt with one tab per fragment.
        tabLayout.setupWithViewPager(viewPager);

        List<Fragment> fragments = new ArrayList<>();
        listenFragment = SuperviseMineListenFragment.newInstance();
        pastListFragment = SuperviseMinePastListFragment.newInstance();
        fragments.add(listenFragment);
        fragments.add(pastListFragment);
        pagerAdapter.setFragments(fragments);

        // This loop must come after setFragments, because before it the adapter count is zero and
        // there are no tabs. Child 0 of the TabLayout is the strip that holds one view per tab,
        // and each of those views gets 37dp of left and right margin.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(DensityUtil2.dpToPx(context, 37.0F), 0, DensityUtil2.dpToPx(context, 37.0F), 0);
            tab.requestLayout();
        }
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_mine;
    }

    private SuperviseMineListenFragment listenFragment;
    private SuperviseMinePastListFragment pastListFragment;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments see every OK result, and each one acts only on its own request code 120.
        if (resultCode == RESULT_OK) {
            listenFragment.onActivityResult(requestCode, resultCode, data);
            pastListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * getCount returns 0 while no list is set, which lets the pager take this adapter before
     * setFragments. getItem and getPageTitle index straight into the list and into TITLES, so
     * adding a third fragment would also need a third title.
     */
    static class SuperviseMinePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public SuperviseMinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragments) {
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

        static final String[] TITLES = {"待听课", "已过期"};
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("我的听课");
    }
}
