/*
 * Hosts the meeting module's tab pager with two possible pages, my meetings and the week plan.
 * initView attaches an empty adapter and links the TabLayout to the ViewPager, then loadTabs asks
 * the server which pages are switched on. The response builds the fragment list, and if no tabs
 * exist when loading finishes, both pages are shown. setFragments swaps the adapter's list and
 * then widens each tab's side margins.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.MeetingTab;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class MeetingMainActivity extends BaseActivityEx {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MeetingPagerAdapter pagerAdapter;
    private MeetingApi meetingService;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findView(R.id.tab);
        viewPager = (ViewPager) findView(R.id.pager);
        meetingService = new MeetingApi();

        // The adapter starts with no fragments, so its count is 0, and tabs appear only once
        // setFragments is called.
        pagerAdapter = new MeetingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadTabs();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeetingArrangementFragment.newInstance());
        fragments.add(MeetingWeekPlanFragment.newInstance());
    }

    private void loadTabs() {
        meetingService.setMeetingTabCallback(new ObjectResponseHandler<MeetingTab>(MeetingTab
                .class) {

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String publishTime, String showMsg, String visitTime, MeetingTab data, Object obj) {
                // The page list is built only when the first parameter is "0" and data is
                // non-null. Each flag equal to "on" adds its page in a fixed order, my meetings
                // first. Example: myMeeting "off" and weekplan "on" give a single week-plan tab.
                if ("0".equals(publishTime) & data != null) {
                    List<Fragment> fragments = new ArrayList<>();
                    if ("on".equals(data.myMeeting)) {
                        fragments.add(MeetingArrangementFragment.newInstance());
                    }
                    if ("on".equals(data.weekplan)) {
                        fragments.add(MeetingWeekPlanFragment.newInstance());
                    }
                    setFragments(fragments);
                }
            }

            @Override
            public void onSuccess(String publishTime, String showMsg, String visitTime, Object obj) {
            }

            @Override
            public void onSuccess(Object obj) {
                UiHelper.dismissLoading();
                // Fallback: when no tabs exist at this point, for example because both flags were
                // off, the code was not "0", or the failure overload ran, both pages are shown.
                if (tabLayout.getTabCount() == 0) {
                    List<Fragment> fragments = new ArrayList<>();
                    fragments.add(MeetingArrangementFragment.newInstance());
                    fragments.add(MeetingWeekPlanFragment.newInstance());
                    setFragments(fragments);
                }
            }

        }).loadMeetingTabs();
    }

    private void setFragments(List<Fragment> fragments) {
        pagerAdapter.setFragments(fragments);
        // notifyDataSetChanged makes the linked TabLayout rebuild its tabs, so this loop sees the
        // new count. The TabLayout's first child is the strip that holds one view per tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            // 37dp is converted to pixels for the left and right margins of each tab.
            // requestLayout applies the new margins.
            params.setMargins(DensityUtil2.dpToPx(context, 37.0F), 0, DensityUtil2.dpToPx(context, 37.0F), 0);
            tab.requestLayout();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(R.string.mobile_campus_meeting_main_title));
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    /**
     * Serves the current fragment list and chooses each title by fragment type rather than by
     * position.
     */
    static class MeetingPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        /**
         * Titles are chosen by the type of each page's fragment, so the week-plan page always
         * gets "周程会议".
         */
        static final String[] TAB_TITLES = new String[]{"我的会议", "周程会议"};

        public MeetingPagerAdapter(FragmentManager fm) {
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
            // fragments is null until the first setFragments call, so the count is 0 and the pager
            // shows nothing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: with only the week-plan page on, position 0 is titled "周程会议". Any fragment
            // that is not a MeetingWeekPlanFragment gets "我的会议".
            return fragments.get(position) instanceof MeetingWeekPlanFragment ? TAB_TITLES[1] : TAB_TITLES[0];
        }
    }
}
