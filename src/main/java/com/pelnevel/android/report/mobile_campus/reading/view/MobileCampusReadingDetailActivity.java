/*
 * Shows one book's detail: a top view with the book's data and a favourite toggle, above a tab bar
 * with two pages, where to find the book and an introduction. The book comes from the intent's
 * "data" extra in checkIntent, and initView and initData both read it, so checkIntent must run
 * before them. initView builds the pager and custom tab views, and initData wires the top view's
 * clicks to add or cancel a favourite through ReadingDataApi. A successful favourite change
 * updates the book's COLLECTXLH, redraws the top view and sets RESULT_OK for the screen that
 * opened this one.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout.StickyNavLayout;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.api.ReadingDataApi;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.widget.MobileCampusReadingDetailTopView;

import java.util.ArrayList;

/**
 * @name MobileCampusReadingDetailActivity.java
 * @description 移动校园 图书详情页面
 */
public class MobileCampusReadingDetailActivity<T extends BaseReadingData> extends BaseActivityEx {

    /**
     * Titles by pager position, used both by getPageTitle and for the label in each custom tab
     * view.
     */
    private static final String[] TAB_TITLES = new String[]{"寻书", "简介"};

    private MobileCampusReadingDetailTopView topView;
    private StickyNavLayout stickyNavLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ReadingDataApi request;
    /**
     * The book shown on this screen. Its COLLECTXLH is null or empty when the book is not a
     * favourite, and holds the favourite's serial number after a successful add.
     */
    private T readingData;

    @Override
    public void initView() {
        setStatusBarTransparent();

        topView = findView(ReadingResources.IdRes2.mobileCampusReadingDetailTopView);
        topView.setData(readingData);

        stickyNavLayout = findView(ReadingResources.IdRes2.id_stick);
        tabLayout = findView(ReadingResources.IdRes2.tabLayout);
        viewPager = findView(ReadingResources.IdRes2.id_stickynavlayout_viewpager);

        // The adapter is attached while still empty. setupWithViewPager makes the TabLayout
        // rebuild its tabs when setFragments notifies the change, so the loop below finds one tab
        // per fragment.
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both pages are built from the same book object.
        fragments.add(MobileCampusReadingDetailFindFragment.newInstance(readingData));
        fragments.add(MobileCampusReadingDetailIntroductionFragment.newInstance(readingData));

        pagerAdapter.setFragments(fragments);
        request = new ReadingDataApi();

        // Each tab gets a custom view with an icon and a label. The first tab is marked selected
        // by hand because the listener below is added afterwards and does not fire for the tab
        // that is already selected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(context, i));

            if (i == 0) {
                ImageView iconView = (ImageView) tab.getCustomView().findViewById(ReadingResources.IdRes2.img);
                iconView.setSelected(true);
                TextView textView = (TextView) tab.getCustomView().findViewById(ReadingResources.IdRes2.tvName);
                textView.setSelected(true);
            }
        }

        // The selected state is copied onto each tab's icon and label so their selector drawables
        // switch. Selecting a tab also moves the pager to its page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ImageView iconView = (ImageView) tab.getCustomView().findViewById(ReadingResources.IdRes2.img);
                iconView.setSelected(true);
                TextView textView = (TextView) tab.getCustomView().findViewById(ReadingResources.IdRes2.tvName);
                textView.setSelected(true);

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView iconView = (ImageView) tab.getCustomView().findViewById(ReadingResources.IdRes2.img);
                iconView.setSelected(false);
                TextView textView = (TextView) tab.getCustomView().findViewById(ReadingResources.IdRes2.tvName);
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        // One listener serves the whole top view and tells the favourite icon, the renew button
        // and the blank area apart by the clicked view's id.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == ReadingResources.IdRes2.imgFavourite) {// 收藏
                    // A non-empty COLLECTXLH means the book is already a favourite, so the click
                    // cancels it. Otherwise the click adds it, sending the eight book fields
                    // addFavourite takes.
                    if (!TextUtils.isEmpty(readingData.COLLECTXLH)) {
                        cancelFavourite(readingData.COLLECTXLH);
                    } else {
                        addFavourite(
                                readingData.SJMC,
                                readingData.TP,
                                readingData.CBS,
                                readingData.ZZ,
                                readingData.GCD,
                                readingData.SQH,
                                readingData.CBRQ,
                                readingData.TXM
                        );
                    }

                    LogUtil.logClick(MobileCampusReadingDetailActivity.class, "imgFavourite");
                } else if (v.getId() == ReadingResources.IdRes2.tvRenew) {// 续借
                    // The renew button only records the click here.
                    LogUtil.logClick(MobileCampusReadingDetailActivity.class, "tvRenew");
                } else if (v.getId() == ReadingResources.IdRes2.layoutSpace) {//点击空白区域
                    LogUtil.logClick(MobileCampusReadingDetailActivity.class, "layoutSpace");

                    // Tapping the blank area closes the screen with the transition set in finish.
                    finish();
                }
            }
        });
    }

    /**
     * 取消收藏
     * @param xlh 收藏序列号
     */
    private void cancelFavourite(String xlh) {
        // Wraps the cancel request in a loading indicator that onStart shows and onFinish
        // dismisses, whether the request succeeds or not.
        request.setStringListener(
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onStart(Object reqContent) {
                        super.onStart(reqContent);

                        UiHelper.showLoading(context, false);
                    }

                    @Override
                    public void onSuccess(String status, String msg, String ret, String result, Object reqContent) {
                        // Only a result of "1" counts as success: the serial number is cleared,
                        // the top view is redrawn without the favourite, and RESULT_OK is set. Any
                        // other result leaves the book marked as a favourite.
                        if (result.equals("1")) {
                            readingData.COLLECTXLH = null;
                            topView.setData(readingData);
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onSuccess(String status, String msg, String ret, Object reqContent) {
                        super.onSuccess(status, msg, ret, reqContent);
                        showToast(msg);
                    }

                    @Override
                    public void onFinish(Object reqContent) {
                        super.onFinish(reqContent);

                        UiHelper.dismissLoading();
                    }
                }
        )
                .cancelCollect(xlh);
    }

    /**
     * 添加收藏
     * @param sjmc 书籍名称
     * @param tp 书籍封面
     * @param cbs 出版社
     * @param zz 作者
     * @param gcd 馆藏地
     * @param sqh 索取号
     * @param cbrq 出版日期
     * @param txm 条形码
     */
    private void addFavourite(
            String sjmc,
            String tp,
            String cbs,
            String zz,
            String gcd,
            String sqh,
            String cbrq,
            String txm
    ) {
        // Uses the same loading handling as cancelFavourite; the result of collectBook becomes the
        // book's favourite serial number.
        request.setStringListener(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object reqContent) {
                super.onStart(reqContent);

                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String status, String msg, String ret, String result, Object reqContent) {
                // Every double quote is stripped before storing, so a result of "abc" in quotes is
                // stored as abc. This non-empty value makes the next click cancel instead of add.
                readingData.COLLECTXLH = result.replaceAll("\"", "");
                topView.setData(readingData);
                // RESULT_OK lets the screen that opened this one react to the change when this
                // screen closes.
                setResult(RESULT_OK);
            }

            @Override
            public void onSuccess(String status, String msg, String ret, Object reqContent) {
                super.onSuccess(status, msg, ret, reqContent);
                showToast(msg);
            }

            @Override
            public void onFinish(Object reqContent) {
                super.onFinish(reqContent);

                UiHelper.dismissLoading();
            }
        }).collectBook(
                sjmc,
                tp,
                cbs,
                zz,
                gcd,
                sqh,
                cbrq,
                txm
        );
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Stores the "data" extra as the book. The intent is accepted even without that extra.
        readingData = intent.getParcelableExtra("data");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return ReadingResources.LayoutRes.mobile_campus_reading_activity_detail;
    }

    /**
     * Every close, including the blank-area tap, replaces the default transition with the reading
     * enter and exit animations. The current-loans list uses the same pair to open this screen.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(
                ReadingResources.ReadingAnims.mobile_campus_reading_enter_anim,
                ReadingResources.ReadingAnims.mobile_campus_reading_exit_anim
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the listeners registered by the favourite requests.
        request.clearListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Pager over the two detail fragments. Besides page titles, it also builds each tab's custom
     * view.
     */
    static class DetailPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public DetailPagerAdapter(FragmentManager fm) {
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
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        /**
         * Inflates a tab item without a parent and fills its icon and label for position 0 or 1;
         * any other position returns the layout unfilled. The icons are selector drawables, so the
         * selected flags set in initView and the tab listener change how they look.
         */
        public View createTabView(Context context, int position) {
            View view = LayoutInflater.from(context).inflate(ReadingResources.LayoutRes.mobile_campus_reading_tab_item, null);
            ImageView imageView = view.findViewById(ReadingResources.IdRes2.img);
            TextView textView = view.findViewById(ReadingResources.IdRes2.tvName);

            switch (position) {
                case 0:
                    imageView.setImageDrawable(context.getResources().getDrawable(ReadingResources.DrawableRes.mobile_campus_reading_selector_xunshu));
                    textView.setText(TAB_TITLES[position]);
                    break;

                case 1:
                    imageView.setImageDrawable(context.getResources().getDrawable(ReadingResources.DrawableRes.mobile_campus_reading_selector_jianjie));
                    textView.setText(TAB_TITLES[position]);
                    break;
            }

            return view;
        }
    }
}
