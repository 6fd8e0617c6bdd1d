/*
 * Wraps EasyPermissions: callers check, narrow the list to what is missing, request it with the
 * app's rationale string, and forward the system result back so EasyPermissions calls the
 * receiver's callbacks.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.app.Activity;
import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 运行时权限的申请与结果分发(基于EasyPermissions)
 */
public class PermissionDispatcher {

    /**
     * 这些权限是否都已授予
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * 向系统申请权限，结果回到host的onRequestPermissionsResult
     */
    public static void requestPermissions(Activity host, int requestCode, String[] permissions) {
        // The rationale text is read from string resources on each call; the result arrives in
        // host's onRequestPermissionsResult, which is expected to pass it on to
        // onRequestPermissionsResult below.
        EasyPermissions.requestPermissions(host, host.getString(R.string.permission_request_rationale), requestCode, permissions);
    }

    /**
     * 从permissions中挑出尚未授予的权限
     */
    public static String[] getPermissionsToRequest(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Checked one permission at a time, so the result keeps the input order; when all are
            // granted the array is empty.
            if (!EasyPermissions.hasPermissions(context, permission)) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * 把系统返回的申请结果分发给receiver(实现EasyPermissions.PermissionCallbacks的页面)
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver);
    }
}
