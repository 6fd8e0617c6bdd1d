/*
 * Shows a fixed page titled 添加失败 whose only action, a back view, closes the activity; it reads
 * nothing from its intent.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

/**
 * 听课添加失败页面
 */
public class SuperviseAddFailedActivity extends BaseActivityEx {

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any intent, because the page uses no extras.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_add_failed;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // finish() closes this activity, so the user returns to the screen below it on the back
        // stack.
        findView(SuperviseResource.Id.supervise_add_failed_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        toolbarHelper.setTitle("添加失败");
    }
}
