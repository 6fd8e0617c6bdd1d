/*
 * Obtains and caches an AES key plus a server-issued code in UserSession, and holds back network
 * requests while they are missing. requestKey returns true when both values are present.
 * Otherwise, if no fetch is running, it starts a two-step exchange: fetch a public key, then
 * generate an AES key, encrypt it and post it. The server's reply, decrypted with that AES key,
 * becomes the code. keyState prevents parallel fetches. Requests queued through enqueue are
 * replayed via NetUtils when the exchange succeeds, and reported as errors when it fails.
 * buildHeaders reads the stored key and code for outgoing headers.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.AesCipher;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.asymkey.AsymKeyClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.asymkey.AsymKeyService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestCallbackPair;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.HashMap;
import java.util.Stack;

/**
 * RandomKey管理类，主要用来管理AES加密中所用的RandomKey，处理RandomKey的获取和刷新等工作
 */
public class RandomKeyManager {

    /**
     * Holds only GETKEY_STATE_NOTGETTING or GETKEY_STATE_GETTING. It is volatile because it is
     * read without a lock in refreshRandomKey and written from network callbacks.
     */
    public static volatile int keyState;
    private static final Object stateLock = new Object();
    private static AsymKeyService asymKeyClient = new AsymKeyClient();
    private static final Object stackLock = new Object();
    /**
     * Must be accessed only under stackLock. enqueue and drainPending are the only paths to it in
     * this class.
     */
    private static volatile Stack<RequestCallbackPair> pendingRequests = new Stack<>();

    private static final int GETKEY_STATE_NOTGETTING = 0;
    private static final int GETKEY_STATE_GETTING = 1;

    /**
     * Zero means no exchange has succeeded yet, so isRefreshDue lets the first refresh through
     * immediately.
     */
    private static long lastFetchTime = 0;
    //15s的Key刷新间隔时间
    private static long keyIntervalMs = 10 * 1000 +  5 * 1000;

    /**
     * Stack iteration runs from the first pushed element, so queued requests are later replayed in
     * the order they were enqueued.
     */
    public static void enqueue(RequestCallbackPair pair) {
        synchronized (stackLock) {
            pendingRequests.push(pair);
        }
    }

    /**
     * Copies and clears in one locked step. A pair enqueued while a notification loop runs lands
     * in the fresh stack and waits for the next outcome, rather than being lost or handled twice.
     */
    public static Stack<RequestCallbackPair> drainPending() {
        synchronized (stackLock) {
            Stack<RequestCallbackPair> drained = (Stack<RequestCallbackPair>) pendingRequests.clone();
            pendingRequests.clear();

            return drained;
        }
    }

    /**
     * 重置AES加密所用的RandomKey
     */
    public static void refreshRandomKey() {
        // A refresh needs an idle state and more than keyIntervalMs since the last success. For
        // example, with lastFetchTime at 1000, a call at 16000 is skipped (difference 15000), but
        // one at 16001 proceeds. Clearing both values first makes requestKey skip its early true
        // return and start a fetch.
        if (keyState == GETKEY_STATE_NOTGETTING && isRefreshDue()) {
            UserSession.setRandomBase64AESKey("");
            UserSession.setOnlyCode("");

            requestKey();

        } else {
            LogUtil.d(RandomKeyManager.class, "resetRandomBase64AESKey()   GETKEY_STATE is not GETKEY_STATE_NOTGETTING");
        }
    }

    private static boolean isRefreshDue() {
        if (lastFetchTime == 0) return true;
        return System.currentTimeMillis() - lastFetchTime > keyIntervalMs;
    }

    /**
     * Double-checked: a lock-free check first, then a recheck under stateLock, so only one caller
     * can start a fetch. False means the values are not ready yet; a fetch has been started if
     * none was already running.
     */
    public static boolean requestKey() {
        if (!UserSession.isRandomBase64AESKeyEmpty() && !UserSession.isOnlyCodeEmpty()) {
            return true;
        } else {
            synchronized (stateLock) {
                if (!UserSession.isRandomBase64AESKeyEmpty() && !UserSession.isOnlyCodeEmpty()) {
                    return true;
                } else {
                    if (keyState == GETKEY_STATE_NOTGETTING) {
                        requestPublicKey();
                    }
                    return false;
                }
            }
        }
    }

    private static void requestPublicKey() {
        // The state is set before the asynchronous call, so a concurrent requestKey that acquires
        // stateLock next sees GETTING and does not start a second exchange.
        keyState = GETKEY_STATE_GETTING;
        asymKeyClient.getPublicKey(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object ex) {

            }

            @Override
            public void onSuccess(String error, String msg, String result, String key, Object ex) {
                // This five-argument success form carries the server's public key in the key
                // parameter, which starts the second step.
                updateRandomKey(key);
            }

            @Override
            public void onSuccess(String error, String msg, String result, Object ex) {
                // A success reply without a key counts as a failure. The state returns to idle so
                // a later call can retry, and every queued request is failed.
                LogUtil.recordError(18, "异常5：getPublicKey");
                keyState = GETKEY_STATE_NOTGETTING;
                LogUtil.d(RandomKeyManager.class, msg);
                notifyFailure();
            }

            @Override
            public void onFailure(String msg, Object ex) {
                super.onFailure(msg, ex);
                keyState = GETKEY_STATE_NOTGETTING;
                notifyFailure();
            }
        });
    }

    private static void updateRandomKey(String publicKey) {
        try {
            // A new AES key is generated for every exchange. The server's reply can only be
            // decoded with this exact key, which is why the callback below captures it.
            final String aesKey = AesCipher.generateAesKey();

            HashMap<String, String> keyMap = new HashMap<String, String>();
            keyMap.put("sk", aesKey);
            // The key is wrapped as JSON {"sk": aesKey}, encrypted with the default cipher and
            // encoded. It is then encrypted with the server's public key before posting.
            String result = AesCipher.encode(AesCipher.encryptDefault(JsonUtils.objectToJsonString(keyMap)));
            String encryptKey = AesCipher.encrypt(result, publicKey);
            asymKeyClient.getPrivateKey(encryptKey, new ObjectResponseHandler<String>(String.class) {

                @Override
                public void onSuccess(Object ex) {
                    keyState = GETKEY_STATE_NOTGETTING;
                }

                @Override
                public void onSuccess(String error, String msg, String result, String uniqueCode, Object ex) {
                    try {
                        // The server's unique code is decrypted with the new AES key. An empty key
                        // or an empty result stores nothing and fails the queue.
                        String resultCode = AesCipher.decryptWithRawKey(uniqueCode, aesKey);
                        if (TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(resultCode)) {
                            notifyFailure();
                            return;
                        }

                        UserSession.setRandomBase64AESKey(aesKey);
                        UserSession.setOnlyCode(resultCode);

                        // Set only on success, so a failed exchange does not delay the next
                        // refresh.
                        lastFetchTime = System.currentTimeMillis();


                        // Queued requests are replayed only after both session values are stored,
                        // so they are sent with the new key and code.
                        notifySuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.recordError(18, "异常3：getPublicKey");
                        LogUtil.d(RandomKeyManager.class, e.toString());
                        notifyFailure();
                    }
                }

                @Override
                public void onSuccess(String error, String msg, String result, Object ex) {
                    LogUtil.d(RandomKeyManager.class, "updaterandomkey failed " + "msg=" + msg + ",result=" + result);
                    notifyFailure();
                }

                @Override
                public void onFailure(String msg, Object ex) {
                    super.onFailure(msg, ex);
                    LogUtil.d(RandomKeyManager.class, "updaterandomkey failed " + "msg=" + msg + ",result= Cancelled");
                    notifyFailure();
                }
            });

        } catch (Exception e) {
            // Any exception while building the payload returns the state to idle and fails the
            // queued requests, so they do not wait forever.
            e.printStackTrace();
            keyState = GETKEY_STATE_NOTGETTING;
            notifyFailure();
        }

    }


    /**
     * Reports each queued request with a non-null request object as an error through
     * NetUtils.notifyDbError. Pairs with a null request are dropped.
     */
    private static void notifyFailure() {
        Stack<RequestCallbackPair> callbacks = drainPending();

        if (callbacks == null) {
            return;
        }

        for (RequestCallbackPair pair : callbacks) {
            if (pair != null && pair.request != null) {
                NetUtils.notifyDbError(pair.request, pair.callback);
            }
        }
    }

    /**
     * Resends each queued request with a non-null request object through
     * NetUtils.requestForString, passing along its original callback.
     */
    private static void notifySuccess() {
        Stack<RequestCallbackPair> callbacks = drainPending();

        if (callbacks == null) {
            return;
        }

        for (RequestCallbackPair pair : callbacks) {
            if (pair != null && pair.request != null) {
                NetUtils.requestForString(pair.request, pair.callback);
            }
        }
    }

    /**
     * Builds the shared request headers, replaces a non-empty Access-Token with its decryption
     * under the session AES key, and adds Unique-Code. If an exception occurs, the result is
     * whatever headers held at that moment: null if RequestBuilder.buildHeaders threw, or a partly
     * updated map if a later step threw.
     */
    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = null;
        String key = "";
        String uniqueCode = "";
        try {
            key = UserSession.getRandomBase64AESKey(null, false);
            uniqueCode = UserSession.getOnlyCode();
            headers = RequestBuilder.buildHeaders();
            String accessToken = headers.get("Access-Token");

            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("Access-Token", AesCipher.decrypt(accessToken, key));
            }
            headers.put("Unique-Code", uniqueCode);
        } catch (Exception e) {
            LogUtil.d(RandomKeyManager.class, "");
        }

        return headers;
    }
}
