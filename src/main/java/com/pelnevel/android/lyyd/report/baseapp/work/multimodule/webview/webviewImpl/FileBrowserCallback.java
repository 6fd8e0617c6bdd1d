/*
 * When the permissions asked for by the two-argument openFileChooser are granted, opens the shared
 * camera-or-image chooser under the title "File Browser" with request code 1.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;

import java.util.List;

class FileBrowserCallback implements PermissionCallback{
    final FileChromeClient chromeClient;

    FileBrowserCallback(FileChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        // Each call makes a new chooser, which also records a fresh camera output path on the
        // activity.
        Intent content = chromeClient.buildChooserIntent();
        chromeClient.activity
                .startActivityForResult(Intent.createChooser(content,
                        "File Browser"), 1);
    }
}
