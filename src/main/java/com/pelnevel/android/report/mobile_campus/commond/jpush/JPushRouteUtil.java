/*
 * Opens the screen a tapped push points to, chosen by the payload's LX value. Every route starts
 * from a bundle holding the payload under "jpush_extra". The container routes also add it under
 * "appInfo" and navigate to APP_CONTAINER. A null payload, an empty LX, or a non-activity context
 * for LX "5" falls back to defaultRoute, which opens LAUNCH with a "springboard" value chosen by
 * login state. Unknown LX values do nothing.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpInterceptor;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;

/**
 * 极光推送的路由工具
 */
public enum JPushRouteUtil {
    INSTANCE;

    public void route(Context context, JPushExtraBean jPushExtraBean) {
        // When this listener is set, it decides plugin-app launches first: if intercept returns
        // true, nothing is started here.
        AppJumpInterceptor.InterceptorListener listener = AppJumpInterceptor.INSTANCE.getOnInterceptorListener();
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_extra", jPushExtraBean);
        if (jPushExtraBean == null || TextUtils.isEmpty(jPushExtraBean.getLX())) {
            defaultRoute(bundle);
        } else {
            switch (jPushExtraBean.getLX()) {
                case "1":
                    //插件应用：
                    if (listener == null) {
                        try {
                            // The intent action is packageNamePrefix plus the app id, so YYID
                            // "abc" targets packageNamePrefix + "abc". If no activity handles it,
                            // a negative toast is shown instead.
                            Intent intent = new Intent(PathConstants.packageNamePrefix + jPushExtraBean.getYYID());
                            intent.putExtra("appInfo", jPushExtraBean);
                            // NEW_TASK lets the launch work from a non-activity context, such as a
                            // broadcast receiver's.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            YBGToastUtil.showNegative(context, "程序猿正在加班加点赶功能");
                        }
                    } else {
                        if (!listener.intercept(jPushExtraBean)) {
                            try {
                                Intent intent = new Intent(PathConstants.packageNamePrefix + jPushExtraBean.getYYID());
                                intent.putExtra("appInfo", jPushExtraBean);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                YBGToastUtil.showNegative(context, "程序猿正在加班加点赶功能");
                            }
                        }
                    }
                    break;
                case "2":
                    //壳子应用：
                    bundle.putSerializable("appInfo", jPushExtraBean);
                    ARouterUtil.navigate(context, RouteConstants.APP_CONTAINER, bundle);
                    break;
                case "4":
                    //H5模块：
                    bundle.putSerializable("appInfo", jPushExtraBean);
                    // Same container as LX "2", with an "h5" flag added to the bundle.
                    bundle.putBoolean("h5", true);
                    ARouterUtil.navigate(context, RouteConstants.APP_CONTAINER, bundle);
                    break;
                case "5":
                    //原生模块
                    if (context instanceof BaseActivity) {
                        AppLauncher.openInstalledApp((BaseActivity) context, jPushExtraBean);
                    } else {
                        defaultRoute(bundle);
                    }
                    break;
                case "6":
                    //第三方模块
                    jPushExtraBean.setYYID("");
                    bundle.putSerializable("appInfo", jPushExtraBean);
                    bundle.putBoolean("h5", true);
                    ARouterUtil.navigate(context, RouteConstants.APP_CONTAINER, bundle);
                    break;
                // Unrecognized LX values cause no navigation.
                default:
                    break;
            }
        }
    }

    /**
     * 默认启动
     *
     */
    private void defaultRoute(Bundle jpushExtras) {
        // The same bundle already carries "jpush_extra", so the launch screen gets the payload,
        // possibly null, together with the springboard value. This navigation takes no context.
        if (SessionUtil.isLoggedIn()) { // 已经登录，切换到应用
            jpushExtras.putString("springboard", "switchToApp");
            ARouterUtil.navigate(RouteConstants.LAUNCH, jpushExtras);
        } else { // 未登录，跳转到登录
            jpushExtras.putString("springboard", "jumpToLogin");
            ARouterUtil.navigate(RouteConstants.LAUNCH, jpushExtras);
        }
    }

}
