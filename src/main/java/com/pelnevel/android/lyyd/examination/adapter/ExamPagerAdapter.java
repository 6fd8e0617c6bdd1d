/*
 * Supplies a view pager with a fixed list of fragment pages given by the caller, reporting the
 * list's size as the page count and returning each page by its index.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ExamPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;// 这个用来存放几个逻辑页面

    // 构造函数
    public ExamPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
