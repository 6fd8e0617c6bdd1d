/*
 * Splash screen that shows its layout full-screen with a translucent status bar, waits 1.5
 * seconds, and then opens the home route. Its finish override sends onLoadingChanged(false) to the
 * base class, and openHome calls that override after opening the page.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatusBarUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;

public class CommonLaunchActivity extends BaseActivityEx {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate, so it is already on the window during
        // the base class's creation steps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucent(this);
        // new Handler() binds to the looper of the thread running initView; the 1500 ms delay is
        // how long the splash stays up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openHome();
            }
        }, 1500);
    }

    private void openHome() {
        openPage(context, RouteConstants.HOME, null);
        // This calls the overridden finish below, not the platform's.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_common_launch;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void finish() {
        // onLoadingChanged(false) goes straight to the base class; openHome reaches this path
        // after opening the home page.
        super.onLoadingChanged(false);
    }
}
