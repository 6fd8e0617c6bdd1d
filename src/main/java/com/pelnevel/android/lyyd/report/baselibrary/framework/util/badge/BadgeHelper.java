/*
 * Sets the app icon badge count. It picks a launcher-specific BadgeSupport once, when the class
 * loads, and falls back to ShortcutBadger when none applies. The candidate list holds only
 * XiaomiBadge, so when XiaomiBadge reports itself unsupported, every call goes through
 * ShortcutBadger.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.launcher.badge.BadgeSupport;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.launcher.badge.XiaomiBadge;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * app角标工具类
 */
public class BadgeHelper {
    public static int badgeCount = 0;
    /**
     * Resolved once during class initialization, so the chosen implementation stays fixed for the
     * life of the process; null means no candidate was supported.
     */
    private static final BadgeSupport badgeImpl = findBadgeImpl();

    /**
     * 添加角标
     *
     * @param context    上下文环境
     * @param badgeCount 角标个数
     */
    public static void setBadgeCount(Context context, int badgeCount) {
        if (badgeImpl == null) {
            // 如果 badgeImpl 为空,则使用另一个实现类
            ShortcutBadger.applyCount(context, badgeCount);
            return;
        }

        badgeImpl.setBadgeCount(context, badgeCount);
    }

    private static BadgeSupport findBadgeImpl() {
        return findSupportedImpl(
                new Class[]{
                        XiaomiBadge.class
                }
        );
    }

    private static BadgeSupport findSupportedImpl(Class[] supports) {
        try {
            // Candidates are tried in array order and the first whose isSupported returns true
            // wins; newInstance needs each class to have an accessible no-argument constructor.
            for (Class one : supports) {
                BadgeSupport obj = (BadgeSupport) one.newInstance();
                if (obj.isSupported()) {
                    return obj;
                }
            }
        } catch (Exception e) {
            // An exception from any candidate ends the search, so later entries are skipped and
            // null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
