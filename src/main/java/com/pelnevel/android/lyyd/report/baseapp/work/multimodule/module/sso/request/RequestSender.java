/*
 * Abstraction for sending an HttpRequest whose result is delivered to the given
 * ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;

public interface RequestSender {
    void send(HttpRequest request, ObjectResponseHandler handler);
}
