/*
 * Settings screen with four actions: checking for an app update, clearing cached files, opening
 * the disclaimer page and opening the about page. initView finds the views, creates the
 * VersionPresenter and writes the current cache size and version text. initData attaches the click
 * listeners. Cache clearing is started asynchronously through FileUtil and reports back to
 * cacheHandler, which measures the size again. Each update check sets a new callback on the
 * presenter, then shows a dialog or a toast depending on the returned url and msg.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.LogoutOrExitDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.VersionPresenter;

public class SettingActivity extends BaseActivityEx {
    private TextView updateView;//检查更新
    private LinearLayout cleanCacheView;//清理缓存
    private TextView cacheSizeView;//缓存大小
    private TextView feedbackView;//免责申明
    private LinearLayout aboutView;//关于
    private TextView versionView;//版本
    private LogoutOrExitDialog loadingDialog;
    private ConfirmDialog updateDialog;//弹出选择更新对话框
    private VersionPresenter ratepayingPresenter;


    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_setting;
    }

    @Override
    public void initView() {
        // This finds the views; it has to run before the cache size and
        // version text are set below.
        findViews();
        ratepayingPresenter = new VersionPresenter();

        getWindow().setBackgroundDrawable(null);
        // The size is rounded to whole KB but kept as a double, so the KB branch prints one
        // decimal. For example, 2048.4 KB rounds to 2048, and 2048/1024 = 2.0 is over 1, giving
        // "2MB". Exactly 1024 KB gives 1.0, which is not over 1, so it shows "1024.0KB".
        double totalSizeKb = Math.round(FileUtil.getTotalSizeKb(StoragePaths.getStorageDirs()));
        //缓存大于MB时显示MB的大小
        if ((totalSizeKb / 1024) > 1) {
            cacheSizeView.setText(Math.round(totalSizeKb / 1024) + "MB");
        } else {
            cacheSizeView.setText(totalSizeKb + "KB");
        }
        // The short version name is shown with a leading "V".
        versionView.setText("V" + DeviceUtils.getShortVersionName());

    }

    private void findViews() {
        updateView = (TextView) findViewById(AppResources.IdRes2.update);
        cleanCacheView = (LinearLayout) findViewById(AppResources.IdRes2.clean_cache);
        cacheSizeView = (TextView) findViewById(AppResources.IdRes2.cachesize);
        feedbackView = (TextView) findViewById(AppResources.IdRes2.feedback);
        aboutView = (LinearLayout) findViewById(AppResources.IdRes2.about_app_btn);
        versionView = (TextView) findViewById(AppResources.IdRes2.version_name);
    }

    @Override
    public void initData() {

        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap logs this event and then starts a new version request.
                EventLogFile.onEvent(context, "set_app_click_check_update");
                checkUpdate();
            }
        });

        cleanCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SureCancelDialog(context, getString(AppResources.StringIds.clear_cache_tips), new SureListener() {
                    @Override
                    public void onSure() {
                        // The label is reset at once, before the asynchronous delete finishes;
                        // cacheHandler later replaces it with the measured size.
                        cacheSizeView.setText("0.0KB");
                        // cacheHandler is passed so FileUtil can signal completion; the handler
                        // acts only on a message whose what is 0.
                        FileUtil.deleteAllCacheAsync(StoragePaths.getStorageDirs(), cacheHandler);
                    }
                }).show();
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The disclaimer is a bundled asset file opened through the generic web page
                // route, with its toolbar title passed alongside.
                args.putString("navigationBarTitle", "免责声明");
                args.putString("url", "file:///android_asset/disclaimer.html");
                openPage(context, RouteConstants.WEB_PAGE, args);

            }
        });

        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed to the about page.
                openPage(context, RouteConstants.ABOUT_APP, null);
            }
        });
    }

    //缓存清理完成后重新计算缓存大小
    private Handler cacheHandler = new Handler() {
        // The handler is built with the no-argument constructor while the activity is constructed,
        // so messages arrive on that thread's looper, where cacheSizeView may be updated. It uses
        // the same rounding and MB threshold as initView.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                double totalSizeKb = Math.round(FileUtil.getTotalSizeKb(StoragePaths.getStorageDirs()));
                //缓存大于MB时显示MB的大小
                if ((totalSizeKb / 1024) > 1) {
                    cacheSizeView.setText(Math.round(totalSizeKb / 1024) + "MB");
                } else {
                    cacheSizeView.setText(totalSizeKb + "KB");
                }
            }
        }
    };

    private void checkUpdate() {
        // Each call replaces the presenter's callback with a new one before checkVersion sends the
        // request.
        ratepayingPresenter.setNewestVersionCallback(new SimpleDataCallback<NewestVersioin>(NewestVersioin.class) {
            @Override
            public void onSuccess(String rspCode, String rspMsg, String dataVersionId, final NewestVersioin newestVersioin, Object object) {
                // A non-empty url means an update is offered. Otherwise a non-empty msg is shown
                // as a toast, and with neither the user is told the app is already current.
                if (!TextUtils.isEmpty(newestVersioin.url)) {
                    updateDialog = new ConfirmDialog(context, new SureListener() {
                        @Override
                        public void onSure() {
                            // The url is checked again on confirm. A value that UrlUtil rejects is
                            // only logged; a valid one is opened by whatever app handles
                            // ACTION_VIEW for it.
                            if (!UrlUtil.isUrl(newestVersioin.url)) {
                                LogUtil.d(SettingActivity.class, "无效更新链接：" + newestVersioin.url);
                            } else {
                                Uri uri = Uri.parse(newestVersioin.url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });
                    updateDialog.updateTitle("发现新版本，是否更新？");
                    // msg is shown as HTML content under the title.
                    updateDialog.addHtmlContent(newestVersioin.msg);
                    updateDialog.show();
                } else if (!TextUtils.isEmpty(newestVersioin.msg)) {
                    showToast(newestVersioin.msg);
                } else {
                    showToast("已经是最新版本");
                }
            }

            @Override
            public void onStart(Object extra) {
                // This loading indicator is dismissed in onFinish.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFailure(String respCode, String message, String type, Object extra) {
                // The failure message is shown as received, in a negative-style toast.
                showNegativeToast(message);
            }

            @Override
            public void onFinish(Object extra) {
                UiHelper.dismissLoading();
            }
        }).checkVersion(context);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(context.getResources().getString(AppResources.StringIds.mobile_campus_my_setting));
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }


}
