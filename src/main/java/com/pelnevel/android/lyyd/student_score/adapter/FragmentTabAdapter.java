/*
 * Supplies a view pager with fragments from a list given after construction, one page per entry,
 * and tells the pager to re-read its page count whenever the list is replaced.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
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
        // Returns zero until setFragments has been called, so getItem is never reached while the
        // list is still null.
        return fragments == null ? 0 : fragments.size();
    }
}
