package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoTab;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class TodoMainActivity extends BaseActivityEx {
    private TodoPresenter todoService;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MultiStateView stateView;

    private TabPagerAdapter pagerAdapter;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return OaResources.layout.mobile_campus_oa_activity_todo_main;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findView(OaResources.id.tab);
        viewPager = (ViewPager) findView(OaResources.id.pager);
        stateView = (MultiStateView) findView(OaResources.id.common_multi_state_view);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // loadTabs and onDestroy both use this presenter.
        todoService = new TodoPresenter();

        // Tab views live in the TabLayout's first child, so each one's right margin is set there
        // to 12dp and requestLayout applies it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, DensityUtil2.dpToPx(context, 12f), 0);
            tab.requestLayout();
        }
        loadTabs();
    }

    /**
     * Registers the tab handlers on the presenter, then requests the tab list.
     */
    private void loadTabs() {
        todoService.setTabCallback(new ListResponseHandler<TodoTab>(TodoTab.class) {
            @Override
            public void onSuccess(String url, String msg, String tag, ArrayList<TodoTab> paraType, Object extraData) {
                // setItems replaces the whole list and notifies the pager; an empty response gives
                // a count of 0 and the empty view.
                pagerAdapter.setItems(buildTabItems(paraType));
                if (pagerAdapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onStart(Object extraData) {
                // Every tab load shows the full loading view, since the tabs are the page's whole
                // content.
                showLoadingView(stateView);
            }

            @Override
            public void onFailure(String url, String msg, String tag, Object extraData) {
                showToast(msg);
                // Tabs already shown are kept on failure; otherwise a url of "-3010" attaches the
                // network-error page and any other failure shows the generic error.
                if (pagerAdapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    if (url.equals(String.valueOf(-3010))) {
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showErrorView(stateView);
                    }
                }
            }
        }).loadTabs();
    }

    /**
     * Keeps server order; each TYPE becomes the fragment's type, BPM_GZ its rule and TAB_NAME the
     * tab title, so a TYPE of "db" yields a tab whose clicks expect a result.
     */
    private ArrayList<TabItem> buildTabItems(ArrayList<TodoTab> todoTabs) {
        ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
        for (TodoTab tab : todoTabs) {
            TabItem tabItem = new TabItem();
            tabItem.fragment = TodoFragment.newInstance(tab.TYPE, tab.BPM_GZ);
            tabItem.title = tab.TAB_NAME;
            tabItems.add(tabItem);
        }
        return tabItems;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Items are null until the tabs load, and then there are no fragments to notify.
        List<TabItem> items = pagerAdapter.getItems();
        if (items == null) {
            return;
        }
        for (TabItem tabItem : items) {
            tabItem.fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager jumps to the selected tab without a scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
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
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(OaResources.string.mobile_campus_oa_todo_title));
        toolbarHelper.setImageButton(OaResources.drawable.mobile_campus_oa_search);
        View v = toolbarHelper.getToolbar().findViewById(OaResources.id.toolBar_image_but);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button opens the to-do search route without extra data.
                openPage(context, RouteConstants.TODO_SEARCH, null);
            }
        });
    }

    /**
     * Pairs a tab title with a fragment instance that buildTabItems creates in advance.
     */
    static class TabItem {
        private String title;
        private Fragment fragment;
    }

    /**
     * Serves the prebuilt fragments; getCount returns 0 while items is null, so getItem and
     * getPageTitle are only reached once items are set.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<TabItem> items;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setItems(ArrayList<TabItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<TabItem> getItems() {
            return items != null ? items : null;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a new fragment, so forwarded results
            // reach the same objects.
            return items.get(position).fragment;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).title;
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the fragment, callbacks are cleared after the base teardown.
        super.onDestroy();
        todoService.clearCallbacks();
    }
}
