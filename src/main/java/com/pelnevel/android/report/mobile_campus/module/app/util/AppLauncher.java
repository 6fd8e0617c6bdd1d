/*
 * Opens an app entry in one of four ways: an implicit intent built from its YYID, router
 * navigation to a page, the same navigation flagged as H5, or launching or installing a separate
 * Android package. Each public method first returns silently when the activity is null or
 * finishing, then reads the shared listener from AppJumpInterceptor. With no listener the launch
 * runs directly; with one, the launch runs only if intercept returns false. The appInfo entity is
 * passed along under the key "appInfo", as an Intent extra or in a Bundle.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

/**
 * 打开各种形式应用的工具类
 */
public class AppLauncher {

    /**
     * 通过action打开应用
     *
     * @param baseActivity 基础Activity
     * @param appInfo      应用信息
     */
    public static void openAppByAction(BaseActivity baseActivity, YDAPPInfo.DATABean appInfo) {
        if (null == baseActivity || baseActivity.isFinishing()) {
            return;
        }
        // The listener is read anew on every call, so one set or cleared elsewhere takes effect on
        // the next launch.
        AppJumpInterceptor.InterceptorListener interceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();
        if (null == interceptorListener) {
            try {
                // The action is the prefix followed by YYID, e.g. YYID 200004 gives the prefix
                // plus "200004"; appInfo must be non-null here.
                Intent intent = new Intent(PathConstants.packageNamePrefix + appInfo.getYYID());
                intent.putExtra("appInfo", appInfo);
                baseActivity.startActivityWithAnim(intent);
            } catch (ActivityNotFoundException e) {
                // No activity declares that action, so a negative toast is shown instead of
                // letting the exception crash the app.
                YBGToastUtil.showNegative(baseActivity, "程序猿正在加班加点赶功能");
            }
        } else {
            // 监听器返回true表示已拦截，此时不再执行下面的启动语句
            if (!interceptorListener.intercept(appInfo)) {
                try {
                    Intent intent = new Intent(PathConstants.packageNamePrefix + appInfo.getYYID());
                    intent.putExtra("appInfo", appInfo);
                    baseActivity.startActivityWithAnim(intent);
                } catch (ActivityNotFoundException e) {
                    YBGToastUtil.showNegative(baseActivity, "程序猿正在加班加点赶功能");
                }
            }
        }
    }

    /**
     * 启动参数为单纯的一个页面
     *
     * @param baseActivity 基础Activity
     * @param appInfo      应用信息
     */
    public static void openPage(BaseActivity baseActivity, String pagePath, YDAPPInfo.DATABean appInfo) {
        if (null == baseActivity || baseActivity.isFinishing()) {
            return;
        }
        AppJumpInterceptor.InterceptorListener interceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();
        if (null == interceptorListener) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            ARouterUtil.navigate(baseActivity, pagePath, bundle);
        } else {
            if (!interceptorListener.intercept(appInfo)) {
                Bundle bundle;
                // Only on this intercepted path, a user who is not logged in is diverted to
                // tryOpenWebUrl, which returns true and skips the native navigation below.
                if (tryOpenWebUrl(baseActivity, pagePath, appInfo)) {
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                ARouterUtil.navigate(baseActivity, pagePath, bundle);
            }
        }
    }

    /**
     * SessionUtil.isLoggedIn()为false时，在URL非空的情况下改以H5页面打开，并返回true表示不再打开原生页面。
     */
    private static boolean tryOpenWebUrl(BaseActivity baseActivity, String pagePath, YDAPPInfo.DATABean appInfo) {
        // Logged-in users keep the native page, so false lets openPage go on to navigate.
        if (SessionUtil.isLoggedIn()) {
            return false;
        }
        if (!TextUtils.isEmpty(appInfo.getURL())) {
            // openH5Page checks the listener again, so intercept is called a second time for the
            // same appInfo.
            openH5Page(baseActivity, pagePath, appInfo);
        }
        // Returns true for an empty URL as well, in which case nothing is opened.
        return true;
    }

    /**
     * 启动一个H5的页面
     *
     * @param baseActivity 基础Activity
     * @param appInfo      应用信息
     */
    public static void openH5Page(BaseActivity baseActivity, String pagePath, YDAPPInfo.DATABean appInfo) {
        if (null == baseActivity || baseActivity.isFinishing()) {
            return;
        }
        AppJumpInterceptor.InterceptorListener interceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();
        if (null == interceptorListener) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appInfo", appInfo);
            // The extra h5 flag set to true is the only difference from the bundle openPage
            // builds.
            bundle.putBoolean("h5", true);
            ARouterUtil.navigate(baseActivity, pagePath, bundle);
        } else {
            if (!interceptorListener.intercept(appInfo)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", true);
                ARouterUtil.navigate(baseActivity, pagePath, bundle);
            }
        }
    }

    /**
     * 打开已安装的应用
     *
     * @param baseActivity 基础Activity
     * @param appInfo      应用信息
     */
    public static void openInstalledApp(BaseActivity baseActivity, YDAPPInfo.DATABean appInfo) {
        if (null == baseActivity || baseActivity.isFinishing()) {
            return;
        }
        AppJumpInterceptor.InterceptorListener interceptorListener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();
        // The install check runs before the listener is consulted, so appIndependent and its
        // packageName must be set even when the listener then intercepts.
        boolean isInstalled = DebugChecker.isPackageInstalled(baseActivity, appInfo.appIndependent.packageName);
        if (null == interceptorListener) {
            launchOrInstall(baseActivity, appInfo, isInstalled);
        } else {
            if (!interceptorListener.intercept(appInfo)) {
                launchOrInstall(baseActivity, appInfo, isInstalled);
            }
        }
    }

    /**
     * Starts the external package if it is installed and has a launch intent, otherwise opens
     * androidFile through DebugChecker; a missing activity also falls back to androidFile.
     */
    private static void launchOrInstall(BaseActivity baseActivity, YDAPPInfo.DATABean appInfo, boolean isInstalled) {
        try {
            if (isInstalled) {
                // A null launch intent means the package has no launchable entry, which is handled
                // like a missing install.
                Intent intent2 = baseActivity.getPackageManager().getLaunchIntentForPackage(appInfo.appIndependent.packageName);
                if (intent2 == null) {
                    // 先安装
                    DebugChecker.openAndroidFile(baseActivity, appInfo.appIndependent.androidFile);
                    YBGToastUtil.showNegative(baseActivity, "请先安装应用");
                } else {
                    // With a scheme set, the launch intent is reused as an ACTION_VIEW on that URI
                    // in a new task.
                    if (!TextUtils.isEmpty(appInfo.appIndependent.androidScheme)) {
                        intent2.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(appInfo.appIndependent.androidScheme);
                        intent2.setData(content_url);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    baseActivity.startActivity(intent2);
                }
            } else {
                DebugChecker.openAndroidFile(baseActivity, appInfo.appIndependent.androidFile);
            }
        } catch (ActivityNotFoundException anfe) {
            // Thrown when startActivity finds no target; the user is told to install and the
            // install file is opened.
            YBGToastUtil.showNegative(baseActivity, "请先安装应用");
            DebugChecker.openAndroidFile(baseActivity, appInfo.appIndependent.androidFile);
        }
    }

}
