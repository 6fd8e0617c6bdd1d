/*
 * Lists students by class in a tabbed pager. checkIntent keeps the PARAMS string, using "" when it
 * is missing. initView connects the pager and the tabs and then asks the presenter for the classes
 * with that string. Each class that comes back becomes a ScoreFragment entry holding a
 * StudentListFragment, and the tabs then get custom title views. The search field opens the search
 * page with the same PARAMS.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.adapter.ScoreFragmentAdapter;
import com.pelnevel.android.lyyd.score.entity.ClassAndId;
import com.pelnevel.android.lyyd.score.entity.ScoreFragment;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;

import java.util.ArrayList;

public class StudentListActivity extends BaseActivityEx {

    private TextView searchView;
    private TabLayout tabLayout;
    private ScoreFragmentAdapter pagerAdapter;
    private StudentPresenter presenter;
    private String params;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return ScoreResources.LayoutIds.mobile_campus_score_activity_student_list;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // A missing or empty PARAMS becomes "", so neither loadClasses nor the search page gets
        // null.
        params = intent.getStringExtra("PARAMS");
        if (TextUtils.isEmpty(params)) {
            params = "";
        }
        return true;
    }

    @Override
    public void initView() {
        searchView = (TextView) findView(ScoreResources.IdIds.student_list_search);

        viewPager = (ViewPager) findView(ScoreResources.IdIds.student_list_pager);
        tabLayout = (TabLayout) findView(ScoreResources.IdIds.student_list_tabs);

        pagerAdapter = new ScoreFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Ties the tabs to the adapter; showClasses relies on the tabs being rebuilt from the
        // adapter once setFragments has run.
        tabLayout.setupWithViewPager(viewPager);
        presenter = new StudentPresenter();

        loadClasses();
        }


    private void loadClasses() {
        presenter.setClassCallback(new ListResponseHandler<ClassAndId>(ClassAndId.class) {
            @Override
            public void onSuccess(String tag, String code, String msg, ArrayList<ClassAndId> data, Object mark) {
                showClasses(data);
            }
        }).loadClasses(params);
    }

    public void showClasses(ArrayList<ClassAndId> classAndTop) {
        ArrayList<ScoreFragment> fragments = new ArrayList<>();
        // One page per class in response order, so tab i shows class i; an empty list gives no
        // pages.
        for (ClassAndId classAndId : classAndTop) {
            ScoreFragment fragment = new ScoreFragment();
            fragment.className = classAndId.clazz;
            fragment.bjid = classAndId.code;
            fragment.fragment = StudentListFragment.newInstance(classAndId.code);
            fragments.add(fragment);
        }
        pagerAdapter.setFragments(fragments);
        // Runs after setFragments so the tabs already exist; each tab's default label is replaced
        // by a view built from the adapter's page title.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(pagerAdapter.getPageTitle(i).toString()));
            }
        }
        // 默认选中第一个
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        // Only the first tab's custom view is marked as selected here; the other tabs keep their
        // default state.
        if (tabAt != null && tabAt.getCustomView() != null) {
            tabAt.getCustomView().setSelected(true);
        }
    }

    @Override
    public void initData() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the same PARAMS the classes were loaded with, or "" when none was given.
                bundle.putString("PARAMS", params);
                openPage(context, RouteConstants.SCORE_SEARCH, bundle);
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        helper.setTitle("学生成绩单");
    }

    // 生成tab标签视图
    public View createTabView(String tabName) {
        // Inflated with a null parent, so the layout parameters of the XML root are not applied
        // and the tab decides the view's size.
        View view = LayoutInflater.from(context).inflate(ScoreResources.LayoutIds.mobile_campus_score_item_tab_view, null);
        CheckedTextView textView = (CheckedTextView) view.findViewById(ScoreResources.IdIds.item_tab_title);
        textView.setText(tabName);
        return view;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
