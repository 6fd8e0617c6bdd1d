/*
 * Builds a view intent for a local file, taking the MIME type from its extension; a missing path,
 * a directory, no extension or an unknown type each yield null.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 生成用其它应用打开文件的Intent
 */
public class FileIntentUtil {

    /**
     * 按扩展名生成查看文件的Intent；文件不存在或类型无法识别时返回null
     */
    public static Intent getFileIntent(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name without a dot, or one ending in a dot such as report., has no extension to look
        // up.
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        // Lowercasing with a fixed locale makes PDF and pdf look up the same type.
        String extension = name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows starting the intent from a context that is not an activity; the
        // read-grant flag lets the receiving app open the data.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }
}
