/*
 * Base activity that shows the campus empty and error pages, passing a retry listener that checks
 * network availability before showing the network error toast.
 */
package com.pelnevel.android.lyyd.base.base;

import android.view.View;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusStateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewRenderer;

/**
 * 类描述：使用校园状态页的Activity基类
 */
public abstract class BaseActivityEx extends BaseActivity {

    @Override
    protected StateViewRenderer createStateController() {
        // The retry button is shown only on the ERROR_NETWORK page, so this listener fires only
        // from there.
        return new CampusStateController(new CampusStateController.OnRetryListener() {
            @Override
            public void onRetryClick(View retryView) {
                if (isNetworkAvailable()) {
                    toastNetworkError();
                }
            }
        });
    }

}
