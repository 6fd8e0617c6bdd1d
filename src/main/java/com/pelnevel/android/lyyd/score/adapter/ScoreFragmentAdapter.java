/*
 * Feeds a ViewPager from a list of ScoreFragment entries, each giving the page's fragment and its
 * tab title from className.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelnevel.android.lyyd.score.entity.ScoreFragment;

import java.util.ArrayList;

/**
 * @describe: FragmentPager适配器
 */
public class ScoreFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so the caller's list is the data itself; it stays null until setFragments
     * is called, and until then getCount reports 0.
     */
    private ArrayList<ScoreFragment> fragments;

    public ScoreFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<ScoreFragment> list) {
        fragments = list;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Called only for positions below getCount, so the list is non-null here.
        return fragments.get(position).className;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).fragment;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
