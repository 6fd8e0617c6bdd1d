package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AppFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    public AppFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
