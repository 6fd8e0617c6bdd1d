/*
 * Hosts the upcoming and finished exam lists in two FrameLayouts, switched by radio-button tabs
 * that each have an indicator line. Each fragment is created once, placed into its container the
 * first time its tab is selected, and only shown after that. The unselected fragment is hidden by
 * making its container GONE. A toolbar plus button opens AddExamListActivity. When that screen or
 * the upcoming list's editor returns a change, the upcoming list reloads at once and the finished
 * list is flagged to reload.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;

public class ExamListActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout comingContainer;
    FrameLayout finishContainer;
    RadioButton comingTab;
    RadioButton finishTab;
    View comingLine;
    View finishLine;
    /**
     * Created once in initFragments and reused across tab switches.
     */
    private ExamComingFragment comingFragment;
    private ExamFinishFragment finishFragment;

    @Override
    protected int getLayoutId() {
        return ExamResources.layout.examination_examlist_activity;
    }

    @Override
    public void initView() {
        findViews();
        initFragments();
    }

    private void findViews() {
        comingContainer = (FrameLayout) findView(ExamResources.id.fl_exam_comming);
        finishContainer = (FrameLayout) findView(ExamResources.id.fl_exam_finish);
        comingTab = (RadioButton) findView(ExamResources.id.rb_exam_comming);
        finishTab = (RadioButton) findView(ExamResources.id.rb_exam_finish);
        comingLine = findView(ExamResources.id.blueline_left);
        finishLine = findView(ExamResources.id.blueline_right);
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        comingFragment = new ExamComingFragment();
        finishFragment = new ExamFinishFragment();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(ExamResources.string.examination_exam_title));
        // The plus button shares this activity's click handler, and onClick tells it apart by its
        // toolBar_image_but id.
        toolbarHelper.setImageButton(ExamResources.mipmap.nav_plus_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        comingTab.setOnClickListener(this);
        finishTab.setOnClickListener(this);
        // Opens on the upcoming tab; this relies on findViews and initFragments having run in
        // initView.
        selectComingTab();
    }

    private void selectComingTab() {
        comingTab.setChecked(true);
        switchTab(0);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both tabs and the toolbar button; any other id is ignored.
        int i = v.getId();
        if (i == ExamResources.id.rb_exam_comming) {
            switchTab(0);

        } else if (i == ExamResources.id.rb_exam_finish) {
            switchTab(1);

        } else if (i == ExamResources.id.toolBar_image_but) {
            // 添加考试
            startActivityForResultWithIntent(new Intent(context, AddExamListActivity.class), 10002);
        }
    }

    /**
     * 切换Tab标签，加载相对应的fragment
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                // isShown is true only when the container and all its ancestors are visible, so
                // reselecting the current tab does nothing.
                if (comingContainer.isShown()) {
                    return;
                }
                // Each container changes together with its line, and the other container goes
                // GONE, which hides its fragment without a hide transaction.
                setContainerVisibility(View.VISIBLE, View.GONE);
                // The first selection puts the fragment into its empty container with replace;
                // later selections only show the same fragment instance.
                if (comingFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(comingFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(ExamResources.id.fl_exam_comming, comingFragment).commit();
                }
                break;

            case 1:
                if (finishContainer.isShown()) {
                    return;
                }
                setContainerVisibility(View.GONE, View.VISIBLE);
                if (finishFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(finishFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(ExamResources.id.fl_exam_finish, finishFragment).commit();
                }
                break;
        }
    }

    /**
     * 设置两个容器及底部分隔线的显示状态
     */
    private void setContainerVisibility(int comingShow, int finishShow) {
        comingContainer.setVisibility(comingShow);
        comingLine.setVisibility(comingShow);
        finishContainer.setVisibility(finishShow);
        finishLine.setVisibility(finishShow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 10001 comes from ExamComingFragment opening the editor through this activity, and
            // 10002 from the add screens; both return the dataischange flag.
            case 10001:
            case 10002:
                if (data == null) {
                    return;
                }

                boolean dataIsChange = data.getBooleanExtra("dataischange", false);
                // The upcoming list reloads now; the finished list only gets a flag, which it acts
                // on when its view is next created.
                if (dataIsChange && comingFragment != null && !comingFragment.getActivity().isFinishing()) {
                    comingFragment.onRetry();
                    finishFragment.setNeedsRefresh(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Needs no extras.
        return true;
    }

    @Override
    public String getPageName() {
        return "exam";
    }
}
