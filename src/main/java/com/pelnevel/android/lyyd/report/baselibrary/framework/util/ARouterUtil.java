/*
 * Wraps ARouter so that pages are opened by route path with a Bundle of extras. Run init before
 * any navigate call, because every navigate method goes through ARouter.getInstance(). Three of
 * the navigate variants also attach enter and exit animations: two use a fixed pair, and one takes
 * the pair from the caller.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * ARouter工具类
 */
public class ARouterUtil {

    /**
     * Logging is turned on only for debuggable builds, and those calls come before
     * ARouter.init(application) so they take effect when the router starts.
     */
    public static void init(Application application) {
        if (PhoneUtil.isApkDebuggable(application)) {           // 打印日志
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    /**
     * 不带过场动画的路由进行页面跳转
     */
    public static void navigate(String path, Bundle bundle) {
        // No Context and no transition are passed here, so unlike the overloads below no animation
        // is attached.
        ARouter.getInstance().build(path)
                .with(bundle)
                .navigation();
    }

    /**
     * 长路由过场动画进行页面跳转(from右进)
     */
    public static void navigate(Context context, String path, Bundle bundle) {
        // Uses the same fixed enter/exit animation pair as navigateForResult, so changing these
        // resources changes both methods.
        ARouter.getInstance().build(path)
                .with(bundle)
                .withTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little)
                .navigation(context);
    }

    /**
     * 长路由过场动画进行页面跳转(from右进)
     */
    public static void navigateForResult(Activity activity, String path, Bundle bundle, int reqCode) {
        // navigation(activity, reqCode) starts the target for a result, so the reply comes back to
        // this activity's onActivityResult tagged with reqCode.
        ARouter.getInstance().build(path)
                .with(bundle)
                .withTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little)
                .navigation(activity, reqCode);
    }

    /**
     * 使用指定过场动画的路由进行页面跳转
     */
    public static void navigateForResultWithAnim(Activity activity, String path, Bundle bundle,
                                                 int enterAnim, int exitAnim, int reqCode) {
        // enterAnim and exitAnim are animation resource ids chosen by the caller, which lets a
        // screen replace the fixed pair used above.
        ARouter.getInstance().build(path)
                .with(bundle)
                .withTransition(enterAnim, exitAnim)
                .navigation(activity, reqCode);
    }
}
