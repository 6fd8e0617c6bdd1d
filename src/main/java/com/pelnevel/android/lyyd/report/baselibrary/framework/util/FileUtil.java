/*
 * Storage helpers: create, list, measure, append to and delete files and folders, shorten file
 * names to file-system limits, and convert between local files and Uris shared with other apps.
 * deleteFiles and deleteAllCacheAsync both go through deleteRecursively, and getTotalSizeKb
 * through sizeOf; both helpers walk folders depth-first. getPathFromUri handles file Uris,
 * document Uris of three system providers and other content Uris, with queryDataColumn reading the
 * DATA column for all but file Uris. Several methods log a failure and return instead of throwing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作工具类
 */
public class FileUtil {

    /** 大多数文件系统允许的文件名最大字节数 */
    private static final int MAX_NAME_BYTES = 255;
    /** 文件完整路径允许的最大字节数 */
    private static final int MAX_PATH_BYTES = 4095;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 外部存储根目录
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 创建目录(含上级目录)，目录已存在时直接返回
     */
    public static File createDirectory(String dirPath) {
        File dir = new File(dirPath);
        // mkdirs is tried only when the folder is missing; a failure is only logged and the File
        // is returned anyway, so callers must check exists() themselves.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.d(FileUtil.class, "createDirectory() failed: " + dirPath);
        }
        return dir;
    }

    /**
     * 列出目录下的文件(不含子目录)，目录不存在时返回空列表
     */
    public static List<File> listFilesInDir(String dirPath) {
        List<File> result = new ArrayList<>();
        // An empty path skips the lookup, and listFiles gives null for a path that is not a
        // readable folder; both cases end in an empty list.
        File[] files = TextUtils.isEmpty(dirPath) ? null : new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only regular files are kept; subfolders are neither listed nor entered.
                if (file.isFile()) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * 删除列表中的文件
     */
    public static void deleteFiles(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            // An entry may be a folder, which is deleted with all its content; results are
            // ignored, so a failed deletion goes unreported.
            deleteRecursively(file);
        }
    }

    /**
     * 把文字追加到文件末尾(UTF-8)，文件或上级目录不存在时先创建
     */
    public static void appendStringToFile(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // The true flag opens the file in append mode, so repeated calls add to its end; UTF-8
            // is set explicitly instead of the platform default.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), UTF_8);
            // A null content writes nothing but still creates the file.
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            LogUtil.error(FileUtil.class, "appendStringToFile() " + e.toString());
        } finally {
            if (writer != null) {
                try {
                    // Closing also flushes the writer; it sits in finally so the stream is
                    // released even when write fails.
                    writer.close();
                } catch (IOException ignored) {
                    // nothing left to release
                }
            }
        }
    }

    /**
     * 删除文件或目录(连同其中所有内容)
     *
     * @return 删除后该路径不再存在时返回true
     */
    public static boolean deleteRecursively(File file) {
        // A null or already absent path counts as deleted, so repeated calls return true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete cannot remove a non-empty folder; listFiles
            // gives null on an I/O error, and that folder is then tried as it is.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // If delete fails but the path is gone anyway, e.g. removed meanwhile by another thread,
        // this still reports true.
        return file.delete() || !file.exists();
    }

    /**
     * 计算这些文件或目录的总大小，单位KB
     */
    public static double getTotalSizeKb(List<File> files) {
        long bytes = 0;
        if (files != null) {
            for (File file : files) {
                bytes += sizeOf(file);
            }
        }
        // Dividing by 1024.0 keeps the fraction: 1536 bytes give 1.5 KB.
        return bytes / 1024.0;
    }

    /**
     * Sums file lengths under a folder recursively; folder entries themselves add nothing, and a
     * null or missing path counts 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 在后台线程清空这些目录中的内容(目录本身保留)，完成后向handler发送what为0的消息
     */
    public static void deleteAllCacheAsync(final List<File> dirs, final Handler handler) {
        // Each call starts a new thread; the handler message is the only signal that it finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (dirs != null) {
                    for (File dir : dirs) {
                        // Only the children are deleted, so the folders themselves stay in place;
                        // null entries are skipped.
                        File[] children = dir == null ? null : dir.listFiles();
                        if (children != null) {
                            for (File child : children) {
                                deleteRecursively(child);
                            }
                        }
                    }
                }
                if (handler != null) {
                    // The message is sent even when nothing was deleted or dirs was null; it has
                    // what 0 and is delivered on the handler's own thread.
                    handler.sendEmptyMessage(0);
                }
            }
        }, "cache-cleaner").start();
    }

    /**
     * 拼出 prefix + name 作为文件名；超出文件名或路径长度限制时从prefix末尾截短，name(含扩展名)保持不变
     *
     * @param dirPath 文件所在目录(以分隔符结尾)
     * @param prefix  文件名前缀
     * @param name    原文件名
     * @return 不含目录的文件名
     */
    public static String truncateFileName(String dirPath, String prefix, String name) {
        String safePrefix = prefix == null ? "" : prefix;
        String safeName = name == null ? "" : name;
        int dirBytes = dirPath == null ? 0 : dirPath.getBytes(UTF_8).length;
        // The limit is the smaller of the name limit and what the folder path leaves: with a
        // 4000-byte folder path, only 95 bytes remain for the name.
        int limit = Math.min(MAX_NAME_BYTES, MAX_PATH_BYTES - dirBytes);
        // Bytes are compared, not chars, because a Chinese char takes three UTF-8 bytes. Only the
        // prefix is cut, one char per round: prefix abcdef with name x.jpg and limit 8 goes 11,
        // 10, 9, 8 bytes and stops at abcx.jpg. If the name alone is over the limit, the prefix is
        // emptied and the name returned unchanged.
        while (safePrefix.length() > 0 && (safePrefix + safeName).getBytes(UTF_8).length > limit) {
            safePrefix = safePrefix.substring(0, safePrefix.length() - 1);
        }
        return safePrefix + safeName;
    }

    /**
     * 交给其它应用读写的本地文件的content Uri(经清单中的FileProvider，目录见res/xml/file_paths.xml)
     */
    public static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus .fileprovider and must match the provider in the
        // manifest; a file outside the provider's folders makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * 把相册/文件选择器返回的Uri转成文件路径，无法得到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris from the system picker are checked before plain content Uris because they
        // carry a document id that has to be mapped first.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // An id such as primary:DCIM/a.jpg maps to the external storage root plus
                // DCIM/a.jpg; ids of other volumes fall through to null.
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return getSdCardPath() + File.separator + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // An id starting with raw: holds the path after its four-char prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Other ids are taken as numeric rows of the public downloads table; a
                    // non-numeric id makes parseLong throw and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                // The first part of the id picks the media table, and the second, e.g. 42 in
                // image:42, is the _ID queried below.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Any other content Uri is queried directly for its DATA column.
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Reads DATA from the first matching row; a failed query is logged, and an empty result or a
     * null cursor gives null; the cursor is closed in finally.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtil.error(FileUtil.class, "getPathFromUri() " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
