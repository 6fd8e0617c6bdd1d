/*
 * Hosts two swipeable tabs of receipts for one project, backed by the V2 fragments. Position 0
 * holds ExpenseFragmentV2 under the reimbursed-receipts title, and position 1 holds
 * UnExpenseFragmentV2 under the unreimbursed title. Both fragments get the project number from the
 * "PROJECT_NUMBER" intent extra. Pages and tab titles are looked up by the same position, so the
 * fragments list and titles must stay in the same order.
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

public class ReceiptListActivityV2 extends BaseActivityEx {

    /**
     * Indexed by page position in getPageTitle, with two entries matching the two fragments added
     * in initView.
     */
    private static final String[] titles = new String[]{"已报销单据", "未报销单据"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReceiptPagerAdapterV2 pagerAdapter;
    private String projectNumber;

    /**
     * Handed by reference to the adapter, which reads pages straight from it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        fragments.add(ExpenseFragmentV2.newInstance(projectNumber));
        fragments.add(UnExpenseFragmentV2.newInstance(projectNumber));

        pagerAdapter = new ReceiptPagerAdapterV2(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, labelled through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The first child of the TabLayout is the strip of tab views. Every tab except the last
        // gets a 48 dp right margin, so spacing sits only between tabs; with two tabs only the
        // first tab is changed.
        ViewGroup sSlidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < sSlidingTabStrip.getChildCount() - 1; i++) {
            View tab = sSlidingTabStrip.getChildAt(i);
            ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).rightMargin = DensityUtil2.dpToPx(context, 48.0F);
        }
    }

    static class ReceiptPagerAdapterV2 extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public ReceiptPagerAdapterV2(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the given list without copying it and notifies the pager that the page count may
         * differ.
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
            // Zero pages before setFragments is called.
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
        return R.layout.mobile_campus_reimburse_activity_receipt_listv2;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
