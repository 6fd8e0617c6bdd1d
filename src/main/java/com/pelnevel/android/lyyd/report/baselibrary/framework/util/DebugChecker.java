/*
 * Hands work to the system and other apps: it names the local broadcast for push refreshes, tests
 * whether a package is installed, and opens an installer package given as a URL or a local path.
 * Each method works alone. openAndroidFile relies on UrlUtil to classify its input and on
 * FileUtil.getShareUri for local files.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * 应用环境检查：推送刷新广播、其它应用是否安装、打开安装包
 */
public class DebugChecker {

    /**
     * 收到推送后刷新页面用的本地广播action，发送方和接收方都从这里取
     */
    public static String getRefreshAction(Context context) {
        // The package name prefix gives each app id its own action, e.g. package a.b gives
        // a.b.action.PUSH_REFRESH; sender and receiver must both call this to match.
        return context.getPackageName() + ".action.PUSH_REFRESH";
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 only asks whether the package exists; NameNotFoundException is the
            // not-installed answer, so it maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开应用安装包：网址交给浏览器下载，本地apk交给系统安装界面；都不是时只记录日志
     */
    public static void openAndroidFile(Context context, String androidFile) {
        if (context == null || TextUtils.isEmpty(androidFile)) {
            LogUtil.warn(DebugChecker.class, "openAndroidFile()：androidFile is empty.");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL test comes first, so a string that passes it is handed to a viewer of that URL
        // even if it also names a local file.
        if (UrlUtil.isUrl(androidFile)) {
            intent.setData(Uri.parse(androidFile));
        } else if (new File(androidFile).isFile()) {
            // 7.0起file Uri交给其它应用会抛异常，改经FileProvider授权读取；之前的安装界面只认file Uri
            Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileUtil.getShareUri(context, new File(androidFile)) : Uri.fromFile(new File(androidFile));
            intent.setDataAndType(apk, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            LogUtil.warn(DebugChecker.class, "openAndroidFile()：not a url or a local file: " + androidFile);
            return;
        }
        // Starting an activity from a non-Activity context needs NEW_TASK, otherwise startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // If no app handles the Uri or type, the failure is only logged and the caller gets no
            // signal.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error(DebugChecker.class, "openAndroidFile() " + e.toString());
        }
    }
}
