/*
 * Sends HTTP requests through xUtils3 and reports the outcome to a TypedCallback, either as the
 * response string (execute) or as a file saved at a given path (download). Each call passes
 * through four steps: getReturnType maps the request type and the wanted result to a ReturnType,
 * requestToServer checks the URL and save path, buildRequestParams turns the request's maps, body
 * and files into RequestParams, and handleResult sends the request with the matching verb and
 * records its Cancelable. A failure in any of these steps is reported as onHttpError with a
 * negative code from -10 to -14, followed by onSuccess(tag). The callbacks' onFinished makes that
 * same closing onSuccess(tag) call, so onSuccess marks completion, not success. Pending requests
 * live in a map shared by the synchronized put, cancel and cancelAll methods. init must run first,
 * because sending goes through x.http().
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.res.AppStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetworkClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.getBaiduUtil.BaiduUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.body.RequestBody;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

/**
 * One instance can carry many requests at once, each tracked by its HttpRequest object until its
 * callback finishes.
 */
public class BaseRemoteXUtils3Impl implements NetworkClient {


    /**
     * Pending requests keyed by their HttpRequest; a second put for the same key replaces the
     * earlier Cancelable. It is read and written only inside synchronized methods of this
     * instance.
     */
    private HashMap<HttpRequest, Callback.Cancelable> requestCancelables = new HashMap<>();


    /**
     * Whether the caller wants the response as text (execute) or saved to disk (download);
     * getReturnType combines it with the request type.
     */
    public enum ReturnContentType {
        STRING,
        FILE
    }

    /**
     * Verb-and-result pairs chosen by getReturnType and switched on in handleResult;
     * RETURN_XML_POST is the only one for WSDL and is sent as a string POST.
     */
    public enum ReturnType {
        RETURN_STRING_GET,
        RETURN_STRING_POST,
        RETURN_FILE_GET,
        RETURN_FILE_POST,
        RETURN_STRING_DELETE,
        RETURN_FILE_DELETE,
        RETURN_STRING_PUT,
        RETURN_FILE_PUT,
        RETURN_XML_POST,
    }


    @Override
    public void init(final Application context) {
        // Must run before execute or download, since handleResult sends every request through
        // x.http().
        x.Ext.init(context);
        x.Ext.setDebug(false); // 输出debug日志
    }


    @Override
    public void execute(HttpRequest httpRequest, TypedCallback<String> typedCallback) {
        ReturnType returnType = getReturnType(ReturnContentType.STRING, httpRequest, typedCallback);
        // A null here means getReturnType has already reported code -10 to the callback, so
        // nothing more is done.
        if (null == returnType)
            return;
        requestToServer(returnType, null, httpRequest, typedCallback);

    }


    @Override
    public void download(String storageDocPath, HttpRequest httpRequest, TypedCallback<File> typedCallback) {
        ReturnType returnType = getReturnType(ReturnContentType.FILE, httpRequest, typedCallback);
        if (null == returnType)
            return;
        // storageDocPath is the file the response body is written to; an empty path is rejected in
        // requestToServer with code -12.
        requestToServer(returnType, storageDocPath, httpRequest, typedCallback);
    }


    /**
     * Called after the request is sent, so a very fast onFinished can run cancelRequest before
     * this put and leave the entry in the map until cancelAll.
     */
    public synchronized void putRequest(HttpRequest key, Callback.Cancelable cancelable) {
        requestCancelables.put(key, cancelable);
    }


    public synchronized void cancelRequest(HttpRequest key) {
        try {
            // Only drops the map entry for the key; a key that is absent, or mapped to null,
            // leaves the map unchanged.
            Callback.Cancelable cancelable = requestCancelables.get(key);
            if (cancelable != null) {
                requestCancelables.remove(key);
            }
        } catch (Exception exception) {
            String error = exception.toString();
            LogUtil.d(BaseRemoteXUtils3Impl.class, "cancelRequest():" + error);
        }
    }


    @Override
    public synchronized void cancelAll() {
        try {
            // Cancels each recorded request that is not already cancelled, then empties the map.
            // If an exception is thrown part way through, it is only logged, and the map may not
            // be cleared.
            Set<HttpRequest> keySet = requestCancelables.keySet();
            for (HttpRequest key : keySet) {
                Callback.Cancelable cancelable = requestCancelables.get(key);
                if (cancelable != null) {
                    //接口回调中，会被自动调用onFinished()，无需释放key
                    if (!cancelable.isCancelled())
                        cancelable.cancel();
                }
            }
            requestCancelables.clear();
        } catch (Exception exception) {
            String error = exception.toString();
            LogUtil.d(BaseRemoteXUtils3Impl.class, "cancelAllRequest():" + error);
        }

    }

    /**
     * 根据用户选择的ReturnType以及RequestType返回不同的ReturnType
     *
     * @param returnContentType 返回的类型
     * @return 对应的ReturnType，参数无效时为null
     */
    private ReturnType getReturnType(ReturnContentType returnContentType, HttpRequest httpRequest, TypedCallback typedCallback) {

        // A missing request or request type is reported as code -10 plus the closing onSuccess;
        // the tag becomes null when the request itself is null.
        if (null == httpRequest || null == httpRequest.requestType) {
            LogUtil.d(BaseRemoteXUtils3Impl.class, "method getTheReturnType()  null==requestParams||null==requestParams.RequestType");
            if (null != typedCallback) {
                typedCallback.onHttpError(-10, "请求异常", "请求异常", null == httpRequest ? null : httpRequest.tag);
                typedCallback.onSuccess(null == httpRequest ? null : httpRequest.tag);
            }
            return null;
        }

        ReturnType returnType;

        // Example: POST_JSON through download becomes RETURN_FILE_POST, and through execute it
        // becomes RETURN_STRING_POST. WSDL always becomes RETURN_XML_POST, so requestToServer runs
        // no save-path check for it.
        switch (httpRequest.requestType) {
            case GET: {
                if (returnContentType == ReturnContentType.STRING)
                    returnType = ReturnType.RETURN_STRING_GET;
                else
                    returnType = ReturnType.RETURN_FILE_GET;
                break;
            }

            case WSDL:
                returnType = ReturnType.RETURN_XML_POST;
                break;
            case POST_FORM:
            case POST_CONTENT:
            case POST_JSON:
            case POST_MULTIPART_EXTRA:
            case POST_MULTIPART: {
                if (returnContentType == ReturnContentType.STRING)
                    returnType = ReturnType.RETURN_STRING_POST;
                else
                    returnType = ReturnType.RETURN_FILE_POST;
                break;
            }

            case DELETE: {
                if (returnContentType == ReturnContentType.STRING)
                    returnType = ReturnType.RETURN_STRING_DELETE;
                else
                    returnType = ReturnType.RETURN_FILE_DELETE;
                break;
            }
            case PUT_FORM:
            case PUT_CONTENT:
            case PUT_JSON:
            case PUT_MULTIPART: {
                if (returnContentType == ReturnContentType.STRING)
                    returnType = ReturnType.RETURN_STRING_PUT;
                else
                    returnType = ReturnType.RETURN_FILE_PUT;
                break;
            }
            // Any request type not listed above is rejected with code -10, the same code as a
            // missing type.
            default: {
                if (null != typedCallback) {
                    typedCallback.onHttpError(-10, "请求异常", "请求异常", null == httpRequest ? null : httpRequest.tag);
                    typedCallback.onSuccess(httpRequest.tag);
                }
                return null;
            }
        }
        return returnType;

    }


    /**
     * 发送请求
     */
    private void requestToServer(ReturnType returnType, String saveFilePath, HttpRequest httpRequest, TypedCallback typedCallback) {
        // Code -11: there is no URL to send to. The tag is read only when the request is non-null.
        if (null == httpRequest || TextUtils.isEmpty(httpRequest.url)) {
            LogUtil.d(BaseRemoteXUtils3Impl.class, "method requestToServer()  null == requestParams || TextUtils.isEmpty(requestParams.hostUrl)");
            if (null != typedCallback) {
                typedCallback.onHttpError(-11, "请求异常", "请求异常", null != httpRequest ? httpRequest.tag : null);
                typedCallback.onSuccess(null != httpRequest ? httpRequest.tag : null);
            }
            return;
        }

        // Code -12: a file result needs somewhere to be saved. The string and XML types skip this
        // check.
        if ((returnType == ReturnType.RETURN_FILE_GET || returnType == ReturnType.RETURN_FILE_POST
                || returnType == ReturnType.RETURN_FILE_DELETE || returnType == ReturnType.RETURN_FILE_PUT)
                && TextUtils.isEmpty(saveFilePath)) {
            LogUtil.d(BaseRemoteXUtils3Impl.class, "method requestToServer()  " +
                    "(returnType == ReturnType.RETURN_FILE_GET " +
                    "|| returnType == ReturnType.RETURN_FILE_POST" +
                    "|| returnType == ReturnType.RETURN_FILE_DELETE" +
                    "|| returnType == ReturnType.RETURN_FILE_PUT)" +
                    " && TextUtils.isEmpty(saveFileDir)");
            if (null != typedCallback) {
                typedCallback.onHttpError(-12, "请求异常", "请求异常", null != httpRequest ? httpRequest.tag : null);
                typedCallback.onSuccess(httpRequest.tag);
            }
            return;
        }

        // A null result means buildRequestParams has already reported code -13 and the closing
        // onSuccess.
        RequestParams rt = buildRequestParams(httpRequest, typedCallback);

        if (null == rt)
            return;

        handleResult(returnType, saveFilePath, rt, httpRequest, typedCallback);

    }


    private RequestParams buildRequestParams(final HttpRequest httpRequest, TypedCallback typedCallback) {
        // The request's params map is sent as HTTP headers (addHeaders). Its headers map supplies
        // the query, form, JSON or multipart fields, as chosen by requestType.
        RequestParams rt = new RequestParams(httpRequest.url);
        //设置连接超时时间
        rt.setConnectTimeout(httpRequest.connectTimeout);

        rt.setRedirectHandler(new RedirectHandler() {
            @Override
            public RequestParams getRedirectParams(UriRequest request) throws Throwable {
                //重定向的URL
                String redirectUrl = request.getRequestUri();
                LogUtil.info(BaseRemoteXUtils3Impl.class, "重定向url：" + redirectUrl);

                //自定义参数
                String location = request.getResponseHeader("Location");
                RequestParams transformParams = request.getParams();
                transformParams.setUri(location);
                if (isSameHost(redirectUrl, location)) {
                    transformParams.setHeader("Access-Token", httpRequest.params.get("Access-Token"));
                    transformParams.setHeader("Unique-Code", httpRequest.params.get("Unique-Code"));
                    //设置cookie
                    transformParams.setHeader("Cookie", request.getResponseHeader("Set-Cookie"));
                } else {
                    transformParams.setHeader("Access-Token", "");
                    transformParams.setHeader("Unique-Code", "");
                    transformParams.setHeader("Cookie", "");
                }
                return transformParams;
            }
        });
        addHeaders(rt, httpRequest);
        try {
            // Created before the switch for every type, so a null headers map throws here and is
            // caught below as code -13, even for WSDL and the CONTENT types that never iterate it.
            Iterator iterator = httpRequest.headers.keySet().iterator();
            switch (httpRequest.requestType) {
                case WSDL: {
                    // Raw XML body: the content type stays text/xml because setContentType ignores
                    // changes, and body must be non-null. writeTo and getContentLength both use
                    // getBytes() with the same default charset, so the declared length matches the
                    // bytes written; the stream is closed after writing.
                    rt.setRequestBody(new RequestBody() {
                        @Override
                        public String getContentType() {
                            return "text/xml";
                        }

                        @Override
                        public void setContentType(String s) {

                        }

                        @Override
                        public void writeTo(OutputStream outputStream) throws IOException {
                            outputStream.write(httpRequest.body.getBytes(), 0, httpRequest.body.getBytes().length);
                            outputStream.close();
                        }

                        @Override
                        public long getContentLength() {
                            return httpRequest.body.getBytes().length;
                        }
                    });
                    LogUtil.logByTag(18, "处理参数：POST XML");
                    break;
                }
                case GET:
                case DELETE: {
                    // Each headers entry becomes a query parameter, and a null or empty value is
                    // sent as an empty string. Example: {page=1, q=null} yields page=1 and q= on
                    // the URL.
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String value = httpRequest.headers.get(key);
                        if (TextUtils.isEmpty(value))
                            value = "";
                        rt.addQueryStringParameter(key, value);
                    }
                    LogUtil.logByTag(18, "处理参数：GET");
                    break;
                }
                case POST_CONTENT:
                case PUT_CONTENT: {
                    // Same raw-body handling as WSDL but labelled text/plain; body must be
                    // non-null.
                    rt.setRequestBody(new RequestBody() {
                        @Override
                        public String getContentType() {
                            return "text/plain";
                        }

                        @Override
                        public void setContentType(String s) {

                        }

                        @Override
                        public void writeTo(OutputStream outputStream) throws IOException {
                            outputStream.write(httpRequest.body.getBytes(), 0, httpRequest.body.getBytes().length);
                            outputStream.close();
                        }

                        @Override
                        public long getContentLength() {
                            return httpRequest.body.getBytes().length;
                        }
                    });
                    LogUtil.logByTag(18, "处理参数：POST_CONTENT");
                    break;
                }

                case POST_JSON:
                case PUT_JSON: {
                    // The whole headers map is serialized as one JSON object and sent as the body;
                    // no empty-value substitution applies here.
                    rt.setAsJsonContent(true);
                    rt.setBodyContent(JsonUtils.objectToJsonString(httpRequest.headers));
                    break;
                }
                case POST_FORM:
                case PUT_FORM: {
                    // Form fields, with null or empty values sent as empty strings.
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String value = httpRequest.headers.get(key);
                        if (TextUtils.isEmpty(value))
                            value = "";
                        rt.addBodyParameter(key, value);
                    }
                    break;
                }
                // POST_MULTIPART_EXTRA is built exactly like POST_MULTIPART.
                case POST_MULTIPART_EXTRA:
                case POST_MULTIPART:
                case PUT_MULTIPART: {
                    LogUtil.logByTag(18, "处理参数：POST_MULTIPART");
                    // files must be non-null; otherwise the loop below throws and the request ends
                    // with code -13.
                    List<SubmitFileBean> files = httpRequest.files;
                    rt.setMultipart(true);

                    //添加文件以外的其他参数
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String value = httpRequest.headers.get(key);
                        if (TextUtils.isEmpty(value))
                            value = "";
                        rt.addBodyParameter(key, value);
                    }

                    //添加提交的文件
                    for (SubmitFileBean fileBean : files) {
                        LogUtil.logByTag(18, "处理参数：POST_MULTIPART," + fileBean.getFilePath() + "," + fileBean.getKeyName() + "," + fileBean.getFileName());
                        // A bean's own stream is used when it has one; otherwise its path is
                        // opened. A missing or empty path makes FileInputStream throw
                        // FileNotFoundException, which the catch turns into code -13, and nothing
                        // is sent. An empty mime type is passed as an empty string.
                        rt.addBodyParameter(
                                fileBean.getKeyName(),
                                null == fileBean.getFileInputStream() ? new FileInputStream(new File(TextUtils.isEmpty(fileBean.getFilePath()) ? "" : fileBean.getFilePath())) : fileBean.getFileInputStream(),
                                TextUtils.isEmpty(fileBean.getMimeType()) ? "" : fileBean.getMimeType(),
                                fileBean.getFileName()
                        );

                    }

                }
            }

        } catch (Exception exception) {
            // Any failure while building, such as a null map, body or file list, or an unreadable
            // file, ends the request here with code -13 and the closing onSuccess.
            String error = exception.toString();
            LogUtil.d(BaseRemoteXUtils3Impl.class, "method getRequestParams()  " + error);
            if (null != typedCallback) {
                typedCallback.onHttpError(-13, "请求异常", "请求异常", httpRequest.tag);
                typedCallback.onSuccess(httpRequest.tag);
            }
            return null;
        }
        return rt;
    }

    /**
     * Returns true when targetUrl is relative (no host and no scheme, e.g. /login), or when it
     * names the same host as currentUrl, ignoring case. It returns false for an empty target and
     * for a scheme without a host (e.g. mailto:x). An absolute target with an empty currentUrl
     * also gives false, since equalsIgnoreCase(null) is false.
     */
    private static boolean isSameHost(String currentUrl, String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        Uri target = Uri.parse(targetUrl);
        String targetHost = target.getHost();
        if (targetHost == null) {
            return target.getScheme() == null;
        }
        String currentHost = TextUtils.isEmpty(currentUrl) ? null : Uri.parse(currentUrl).getHost();
        return targetHost.equalsIgnoreCase(currentHost);
    }

    /**
     * 添加请求头
     */
    private void addHeaders(RequestParams rt, HttpRequest requestParams) {
        // With no params map, no custom headers are added. Null or empty values are sent as
        // empty-valued headers, and only the key is logged.
        if (null == requestParams.params) {
            return;
        }
        Set keys = requestParams.params.keySet();
        for (Object key1 : keys) {
            String key = (String) key1;
            String value = requestParams.params.get(key);
            rt.addHeader(key, TextUtils.isEmpty(value) ? "" : value);

            LogUtil.logByTag(100, "url=" + requestParams.url + "      ------请求头 =key:" + key);
        }

    }


    /**
     * 根据返回类型发送请求并登记可取消的任务
     *
     * @param returnType:返回的类型
     * @param rt:请求参数
     */
    private Callback.Cancelable handleResult(ReturnType returnType, String saveFilePath, RequestParams rt, final HttpRequest httpRequest, TypedCallback typedCallback) {

        // typedCallback is used here and in both callback classes without null checks, so any
        // request that reaches this point needs a non-null callback.
        if (null == returnType) {
            LogUtil.d(BaseRemoteXUtils3Impl.class, "method HandleTheResult()  null == returnType");
            typedCallback.onHttpError(-14, "请求异常", "请求异常", httpRequest.tag);
            typedCallback.onSuccess(httpRequest.tag);
            return null;
        }
        Callback.Cancelable cancelable = null;
        switch (returnType) {
            case RETURN_XML_POST: {
                LogUtil.logByTag(18, "处理参数：RETURN_STRING_POST");
                // Logging only: an IOException while reading the body length is printed, and the
                // request is still sent.
                try {
                    LogUtil.logByTag(18, "处理参数：Content" + rt.getRequestBody().getContentType());
                    LogUtil.logByTag(18, "处理参数：Content" + rt.getRequestBody().getContentLength());
                    LogUtil.logByTag(18, "处理参数：Content" + rt.getBodyContent());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The XML body is posted like a string POST, and its reply is handled by
                // StringResultCallBack.
                cancelable = x.http().post(rt, new StringResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_STRING_POST: {
                LogUtil.logByTag(18, "处理参数：RETURN_STRING_POST");
                cancelable = x.http().post(rt, new StringResultCallBack(httpRequest, typedCallback));
                break;
            }

            case RETURN_STRING_GET: {
                LogUtil.logByTag(18, "处理参数：RETURN_STRING_GET");
                cancelable = x.http().get(rt, new StringResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_FILE_GET: {
                LogUtil.logByTag(18, "处理参数：RETURN_FILE_GET");
                // The result is saved to saveFilePath. With auto-resume, a partial file there can
                // be continued; auto-rename may change the final name, so the File passed to
                // onResult is the one to use.
                rt.setSaveFilePath(saveFilePath);
                //断点续传
                rt.setAutoResume(true);
                //自动命名
                rt.setAutoRename(true);
                cancelable = x.http().get(rt, new FileResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_FILE_POST: {
                LogUtil.logByTag(18, "处理参数：RETURN_FILE_POST");
                rt.setSaveFilePath(saveFilePath);
                //断点续传
                rt.setAutoResume(true);
                //自动命名
                rt.setAutoRename(true);
                cancelable = x.http().post(rt, new FileResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_STRING_DELETE: {
                LogUtil.logByTag(18, "处理参数：RETURN_STRING_DELETE");
                cancelable = x.http().request(HttpMethod.DELETE, rt, new StringResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_FILE_DELETE: {
                LogUtil.logByTag(18, "处理参数：RETURN_FILE_DELETE");
                rt.setSaveFilePath(saveFilePath);
                //断点续传
                rt.setAutoResume(true);
                //自动命名
                rt.setAutoRename(true);
                cancelable = x.http().request(HttpMethod.DELETE, rt, new FileResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_STRING_PUT: {
                LogUtil.logByTag(18, "处理参数：RETURN_STRING_PUT");
                cancelable = x.http().request(HttpMethod.PUT, rt, new StringResultCallBack(httpRequest, typedCallback));
                break;
            }
            case RETURN_FILE_PUT: {
                LogUtil.logByTag(18, "处理参数：RETURN_FILE_PUT");
                rt.setSaveFilePath(saveFilePath);
                //断点续传
                rt.setAutoResume(true);
                //自动命名
                rt.setAutoRename(true);
                cancelable = x.http().request(HttpMethod.PUT, rt, new FileResultCallBack(httpRequest, typedCallback));
                break;
            }

        }
        // Recorded only after the request has been sent; see putRequest for the race with a fast
        // onFinished. requestToServer does not use the returned Cancelable.
        putRequest(httpRequest, cancelable);
        return cancelable;

    }


    /**
     * Function: 当请求返回内容是String时，该类回调请求的结果
     */
    public class StringResultCallBack implements
            Callback.CommonCallback<String> {

        /**
         * The request supplies the url used in logs and the tag passed to every callback call.
         */
        private HttpRequest httpRequest;
        private com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback callback;

        public StringResultCallBack(HttpRequest httpRequest, com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback typedCallback) {
            this.httpRequest = httpRequest;
            this.callback = typedCallback;
            // onStart fires when this object is built, which handleResult does just before
            // sending. It receives the whole HttpRequest, not its tag.
            callback.onStart(httpRequest);
        }


        @Override
        public void onSuccess(String o) {
            deliverString(o);
        }


        public void deliverString(String responseBody) {
            LogUtil.logByTag(18, httpRequest.url + "onSuccess " + responseBody);

            // 什么都不需要做,直接返回

            callback.onResult(responseBody, httpRequest.tag);
        }


        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.d(BaseRemoteXUtils3Impl.class, httpRequest.url);
            LogUtil.logByTag(77778, " onError  -90");
            LogUtil.logByTag(18, "onError " + ex.toString());
            // HttpException carries the server status code. For a 404 the response body is sent as
            // the detail; other codes get a fixed detail. The message is a fixed Chinese text when
            // the mobile_api string equals mobileapi; otherwise it is the text from ErrorMessages.
            if (ex instanceof HttpException) { // 网络错误
                HttpException httpEx = (HttpException) ex;
                LogUtil.logByTag(18, " httpEx.getCode() " + httpEx.getCode()
                        + "\n httpEx.getMsg() " + httpEx.getMessage()
                        + "\n httpEx.getResult() " + httpEx.getResult());
                if (404 == httpEx.getCode()) {
                    if (BaselibarayApplication.getApplication().getString(AppStrings.mobile_api).equals("mobileapi")) {
                        callback.onHttpError(httpEx.getCode(), "服务器丢了个错误", httpEx.getResult(), httpRequest.tag);
                    } else {
                        callback.onHttpError(httpEx.getCode(), ErrorMessages.getEmptyMessage(), httpEx.getResult(), httpRequest.tag);
                    }
                } else {
                    if (BaselibarayApplication.getApplication().getString(AppStrings.mobile_api).equals("mobileapi")) {
                        callback.onHttpError(httpEx.getCode(), "服务器丢了个错误", "服务器丢了个错误", httpRequest.tag);
                    } else {
                        callback.onHttpError(httpEx.getCode(), ErrorMessages.getEmptyMessage(), ErrorMessages.getEmptyMessage(), httpRequest.tag);
                    }
                }
            } else if (ex instanceof SocketTimeoutException) {
                // A timeout is not reported through onHttpError here; the tag and callback are
                // handed to BaiduUtil instead.
                BaiduUtil.INSTANCE.getBaiduUtil(httpRequest.tag, callback);

            } else { // 其他错误
                // Any other failure is reported with code -1, using the same mobile_api choice of
                // message.
                String error = ex.toString();

                LogUtil.d(BaseRemoteXUtils3Impl.class, "method StringResultCallBack  onError() " + error);
                if (BaselibarayApplication.getApplication().getString(AppStrings.mobile_api).equals("mobileapi")) {
                    callback.onHttpError(-1, "服务器丢了个错误", "服务器丢了个错误", httpRequest.tag);
                } else {
                    callback.onHttpError(-1, ErrorMessages.getEmptyMessage(), ErrorMessages.getEmptyMessage(), httpRequest.tag);
                }
            }
            LogUtil.logByTag(18, "onError " + ex.toString());
        }


        /**
         * Cancellation is reported through onFailure with the exception text; onFinished still
         * follows.
         */
        @Override
        public void onCancelled(Callback.CancelledException e) {
            callback.onFailure(e.toString(), httpRequest.tag);
        }


        @Override
        public void onFinished() {
            // xUtils calls onFinished last, after success, error or cancel. The map entry is
            // dropped, and onSuccess(tag) is sent as the final call in every outcome, matching the
            // early-failure paths above.
            cancelRequest(httpRequest);
            callback.onSuccess(httpRequest.tag);
        }


    }


    /**
     * Function: 当请求返回内容是File时，该类回调请求的结果
     */
    public class FileResultCallBack implements
            Callback.ProgressCallback<File> {

        private HttpRequest httpRequest;
        private com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback callback;

        /**
         * Unlike StringResultCallBack, this one sends no onStart when it is built; that call comes
         * from onWaiting.
         */
        public FileResultCallBack(HttpRequest httpRequest, com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback callback) {
            this.httpRequest = httpRequest;
            this.callback = callback;
        }


        @Override
        public void onSuccess(File o) {
            deliverFile((File) o);
        }

        public void deliverFile(File file) {
            callback.onResult(file, httpRequest.tag);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Same code mapping as StringResultCallBack, except that a 404 always gets a fixed
            // unreachable-address message with the response body, whatever mobile_api holds.
            if (ex instanceof HttpException) { // 网络错误
                HttpException httpEx = (HttpException) ex;
                LogUtil.logByTag(18,
                        " httpEx.getCode() " + httpEx.getCode() + "\n"
                                + " httpEx.getMsg() " + httpEx.getMessage() + "\n"
                                + " httpEx.getResult() " + httpEx.getResult());
                if (404 == httpEx.getCode())
                    callback.onHttpError(httpEx.getCode(), "地址不可访问", httpEx.getResult(), httpRequest.tag);
                else {
                    if (BaselibarayApplication.getApplication().getString(AppStrings.mobile_api).equals("mobileapi")) {
                        callback.onHttpError(httpEx.getCode(), "服务器丢了个错误", "服务器丢了个错误", httpRequest.tag);
                    } else {
                        callback.onHttpError(httpEx.getCode(), ErrorMessages.getEmptyMessage(), ErrorMessages.getEmptyMessage(), httpRequest.tag);
                    }
                }

            } else if (ex instanceof SocketTimeoutException) {
                SocketTimeoutException exception = (SocketTimeoutException) ex;
                BaiduUtil.INSTANCE.getBaiduUtil(httpRequest.tag, callback);
            } else { // 其他错误
                String error = ex.toString();
                LogUtil.d(BaseRemoteXUtils3Impl.class, "method FileResultCallBack  onError() " + error);
                if (BaselibarayApplication.getApplication().getString(AppStrings.mobile_api).equals("mobileapi")) {
                    callback.onHttpError(-1, "服务器丢了个错误", "服务器丢了个错误", httpRequest.tag);
                } else {
                    callback.onHttpError(-1, ErrorMessages.getEmptyMessage(), ErrorMessages.getEmptyMessage(), httpRequest.tag);
                }
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            callback.onFailure(e.toString(), httpRequest.tag);
        }

        @Override
        public void onFinished() {
            cancelRequest(httpRequest);
            callback.onSuccess(httpRequest.tag);
        }


        @Override
        public void onWaiting() {
            // The library's waiting notice is forwarded as onStart with the tag.
            callback.onStart(httpRequest.tag);
        }

        @Override
        public void onStarted() {
            callback.onFinish(httpRequest.tag);
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Forwards the byte counts reported by xUtils, total and current, plus whether the
            // transfer is a download.
            callback.onProgress(total, current, isDownloading, httpRequest.tag);
        }
    }


}
