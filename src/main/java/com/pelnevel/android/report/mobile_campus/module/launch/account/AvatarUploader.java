/*
 * Implements AvatarApi as a multipart request to the UserUrls updateAvatar action. With an image
 * path, the image is compressed on a new thread and the result attached under the "pic" field;
 * without one, the request goes out at once with no file part. The default id always travels in a
 * "defaultIcon" header.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.report.mobile_campus.module.launch.UserUrls;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;

import java.io.File;
import java.util.ArrayList;

public class AvatarUploader extends NetRequestSender implements AvatarApi {

    private UserUrls userUrls=new UserUrls();


    @Override
    public void updateAvatar(final String defaultId, final String imagePath, final ObjectResponseHandler<AvatarEntity> callback) {
        // A null or empty path skips compression and posts on the caller's thread with an empty
        // file list.
        if (TextUtils.isEmpty(imagePath)) {
            postAvatar(defaultId,imagePath,callback);
        } else {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // sendRequest is then called from this worker thread with the path
                    // ImageUrlBuilder returns; if that path is empty, no file is attached.
                    String bitmapPath = ImageUrlBuilder.getCompressedImagePath(imagePath, StoragePaths.imageDir);
                    postAvatar(defaultId,bitmapPath,callback);
                }
            }
            ).start();
        }
    }

    private void postAvatar(String defaultId, String imagePath, ObjectResponseHandler<AvatarEntity> callback) {
        ArrayList<SubmitFileBean> params = new ArrayList<SubmitFileBean>();
        if (!TextUtils.isEmpty(imagePath)) {

            SubmitFileBean bean = new SubmitFileBean();
            bean.setFilePath(imagePath);

            // The part's name is the path's last segment, for example a.jpg for /tmp/a.jpg; if
            // deriving it throws, "pic.png" is used.
            try {
                File file = new File(imagePath);
                bean.setFileName(file.getName());
            } catch (Exception e) {
                bean.setFileName("pic.png");
            }
            bean.setKeyName("pic");

            params.add(bean);
        }

        HttpRequest request = RequestBuilder.buildMultipartRequest(userUrls.buildUrl(UserUrls.updateAvatar), params);
        // A null default id is sent as an empty header value.
        request.headers.put("defaultIcon", defaultId==null ? "" : defaultId);
        sendRequest(request,callback);
    }
}
