/*
 * Shows one tab and one pager page per class name, each page a CombinedChartFragment created for
 * that class. init inflates the layout and finds the TabLayout and ViewPager. setData links the
 * two, installs a fresh ScorePagerAdapter, then hands it a list of ScoreFragment holders: each
 * holder's className becomes the tab title and its fragment becomes the page. The adapter reports
 * zero pages until setFragments is called.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.ScoreFragment;
import com.pelnevel.android.lyyd.score.view.CombinedChartFragment;

import java.util.ArrayList;

public class CombinedChartView extends FrameLayout {

    private TabLayout tabLayout;
    private ViewPager viewPager;


    public CombinedChartView(@NonNull Context context) {
        super(context);
        init();
    }

    public CombinedChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_view_combined_chart, this, true);
        tabLayout = findViewById(ScoreResources.IdIds.tabLayout);
        viewPager = findViewById(ScoreResources.IdIds.viewPager);
    }

    /**
     * The adapter is attached while still empty, when getCount returns 0. setFragments then calls
     * notifyDataSetChanged, so the pager, and the tabs tied to it by setupWithViewPager, pick up
     * the pages. Each call builds a new adapter and new fragments.
     */
    public void setData(FragmentManager fragmentManager, ArrayList<String> classes) {
        ScorePagerAdapter adapter = new ScorePagerAdapter(fragmentManager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);

        ArrayList<ScoreFragment> fragments = new ArrayList<>();
        for (String clazz: classes) {
            ScoreFragment fragment = new ScoreFragment();
            fragment.className = clazz;
            fragment.fragment = CombinedChartFragment.newInstance(clazz);
            fragments.add(fragment);
        }
        adapter.setFragments(fragments);
    }


    /**
     * Serves pages from a list of ScoreFragment holders. getItem and getPageTitle index that list
     * directly, so they rely on the pager asking only for positions below getCount.
     */
    static class ScorePagerAdapter extends FragmentPagerAdapter {

        ArrayList<ScoreFragment> fragments;

        public ScorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<ScoreFragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position).fragment;
        }

        @Override
        public int getCount() {
            // A null list before setFragments counts as no pages, so the pager asks for no items.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = fragments.get(position).className;
            // A null or empty class name becomes an empty tab title.
            return TextUtils.isEmpty(title) ? "" : title;
        }
    }
}
