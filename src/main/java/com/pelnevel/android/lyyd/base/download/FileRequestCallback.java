/*
 * Callback for file requests whose result, success and HTTP error hooks all do nothing, for
 * callers that need a TypedCallback but ignore the outcome.
 */
package com.pelnevel.android.lyyd.base.download;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;

/**
 * 类描述：不做任何处理的文件请求回调
 */
public class FileRequestCallback extends TypedCallback<File> {
    @Override
    public void onResult(File result, Object tag) {

    }

    @Override
    public void onSuccess(Object tag) {

    }

    @Override
    public void onHttpError(int resultCode, String errorCode, String msg, Object tag) {

    }
}
