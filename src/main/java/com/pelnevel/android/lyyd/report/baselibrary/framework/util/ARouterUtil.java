package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.b.a;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * ARouter工具类
 */
public class ARouterUtil {

    /**
     * Logging is turned on only for debuggable builds, and those calls come before
     * a.a(application) so they take effect when the router starts.
     */
    public static void init(Application application) {
        if (DebugChecker.isApkDebuggable(application)) {           // 打印日志
            a.d();
            a.b();
        }
        a.a(application);
    }

    /**
     * 不带过场动画的路由进行页面跳转
     */
    public static void navigate(String path, Bundle bundle) {
        // With no Context and no animation pair, this jumps using the router's default transition.
        a.a().a(path)
                .a(bundle)
                .j();
    }

    /**
     * 长路由过场动画进行页面跳转(from右进)
     */
    public static void navigate(Context context, String path, Bundle bundle) {
        // The new page slides in from the right while the current one fades and shrinks; passing
        // the context lets the animations apply.
        a.a().a(path)
                .a(bundle)
                .a(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little)
                .a(context);
    }

    /**
     * 长路由过场动画进行页面跳转(from右进)
     */
    public static void navigateForResult(Activity activity, String path, Bundle bundle, int reqCode) {
        // The result comes back to onActivityResult of the given activity under reqCode, using the
        // same transition as navigate.
        a.a().a(path)
                .a(bundle)
                .a(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little)
                .a(activity, reqCode);
    }

    /**
     * 使用指定过场动画的路由进行页面跳转
     */
    public static void navigateForResultWithAnim(Activity activity, String path, Bundle bundle, int reqCode,
                                                 int enterAnim, int exitAnim) {
        // The caller supplies the enter and exit animation resources in place of the default pair.
        a.a().a(path)
                .a(bundle)
                .a(enterAnim, exitAnim)
                .a(activity, reqCode);
    }
}
