/*
 * Shows one pager page per receipt record loaded by a RatepayingPresenter. An indicator tracks the
 * current page, and a MultiStateView switches between loading, content, empty and error. initView
 * wires the views and the adapter, then starts the single load. The load callback fills the
 * activity's fragments list, hands that same list to ReceiptPagerAdapter and sets the indicator's
 * page count. initData adds the listener that moves the indicator on swipe.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.social.weiget.IndicatorLayout;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.module.my.entity.Ratepaying;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.RatepayingPresenter;

import java.util.ArrayList;

/**
 * 发票助手列表界面<br/>
 */
public class ReceiptAssistActivity extends BaseActivityEx {
    //资源控件
    //顶部指示器
    private IndicatorLayout indicatorLayout;
    //顶部ViewPager
    private ViewPager viewPager;
    //ViewPager的适配器对象
    private ReceiptPagerAdapter pagerAdapter;
    //所有Fragment对象
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Presenter for the one load started from initView; onDestroy clears its callback.
     */
    private RatepayingPresenter receiptLoader;
    private MultiStateView stateView;

    /**
     * 初始化view控件
     */
    @Override
    public void initView() {
        indicatorLayout = (IndicatorLayout) findView(AppResources.IdRes2.social_indicator);
        stateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);

        viewPager = (ViewPager) findView(AppResources.IdRes2.pager);
        // The adapter is attached before any data exists; while its list is null getCount returns
        // 0, so the pager starts with no pages.
        pagerAdapter = new ReceiptPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        receiptLoader = new RatepayingPresenter();
        // Called only after the adapter and views are set up, because the callbacks below read
        // pagerAdapter, indicatorLayout and stateView.
        loadData();
    }

    /**
     * 加载列表数据
     */
    private void loadData() {
        receiptLoader.setCallback(new ApiCallback<Ratepaying>(Ratepaying.class) {
            @Override
            public void onSuccess(String rspCode, String rspMsg, String dataVersionId, ArrayList<Ratepaying> dataList, Object object) {
                // Each record becomes one page, so three records give three pages; they are
                // appended to the existing fragments list.
                for (Ratepaying data : dataList) {
                    fragments.add(ReceiptAssistFragment.newInstance(data));
                }
                // The adapter keeps a reference to this same list, not a copy, and setFragments
                // calls notifyDataSetChanged to refresh the pager.
                pagerAdapter.setFragments(fragments);
                indicatorLayout.updateData(pagerAdapter.getCount());
                // Zero records leave the count at 0 and show the empty view instead of the
                // content.
                if (pagerAdapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }

            // String.valueOf(-3010) is "-3010", so only that exact response code shows the network
            // error page; every other code gets the generic error view.
            @Override
            public void onFailure(String respCode, String message, String type, Object extra) {
                //-3010 时显示网络错误页面
                if (respCode.equals(String.valueOf(-3010))) {
                    attachStateView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showErrorView(stateView);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                // The loading view shows when the request starts, and the success and failure
                // callbacks above replace it.
                showLoadingView(stateView);
            }

        }).loadRatepaying();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected page index is passed to the indicator so it stays in step with
                // swipes.
                if (indicatorLayout != null) {
                    indicatorLayout.setPosition(position);
                }
            }
        });
    }

    /**
     * 获取页面名字
     */
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 初始化工具条
     */
    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("发票助手");
    }

    /**
     * 获取布局文件id
     */
    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_receipt;
    }

    /**
     * Activity所需参数检查
     */
    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    /**
     * 资源回收
     */
    @Override
    protected void onDestroy() {
        if (receiptLoader != null) {
            receiptLoader.clearCallback();
        }
        super.onDestroy();
    }

    /**
     * 发票助手页面ViewPager的Adapter<br/>
     */
    static class ReceiptPagerAdapter extends FragmentPagerAdapter {
        //所有Fragment对象
        private ArrayList<Fragment> fragments;

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 设置数据源
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            // Stores the caller's list by reference, so items added to it later change what
            // getCount reports.
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }
}
