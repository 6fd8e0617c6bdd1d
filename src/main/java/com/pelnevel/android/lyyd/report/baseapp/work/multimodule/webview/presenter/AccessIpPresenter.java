/*
 * Fetches the list of domains the JS interface may access and stores a non-null list result in
 * JsAccessIpPrefs; nothing is returned to the caller.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.JsAccessIpPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.model.AccessIpApi;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.model.AccessIpApiImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;

import java.util.ArrayList;

/**
 * Description： 获取JS接口可访问的域名列表
 */
public class AccessIpPresenter {

    private AccessIpApi api;

    /**
     * Always binds to AccessIpApiImpl, so there is no way to supply another AccessIpApi.
     */
    public AccessIpPresenter() {
        api = new AccessIpApiImpl();
    }

    // 获取AccsessIP
    public void loadAccessIps() {
        api.loadAccessIp(new ListResponseHandler<JsInterFaceAccessIPEntity>(JsInterFaceAccessIPEntity.class) {
            @Override
            public void onSuccess(String url, String method, String tag, ArrayList<JsInterFaceAccessIPEntity> result, Object attachment) {
                // A null list leaves the stored value unchanged, while an empty list is still
                // saved and replaces it.
                if (result != null) {
                    JsAccessIpPrefs.setJSInterfaceAccessIP(result);
                }
            }

            // These overloads carry no list, so they do nothing and nothing is stored.
            @Override
            public void onSuccess(Object attachment) {

            }

            @Override
            public void onSuccess(String url, String method, String tag, Object attachment) {

            }
        });
    }
}
