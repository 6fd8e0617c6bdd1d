/*
 * Holds a process-wide cache of the current user on top of CurUserStore, plus two volatile
 * strings: a random AES key and a code. getCurrentUser reloads from the store when the cache is
 * null, the user id is empty, or userInfoChanged is true. setCurrentUser saves the user,
 * broadcasts userInfoUpdateAction and raises the flag, so the next read reloads. Double-checked
 * locking on userLock stops concurrent readers from loading twice.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.RandomKeyManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.user.CurUserStore;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestCallbackPair;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * @description: 用户会话,提供用户缓存层
 */

public class UserSession {
    private static UserEntity currentUser = null;
    private static final Object userLock = new Object();
    /**
     * Starts true so the first getCurrentUser loads from the store; because it is public, other
     * code can set it to force a reload.
     */
    public static boolean userInfoChanged = true;

    public static UserEntity getCurrentUser() {//修改过信息保存就该通知改变
        // This unlocked check is the fast path. The same test is repeated inside the lock because
        // another thread may have reloaded in between.
        if (currentUser == null || "".equals(currentUser.getUserId()) || userInfoChanged) {
            synchronized (userLock) {
                if (currentUser == null || "".equals(currentUser.getUserId()) || userInfoChanged) {
                    // If the store returns null, the cache stays null, getCurrentUser returns
                    // null, and the next call tries to load again.
                    currentUser = CurUserStore.loadCurUser();
                    userInfoChanged = false;
                }
            }
        }
        return currentUser;
    }

    public static void setCurrentUser(UserEntity user) {
        synchronized (userLock) {
            // The cache is not set to the passed user; raising the flag makes the next read return
            // the stored copy instead.
            CurUserStore.saveCurUser(user);
            BroadcastSender.sendBroadcast(BroadcastActions.userInfoUpdateAction);
            userInfoChanged = true;
            LogUtil.logByTag(78987456, "--修改curUserInfoIsChange->" + userInfoChanged);
        }
    }

    private static volatile String randomBase64AESKey = "";//使用volatile保证变量的可见性

    /**
     * The result of requestKey decides the outcome. On true, the cached key is returned, and it
     * may still be empty. On false, the callback pair is queued only when isAutoRequest is set,
     * and "" is returned either way.
     */
    public static String getRandomBase64AESKey(RequestCallbackPair requestCallbackPair, boolean isAutoRequest) {
        boolean isSuccess = RandomKeyManager.requestKey();
        if (isSuccess) {
            return randomBase64AESKey;
        } else if(isAutoRequest) {
            RandomKeyManager.enqueue(requestCallbackPair);
        }
        return "";
    }

    public static String getOnlyCode() {
        return onlyCode == null ? "" : onlyCode;
    }

    private static volatile String onlyCode = "";//使用volatile保证变量的可见性

    public static boolean isRandomBase64AESKeyEmpty() {
        return TextUtils.isEmpty(randomBase64AESKey);
    }

    public static boolean isOnlyCodeEmpty() {
        return TextUtils.isEmpty(onlyCode);
    }

    /**
     * Null is logged and ignored, so the old key stays. An empty string is accepted and makes
     * isRandomBase64AESKeyEmpty return true.
     */
    public static void setRandomBase64AESKey(String keyStr) {
        if (null == keyStr) {
            LogUtil.d(UserSession.class, "setRandomBase64AESKey() " + "null==randomBase64AESKey");
            return;
        }
        randomBase64AESKey = keyStr;
    }

    /**
     * Same rule as the key setter: null keeps the previous code.
     */
    public static void setOnlyCode(String keyStr) {
        if (null == keyStr) {
            LogUtil.d(UserSession.class, "setOnlyCode() " + "null==onlyCode");
            return;
        }
        onlyCode = keyStr;
    }
}
