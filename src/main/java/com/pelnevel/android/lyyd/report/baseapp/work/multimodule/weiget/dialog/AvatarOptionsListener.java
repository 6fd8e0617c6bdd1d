/*
 * Receives the choice made in AvatarOptionsDialog: pick from the album or take a photo.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog;

/**
 * 更换头像的选项
 */
public interface AvatarOptionsListener {
    void onPickFromAlbum();

    void onTakePhoto();
}
