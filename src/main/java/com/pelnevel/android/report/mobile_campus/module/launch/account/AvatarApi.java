/*
 * Declares the avatar update call: a default id and an optional local image path, with the parsed
 * AvatarEntity delivered to the callback.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;

public interface AvatarApi {
    void updateAvatar(String defaultId, String imagePath, ObjectResponseHandler<AvatarEntity> callback);
}
