/*
 * Tells the phone vendor by checking whether the lower-cased Build.MANUFACTURER or Build.BRAND
 * contains any name in a list; each isXxx method passes its own list, so an Honor device counts as
 * Huawei and a Redmi as Xiaomi.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.os.Build;

import java.util.Locale;

/**
 * 判断手机厂商(系统定制版本)
 */
public class RomChecker {

    private static boolean manufacturerIs(String... names) {
        // Null fields become empty strings, so contains() simply fails; Locale.ENGLISH keeps the
        // lower-casing independent of the device language.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ENGLISH);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return manufacturerIs("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return manufacturerIs("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return manufacturerIs("oppo");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo");
    }
}
