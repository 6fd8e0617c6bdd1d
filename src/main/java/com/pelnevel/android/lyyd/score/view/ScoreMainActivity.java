/*
 * Shows score reports in up to two semester tabs. initView sets the tab colours and asks the
 * presenter for the semester pair. The success callback makes one ScoreMainFragment for each
 * semester whose year and term are both non-empty, adds the tab titles in the same order, sets
 * each fragment's detail click to open the detail page with a combined semester string, and shows
 * the first fragment. Fragments are switched by hiding every fragment the manager holds and then
 * showing, or first adding, the chosen one under its tag.
 */
package com.pelnevel.android.lyyd.score.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.ScoreTabEntity;
import com.pelnevel.android.lyyd.score.presenter.ScoreTabPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩报表主页
 *
 */
public class ScoreMainActivity extends BaseActivityEx {
    private TabLayout tabLayout;
    private MultiStateView stateView;
    /**
     * Filled in step with titles, so tab position i indexes fragments.get(i).
     */
    private List<ScoreMainFragment> fragments;
    private ScoreTabPresenter presenter;
    private List<String> titles;

    @Override
    protected int getLayoutId() {
        return ScoreResources.LayoutIds.mobile_campus_score_activity_score_main;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        presenter = new ScoreTabPresenter();
        tabLayout = (TabLayout) findView(ScoreResources.IdIds.mTabLayout);
        stateView = (MultiStateView) findViewById(ScoreResources.IdIds.file_manager_app_state);

        int normalColor = getResources().getColor(ScoreResources.ColorIds.mobile_campus_title_text_color);
        // Gives both states the same text colour, so the selected tab is marked only by the
        // indicator.
        tabLayout.setTabTextColors(normalColor, normalColor);
        int tabBlueColor = getResources().getColor(ScoreResources.ColorIds.mobile_campus_main_item_bg_blue);
        tabLayout.setSelectedTabIndicatorColor(tabBlueColor);

        loadSemesterTabs();
    }

    private void loadSemesterTabs() {
        // The loading dialog is dismissed in onFinish.
        UiHelper.showLoading(context, false);
        presenter.setTabCallback(new ObjectResponseHandler<ScoreTabEntity>(ScoreTabEntity.class) {
            @Override
            public void onSuccess(String tag, String code, String msg, ScoreTabEntity data, Object mark) {
                // A null body counts as no semesters: the empty view is shown and no tabs are
                // made.
                if (data == null){
                    showEmptyView(stateView);
                    return;
                }
                // Collects each semester as XN_XQ, with a comma before the current one; for
                // example last "Y1"/"2" and now "Y2"/"1" give "Y1_2,Y2_1". It is final so the
                // click listeners can capture it, and they read it only at click time, after all
                // appends are done.
                final StringBuilder builder = new StringBuilder();
                if (data.lastSemester != null
                        && !TextUtils.isEmpty(data.lastSemester.XN)
                        && !TextUtils.isEmpty(data.lastSemester.XQ)){
                    titles.add("上学期");
                    fragments.add(ScoreMainFragment.newInstance(data.lastSemester.XN, data.lastSemester.XQ));
                    builder.append(data.lastSemester.XN);
                    builder.append("_");
                    builder.append(data.lastSemester.XQ);
                }
                if (data.nowSemester != null
                        && !TextUtils.isEmpty(data.nowSemester.XN)
                        && !TextUtils.isEmpty(data.nowSemester.XQ)){
                    titles.add("本学期");
                    fragments.add(ScoreMainFragment.newInstance(data.nowSemester.XN, data.nowSemester.XQ));
                    builder.append(",");
                    builder.append(data.nowSemester.XN);
                    builder.append("_");
                    builder.append(data.nowSemester.XQ);
                }
                // The tabs are added before setupTabs registers its listener, so the first
                // fragment is shown explicitly below.
                setupTabs();
                if (fragments.size() > 0) {
                    for (ScoreMainFragment fragment: fragments) {
                        // Every semester fragment gets a listener that opens the detail page with
                        // the string for all semesters, not only its own.
                        fragment.setListener(new ScoreMainFragment.OnDetailClickListener() {
                        @Override
                        public void onDetailClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("PARAMS", builder.toString());
                            openPage(context, RouteConstants.SCORE_DETAIL, bundle);
                        }
                    });
                    }
                    // Shows the first semester found, which is the previous one when it was
                    // present.
                    showFragment(fragments.get(0),fragments.get(0).getFragmentTag());
                }

                // With one tab or none there is nothing to switch, so the indicator is hidden.
                if (titles.size()<=1){
                    tabLayout.setSelectedTabIndicatorHeight(0);
                }
                if (titles.size()==0){
                    showEmptyView(stateView);
                }else{
                    bindStateView(stateView);
                }

            }

            @Override
            public void onFailure(String tag, String code, String msg, Object mark) {
                // A failed request shows the empty view; titles and fragments stay empty.
                showEmptyView(stateView);
            }

            @Override
            public void onFinish(Object mark) {
                UiHelper.dismissLoading();
            }
        }).loadTab();
    }

    /**
     * 设置tabs
     */
    private void setupTabs() {

        // Titles go in the order the fragments were built, which keeps tab positions and fragment
        // indexes aligned.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 are handled, which matches the two semesters at most that
                // the callback can add.
                if (tab.getPosition() == 0){
                    showFragment(fragments.get(0),fragments.get(0).getFragmentTag());
                }else if (tab.getPosition() == 1){
                    showFragment(fragments.get(1),fragments.get(1).getFragmentTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        helper.setTitle("成绩报表");
    }

    /**
     * 隐藏其余 fragment，显示（必要时先添加）指定 fragment
     *
     */
    private void showFragment(Fragment showFragment,String tag) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every fragment the manager holds, so only the target is visible once the
        // transaction commits.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                ft.hide(fragment);
            }
        }
        // The lookup by tag shows an already added fragment again instead of adding it twice; tags
        // come from getFragmentTag, for example "Y12" for year "Y1" and term "2".
        Fragment dest = fm.findFragmentByTag(tag);
        if (dest != null){
            ft.show(dest);
        }else {
            ft.add(ScoreResources.IdIds.fl_container, showFragment, tag);
            ft.show(showFragment);
        }
        // The semester answer may come after the page has been left and its state saved.
        ft.commitAllowingStateLoss();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

}
