/*
 * Builds Intents for picking one or several images, taking a photo, cropping an image and opening
 * system settings. Each static method builds and returns an Intent without starting it, so the
 * caller starts it, usually for a result. The capture and crop builders first create the folder of
 * their target path so that the other app can write the file there.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.PhotoPickerActivity;

import java.io.File;

/**
 * 拍照、选图、裁剪、系统设置等Intent
 */
public class CameraIntentFactory {

    /**
     * 选择多张照片，结果为本地路径列表"SELECTED_PHOTOS"
     *
     * @param maxCount 最多可选的张数
     */
    public static Intent createIntent(Context context, int maxCount) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        return intent;
    }

    /**
     * 从相册选一张图片，结果为Intent.getData()
     */
    public static Intent getAlbumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 相机拍照，照片写到path
     */
    public static Intent getCaptureIntent(Context context, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        // The camera app writes to this file, so its folder must exist beforehand; mkdirs also
        // creates missing ancestors, and its result is not checked.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both grant flags let the camera app read and write the content Uri below, which it can
        // reach only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // getShareUri turns the file into a content Uri of the app's FileProvider, so the file
        // must lie in a folder that provider exposes or the call throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getShareUri(context, file));
        return intent;
    }

    /**
     * 裁剪图片，结果以JPEG写到outputPath
     */
    public static Intent getCropIntent(Context context, Uri source, String outputPath, int width, int height) {
        File output = new File(outputPath);
        File dir = output.getParentFile();
        // The cropper writes to outputPath, so its folder is made first, as for the camera.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // When no installed app handles this action, startActivity throws
        // ActivityNotFoundException, so the caller has to expect it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect and output size both come from width and height: 300 by 200 crops at 3:2 and
        // scales the result to 300x200 pixels.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false the cropped image goes to the output file below rather than into
        // the result Intent as a bitmap.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 系统设置页(如开启通知)
     */
    public static Intent createSettingsIntent() {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
