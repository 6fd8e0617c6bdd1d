/*
 * Relays a file download from FileRequest to one optional FileRequestCallback. download starts the
 * request with an anonymous TypedCallback. That callback passes each of its four events (file
 * result, HTTP error, success, progress) through unchanged. The listener field is read only when
 * an event arrives, so a listener set after download starts still gets the remaining events, and
 * with none set the events are dropped.
 */
package com.pelnevel.android.lyyd.meeting.api2;

import com.pelnevel.android.lyyd.base.download.FileRequestCallback;
import com.pelnevel.android.lyyd.meeting.api.FileRequest;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;

/**
 * description：会议文件下载器 <p>
 */

public class MeetingFileDownloader extends ContractHolder {
    /**
     * One FileRequest per downloader, reused by every download call on this instance.
     */
    private FileRequest downloader = new FileRequest();
    private FileRequestCallback listener;

    /**
     * Returns this so the listener can be set in the same chain that calls download.
     */
    public MeetingFileDownloader setListener(FileRequestCallback listener) {
        this.listener = listener;
        return this;
    }

    public void download(String url, String fileName) {
        downloader.downloadFile(url, fileName, new TypedCallback<File>() {

            @Override
            public void onResult(File file, Object requestTag) {
                if (listener != null) listener.onResult(file, requestTag);
            }

            @Override
            public void onHttpError(int httpCode, String errorCode, String msg, Object requestTag) {
                if (listener != null) listener.onHttpError(httpCode, errorCode, msg, requestTag);

            }

            @Override
            public void onSuccess(Object requestTag) {
                if (listener != null) listener.onSuccess(requestTag);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, boolean done, Object requestTag) {
                if (listener != null) listener.onProgress(bytesWritten, totalSize, done, requestTag);
            }
        });
    }
}
