/*
 * Opens the dialer or the SMS composer for a number through implicit intents. It also reports
 * whether the running app is debuggable by reading its ApplicationInfo flags.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

/**
 * 手机拨打电话以及发送短信工具类
 */
public class PhoneUtil {
    /**
     * 拨打电话
     *
     * @param context
     * @param phoneNo 拨打的电话号码
     */
    public static void call(Context context, String phoneNo) {
        // ACTION_CALL places the call directly rather than only showing the number, so the app
        // needs the CALL_PHONE permission.
        context.startActivity(new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phoneNo)));
    }

    /**
     * 发送短信
     *
     * @param context
     * @param phoneNo 目的电话号码
     */
    public static void sendSms(Context context, String phoneNo) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to phoneNo; it does not
        // send anything by itself.
        context.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + phoneNo)));
    }

    /**
     * 判断当前的应用是否进入了调试模式
     *
     * @param context
     * @return boolean
     */
    public static boolean isApkDebuggable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // A nonzero result of the mask means FLAG_DEBUGGABLE is set, as it is in builds marked
            // android:debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            String error = e.toString();
            LogUtil.d(PhoneUtil.class, "method isApkDebugable(Context context)" + error);
        }
        // Any exception is logged and treated as not debuggable, so ARouterUtil.init then leaves
        // router logging off.
        return false;
    }
}
