/*
 * Sends HTTP requests through NetworkUtil and turns the server's JSON envelope of code, msg and
 * data into calls on ObjectResponseHandler or ListResponseHandler callbacks. For a request flagged
 * encrypt, sendRequest first checks connectivity, then rewrites the token header, the body and GET
 * or multipart parameters with the session key from UserSession. The data field of the reply is
 * then run through AesCipher.decryptWithRawKey before delivery. handleResponse parses and
 * validates the envelope, hands code "0" to the callback's handleResponse and routes every other
 * code through dispatchResult, which may log the user out or refresh the random key. Local
 * failures are reported through onFail with negative codes such as -10, -3010, -2010, -5010 and
 * -15, and some of these are followed by onError.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import android.app.Application;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.RandomKeyManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.ResponseCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.ErrorMessages;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;

import java.io.File;

import org.json.JSONObject;

public class NetUtils {
    /**
     * Hands the Application to NetworkUtil, which downloadFile, sendRequest and cancelAll below
     * all go through.
     */
    public static void init(Application app) {
        NetworkUtil.init(app);
    }

    /**
     * Used in place of a null callback by requestForString: failures and successes are only
     * written to the debug log and onError does nothing, so no caller code runs.
     */
    private static ObjectResponseHandler defaultCallback = new ObjectResponseHandler<String>(String.class) {
        @Override
        public void onFail(String code, String message, String result, Object object) {
            LogUtil.d(NetUtils.class, "-onFail--回调接口为null，收到的返回信息是：errorCode=" + code + ",message=" + message + ",result=" + result);
        }

        @Override
        public void onSuccess(String code, String msg, String data, String responseResult, Object object) {
            LogUtil.d(NetUtils.class, "-onSuccess--回调接口为null，收到的返回信息是：code=" + code + ",msg=" + msg + ",data=0" + data + ",responseResult=" + responseResult);
        }
        @Override
        public void onError(Object o) {

        }
    };


    /**
     * Downloads go straight to NetworkUtil with no encryption, no envelope parsing and no
     * defaultCallback in place of a null callback.
     */
    public static void downloadFile(String targetPath, HttpRequest requestParams,
                                    final TypedCallback<File> callback) {
        NetworkUtil.download(targetPath, requestParams, callback);
    }


    /**
     * Also called by dispatchResult on a logout code, before the logout itself.
     */
    public static void cancelAll() {
        NetworkUtil.cancelAll();
    }

    /**
     * Guards against nulls before sending: a null request is reported to the callback as code -10
     * followed by onError(null), and nothing is sent. A null callback is replaced by
     * defaultCallback, so sendRequest never receives null from this path.
     */
    public static void requestForString(HttpRequest requestParams,
                                         final ResponseCallback callback) {
        if (null == requestParams) {
                LogUtil.d(NetUtils.class, "NetUtils.class method requestForString()  null == requestParams ");
            encryptRequestEmpty(null, callback);
            return;
        }
        if (null == callback) {
            sendRequest(requestParams, defaultCallback);
        } else {
            sendRequest(requestParams, callback);
        }
    }

    /**
     * Unlike requestForString, this does not substitute defaultCallback, so a null callback fails
     * here once a failure, error, progress, start or finish event arrives.
     */
    public static void sendRequest(final HttpRequest requestParams,
                                   final ResponseCallback callback) {

            // Encrypted requests need a network connection and a session AES key before sending
            if(requestParams.encrypt) {

                // Checked before encryptRequest, so an offline device gets -3010 and onError
                // without the session key being fetched.
                if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
                    notifyNetworkError(requestParams, callback);
                    return;
                }

                // On false nothing is sent; an encryption exception has already been reported to
                // the callback, while an empty key returns false with no callback call in
                // encryptRequest.
                boolean ret = encryptRequest(requestParams, callback);
                if (!ret) {
                    return;
                }
            }

        // Runs for plain requests or after encryption succeeded. The anonymous callback adapts
        // NetworkUtil's TypedCallback events to the caller's ResponseCallback.
        NetworkUtil.execute(requestParams, new TypedCallback<String>() {

            @Override
            public void onResult(String result, Object object) {
                    LogUtil.logByTag(2048,
                            "url=" + requestParams.url + "    ----------onSuccess返回结果=" + result);
                // The raw body text goes to handleResponse for envelope parsing and, for encrypted
                // requests, decryption of data.
                NetUtils.handleResponse(callback, requestParams, result);
            }

            @Override
            public void onHttpError(int errorCode, String result, String message, Object object) {
                    LogUtil.logByTag(2048, "url=" + requestParams.url + "    ----------onFail返回结果=" + result + ",errorCode="
                            + errorCode);
                // HTTP-level errors reach the caller as onFail with the int errorCode turned into
                // a string, e.g. 404 becomes "404"; no envelope parsing happens.
                notifyFailure(callback, "" + errorCode, result, message, object);
            }

            @Override
            public void onFailure(String errorMessage, Object extra) {
                // Each forwarding override calls the TypedCallback base method first, then the
                // same method on the caller's callback.
                super.onFailure(errorMessage, extra);
                    LogUtil.logByTag(2048, "url=" + requestParams.url + "   ----------onCancelled返回结果=" + errorMessage);
                callback.onFailure(errorMessage, extra);
            }

            @Override
            public void onSuccess(Object extra) {
                callback.onSuccess(extra);
            }

            @Override
            public void onProgress(long current, long count, boolean finished, Object extra) {
                super.onProgress(current, count, finished, extra);
                callback.onProgress(current, count, finished, extra);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                callback.onFinish(extra);
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                callback.onStart(extra);
            }
        });
    }

    /**
     * Android's org.json getString throws when a key is missing. Any exception in this method,
     * including one raised inside the callback's own handleResponse, lands in the catch and is
     * reported as code -15 with the exception text as msg.
     */
    private static void handleResponse(ResponseCallback callback, HttpRequest requestParams,
                                       String result) {
        try {
            JSONObject resultObj = new JSONObject(result);
            String code = resultObj.getString("code");
            String msg = resultObj.getString("msg");
            String data = resultObj.getString("data");
            if (!validateResponse(code, msg, data, requestParams, callback)) {
                return;
            }
            // A JSON null data value comes back from getString as the text "null". It becomes ""
            // here and therefore skips decryption.
            data = nullToEmpty(data);
            // Only non-empty data of encrypted requests is decrypted; a null result means
            // decryptResponse has already reported -2010, so delivery stops.
            if (requestParams != null && !TextUtils.isEmpty(data) && requestParams.encrypt) {
                data = decryptResponse(data, requestParams, callback);
                if (data == null) {
                    return;
                }
            }
            LogUtil.logByTag(4096, "data=" + requestParams.url + "   ----------data返回结果=" + data);
            LogUtil.logByTag(4096, "data=" + data);
            // "0" is the only success code; a callback of neither handler type receives nothing on
            // success.
            if (isSuccessCode(code)) {
                if (callback instanceof ObjectResponseHandler) {
                    ((ObjectResponseHandler) callback).handleResponse(requestParams, code, msg, data);
                } else if (callback instanceof ListResponseHandler) {
                    ((ListResponseHandler) callback).handleResponse(requestParams, code, msg, data);
                }
            } else {
                dispatchResult(code, msg, data, callback, requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback, "-15", e.toString(), "数据异常", requestParams.tag);
        }
    }

    /**
     * Codes are checked in a fixed order: logout codes, the retry code, the server-error list, and
     * then any other code, which passes msg and data through unchanged. For example, "0006" in
     * debug turns msg "expired" into "expired,请重试" before the key is refreshed.
     */
    private static void dispatchResult(final String code, String msg, String data,
                                       final ResponseCallback callback, HttpRequest requestParams) {
        if (isLogoutCode(code)) {
            // Outstanding requests are cancelled before logout, and no failure callback is sent
            // for logout codes.
            cancelAll();
            if ("1000".equals(code)) {
                ToastUtil.showUnLoginToast(BaseApplication.application);
                // For "1000" a toast is shown and the server message is cleared, so logout
                // receives an empty string; "1006" passes msg through.
                msg = "";
            }
            ((BaseApplication) BaseApplication.getApplication()).logout(msg);
        } else if (isRetryCode(code)) {
            if (AppConstants.isDebug) {
                notifyFailure(callback, code, msg + ",请重试", data, requestParams.tag);
            } else {
                notifyFailure(callback, code,
                        "获取数据失败,请重试", data, requestParams.tag);
            }
            // The key refresh happens after the caller has been notified of the failure.
            RandomKeyManager.refreshRandomKey();
        } else if (isServerErrorCode(code)) {
            // This branch ignores AppConstants.isDebug. If the mobile_api string resource equals
            // "mobileapi" a fixed text is used; any other value uses
            // ErrorMessages.getEmptyMessage() for both msg and data.
            if (BaseApplication.getApplication().getString(
                    R.string.mobile_api).equals("mobileapi")) {
                notifyFailure(callback, code, "服务器丢了个错误", "服务器丢了个错误", requestParams.tag);
            } else {
                notifyFailure(callback, code, ErrorMessages.getEmptyMessage(),
                        ErrorMessages.getEmptyMessage(), requestParams.tag);
            }
        } else {
            notifyFailure(callback, code, msg, data, requestParams.tag);
        }
    }

    /**
     * Maps null, empty and the literal text "null" to ""; any other value, including "NULL", is
     * returned unchanged.
     */
    private static String nullToEmpty(String result) {
        if (TextUtils.isEmpty(result) || "null".equals(result)) {
            return "";
        }
        return result;
    }

    /**
     * Returns false after reporting -5010 when code is null or empty or when msg or data is null.
     * The wording depends on AppConstants.isDebug and, outside debug, on the mobile_api resource.
     */
    private static boolean validateResponse(final String code, String msg, String data,
                                            HttpRequest requestParams, final ResponseCallback callback) {
        boolean isSuccess = true;
        if (TextUtils.isEmpty(code) || msg == null || data == null) {
            if (AppConstants.isDebug) {
                notifyFailure(callback, "-5010", "校验后台返回的参数有误，没有code,msg或者data",
                        "校验后台返回的参数有误，没有code,msg或者data", requestParams.tag);
            } else {
                if (BaseApplication.getApplication().getString(R.string.mobile_api)
                        .equals("mobileapi")) {
                    notifyFailure(callback, "-5010", "服务器丢了个错误", "服务器丢了个错误",
                            requestParams.tag);
                } else {
                    notifyFailure(callback, "-5010", ErrorMessages.getEmptyMessage(),
                            ErrorMessages.getEmptyMessage(), requestParams.tag);
                }
            }
            isSuccess = false;
        }
        return isSuccess;
    }

    // Encrypts the access token, the body and GET/multipart parameters with the session AES key
    private static boolean encryptRequest(HttpRequest requestParams, ResponseCallback callback) {
        RequestCallbackPair requestCallbackPair = new RequestCallbackPair(requestParams, callback);
        String RANDOM_AES_KEY = UserSession.getRandomBase64AESKey(requestCallbackPair, true);
        String thisuniquecode = UserSession.getOnlyCode();
        // An empty key ends the send by returning false, without calling the callback here.
        if (TextUtils.isEmpty(RANDOM_AES_KEY)) {
            return false;
        }
        requestParams.headers.put("Unique-Code", thisuniquecode);
        try {
            if (requestParams.headers.size() > 0) {
                String headerToken = requestParams.headers.get("Access-Token");
                // The log shows the token only when it is empty; a present token is masked as
                // "******".
                LogUtil.logByTag(1024,
                        "url=" + requestParams.url + "   ----------原始head"
                                + "Token=" + (TextUtils.isEmpty(headerToken) ? headerToken : "******"));
                if (!TextUtils.isEmpty(headerToken)) {
                    headerToken = AesCipher.decrypt(headerToken, RANDOM_AES_KEY);
                    requestParams.headers.put("Access-Token", headerToken);
                }
                String headerTokenTimestamp = requestParams.headers.get("Unique-Code");
                if (!TextUtils.isEmpty(headerTokenTimestamp)) {
                    requestParams.headers.put("Unique-Code", headerTokenTimestamp);
                }
            }
            LogUtil.logByTag(1024,
                    "url=" + requestParams.url + "     -----requestParams.body(该参数是post方式才有数据)=" + requestParams.body);
            // The body is rewritten only when it is non-empty, and the AesCipher output replaces
            // it in place.
            if (!TextUtils.isEmpty(requestParams.body)) {
                requestParams.body = AesCipher.decrypt(requestParams.body, RANDOM_AES_KEY);
                LogUtil.logByTag(1024,
                        "url=" + requestParams.url + "     -----requestParams.body(加密后的)=" + requestParams.body);
            }
            // For GET and multipart requests, all params are serialized to one JSON string, passed
            // through AesCipher with the key, and the map is reduced to a single "data" entry. For
            // example, two params a and b collapse into one param named data. Other request types
            // keep their params.
            if (requestParams.requestType == HttpRequestType.GET
                    || requestParams.requestType == HttpRequestType.POST_MULTIPART) {
                if (requestParams.params.size() > 0) {
                    String params = JsonUtils.objectToJsonString(requestParams.params);
                    LogUtil.logByTag(1024,
                            "url=" + requestParams.url + "       -----,Get方式请求原参数 =" + params);
                    String jsonString = AesCipher.decrypt(params, RANDOM_AES_KEY);
                    requestParams.params.clear();
                    requestParams.params.put("data", jsonString);
                }
            }
        } catch (Exception e) {
            // Any exception is reported as -2010 through notifyDbError, which also calls onError,
            // and the send is abandoned.
            String errmsg = e.toString();
            LogUtil.d(NetRequestSender.class, "method setAESEncode()  bodyContent encoding aeskey failed " + errmsg);
            notifyDbError(requestParams, callback);
            return false;
        }
        return true;
    }

    /**
     * Returns the AesCipher output. On an empty session key or a thrown exception it reports -2010
     * and returns null, which makes handleResponse stop.
     */
    private static String decryptResponse(String data, HttpRequest requestParams, ResponseCallback callback) {
        String decryptData = null;
        try {
            if (UserSession.isRandomBase64AESKeyEmpty()) {
                LogUtil.d(NetRequestSender.class, "AES decode failed :randomBase64AESKey is null");
                notifyDbConnectError("AES decode failed :randomBase64AESKey is null",requestParams, callback);
                return null;
            }
            String aesKey = UserSession.getRandomBase64AESKey(null, false);
            decryptData = AesCipher.decryptWithRawKey(data,aesKey);
        } catch (Exception e) {
            String errMsg = e.toString();
            LogUtil.d(NetRequestSender.class, "AES decode failed :" + errMsg);
            notifyDbConnectError("AES decode failed :"+e.toString(),requestParams, callback);
        }
        return decryptData;
    }

    /**
     * Drops the report without notice for a null callback or for one that is neither an
     * ObjectResponseHandler nor a ListResponseHandler.
     */
    private static void notifyFailure(ResponseCallback callback, String code, String msg, String data, Object extra) {
        if (callback == null) {
            return;
        }
        if (callback instanceof ObjectResponseHandler) {
            ((ObjectResponseHandler) callback).onFail("" + code, msg, data, extra);
        } else if (callback instanceof ListResponseHandler) {
            ((ListResponseHandler) callback).onFail("" + code, msg, data, extra);
        }
    }

    private static boolean isSuccessCode(String code) {
        return "0".equals(code);
    }

    private static boolean isLogoutCode(String code) {
        return "1000".equals(code) || "1006".equals(code);
    }

    /**
     * Ten fixed four-digit codes matched as exact strings, so "1" does not match "0001".
     */
    private static boolean isServerErrorCode(String code) {
        return "0001".equals(code) || "0002".equals(code) || "0004".equals(code)
                || "0005".equals(code) || "0007".equals(code) || "0008".equals(code)
                || "0009".equals(code) || "0011".equals(code) || "0012".equals(code)
                || "0013".equals(code);
    }

    private static boolean isRetryCode(String code) {
        return "0006".equals(code);
    }

    /**
     * Unlike notifyDbError, this never calls onError. In debug the exception text becomes msg and
     * a fixed text becomes the result; otherwise both come from the mobile_api choice via
     * notifyError.
     */
    private static void notifyDbConnectError(final String msg,HttpRequest requestParams, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        if (AppConstants.isDebug) {
            if (callback instanceof ObjectResponseHandler) {
            ((ObjectResponseHandler) callback).onFail("-2010", msg, "数据库连接错误", (requestParams==null)?null:requestParams.tag);
            } else if (callback instanceof ListResponseHandler) {
                ((ListResponseHandler) callback).onFail("-2010",msg, "数据库连接错误", (requestParams==null)?null:requestParams.tag);
            }
        } else {
            if (BaseApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
                notifyError(-2010, "服务器丢了个错误", requestParams, callback);
            } else {
                notifyError(-2010, ErrorMessages.getEmptyMessage(), requestParams, callback);
            }
        }
    }

    /**
     * Reports -3010 through onFail, then onError with the request tag, in that order.
     */
    private static void notifyNetworkError(HttpRequest requestParams, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        notifyError(-3010, "网络好像有点问题，过一会再试吧", requestParams, callback);
        callback.onError((requestParams==null)?null:requestParams.tag);
    }

    /**
     * Public form of the -2010 report. A non-null callback always gets onError after the onFail,
     * even when its type receives no onFail.
     */
    public static void notifyDbError(HttpRequest requestParams, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        if (AppConstants.isDebug) {
            notifyError(-2010, "数据库连接错误", requestParams, callback);
        } else {
            if (BaseApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
                notifyError(-2010, "服务器丢了个错误", requestParams, callback);
            } else {
                notifyError(-2010, ErrorMessages.getEmptyMessage(), requestParams, callback);
            }
        }
        callback.onError((requestParams==null)?null:requestParams.tag);
    }

    /**
     * Reports -10 for a missing request; requestForString passes null, so the tag given to onFail
     * and onError is null.
     */
    private static void encryptRequestEmpty(HttpRequest requestParams, ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        if (AppConstants.isDebug) {
            notifyError(-10, "请求参数为空", requestParams, callback);
        } else {
            notifyError(-10, "请求异常", requestParams, callback);
        }
        callback.onError((requestParams==null)?null:requestParams.tag);
    }

    /**
     * No null check is needed because instanceof is false for null. The same message is passed as
     * both msg and result, and the int code becomes its decimal string, e.g. -2010 becomes
     * "-2010".
     */
    private static void notifyError(final int code, String message, HttpRequest requestParams, final ResponseCallback callback) {
        if (callback instanceof ObjectResponseHandler) {
            ((ObjectResponseHandler) callback).onFail(""+code, message, message, (requestParams==null)?null:requestParams.tag);
        } else if (callback instanceof ListResponseHandler) {
            ((ListResponseHandler) callback).onFail(""+code, message, message, (requestParams==null)?null:requestParams.tag);
        }
    }

}
