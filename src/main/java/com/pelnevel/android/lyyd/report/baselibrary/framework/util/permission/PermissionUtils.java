/*
 * Decides whether every permission in an array is granted, choosing the check by device API level
 * and the app's target SDK.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

/**
 * @描述：权限检查
 */
public class PermissionUtils {

    public static boolean checkPermissions(Context context,
                                           String[] permissions) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (permissions == null || permissions.length == 0) {
            // if permissions is null or empty,return false
            return false;
        }
        // Below API 23 permissions are granted at install, so true is returned without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // target sdk version >= 23, use PermissionDispatcher
            return PermissionDispatcher.hasPermissions(context, permissions);
        }
        // target sdk version < 23, use PermissionChecker
        for (String p: permissions) {
            // For apps targeting below 23 on newer devices, PermissionChecker also reports app-op
            // denials; the first denied permission returns false.
            if (PermissionChecker.checkSelfPermission(context, p) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
