/*
 * Downloads a file for a URL and forwards the outcome to a callback registered earlier for that
 * URL. putCallback must run before download with the same URL. Callbacks are held weakly, so if
 * the caller drops its own reference, the download is skipped.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FileDownloader extends NetRequestSender {

    /**
     * Keyed by URL, with weak references as values, so this map alone does not keep a callback
     * alive.
     */
    private HashMap<String, WeakReference<TypedCallback<File>>> callbacks = new HashMap<>();

    /**
     * The first callback for a URL wins, and later calls with the same URL are ignored until that
     * entry is removed.
     */
    public FileDownloader putCallback(String url, final TypedCallback<File> callback) {
        if (callbacks.containsKey(url)) {
            return this;
        }
        callbacks.put(url, new WeakReference<>(callback));
        return this;
    }

    public void clearCallbacks() {
        for (HashMap.Entry<String, WeakReference<TypedCallback<File>>> callback : callbacks.entrySet()) {
            TypedCallback<File> typedCallback = callback.getValue().get();
        }
        callbacks.clear();
    }


    public void download(final String url, String targetFileName, final Map<String, String> params) {
        // Without a prior putCallback for this url, the map lookup returns null here; a cleared
        // weak reference yields null and ends the call with no request sent.
        final TypedCallback<File> callback = callbacks.get(url).get();
        if (null == callback) {
            return;
        }

        HttpRequest request = RequestBuilder.buildGetRequest(url);
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                request.params.put(item.getKey(), item.getValue());
            }
        }

        // 下载文件
        downloadFile(targetFileName, request, new TypedCallback<File>() {

            @Override
            public void onResult(File result, Object tag) {
                if (callback != null) {
                    callback.onResult(result, tag);
                }
            }

            @Override
            public void onHttpError(int code, String msg, String notice, Object tag) {
                if (callback != null) {
                    callback.onHttpError(code, msg, notice, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (callback != null) {
                    callback.onSuccess(tag);
                }
                // Only a success report removes the entry; after onResult or onHttpError the same
                // callback stays registered, so the URL can be downloaded again.
                if (null != callbacks && callbacks.containsKey(url)) {
                    callbacks.remove(url);
                }

            }
        });
    }

}
