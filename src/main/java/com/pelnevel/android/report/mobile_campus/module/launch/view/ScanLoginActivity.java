/*
 * Handles a scanned code passed in the intent's "result" extra; checkIntent stores it, and
 * initView relies on that value. Codes containing one of three known hosts launch the matching
 * installed app's package and close this screen, or toast that the app is missing. Any other
 * non-empty code reveals the submit button, which sends the code through LoginPresenter2 and
 * closes the screen on success. onDestroy clears the presenter callback that submitScanLogin
 * registered.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter2;

import java.util.ArrayList;
import java.util.List;

//分享登录
public class ScanLoginActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private TextView submitView;

    private LoginPresenter2 scanPresenter;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_scan_login;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);
        submitView = (TextView) findView(AppResources.IdRes2.tvSubmit);

        scanPresenter = new LoginPresenter2();
        // The submit button starts hidden and is shown only for a code that matches none of the
        // hosts.
        submitView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(scanResult)) {
            // The hosts are checked by substring in order, and the first match wins; a code
            // containing two of them takes the earlier branch.
            if (scanResult.contains("login.weixin.qq.com")) {
                if (isPackageInstalled(context, "com.tencent.mm")) {
                    // Any exception while launching is caught and printed, so this screen stays
                    // open.
                    try {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        context.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("你暂未安装微信哦");
                }
            } else if (scanResult.contains("txz.qq.com")) {
                if (isPackageInstalled(context, "com.tencent.mobileqq")) {
                    try {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        context.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("你暂未安装QQ哦");
                }
            } else if (scanResult.contains("m.tb.cn")) {
                if (isPackageInstalled(context, "com.taobao.taobao")) {
                    try {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                        context.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("你暂未安装淘宝哦");
                }
            } else {
                // An unrecognised code waits for the user to confirm with the submit button.
                submitView.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty or absent result only shows the error toast; the submit button stays
            // hidden.
            showNegativeToast("扫描出错");
        }
    }

    //提交扫码登录
    private void submitScanLogin() {
        // The handler is set, then login(scanResult) is called on what setCallback returns. A
        // typed success closes the screen, and a failure toasts requestName, which carries the
        // error text.
        scanPresenter.setCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String requestId, String requestName, String requestKey, String str, Object obj) {
                finish();
            }

            @Override
            public void onFailure(String requestId, String requestName, String requestKey, Object obj) {
                showNegativeToast(requestName);
            }

            @Override
            public void onSuccess(Object obj) {
                // The untyped onSuccess hides the loading indicator that onStart(Object) showed.
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                UiHelper.showLoading(context, false);
            }
        }).login(scanResult);
    }

    /**
     * Set in checkIntent; it is null when the intent has no "result" extra.
     */
    private String scanResult;

    @Override
    public void initData() {
        // The click listener is attached even when the button is hidden.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitScanLogin();
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The extra is stored without validation, and every intent is accepted.
        scanResult = intent.getStringExtra("result");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    //获取在手机上已经安装的所有app的包名
    public List<String> getInstalledPackages(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Return a List of all packages that are installed on the device.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> installedPackages = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                installedPackages.add(packageInfoList.get(i).packageName);
            }
        }
        return installedPackages;
    }

    //根据app的包名检测是否已经安装
    public boolean isPackageInstalled(Context context, String packageName) {
        // Each call fetches the full installed list again and matches the package name exactly.
        return getInstalledPackages(context).contains(packageName);
    }

    @Override
    protected void onDestroy() {
        // The callback registered in submitScanLogin is cleared before the base teardown runs.
        if (scanPresenter != null) {
            scanPresenter.clearCallback();
        }
        super.onDestroy();
    }
}
