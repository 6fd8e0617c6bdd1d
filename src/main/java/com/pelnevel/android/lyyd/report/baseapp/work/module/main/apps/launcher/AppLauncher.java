/*
 * Starts apps from an AppInfo in three ways, each putting the AppInfo in the "appInfo" extra and
 * skipping a null or finishing activity. launchApp builds an implicit action from
 * packageNamePrefix plus the app's YYID. It then uses getRequestCode to choose between a plain
 * start and a start for result. openLightApp and openH5App both open LightAppActivity; the H5 one
 * also sets "h5" to true. getRequestCode resolves the action through PackageManager and reads an
 * int from the first matching activity's meta-data.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl.LightAppActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.util.Iterator;
import java.util.List;

/**
 * @description: AppLauncher
 */

public class AppLauncher {
    public static void launchApp(BaseActivity activity, AppInfo appInfo) {
        if (null == activity || activity.isFinishing()) return;
        try {
            Intent intent = new Intent(PathConstants.packageNamePrefix + appInfo.getYYID());
            intent.putExtra("appInfo", appInfo);
            // Meta-data key read from the target activity's manifest entry.
            String META_DATE_REQUEST_CODE = "requestCode";
            int requestCode = getRequestCode(activity, PathConstants.packageNamePrefix + appInfo.getYYID(), META_DATE_REQUEST_CODE);
            // 0 means nothing resolved, the key is absent, or the manifest declares 0. All three
            // cases start without a result.
            if (0 == requestCode) {
                activity.startActivityWithAnim(intent);
            } else {
                activity.openActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            YBGToastUtil.showNegative(activity, "程序猿正在加班加点赶功能");
        }
    }

    public static void openLightApp(BaseActivity activity, AppInfo appInfo) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("appInfo", appInfo);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(activity, LightAppActivity.class);
        activity.startActivityWithAnim(intent);
    }

    public static void openH5App(BaseActivity activity, AppInfo appInfo) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("appInfo", appInfo);
        // The "h5" flag is the only difference from openLightApp.
        intent.putExtra("h5", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(activity, LightAppActivity.class);
        activity.startActivityWithAnim(intent);
    }

    // 从响应该Action的第一个Activity的meta-data中读取请求码，未找到时返回0
    public static int getRequestCode(Context context, String packageName, String descr) {
        int data = 0;
        try {
            Intent mainIntent = new Intent(packageName);
            // Implicit starts match against CATEGORY_DEFAULT, so adding it makes the query find
            // the same activities launchApp's intent could reach.
            mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Flags 0 return no meta-data, so a second lookup below fetches it.
            List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            ResolveInfo info = null;
            // The loop takes only the first match and stops. An empty list leaves info null and
            // the result 0.
            for (Iterator<ResolveInfo> it = resolves.iterator(); it.hasNext(); ) {
                info = it.next();
                break;
            }
            if (info != null) {
                String packageActName = info.activityInfo.packageName;
                String activityName = info.activityInfo.name;
                ComponentName componentName = new ComponentName(packageActName, activityName);
                // GET_META_DATA is required, or metaData would be null.
                ActivityInfo aInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
                if (aInfo != null && aInfo.metaData != null) {
                    // getInt falls back to 0 when the key is missing or does not hold an int.
                    data = aInfo.metaData.getInt(descr, 0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing component is only logged, and the method returns whatever data holds,
            // which is 0 here.
            e.printStackTrace();
        }
        return data;
    }
}
