/*
 * Holds a single url string, stored as given with no parsing or normalisation.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity;

/**
 * 允许调用JS接口的域名
 */
public class JsInterFaceAccessIPEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
