/*
 * Configures JPush for the app. initPush starts the SDK and registers the alias and tags. It then
 * sets the delivery window from the "jpush" preferences and installs a basic notification builder
 * under id 1 and a custom-layout builder under id 2. setAlias and setTags can also be called
 * alone; each resumes a stopped push service first and filters its values through isValidAlias
 * before they reach the SDK. The "jpush" preferences are shared state: msgDisturb, msgSound and
 * msgVibrate are read here, and the last valid alias is written back.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.report.mobile_campus.AppResources;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 极光推送管理类，设置别名、标签及通知栏样式
 */
public class JPushManager {
    /**
     * Seven day numbers, 0 through 6, so the push window covers every day number.
     */
    private static Set<Integer> weekDays = new HashSet<Integer>();

    static {
        weekDays.add(1);
        weekDays.add(2);
        weekDays.add(3);
        weekDays.add(4);
        weekDays.add(5);
        weekDays.add(6);
        weekDays.add(0);
    }

    /**
     * Accepts only CJK ideographs, digits, ASCII letters, underscore and hyphen. {0,} also lets an
     * empty string match. For example, "class_3" passes, while "a b" fails on the space.
     */
    public static boolean isValidAlias(String alias) {
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa50-9a-zA-Z_-]{0,}$");
        Matcher matcher = pattern.matcher(alias);
        return matcher.matches();
    }

    public static void initPush(Context context, String alias, Set<String> tags) {
        JPushInterface.init(context);
        JPushInterface.setDebugMode(false);
        setAlias(context, alias);
        setTags(context, tags);
        // With msgDisturb on, the window passed is hours 7 to 22. Otherwise it is 0 to 23.
        boolean msgDisturb = PrefsHelper.getPrefs("jpush").getBoolean("msgDisturb", false);
        if (msgDisturb) {
            JPushInterface.setPushTime(context.getApplicationContext(), weekDays, 7, 22);
        } else {
            JPushInterface.setPushTime(context.getApplicationContext(), weekDays, 0, 23);
        }
        setNotificationStyle(context);
        setCustomNotificationStyle(context);
    }

    /**
     * 设置别名
     */
    public static void setAlias(Context context, String alias) {
        context = context.getApplicationContext();
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        // A null or empty alias is registered as "visitor", so applyAlias gets a non-empty value
        // from this method.
        if (TextUtils.isEmpty(alias)) {
            applyAlias(context, "visitor");
        } else {
            applyAlias(context, alias);
        }
    }

    /**
     * 设置标签
     */
    public static void setTags(Context context, Set<String> tags) {
        context = context.getApplicationContext();
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        // Null or empty tags are replaced with an empty set, so applyTags never receives null.
        if (tags != null && !tags.isEmpty()) {
            applyTags(context, tags);
        } else {
            applyTags(context, Collections.<String>emptySet());
        }
    }

    private static void applyAlias(Context context, String alias) {
        // An alias that fails validation is sent as null and is not saved. A valid one is sent and
        // stored under "alias" in the "jpush" preferences.
        if (!isValidAlias(alias)) {
            JPushInterface.setAlias(context, 40, null);
        } else {
            if (TextUtils.isEmpty(alias)) {
                JPushInterface.setAlias(context, 40, null);
            } else {
                JPushInterface.setAlias(context, 40, alias);
            }
            PrefsHelper.getPrefsEditor("jpush").putString("alias", alias).commit();
        }
    }

    private static void applyTags(Context context, Set<String> tags) {
        if (tags.isEmpty()) {
            JPushInterface.setTags(context, 40, Collections.<String>emptySet());
        } else {

            Set<String> illegalTags = new HashSet<String>();
            for (String tag : tags) {
                if (!isValidAlias(tag)) {
                    illegalTags.add(tag);
                }
            }

            // removeAll edits the caller's set in place, so the passed set must be mutable and
            // loses its invalid tags. For example, {"grade_1", "a b"} becomes {"grade_1"} before
            // being sent.
            tags.removeAll(illegalTags);
            // If every tag was invalid, an empty set is sent instead.
            if (!tags.isEmpty()) {
                JPushInterface.setTags(context, 40, tags);
            } else {
                JPushInterface.setTags(context, 40, Collections.<String>emptySet());
            }
        }
    }

    /**
     * 设置通知栏样式
     */
    public static void setNotificationStyle(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        //设置状态栏通知的图标
        builder.statusBarDrawable = AppResources.DrawableRes2.icon;
        //设置点击后自动清除
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        //设置在声音上控制行为
        boolean msgSound = PrefsHelper.getPrefs("jpush").getBoolean("msgSound", true);
        // Both flags default to true, so with no saved settings the builder uses DEFAULT_ALL.
        // Sound alone gives DEFAULT_SOUND, and vibration alone gives DEFAULT_VIBRATE.
        boolean msgVibrate = PrefsHelper.getPrefs("jpush").getBoolean("msgVibrate", true);
        // If both sound and vibration are off, notificationDefaults is set to no defaults.
        if (msgSound && msgVibrate) {
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        } else if (msgSound) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (msgVibrate) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else {
            builder.notificationDefaults = 0;
        }

        // Registered as builder id 1; the custom builder below uses id 2.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }


    /**
     * 自定义通知栏样式
     */
    public static void setCustomNotificationStyle(Context context) {
        // Binds the custom layout's icon, title and text views by these ids, and uses the same
        // icon drawable as the basic builder.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                AppResources.LayoutRes.mobile_campus_layout_customer_notitfication,
                AppResources.IdRes2.jpush_icon,
                AppResources.IdRes2.jpush_title,
                AppResources.IdRes2.jpush_text);
        builder.layoutIconDrawable = AppResources.DrawableRes2.icon;
        builder.developerArg0 = "developerArg2";

        JPushInterface.setPushNotificationBuilder(2, builder);
    }


}
