/*
 * Shows an image guide for adding the timetable home-screen widget, choosing the image by device
 * maker and loading it into a WebView from the app's assets. initView finds the WebView and loads
 * the guide, and initData sends the toolbar navigation button to onBackPressed, which finishes
 * with a custom exit animation.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RomChecker;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

public class AppWidgetGuideActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return TimetableResources.Layout.mobile_campus_timetable_activity_guide;
    }

    @Override
    public void initView() {
        webView = (WebView) findView(TimetableResources.Id.mWebView);
        loadGuide();
    }

    /**
     * 加载提示图
     */
    private void loadGuide() {
        // Zoom is turned off, while the wide viewport and overview mode scale the image to the
        // screen width.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(getGuideUrl());
    }

    //根据手机厂商选择提示图
    public String getGuideUrl(){
        String imgName = "mobile_campus_timetable_guide_huawei.png";
        if(RomChecker.isHuawei()){
            imgName = "mobile_campus_timetable_guide_huawei.png";
        }else if(RomChecker.isXiaomi()){
            imgName = "mobile_campus_timetable_guide_mi.png";
        }else if(RomChecker.isOppo()){
            imgName = "mobile_campus_timetable_guide_oppo.png";
        }else if(RomChecker.isVivo()){
            imgName = "mobile_campus_timetable_guide_vivo.png";
        }
        return "file:///android_asset/" + imgName;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        helper.setTitle("添加小组件");
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then overrides the transition so the screen closes with the
        // push_bottom_from_top animation.
        finish();
        overridePendingTransition(TimetableResources.Anim.common_anim_none, TimetableResources.Anim.push_bottom_from_top);
    }

    @Override
    public void initData() {
        // The toolbar back arrow goes through onBackPressed so it gets the same exit animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
