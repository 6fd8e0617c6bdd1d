/*
 * Maps an AppInfo in the intent onto url and navigationBarTitle extras, then defers to
 * WebViewActivity.checkIntent.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

/**
 * 轻应用与H5应用页：从 appInfo 取出地址与名称，交给网页页面打开
 */
public class LightAppActivity extends WebViewActivity {

    @Override
    public boolean checkIntent(Intent intent) {
        AppInfo appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        // Without appInfo the intent passes to the parent unchanged; with it, any existing url and
        // title extras are overwritten.
        if (appInfo != null) {
            intent.putExtra("url", appInfo.getURL());
            intent.putExtra("navigationBarTitle", appInfo.getYYMC());
        }
        return super.checkIntent(intent);
    }
}
