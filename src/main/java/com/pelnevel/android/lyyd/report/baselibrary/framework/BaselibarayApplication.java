/*
 * Keeps a static handle to the running Application and an ordered list of registered activities,
 * newest at the end, so other code can find the top activity, count them or close them all.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;

/**
 * 基础库的Application：保存全局实例，并维护已打开的Activity栈
 */
public class BaselibarayApplication extends Application {

    /**
     * application实例，在onCreate最先赋值
     */
    public static BaselibarayApplication application;

    /**
     * 已打开的Activity，栈顶在末尾
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    public static BaselibarayApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        // Any code that reads the static field before the system calls onCreate sees null.
        application = this;
        super.onCreate();
    }

    public void registerActivity(Activity activity) {
        // Removing first keeps each activity in the list once, so registering it again moves it to
        // the end and makes it the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的Activity，没有时返回null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public int getActivitiesNum() {
        return activities.size();
    }

    /**
     * 关闭所有已打开的Activity
     */
    public void finishAllActivities() {
        // The loop runs over a copy, so it is unaffected if the list changes while finish runs;
        // clear then drops every entry at once.
        for (Activity activity : new LinkedList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
