/*
 * Connects WebView page events and file-upload requests to WebViewActivity. A finished load can
 * schedule a deferred history clear, and the page title fills the title bar when no fixed title is
 * set. Each file request stores the page's callback on the activity and then asks for permissions.
 * The granted callback builds the camera-plus-gallery chooser here, which also records a new
 * camera path on the activity.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

class FileChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    FileChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only a fully loaded page (progress 100) can trigger the clear. The task resets
        // clearHistoryPending itself, so the flag stays set during the 500 ms delay.
        if (100 == newProgress) {
            if (activity.clearHistoryPending) {
                ClearHistoryTask clearHistoryTask=new ClearHistoryTask(this);
                activity.webView.postDelayed(clearHistoryTask, 500);
            }
        }
    }

     @Override
     public void onReceivedTitle(WebView view, String title) {
         super.onReceivedTitle(view, title);
         if (activity.titleView != null) {
             // A non-empty navigationBarTitle takes priority. The page title is shown only when no
             // such title is set and the page supplies a non-empty one.
             if (TextUtils.isEmpty(activity.navigationBarTitle)) {
                 if (!TextUtils.isEmpty(view.getTitle())) {
                     activity.titleView.setText(view.getTitle());
                 }
             }
         }
     }

    public void openFileChooser(ValueCallback<Uri> callback) {
        if (null == callback)
            return;
        // The callback is stored before the permission request, so it is already on the activity
        // when the granted callback opens the chooser.
        activity.fileCallback = callback;
        activity.requestCameraPermission(new ImageChooserCallback(this));
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
        if (null == callback)
            return;
        activity.fileCallback = callback;
        activity.requestCameraPermission(new FileBrowserCallback(this));
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType,
                                String capture) {
        if (null == callback)
            return;
        activity.fileCallback = callback;
        activity.requestCameraPermission(new FileChooserCallback(this));
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
        // A pending earlier request is answered with null first, which ends it before its callback
        // is replaced.
        if (null != activity.fileCallbackArray) {
            activity.fileCallbackArray.onReceiveValue(null);
        }
        activity.fileCallbackArray = callback;
        activity.requestCameraAndStoragePermission(new ChooserCallbackRequest2(this));
        // Returning true tells the WebView that the request is handled here and that the callback
        // will be answered later.
        return true;
    }

    // Chooser offering the camera plus any app that can pick an image
    Intent buildChooserIntent() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");

        // The camera intent goes in as an extra initial entry, while EXTRA_INTENT makes the image
        // get-content request the chooser's main target.
        Intent intent = createChooser(buildCameraIntent());
        intent.putExtra(Intent.EXTRA_INTENT, getContentIntent);
        return intent;
    }

    private Intent createChooser(Intent... intents) {
        Intent result = new Intent(Intent.ACTION_CHOOSER);
        result.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        result.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return result;
    }

    private Intent buildCameraIntent() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
        cameraDataDir.mkdirs();
        // Each build overwrites cameraFilePath with a new timestamped name, such as
        // .../DCIM/browser-photo/1700000000000.jpg, so only the latest chooser's path is kept.
        activity.cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + activity.cameraFilePath);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(activity.cameraFilePath)));
        return takePictureIntent;
    }
}
