/*
 * Hosts the work screen: a tab bar over a pager whose pages come from AppMarketUrl.createFragment.
 * It starts with one work tab and, for a logged-in user whose school status load returns true,
 * adds a market tab later. initView finds the views and builds the first tab, setupTabs wires the
 * adapter and the app-count callback, and initData attaches the tab, page and click listeners.
 * initData relies on the views that initView found. The header's back and search icons are shown
 * or hidden by the selected position and by the app count that appFragment reports.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppFragmentPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.presenter.SchoolStatusListener;
import com.pelnevel.android.report.mobile_campus.module.app.AppMarketUrl;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragmentEx {
    private MultiStateView stateView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int tabIndex = 1;
    /**
     * Parallel to fragments: the title at index i labels the page at index i. Both lists are
     * handed to the adapter, and the shown code only ever appends to them.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Outside listener, which may be null; it receives every tab event after this fragment's own
     * handling.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private List<Fragment> fragments = new ArrayList<>();
    private AppFragmentPagerAdapter pagerAdapter;
    private String workTitle;
    private SchoolStatusListener workLoader;
    private ImageView backImage;
    private ImageView searchImage;
    /**
     * Page at index 0, assigned in setupTabs; the tab listener, the search click and the count
     * callback all dereference it.
     */
    private AppFragment appFragment;
    /**
     * Stays null until the market tab is added, which is why the back click checks it.
     */
    private MarketFragment marketFragment;

    /**
     * Arguments are an empty bundle, and checkArguments accepts any bundle.
     */
    public static WorkFragment newInstance(){
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_fragment_work;
    }

    /**
     * Left empty: the header icons come from this fragment's own layout and are set up in
     * initView.
     */
    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void initView() {
        // The status bar color is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(getResources().getColor(AppResources.colors.mobile_campus_title_color));
        }
        stateView = findView(AppResources.IdRes2.work_multi_state_view);
        tabLayout = findView(AppResources.IdRes2.title_tablayout);
        backImage = findView(AppResources.IdRes2.img);
        searchImage = findView(AppResources.IdRes2.imgSearch);
        // The back arrow is tinted with the indicator color before it is placed in the header.
        Drawable arrowLeft = ContextCompat.getDrawable(activity, AppResources.DrawableRes2.arrow_left_blue_desk_widget);
        DrawableCompat.setTint(arrowLeft, ContextCompat.getColor(activity, AppResources.colors.mobile_campus_indicator_color));
        backImage.setImageDrawable(arrowLeft);
        int selectedColor = getResources().getColor(AppResources.colors.mobile_campus_title_text_color);//当前选中选项卡和未选中选项卡的字体颜色一样
        // With identical colors only the indicator marks the selected tab, so setting its height
        // to 0 elsewhere leaves no visible selection.
        tabLayout.setTabTextColors(selectedColor, selectedColor);

        workLoader = new SchoolStatusListener();
        workTitle = getResources().getString(AppResources.StringIds.mobile_campus_work);
        viewPager = findView(AppResources.IdRes2.fragments);

        // titles starts empty and gets exactly one entry here, so the first setupTabs call takes
        // its single-title branch.
        titles.add(workTitle);
        setupTabs();
    }

    /**
     * Creates pages to match titles, binds them through the adapter to viewPager and tabLayout,
     * and selects the first tab. It then either requests the market tab or hides the indicator.
     */
    private void setupTabs() {
        // With no titles the work title is added. With one title that title gets a page. With
        // more, only titles equal to the app literal get a page.
        if(titles.isEmpty()){
            titles.add(workTitle);
            appFragment = (AppFragment)AppMarketUrl.createFragment(workTitle);
            fragments.add(appFragment);
        }else if(1 == titles.size()){
            appFragment = (AppFragment)AppMarketUrl.createFragment(titles.get(0));
            fragments.add(appFragment);
        }else{
            for (String title : titles) {
                if (title.equals("应用")) {
                    appFragment = (AppFragment)AppMarketUrl.createFragment(title);
                    fragments.add(appFragment);
                }
            }
        }
        // The adapter receives these same list instances, so entries appended later in
        // addMarketTab appear once notifyDataSetChanged is called.
        pagerAdapter = new AppFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if(tab != null){
            tab.select();//选中第一个选项卡
        }
        // Uses the appFragment assigned in the branches above; the count callback toggles the
        // search icon.
        appFragment.setListener(new AppFragment.AppCountListener() {
            @Override
            public void onCountChecked(boolean hasMoreApps) {
                if(hasMoreApps){
                    searchImage.setVisibility(View.VISIBLE);
                }else{
                    searchImage.setVisibility(View.GONE);
                }
            }
        });
        // A logged-out user keeps the single work tab, and its indicator is hidden.
        if (SessionUtil.isLoggedIn()) {
            addMarketTab();
        } else {
            tabLayout.setSelectedTabIndicatorHeight(0);//设置指示器的高度为0
        }
    }

    /**
     * Loads the status for the current user's school. A true result appends the market title and
     * page to the shared lists and notifies the adapter, which gives tabLayout a second tab.
     */
    private void addMarketTab() {
        ApiListCallback<Boolean> workCreator = new ApiListCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String requestTag, String exhibitionTag, String iToken, Boolean data, Object tag) {
                if (data) {
                    titles.add("市场");
                    // The cast expects createFragment to return a MarketFragment for this title,
                    // just as the AppFragment casts do for the work title.
                    marketFragment = (MarketFragment)AppMarketUrl.createFragment("市场");
                    fragments.add(marketFragment);
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                // If no market tab was added, titles still holds one entry, and the indicator is
                // hidden as in the logged-out case.
                if (titles.size() <= 1) {
                    tabLayout.setSelectedTabIndicatorHeight(0);
                }
            }
        };
        // getCurrentUser is dereferenced here; setupTabs calls this method only after isLoggedIn
        // returned true.
        workLoader.setCallback(workCreator).loadStatus(UserSession.getCurrentUser().getSchoolId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //让 ViewPager 中的 Fragment 依次响应 Activity回调结果
        if(pagerAdapter != null){
            for(int i=0; i<pagerAdapter.getCount(); i++){
                if(pagerAdapter.getItem(i) != null){
                    pagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * The listener can be set or replaced at any time; null stops forwarding.
     */
    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public void initData() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 is the work page. Search shows there only when
                // appFragment.hasMoreThanTenApps returns true; every other tab hides search and
                // shows back.
                if(tab.getPosition() == 0){
                    backImage.setVisibility(View.GONE);//第一个选项卡不显示返回图片
                    if (appFragment.hasMoreThanTenApps()) {
                        searchImage.setVisibility(View.VISIBLE);
                    } else {
                        searchImage.setVisibility(View.GONE);
                    }
                }else{
                    backImage.setVisibility(View.VISIBLE);
                    searchImage.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(tab.getPosition());//滑动ViewPager视图
                if(tabSelectedListener != null){
                    tabSelectedListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tabSelectedListener != null){
                    tabSelectedListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(tabSelectedListener != null){
                    tabSelectedListener.onTabReselected(tab);
                }
            }
        });

        // Only the back icon follows swipes. Search visibility is set by the tab listener and the
        // app-count callback.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(position == 0){
                    backImage.setVisibility(View.GONE);//第一个页面不显示返回图片
                }else{
                    backImage.setVisibility(View.VISIBLE);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the market tab was never added, the click does nothing.
                if(marketFragment != null){
                    marketFragment.goBack();//完成返回事件
                }
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                //将应用数据传送到应用搜索界面中
                data.putSerializable("data", appFragment.getAppList());
                navigate(activity, RouteConstants.APP_SEARCH,data);
            }
        });

    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    public void onRetry() {

    }
}
