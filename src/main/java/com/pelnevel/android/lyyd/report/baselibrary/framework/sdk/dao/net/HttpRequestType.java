/*
 * Names twelve request kinds: GET, WSDL, DELETE, and form, content, JSON or multipart variants of
 * POST and PUT.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * <pre>
 * @desc: 网络请求类型
 * </pre>
 */
public enum HttpRequestType {
    GET,
    WSDL,
    POST_FORM,
    POST_CONTENT,
    POST_JSON,
    POST_MULTIPART,
    POST_MULTIPART_EXTRA,
    DELETE,
    PUT_FORM,
    PUT_CONTENT,
    PUT_JSON,
    PUT_MULTIPART
}
