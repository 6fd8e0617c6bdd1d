/*
 * Shows campus photos in tabs, each a SchoolSceneryFragment: newest, hottest, and the user's own
 * when logged in. Logged-in users also get a toolbar camera button; the pictures it returns are
 * compressed and uploaded through PicUploadPresenter, and on success the pager jumps to the last
 * tab and onRetry is called on every tab's fragment. One tabItems list backs both the pager
 * adapter and stopOtherFragments.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.presenter.PicUploadPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 校园风光
 */

public class SchoolSceneryActivity extends BaseActivityEx {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private PicUploadPresenter presenter;
    /**
     * Shared with pagerAdapter by reference; its order is the tab order, so the logged-in 我的 tab
     * is last.
     */
    private ArrayList<TabItem> tabItems = new ArrayList<>();
    private SchoolSceneryFragment myFragment;
    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.mobile_campus_school_activity_scenery;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(ResourceIds.id.tab);
        viewPager = (ViewPager) findViewById(ResourceIds.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager comes first so the tabs are rebuilt when setTabs notifies the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabItems.add(new TabItem(SchoolSceneryFragment.newInstance("newest"), "最新"));
        tabItems.add(new TabItem(SchoolSceneryFragment.newInstance("hottest"), "最热"));
        if (SessionUtil.isLoggedIn()) {
            myFragment = SchoolSceneryFragment.newInstance("my");
            tabItems.add(new TabItem(myFragment, "我的"));
        }
        pagerAdapter.setTabs(tabItems);

        // Runs after setTabs, when the tab strip (first child of the TabLayout) holds one view per
        // tab; each gets 32 dp side margins.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(DensityUtil2.dpToPx(context, 32.0F), 0, DensityUtil2.dpToPx(context, 32.0F), 0);
            tab.requestLayout();
        }
        presenter = new PicUploadPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Serves the prebuilt fragments from the shared tab list; getCount reports 0 until setTabs is
     * called, so the pager stays empty instead of failing.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        ArrayList<TabItem> tabs;

        public void setTabs(ArrayList<TabItem> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int i) {
            return tabs.get(i).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    static class TabItem {
        Fragment fragment;
        String title;

        public TabItem(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    /**
     * Calls onRetry on each tab fragment except exceptMe; passing null includes all of them. The
     * cast holds because initView adds only SchoolSceneryFragment instances.
     */
    public void stopOtherFragments(SchoolSceneryFragment exceptMe) {
        if (tabItems != null && tabItems.size() > 0) {
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i).fragment != null && exceptMe != tabItems.get(i).fragment)
                    ((SchoolSceneryFragment) tabItems.get(i).fragment).onRetry();
            }
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("校园风光");
        // The camera button exists only for logged-in users, the same condition that adds the 我的
        // tab, so after an upload that tab is the last one.
        if (SessionUtil.isLoggedIn()) {
            toolbarHelper.setImageButton(ResourceIds.drawable.mobile_campus_school_cam);
            toolbarHelper.getImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This request code is matched again in onActivityResult.
                    startActivityForResult(CameraIntentFactory.createIntent(
                            context, 1), 59733);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == 59733) {
            final ArrayList<String> picPath = new ArrayList<>();
            // Picked file paths arrive in the SELECTED_PHOTOS extra; each is compressed into
            // StoragePaths.imageDir, and only the compressed paths are uploaded.
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (int i = 0; i < selectedPaths.size(); i++) {
                picPath.add(ImageUrlBuilder.getCompressedImagePath(selectedPaths.get(i),
                        StoragePaths.imageDir, 1536));
            }
            uploadPhotos(picPath);
        }
    }

    /**
     * The callback is set before uploadImages so the loading dialog covers the whole upload.
     */
    private void uploadPhotos(List<String> picPath) {
        presenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptyHint, Object tag) {
                // Overload without a status: the server message is shown as an error toast.
                showNegativeToast(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String status, String data, Object tag) {
                // Status "1" shows success, moves the pager without animation to the last tab, 我的
                // for logged-in users, and gives every fragment onRetry.
                if (status.equals("1")) {
                    showToast("上传成功 ");
                    viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);//跳转到我的
                    stopOtherFragments(null);
                } else {
                    showNegativeToast("上传失败 ");
                }
            }
        }).uploadImages(picPath);
    }
}
