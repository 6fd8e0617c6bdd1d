/*
 * One object handles startup, login and logout, because both factory getters return this same
 * instance. At process start, initAtCreate sets up the network, routing, image, device, toast,
 * database and storage helpers. It then registers the activity tracker, starts the screenshot
 * service and registers push under the current user. initAtMain later loads the allowed web hosts
 * and requests a session key. Login and logout are announced to other modules by broadcast, and a
 * logout with clearData also closes every page and opens the login page in a fresh task.
 */
package com.pelnevel.android.lyyd.report.config;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevel.android.lyyd.base.base.ActivityLifecycleTracker;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.RandomKeyManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.SessionCleaner;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppInitializer;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LogoutHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.presenter.AccessIpPresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.config.dispatch.DispatchActivity;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 移动校园的生命周期管理：启动时初始化各项服务，登录后通知各模块，登出时清除会话
 */
public class CampusLifeManager implements LifeManagerFactory, AppInitializer, LogoutHandler {

    @Override
    public AppInitializer getAppInitializer() {
        return this;
    }

    @Override
    public LogoutHandler getLogoutHandler() {
        return this;
    }

    @Override
    public void initAtCreate(Application application) {
        NetUtils.init(application);
        ARouterUtil.init(application);
        ImageUtils.init(application);
        DeviceUtils.init(application);
        YBGToastUtil.setStyle(application, "mobile_campus");
        DBUtil.init("ybg3.db", new DBYBG3_SQLiteOpenHelper(application));
        StoragePaths.createStorageDirs();
        // Activities created before this call are not reported to the tracker, so the registration
        // is done during startup.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        // 截屏监听：有页面可见时截屏，弹出去反馈的入口
        application.startService(new Intent(application, ScreenShotService.class));

        // 推送以当前用户为别名、用户标签为标签
        UserEntity user = UserSession.getCurrentUser();
        // The tag string is split on commas. For example, "a,b,a" gives the set {a, b}, because
        // the HashSet drops the duplicate. An empty or null tag leaves the set empty.
        Set<String> tags = new HashSet<>();
        if (!TextUtils.isEmpty(user.getTag())) {
            Collections.addAll(tags, user.getTag().split(","));
        }
        JPushManager.initPush(application, user.getUserId(), tags);
    }

    @Override
    public void initAtMain(Application application, Object objs) {
        // 网页 JS 接口可访问的域名列表
        new AccessIpPresenter().loadAccessIps();
        // 会话密钥：网页、报告页打开时要用
        RandomKeyManager.requestKey();
    }

    @Override
    public void initAtLogin(Application application) {
        // Only announces the login through a broadcast; nothing else is done here.
        BroadcastSender.sendBroadcast(BroadcastActions.appLoginAction);
    }

    @Override
    public Class getLaunchClass() {
        // The launch page differs from AppConfigs.mainActivity, which names CampusFirstActivity.
        return DispatchActivity.class;
    }

    /**
     * 清除当前用户的会话；clearData 为 true（服务器或网页要求重新登录）时还关闭所有页面并打开登录页
     */
    @Override
    public void logout(Application context, String reason, boolean clearData) {
        // The current user is replaced with a blank UserEntity and stored user info is cleared
        // before the logout broadcast goes out, so the session is already reset when receivers
        // run.
        UserSession.setCurrentUser(new UserEntity());
        SessionCleaner.clearUserInfo();
        BroadcastSender.sendBroadcast(BroadcastActions.appLogoutAction);
        // Without clearData the user is signed out, but the open pages stay and no message is
        // shown.
        if (clearData) {
            // An empty or null reason shows no toast. For example, reason "" goes straight to
            // closing the pages.
            if (!TextUtils.isEmpty(reason)) {
                YBGToastUtil.showNegative(context, reason);
            }
            BaselibarayApplication.getApplication().finishAllActivities();
            // Navigation starts from the Application context, which has no task of its own, so
            // NEW_TASK is required. CLEAR_TASK drops whatever is left in the task, so back cannot
            // return to a signed-in page.
            ARouter.getInstance().build(RouteConstants.LaunchLogin)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(context);
        }
    }

    @Override
    public void exit(Application context) {
        // Closes every open activity but leaves the session and stored user data in place, unlike
        // logout.
        BaselibarayApplication.getApplication().finishAllActivities();
    }

    /**
     * No teardown is done on terminate.
     */
    @Override
    public void onTerminate(Application context) {
    }
}
