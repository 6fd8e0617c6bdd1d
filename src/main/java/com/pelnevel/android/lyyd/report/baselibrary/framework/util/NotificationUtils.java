/*
 * Checks through reflection on AppOpsManager whether the app may post notifications, and reports
 * true whenever the check cannot be made. The op number and the check method are looked up by name
 * at run time, so the code compiles against any SDK level. The caller's own uid and package are
 * what is checked, so the answer always concerns this app.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * 判断是否开启推送功能
     * Android 4.4 之前版本无法判断
     */
    public static boolean isNotificationEnabled(Context context) {
        // Below API 19 no check is made and the method falls through to true.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass
                        .getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                                String.class);
                // OP_POST_NOTIFICATION and checkOpNoThrow are looked up by name. Any reflection
                // failure is logged by one of the catch blocks and also ends in true.
                Field opPostNotificationValue = appOpsClass
                        .getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the argument passed to get is ignored.
                int value = (Integer) opPostNotificationValue
                        .get(Integer.class);
                // Only MODE_ALLOWED counts as enabled. Any other mode returned for this uid and
                // package reports false.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                LogUtil.error(NotificationUtils.class, "isNotificationEnabled()" + e.toString());
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                LogUtil.error(NotificationUtils.class, "isNotificationEnabled()" + e.toString());
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                LogUtil.error(NotificationUtils.class, "isNotificationEnabled()" + e.toString());
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                LogUtil.error(NotificationUtils.class, "isNotificationEnabled()" + e.toString());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                LogUtil.error(NotificationUtils.class, "isNotificationEnabled()" + e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                LogUtil.error(NotificationUtils.class, "isNotificationEnabled()" + e.toString());
                e.printStackTrace();
            }
        }
        return true;
    }


}
