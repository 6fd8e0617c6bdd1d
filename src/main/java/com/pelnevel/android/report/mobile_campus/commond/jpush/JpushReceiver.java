/*
 * Handles JPush broadcasts. Each broadcast sets the main-message flag and is logged, and then its
 * action decides the work. A received notification sends a local refresh broadcast and increments
 * the launcher badge. An opened notification goes to handlePushExtras: if isAppInForeground finds
 * a task of this app, it routes directly through JPushRouteUtil; otherwise it starts
 * CampusFirstActivity with the payload. Registration, custom-message and rich-push actions are
 * only logged.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.BadgeHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;
import com.pelnevel.android.report.mobile_campus.module.main.prefs.MainPrefs;

import java.util.List;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * Builds one "key:..., value:..." line per extra for logging. NOTIFICATION_ID is read with
     * getInt, and the other keys through get.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /*
 * 解析推送附加信息，并进行跳转
 */
    public static void handlePushExtras(Context mContext, Bundle bundle) {
        String json = bundle.getString("cn.jpush.android.EXTRA");
        JPushExtraBean jPushExtraBean = null;
        try {
            Gson gson = new Gson();
            // A null extra string gives a null bean, and malformed JSON is caught and printed.
            // Either way, the method ends without navigating.
            jPushExtraBean = gson.fromJson(json, JPushExtraBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jPushExtraBean != null) {
            // The notification's title and alert text replace whatever the JSON held for TITLE and
            // CONTENT.
            jPushExtraBean.TITLE = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            jPushExtraBean.CONTENT = bundle.getString("cn.jpush.android.ALERT");
            if (isAppInForeground(mContext)) { // 应用处于界面切换或前台
                JPushRouteUtil.INSTANCE.route(mContext, jPushExtraBean);

            } else { // 应用处于完全退出状态
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                //启动入口页面
                intent.setClass(mContext, CampusFirstActivity.class);
                intent.putExtra("jpush_extra", jPushExtraBean);
                // NEW_TASK is required to start an activity from a receiver's context.
                // RESET_TASK_IF_NEEDED is combined with it for this launcher-style entry intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 判断App是否正在前台
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Get the Activity Stack from Activity manager
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
            String currentPackageName = context.getPackageName();
            // Check if currently running task's base (bottom) activity and top activity are both
            // from our package.
            for (ActivityManager.RunningTaskInfo task : taskInfo) {
                if (task.topActivity.getPackageName().equals(currentPackageName)
                        && task.baseActivity.getPackageName().equals(currentPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // 标记有新消息
        MainPrefs.setMainMessage(true);
        // The main-message flag set above is set for every action, not only notifications.
        String action = intent.getAction();
        String bundleString = bundleToString(bundle);
        LogUtil.log(JpushReceiver.class, "onReceive2 - " + action + ", extras: " + bundleString);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtil.log(JpushReceiver.class, "接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String msg = bundle.getString("cn.jpush.android.MESSAGE");
            LogUtil.log(JpushReceiver.class, "接收到推送下来的自定义消息: " + msg);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.log(JpushReceiver.class, "接收到推送下来的通知");

            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            LogUtil.log(JpushReceiver.class, "接收到推送下来的通知的ID: " + notifactionId);
            Log.e("极光数据", "" + bundle.getString("cn.jpush.android.EXTRA"));
            //发送广播
            String refreshAction = DebugChecker.getRefreshAction(context);
            if (!TextUtils.isEmpty(refreshAction)) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(refreshAction));
            }
            // Increments the stored count and then pushes the clamped value to the launcher badge.
            increaseBadgeCount();
            BadgeHelper.setBadgeCount(context, BadgeHelper.badgeCount);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //打开自定义的Activity
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");


            // Opening a notification is the only action here that leads to navigation.
            handlePushExtras(context, bundle);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtil.log(JpushReceiver.class, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extras);
        }
    }

    /**
     * 增加一条未读消息
     */
    private void increaseBadgeCount() {
        // Clamps to 0..99. For example, 99 becomes 100 and is cut back to 99, so the badge stays
        // at 99 from then on.
        BadgeHelper.badgeCount = BadgeHelper.badgeCount + 1;
        BadgeHelper.badgeCount = Math.max(0, Math.min(BadgeHelper.badgeCount, 99));
    }
}
