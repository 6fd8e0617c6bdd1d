/*
 * A static facade that forwards each request, download and cancel to one NetworkClient, which
 * NetworkFactory builds when the class loads. init hands the Application to that same client, and
 * every caller shares that instance.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Application;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetworkClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetworkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;

/**
 * 网络请求 工具类
 */
public class NetworkUtil {

    private static NetworkClient client;

    static {
        client = new NetworkFactory().createClient();
    }

    public static void init(Application application) {
        client.init(application);
    }


    public static void execute(HttpRequest httpRequest, TypedCallback<String> callback) {
        client.execute(httpRequest, callback);
    }

    /**
     * absoluteDirPath names the folder that receives the download, and the callback gets a File
     * instead of the String body that execute returns.
     */
    public static void download(final String absoluteDirPath, HttpRequest httpRequest, TypedCallback<File> callback) {
        client.download(absoluteDirPath, httpRequest, callback);
    }


    /**
     * Reaches every request started through this class, because they all share one client.
     */
    public static void cancelAll() {
        client.cancelAll();
    }


}
