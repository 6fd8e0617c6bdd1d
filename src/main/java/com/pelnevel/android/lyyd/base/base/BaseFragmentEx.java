/*
 * Base fragment that shows the campus state pages and whose retry button calls onRetry only after
 * checkNetwork passes.
 */
package com.pelnevel.android.lyyd.base.base;

import android.view.View;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusStateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewRenderer;

/**
 * 类描述：使用校园状态页的Fragment基类
 */
public abstract class BaseFragmentEx extends BaseFragment {
    @Override
    protected StateViewRenderer createStateController() {
        return new CampusStateController(new CampusStateController.OnRetryListener() {
            @Override
            public void onRetryClick(View retryView) {
                // This is reached only from the network error page's retry button, and a false
                // checkNetwork result skips onRetry.
                if (checkNetwork()) {
                    onRetry();
                }
            }
        });
    }
}
