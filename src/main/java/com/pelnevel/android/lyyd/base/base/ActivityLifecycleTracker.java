/*
 * Tracks whether the app has any visible or resumed activity by counting lifecycle callbacks in
 * static counters shared across the process. The single instance is registered as an activity
 * lifecycle callback. Each start, stop, resume and pause increments its own counter, and the
 * static queries compare each pair. A start that arrives while no activity is visible first resets
 * the app badge to zero, then is counted.
 */
package com.pelnevel.android.lyyd.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.BadgeHelper;

/**
 * 类描述：监听App是前台/后台
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Counters only ever grow, so state is judged from the gap between a start or resume count and
     * its matching stop or pause count.
     */
    private static int pausedCount = 0;
    private static int resumedCount = 0;

    private static int stoppedCount = 0;
    private static int startedCount = 0;

    /**
     * The holder class delays creating the instance until getInstance is first called.
     */
    private static class SingletonHolder {
        private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    }

    public final static ActivityLifecycleTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ActivityLifecycleTracker() {
    }

    /**
     * 是否存在可见的Activity
     */
    public static boolean hasVisibleActivity() {
        return startedCount > stoppedCount;
    }

    /**
     * 是否在前台
     */
    public static boolean isActivityResumed() {
        return resumedCount > pausedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // This is checked before startedCount is incremented, so it is true only when this start
        // makes the first activity visible, for example started 3 and stopped 3.
        if (!hasVisibleActivity()) {//activity从不可见到可见，即切前台,清除所有红点
            BadgeHelper.badgeCount = 0;
            BadgeHelper.setBadgeCount(BaselibarayApplication.application, 0);
        }
        ++startedCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stoppedCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumedCount;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++pausedCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
