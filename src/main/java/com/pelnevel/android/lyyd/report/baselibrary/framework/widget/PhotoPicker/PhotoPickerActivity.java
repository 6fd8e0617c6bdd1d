/*
 * Has no UI of its own: onCreate starts the system content picker for images, and onActivityResult
 * turns the returned URIs into local file paths, at most maxCount of them, then finishes with that
 * list or with RESULT_CANCELED. getUris gathers URIs from a multiple or single selection, and
 * toLocalPath keeps file URIs as paths and copies other ones into the cache.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片：打开系统的图片选择，最多取MAX_COUNT张，以本地文件路径列表"SELECTED_PHOTOS"返回。
 * 没有文件路径的图片(content://)先复制到缓存目录。
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_PICK = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 9 when the caller passes no limit.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        // After recreation the picker is already open and its result will still arrive, so it is
        // not started a second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is only requested when more than one photo is allowed; the limit
        // itself is enforced on the result.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            for (Uri uri : getUris(data)) {
                if (paths.size() >= maxCount) {
                    break;
                }
                String path = toLocalPath(uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        // Empty covers a cancelled picker, a missing intent and every image failing to copy; each
        // reports RESULT_CANCELED.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private List<Uri> getUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        }
        // getData is used only when ClipData gave nothing, so an image reported in both places is
        // added once.
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private String toLocalPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "photo_picker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Names like <millis>_2.jpg: index is the count of paths already collected, so files from
        // one batch differ even within the same millisecond; the .jpg suffix is used whatever the
        // image type.
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null; the image is then skipped.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
