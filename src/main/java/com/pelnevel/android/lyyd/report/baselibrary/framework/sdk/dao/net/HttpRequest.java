/*
 * Describes one network request as public mutable fields, built through the nested Builder. The
 * Builder supplies defaults: POST_FORM, an empty url and body, 15-second connect and read
 * timeouts, and caching on. The private constructor copies the builder's values. It replaces a
 * null params, headers or files collection with a new empty one and a null body with an empty
 * string, so readers of a built request can use them without null checks. Collections are shared
 * by reference, so later changes to a map passed to setParams show up in the request.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * @desc: 描述一个网络请求所需内容
 * </pre>
 */
public class HttpRequest {
    /** 网络请求类型 */
    public HttpRequestType requestType;
    /** 请求标识 */
    public Object tag;
    /** url */
    public String url;
    /** 普通参数键值对 */
    public HashMap<String, String> params;
    /** 头信息键值对 */
    public HashMap<String, String> headers;
    /** 上传文件对象 */
    public ArrayList<SubmitFileBean> files;
    /** body体 */
    public String body;
    /** 连接超时时间 */
    public int connectTimeout;
    /** 读取超时时间 */
    public int readTimeout;
    /** 是否应该缓存 */
    public boolean shouldCache;
    /** 是否加密请求与响应（需先与服务器交换密钥） */
    public boolean encrypt;

    /**
     * 网络请求构造器，设置默认值
     *
     * @param builder 请求参数
     */
    private HttpRequest(Builder builder) {
        // requestType and url are copied as they are, so a null set through the builder stays
        // null.
        requestType = builder.requestType;
        tag = builder.tag;
        url = builder.url;
        if (builder.params != null) {
            params = builder.params;
        } else {
            params = new HashMap<>();
        }

        if (builder.headers != null) {
            headers = builder.headers;
        } else {
            headers = new HashMap<>();
        }

        if (builder.files != null) {
            files = builder.files;
        } else {
            files = new ArrayList<>();
        }

        if (builder.body != null) {
            body = builder.body;
        } else {
            body = "";
        }

        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;

        shouldCache = builder.shouldCache;
    }

    /**
     * 网络请求配置构造器
     */
    public static class Builder {
        private Object tag;
        private HttpRequestType requestType = HttpRequestType.POST_FORM;
        private String url = "";
        private HashMap<String, String> params;
        private HashMap<String, String> headers;
        private ArrayList<SubmitFileBean> files;
        private String body = "";
        /**
         * 15 * 1000 gives 15000. No range check is made, so zero or negative values pass straight
         * into the request.
         */
        private int connectTimeout = 15 * 1000;
        private int readTimeout = 15 * 1000;
        private boolean shouldCache = true;

        public Builder() {
        }

        public Builder setRequestType(HttpRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setFiles(ArrayList<SubmitFileBean> files) {
            this.files = files;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setShouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        /**
         * Each build call makes a new HttpRequest, but requests built from the same Builder share
         * its collection objects.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
