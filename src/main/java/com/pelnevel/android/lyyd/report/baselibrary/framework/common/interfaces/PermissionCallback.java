package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

import android.Manifest;

import java.util.List;

/**
 * 权限申请结果回调，只在所需权限都已授予时调用
 */
public interface PermissionCallback {

    /**
     * 读写系统日历所需的权限
     */
    String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * @param requestCode 申请时的请求码
     * @param perms       已授予的权限
     */
    void onPermissionsGranted(int requestCode, List<String> perms);
}
