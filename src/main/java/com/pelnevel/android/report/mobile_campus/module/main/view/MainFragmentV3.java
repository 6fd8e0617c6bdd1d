/*
 * Hosts the main screen: a sliding tab strip bound to a ViewPager whose pages are child fragments
 * picked by tab ID. initView binds the views, tints the logo and loads the tabs. When logged in,
 * tabs come from MainDataLoader; they are sorted by SORT, mapped to fragments, and the tab ID last
 * stored in CacheUtil is selected again. When logged out, or when at most one tab results, a
 * single portal page is shown and the strip is hidden. initData then attaches listeners that store
 * the selected tab ID and enlarge its title, and wires the message checkbox to open the message
 * list or a login prompt.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.cache.CacheUtil;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.prefs.MainPrefs;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainFragmentV3 extends BaseFragmentEx {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private MultiStateView multiStateView;
    private CheckBox msnCheckBox;
    private ImageView logoImage;

    private TabPagerAdapter pagerAdapter;
    /**
     * The adapter keeps this same list instance after setTabs, so clearing or filling it changes
     * the adapter's data; each rebuild therefore ends with setTabs, which calls
     * notifyDataSetChanged.
     */
    private ArrayList<TabItem> tabItems = new ArrayList<>();

    public static MainFragmentV3 newInstance() {
        MainFragmentV3 f = new MainFragmentV3();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_fragment_main_v3;
    }

    @Override
    public void initView() {
        slidingTabLayout = (SlidingTabLayout) findView(AppResources.IdRes2.tabLayout);
        viewPager = (ViewPager) findView(AppResources.IdRes2.vp_pager);
        multiStateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);
        msnCheckBox = (CheckBox) findView(AppResources.IdRes2.cbMsn);
        logoImage = (ImageView) findView(AppResources.IdRes2.img_logo1);

        setupLogo();

        msnCheckBox.setChecked(MainPrefs.isMainMessage());

        // Pages are nested fragments owned by this fragment. The adapter must exist before
        // loadTabs, because both of its branches call pagerAdapter.setTabs.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        loadTabs();
    }

    private void setupLogo() {
        String logoCompatible = BaseApplication.getApplication().getResources().getString(
                AppResources.StringIds.is_main_top_icon_compatible);
        // Only when the resource string is not exactly "true" is the logo replaced with a copy
        // tinted in the primary colour; mutate comes before wrap so the tint does not change
        // drawables that share the same resource state.
        if (!"true".equals(logoCompatible)) {
            Drawable right = ContextCompat.getDrawable(activity,
                    AppResources.DrawableRes2.mobile_campus_main_head_logo);
            right = DrawableCompat.wrap(right.mutate());
            DrawableCompat.setTintList(right, ColorStateList.valueOf(getResources().getColor(AppResources.colors.mobile_campus_primary_color)));

            logoImage.setImageDrawable(right);
        }
    }

    private void loadTabs() {
        // Logged-out users get only the portal page, with the strip hidden.
        if (SessionUtil.isLoggedIn()) {
            requestTabs();
        } else {
            tabItems.clear();
            slidingTabLayout.setVisibility(View.GONE);
            BaseMainFragment f1 = WMHFragment.newInstance();
            tabItems.add(new TabItem(f1, "微门户", "1"));
            pagerAdapter.setTabs(tabItems);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();

        loadTabs();
    }

    /**
     * onStart shows a loading indicator. The list overload of onSuccess builds the tabs.
     * onSuccess(Object) dismisses the indicator and checks pagerAdapter.getCount() for the
     * portal-only fallback. The overload that takes only a data string does nothing.
     */
    private void requestTabs() {
        MainDataLoader loader = new MainDataLoader().setTabCallback(new ListResponseHandler<MainTab>(MainTab.class) {
            @Override
            public void onStart(Object view) {
                super.onStart(view);

                UiHelper.showLoading(activity, false);
            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String dataStr, Object view) {

            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String dataStr, ArrayList<MainTab> objArray, Object view) {
                // Only errorCode "0" with a non-empty list rebuilds the tabs; any other reply
                // leaves the current pages as they are. For example, "0" with three tabs shows the
                // strip with up to three pages.
                if ("0".equals(errorCode) && objArray != null && objArray.size() > 0) {
                    slidingTabLayout.setVisibility(View.VISIBLE);
                    sortTabs(objArray);
                    populateTabs(objArray);
                    // Binding after populateTabs lets the strip build its titles from the rebuilt
                    // adapter.
                    slidingTabLayout.setViewPager(viewPager);
                    restoreSelectedTab(objArray);
                }
            }

            @Override
            public void onSuccess(Object view) {
                UiHelper.dismissLoading();

                // fall back to the portal tab alone when no more than one tab was loaded
                if (pagerAdapter.getCount() <= 1) {
                    tabItems.clear();
                    slidingTabLayout.setVisibility(View.GONE);
                    BaseMainFragment f1 = WMHFragment.newInstance();
                    tabItems.add(new TabItem(f1, "微门户", "1"));
                    pagerAdapter.setTabs(tabItems);
                }
            }
        });

        loader.loadTabs();
    }

    /**
     * Tab IDs "1", "2" and "3" map to WMHFragment, ICampusFragment and IOfficeFragment. Other IDs
     * are skipped, so tabItems can be shorter than the list and their indices can differ from the
     * list's.
     */
    private void populateTabs(ArrayList<MainTab> list) {
        tabItems.clear();
        for (int i = 0; i < list.size(); i++) {
            MainTab mainTab = list.get(i);

            // 校园消息忽略
            msnCheckBox.setVisibility("3".equals(mainTab.ID) ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(mainTab.NAME)) {
                // A null or empty name becomes "", so the page title is never null.
                mainTab.NAME = "";
            }

            BaseMainFragment f = null;

            if ("1".equals(mainTab.ID)) {
                f = WMHFragment.newInstance();
            } else if ("2".equals(mainTab.ID)) {
                f = ICampusFragment.newInstance();
            } else if ("3".equals(mainTab.ID)) {
                f = IOfficeFragment.newInstance();
            }

            if (f != null) {
                final int position = i;

                f.setCallback(new BaseMainFragment.AppJumpCallback() {
                });

                tabItems.add(new TabItem(f, mainTab.NAME, mainTab.ID));
            }
        }

        pagerAdapter.setTabs(tabItems);
    }

    /**
     * The stored ID is searched in the sorted server list, not in tabItems. With no match, index
     * stays 0.
     */
    private void restoreSelectedTab(ArrayList<MainTab> list) {
        String selectId = CacheUtil.get("mainSelectTab");

        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (selectId.equals(list.get(i).ID)) {
                index = i;
                break;
            }
        }

        // Jumping to the last page first makes the move to index a real page change, so ViewPager
        // dispatches onPageSelected. With three tabs and index 0, the pager goes 0→2→0, and the
        // listeners store the tab and resize the titles.
        if (index <= tabItems.size() - 1 && tabItems.size() > 0) {
            viewPager.setCurrentItem(tabItems.size() - 1, false);
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Sorts ascending by SORT parsed as an integer: SORT "2" against "1" returns 1, so "1" comes
     * first. Equal values, and any SORT that fails to parse, return -1.
     */
    private void sortTabs(ArrayList<MainTab> list) {
        Collections.sort(list, new Comparator() {
            @SuppressWarnings("unchecked")
            public int compare(Object arg0, Object arg1) {
                MainTab tab1 = (MainTab) arg0;
                MainTab tab2 = (MainTab) arg1;

                return compareTabs(tab1, tab2);
            }

            public int compareTabs(MainTab tab1, MainTab tab2) {
                try {
                    int j1 = Integer.parseInt(tab1.SORT);
                    int j2 = Integer.parseInt(tab2.SORT);

                    return j1 > j2 ? 1 : -1;
                } catch (Exception e) {
                    return -1;
                }
            }
        });
    }

    /**
     * The selected title is drawn at 16 and the rest at 14. There must be one strip title view for
     * each tabItems entry.
     */
    private void updateTabTextSize(int position) {
        for (int i = 0; i < tabItems.size(); i++) {
            if (position == i) {
                slidingTabLayout.getTitleView(i).setTextSize(16);
            } else {
                slidingTabLayout.getTitleView(i).setTextSize(14);
            }
        }
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    @Override
    public void initData() {
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The bounds check guards tabItems.get. The stored ID under "mainSelectTab" is
                // what restoreSelectedTab reads back.
                if (position >= 0 && position <= tabItems.size() - 1) {
                    CacheUtil.put("mainSelectTab", tabItems.get(position).tabId);
                }

                updateTabTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swipes take the same path as tab taps, so the stored tab and the title sizes follow
        // either kind of change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position <= tabItems.size() - 1) {
                    CacheUtil.put("mainSelectTab", tabItems.get(position).tabId);
                }

                updateTabTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        msnCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SessionUtil.isLoggedIn()) {
                    EventStatReporter.INSTANCE.reportVisit("XXLB", "");

                    // The box is forced unchecked and that state is saved, so opening the list
                    // clears the stored message flag. Results with request code 110 arrive through
                    // onActivityResult.
                    msnCheckBox.setChecked(false);

                    MainPrefs.setMainMessage(msnCheckBox.isChecked());

                    // 跳转消息列表
                    navigateForResult(activity, RouteConstants.MESSAGE_LIST,
                            null, 110);
                } else {
                    msnCheckBox.setChecked(false);
                    showLoginTips();
                }
            }
        });
    }

    private void showLoginTips() {
        TipsDialog tipsDialog = new TipsDialog(activity) {
            @Override
            public void onSure() {
                // 跳转到登录页面
                navigate(MainFragmentV3.this.activity, RouteConstants.LOGIN,
                        null);
                dismiss();
            }
        };
        tipsDialog.setTitle(getString(AppResources.StringIds.mobile_campus_login_tips));
        tipsDialog.show();
    }

    /**
     * Runs the same click handler as a user tap, including the login check.
     */
    public void triggerCheckClick() {
        msnCheckBox.performClick();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

        int position = slidingTabLayout.getCurrentTab();

        // Only tabs from position 1 upward are forwarded onStart here; the first tab's fragment
        // gets no extra call. onStop uses the same rule.
        if (position > 0 && position <= tabItems.size() - 1) {
            tabItems.get(position).fragment.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        int position = slidingTabLayout.getCurrentTab();

        if (position > 0 && position <= tabItems.size() - 1) {
            tabItems.get(position).fragment.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to all tab fragments whatever its requestCode; each fragment must
        // ignore codes it did not start.
        if (tabItems != null && tabItems.size() > 0) {
            for (TabItem tabItem : tabItems) {
                if (tabItem.fragment != null) {
                    tabItem.fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * getItemId returns each TabItem's unique ID, so FragmentPagerAdapter does not reuse a cached
     * fragment for a position after a rebuild. getItemPosition returns POSITION_NONE for fragments
     * no longer listed, so notifyDataSetChanged drops them. getCount is 0 before the first
     * setTabs.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        ArrayList<TabItem> tabItems;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabs(ArrayList<TabItem> items) {
            tabItems = items;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return tabItems.get(position).fragment;
        }

        @Override
        public long getItemId(int position) {
            return tabItems.get(position).itemId;
        }

        @Override
        public int getItemPosition(Object object) {
            for (int i = 0; i < getCount(); i++) {
                if (tabItems.get(i).fragment == object) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabItems == null ? 0 : tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).title;
        }
    }

    static class TabItem {
        /**
         * A static counter shared by all TabItems that is never reset, so IDs stay unique across
         * rebuilds within the process.
         */
        private static long nextItemId = 0;

        private final long itemId = nextItemId++;
        private Fragment fragment;
        private String title;
        private String tabId;

        public TabItem(Fragment fragment, String title, String id) {
            this.fragment = fragment;
            this.title = title;
            this.tabId = id;
        }
    }
}
