/*
 * Shows two pages of exams that can be added, one per AddExamListType, in a ViewPager with a
 * radio-button tab and an indicator line for each page. A tab click sets the indicator lines and
 * the page, and swiping a page clicks the matching tab, so both paths run through the same
 * handlers. When an editor started with request code 10001 reports a change, the page now showing
 * reloads. The change is then passed back to this activity's own caller as RESULT_OK with
 * dataischange set.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.adapter.ExamPagerAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;

import java.util.ArrayList;

public class AddExamListActivity extends BaseActivity {
    private ViewPager viewPager;
    private RadioButton termEndTab;
    private RadioButton levelTab;
    private View termEndLine;
    private View levelLine;
    /**
     * Index 0 is the term-end page and index 1 the level page; the tab handlers and onPageSelected
     * hard-code these indices.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return ExamResources.layout.exam_activity_addexamlist;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(ExamResources.string.examination_exam_title));
    }

    @Override
    public void initView() {
        // Fragments are built first because initViews hands this list to the pager adapter.
        initFragments();
        initViews();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        AddExamListFragment termEndFragment = AddExamListFragment.newInstance(AddExamListType.TERMEND_EXAM_TYPE);
        AddExamListFragment levelFragment = AddExamListFragment.newInstance(AddExamListType.LEVEL_EXAM_TYPE);
        fragments.add(termEndFragment);
        fragments.add(levelFragment);
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        viewPager = (ViewPager) findView(ExamResources.id.common_ll_v4vp);
        termEndTab = (RadioButton) findView(ExamResources.id.rb_exam_end);
        levelTab = (RadioButton) findView(ExamResources.id.rb_exam_level);
        termEndLine = findView(ExamResources.id.blueline_left);
        levelLine = findView(ExamResources.id.blueline_right);
        // Starts on the term-end page: its line is shown and its tab checked, matching the
        // setCurrentItem(0) below.
        termEndLine.setVisibility(View.VISIBLE);
        termEndTab.setChecked(true);

        ExamPagerAdapter adapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void initData() {
        // Uses the views found in initViews, so it must run after initView. Each tab shows its own
        // line, hides the other one and moves the pager to its page.
        termEndTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termEndLine.setVisibility(View.VISIBLE);
                levelLine.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
            }
        });

        levelTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termEndLine.setVisibility(View.GONE);
                levelLine.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 10001 is the request code AddExamListFragment uses when it opens
        // HandleExamCourseActivity through this activity.
        switch (requestCode) {
            case 10001:
                if (data == null) {
                    return;
                }
                boolean dataIsChange = data.getBooleanExtra("dataischange", false);
                // Only the fragment on the current page is reloaded through onRetry. The result
                // set here lets a caller that reads the same dataischange flag, such as
                // ExamListActivity, refresh its own lists.
                if (dataIsChange && fragments.get(viewPager.getCurrentItem()) != null) {
                    if (!fragments.get(viewPager.getCurrentItem()).getActivity().isFinishing()) {
                        ((AddExamListFragment) (fragments.get(viewPager.getCurrentItem()))).onRetry();
                        Intent intent = new Intent();
                        intent.putExtra("dataischange", true);
                        setResult(RESULT_OK, intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * ViewPager翻页监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // performClick checks the radio button and runs its click handler, so a swipe updates
            // the indicator lines just as a tap does; any position other than 0 is treated as the
            // level page.
            if (position == 0) {
                termEndTab.performClick();
            } else {
                levelTab.performClick();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public String getPageName() {
        return "exam_addlist";
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any launching intent; the activity reads no extras.
        return true;
    }
}
