/*
 * Starts camera captures into a new timestamped file under the app's Pictures folder and can then
 * ask the media scanner to index it. dispatchTakePictureIntent creates the file entry through
 * createImageFile, which stores its path in currentPhotoPath; galleryAddPic and
 * getCurrentPhotoPath read that field afterwards, so they must be called after it. Each new
 * capture Intent replaces the earlier path.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：生成保存照片的文件和相机Intent，拍完后可把照片加入系统相册
 */
public class ImageCaptureManager {
    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        // App-specific external storage comes first; when it is unavailable getExternalFilesDir
        // gives null and internal storage is used, which the FileProvider must expose as well.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("cannot create " + storageDir);
        }
        // Milliseconds in the name keep two captures within the same second from sharing a file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        // Only the path is recorded; the file itself is not created here but written by the camera
        // app.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 相机拍照Intent，照片写入新建的文件(见getCurrentPhotoPath)
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The camera app writes through a content Uri of the app's FileProvider, with read and
        // write granted by the flags.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getShareUri(context, createImageFile()));
        return intent;
    }

    /**
     * 通知媒体库扫描刚拍的照片
     */
    public void galleryAddPic() {
        // Before any capture Intent was built there is no path, and nothing is scanned.
        if (currentPhotoPath == null) {
            return;
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(currentPhotoPath)));
        context.sendBroadcast(scanIntent);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
