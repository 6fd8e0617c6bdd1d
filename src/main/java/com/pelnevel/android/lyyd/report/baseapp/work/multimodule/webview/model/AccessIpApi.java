/*
 * Declares one call that fetches the access IP entity list and reports the outcome through the
 * given list response handler, not through a return value.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;

public interface AccessIpApi {

    void loadAccessIp(ListResponseHandler<JsInterFaceAccessIPEntity> handler);

}
