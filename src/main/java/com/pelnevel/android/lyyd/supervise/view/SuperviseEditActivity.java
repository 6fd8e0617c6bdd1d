/*
 * Screen that binds a LectureDetailView and a LectureEvaluateEditView from its layout and gives
 * the toolbar a title and a text button. checkIntent accepts every intent, getLayoutId supplies
 * the layout, and initView finds the two views and creates a SuperviseCallbacks. initData relies
 * on initView having run first, because it registers a listener on the evaluate view found there.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureEvaluateEditView;

/**
 * desc   : 听课修改详情
 */
@Deprecated
public class SuperviseEditActivity extends BaseActivityEx {

    private LectureDetailView lectureDetailView;
    private LectureEvaluateEditView lectureEvaluateView;
    private SuperviseCallbacks repository;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_edit;
    }

    @Override
    public void initView() {
        // findView results are cast directly, so the layout must declare these ids with these
        // widget types or the cast throws ClassCastException.
        lectureDetailView = (LectureDetailView) findView(SuperviseResource.Id.supervise_edit_detail);
        lectureEvaluateView = (LectureEvaluateEditView) findView(SuperviseResource.Id.supervise_edit_evaluate);
        repository = new SuperviseCallbacks();
    }

    @Override
    public void initData() {
        lectureEvaluateView.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
        toolbarHelper.setTitle("修改详情");
        toolbarHelper.setTextButton("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
