/*
 * Hosts MainFragmentV3 alone in a FrameLayout built in code, so tests can drive the home tab
 * without MainActivity. initView gives the frame android.R.id.custom and commits the fragment with
 * commitNow, so home is attached as soon as setup returns.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import android.content.Intent;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragmentV3;

/**
 * Holds the home tab the way MainActivity's home tab does, for the tests.
 */
public class HomeHostActivity extends BaseActivityEx {
    public MainFragmentV3 home;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.custom);
        setContentView(frame);
        home = MainFragmentV3.newInstance();
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, home).commitNow();
    }

    @Override
    public void initData() {
    }

    @Override
    public String getPageName() {
        return null;
    }
}
