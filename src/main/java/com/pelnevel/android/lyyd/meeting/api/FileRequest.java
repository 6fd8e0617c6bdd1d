/*
 * Downloads a file by building a plain GET request for the given path and handing it, with the
 * target directory, to the inherited downloadFile overload, which reports the File through the
 * callback.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.TodoServer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;

/**
 * 文件下载
 */
public class FileRequest extends NetRequestSender {

    TodoServer todoApi = new TodoServer();

    /**
     * filePath is used as the whole request URL and does not go through a URL builder.
     */
    public void downloadFile(String fileDir, String filePath, TypedCallback<File> callback) {
        HttpRequest request = RequestBuilder.buildGetRequest(filePath);
        downloadFile(fileDir, request, callback);
    }
}
