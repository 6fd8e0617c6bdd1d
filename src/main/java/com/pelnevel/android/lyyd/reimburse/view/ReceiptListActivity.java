/*
 * Hosts two swipeable tabs of receipts for one project. Position 0 holds ExpenseFragment under the
 * reimbursed-receipts title, and position 1 holds UnExpenseFragment under the unreimbursed title.
 * Both fragments get the project number read from the "PROJECT_NUMBER" intent extra. The pager
 * adapter serves pages and tab titles by position, so the order in fragments must match the order
 * in titles.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.ArrayList;

public class ReceiptListActivity extends BaseActivityEx {

    /**
     * Indexed by page position in getPageTitle, with two entries for the two fragments added in
     * initView.
     */
    private static final String[] titles = new String[]{"已报销单据", "未报销单据"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReceiptPagerAdapter pagerAdapter;
    private String projectNumber;

    /**
     * Shared by reference with the adapter through setFragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        fragments.add(ExpenseFragment.newInstance(projectNumber));
        fragments.add(UnExpenseFragment.newInstance(projectNumber));

        pagerAdapter = new ReceiptPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per page and labels each tab from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The first child of the TabLayout is the strip holding the tab views. Each tab except the
        // last gets a 48 dp right margin, so the gaps fall only between tabs; with two tabs the
        // loop runs once.
        ViewGroup sSlidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < sSlidingTabStrip.getChildCount() - 1; i++) {
            View tab = sSlidingTabStrip.getChildAt(i);
            ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).rightMargin = DensityUtil2.dpToPx(context, 48.0F);
        }
    }

    static class ReceiptPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the caller's list itself, not a copy, and tells the pager that its page count may
         * have changed.
         */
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
            // Reports zero pages until setFragments has been called.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        // Title text meaning "research projects".
        helper.setTitle("科研项目");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_receipt_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
