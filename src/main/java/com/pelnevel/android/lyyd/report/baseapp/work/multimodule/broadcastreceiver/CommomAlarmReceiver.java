/*
 * Base class for broadcast receivers that react to alarms by posting a status-bar notification. A
 * subclass builds the tap target with createLaunchIntent or createClassIntent, can check
 * isLifeManagerEnabled, and then calls showNotification. showNotification wraps the intent in a
 * PendingIntent and hands it to one of two builders, chosen by SDK level. The class holds no
 * state, and onReceive, which BroadcastReceiver leaves abstract, must come from the subclass.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;

public abstract class CommomAlarmReceiver extends BroadcastReceiver
{
    /**
     * Starts from the intent the package manager reports as this app's launcher entry, so a tap
     * opens or resumes the app at its start screen. NEW_TASK is needed because a receiver's
     * context has no activity task to start into.
     */
    public Intent createLaunchIntent(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent;
    }

    /**
     * Targets an explicit activity class. setFlags replaces any flags rather than adding to them,
     * so NEW_TASK is the only one, for the same non-activity context reason.
     */
    public Intent createClassIntent(Context context, Class targetClass)
    {
        Intent classIntent = new Intent();
        classIntent.setClass(context, targetClass);
        classIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return classIntent;
    }

    protected boolean isNetworkAvailable(Context context)
    {
        return DeviceUtils.isAppInForeground(context);
    }

    /**
     * 判断生活管家是否可用
     */
    protected final boolean isLifeManagerEnabled()
    {
        // Availability is read from the session login state alone, and the method is final so
        // subclasses cannot change the rule.
        return SessionUtil.isLoggedIn();
    }

    /**
     * 显示通知栏消息
     *
     * @param context
     * @param intentTo--通知栏点击后的跳转的页面
     * @param title--通知栏的标题
     * @param content--通知栏的内容
     * @param tic--通知栏的弹出语句
     * @param notificationId--通知栏的唯一标示
     */
    protected void showNotification(Context context, Intent intentTo, String title, String content, String tic, int notificationId)
    {
        // The request code is always 100 with FLAG_UPDATE_CURRENT, so when a later intent matches
        // an earlier one under Intent.filterEquals, the system reuses that PendingIntent and
        // replaces its extras, including for notifications already shown.
        PendingIntent intent = PendingIntent.getActivity(context.getApplicationContext(), 100, intentTo, PendingIntent.FLAG_UPDATE_CURRENT);
        // Notification.Builder.build arrived in API 16, so below that the legacy path calls
        // getNotification instead; at 16 or above, NotificationCompat is used.
        if (Build.VERSION.SDK_INT < 16) {
            System.out.println("走v14版本");
            showLegacyNotification(context, intent, title, content, tic, notificationId);
        }
        else {
            System.out.println("走v15版本");
            showCompatNotification(context, intent, title, content, tic, notificationId);
        }
    }

    /**
     * 使用NotificationCompat显示通知栏消息
     *
     * @param context
     * @param intent
     * @param title--通知栏的标题
     * @param content--通知栏的内容
     * @param tic--通知栏的弹出语句
     * @param notificationId--通知栏的唯一标示
     */
    private void showCompatNotification(Context context, PendingIntent intent, String title, String content, String tic, int notificationId)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//初始化NotificationManager
        // Auto-cancel removes the notification when it is tapped, and posting again with the same
        // notificationId replaces the shown notification instead of adding another.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(AppResources.DrawableRes2.icon)
                .setContentTitle(title)
                .setTicker(tic)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(intent);
        //通知显示
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * 使用Notification.Builder显示通知栏消息（API 16以下）
     *
     * @param context
     * @param intent
     * @param title--通知栏的标题
     * @param content--通知栏的内容
     * @param tic--通知栏的弹出语句
     * @param notificationId--通知栏的唯一标示
     */
    private void showLegacyNotification(Context context, PendingIntent intent, String title, String content, String tic, int notificationId)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//初始化NotificationManager
        Notification.Builder builder = new Notification.Builder(context);
        builder.setWhen(System.currentTimeMillis())
                .setSmallIcon(AppResources.DrawableRes2.icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(tic)
                .setAutoCancel(true)
                .setContentIntent(intent);
        //通知显示
        notificationManager.notify(notificationId, builder.getNotification());
    }
}
