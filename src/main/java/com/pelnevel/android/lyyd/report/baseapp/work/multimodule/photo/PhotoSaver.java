/*
 * Downloads an image over HTTP on a background thread, writes it as a JPEG into the app's image
 * directory and reports the outcome with toasts while a progress dialog is shown. saveRemoteImage
 * builds the dialog and starts SaveImageTask. onPreExecute checks storage, doInBackground
 * downloads and saves, and onPostExecute hands the bitmap to showSaveResult, where null means
 * failure.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoSaver {

    private static class SaveImageTask extends AsyncTask<String, Void, Bitmap> {
        private ProgressDialog progressDialog;
        private Context context;
        /**
         * saveDir and fileName are written in doInBackground and read in onPostExecute; AsyncTask
         * makes writes from the background step visible to the result step.
         */
        private String saveDir;
        private String fileName;

        public SaveImageTask(ProgressDialog progressDialog, Context context) {
            this.progressDialog = progressDialog;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Without mounted external storage the task is cancelled before the download; a
            // cancelled task skips onPostExecute, so the dialog is neither shown nor dismissed.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                YBGToastUtil.showNegative(context, context.getResources().getString(R.string.cant_detect_sdcard));
                cancel(true);
            } else {
                progressDialog.show();
            }
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return downloadBitmap(strings);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showSaveResult(bitmap);
        }

        /** * 下载图片 * */
        protected Bitmap downloadBitmap(String... params) {
            // Only the first argument is used; with no arguments the result is null, which leads
            // to the failure toast.
            String path = null;
            if (params != null && params.length > 0) {
                path = params[0];
                return downloadBitmap(path);
            }
            return null;
        }

        private Bitmap downloadBitmap(String pathStr) {
            InputStream is = null;
            Bitmap bitmap = null;
            try {
                // 1.封装URL地址
                URL url = new URL(pathStr);
                // 2.开启连接
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // 3.设置相关属性
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                // 4.获取响应码
                int code = connection.getResponseCode();
                // Any status other than 200, such as a redirect or 404, skips decoding and falls
                // through to the final null; exceptions from a bad URL or the connection also end
                // in null.
                if (code == 200) {
                    is = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap != null) {
                        pathStr.split(File.separator);
                        // The directory comes from StoragePaths.dataImageDir; saveDir keeps its
                        // path so the success toast can name it.
                        File filePath = FileUtil.createDirectory(StoragePaths.dataImageDir);
                        saveDir = filePath.getPath();
                        fileName = System.currentTimeMillis()+".jpg";
                        // A failed write returns null even though decoding succeeded, so the user
                        // sees the failure toast.
                        if (saveBitmap(context, saveDir, bitmap)) {
                            return bitmap;
                        } else {
                            return null;
                        }
                    }
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return null;
        }

        protected void showSaveResult(Bitmap result) {
            super.onPostExecute(result);
            if (result == null) {
                YBGToastUtil.showNegative(context, context.getResources().getString(R.string.save_photo_fail));
            } else {
                YBGToastUtil.showPositive(context,context.getResources().getString(R.string.photo_save_to)+saveDir);
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{saveDir+fileName}, null, null);
            }
            // Runs for both outcomes, so the dialog opened in onPreExecute closes whether or not
            // the save worked.
            progressDialog.dismiss();
        }

        /** * 保存图片到本地 * */
        public static boolean saveBitmap(Context context, String mDir, Bitmap bitmap) {
            // Missing directories are created first; if that fails, opening the stream below
            // throws FileNotFoundException and the method returns false.
            File dirFile = new File(mDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // Names the file with the current time in milliseconds, so 123456 gives 123456.jpg;
            // repeated saves get distinct names unless two land in the same millisecond.
            String fileName = System.currentTimeMillis() + ".jpg";
            File myCaptureFile = new File(mDir, fileName);
            try {
                FileOutputStream out = new FileOutputStream(myCaptureFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // After writing, a media-scanner broadcast with a file URI asks the system to index
            // the new image so galleries can list it.
            Uri localUri = Uri.parse("file://" + myCaptureFile.getAbsolutePath());
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            context.sendBroadcast(localIntent);
            return true;
        }
    }

    /**
     * AsyncTask.execute must be called on the main thread, and the context must be able to show a
     * dialog, such as an Activity.
     */
    public static void saveRemoteImage(Context context, String url) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("提示信息");
        progressDialog.setMessage("正在下载，请稍候...");

        SaveImageTask saveImageTask = new SaveImageTask(progressDialog, context);
        saveImageTask.execute(url);
    }

}
