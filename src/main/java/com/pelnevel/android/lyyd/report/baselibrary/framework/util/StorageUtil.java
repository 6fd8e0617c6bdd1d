/*
 * Resolves directory paths: the app's own files directory, preferring external storage, and the
 * root of a storage volume, preferring a removable card when asked.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径工具类
 */
public class StorageUtil {

    /**
     * 应用专属存储目录：外部存储可用时为外部的files目录，否则为内部files目录
     */
    public static String getAppStoragePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null while mounted, so the null check below
            // covers both cases.
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 存储卷的根目录
     *
     * @param removable true取可移除的存储卡，false取内置的主存储；找不到可移除存储卡时返回主存储
     */
    public static String getStoragePath(Context context, boolean removable) {
        if (removable) {
            File[] dirs = context.getExternalFilesDirs(null);
            for (File dir : dirs) {
                // Entries of getExternalFilesDirs may be null for volumes that are not available;
                // the first removable one wins.
                if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                    return rootOf(dir);
                }
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 由 /storage/XXXX/Android/data/包名/files 得到 /storage/XXXX
     */
    private static String rootOf(File appFilesDir) {
        String path = appFilesDir.getAbsolutePath();
        int index = path.indexOf(File.separator + "Android" + File.separator);
        // For /storage/sdcard1/Android/data/pkg/files this cuts at /Android/ and returns
        // /storage/sdcard1; if the marker is missing or at the very start, the whole path comes
        // back.
        return index > 0 ? path.substring(0, index) : path;
    }
}
