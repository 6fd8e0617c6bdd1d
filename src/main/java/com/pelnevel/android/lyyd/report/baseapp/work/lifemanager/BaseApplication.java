/*
 * Abstract application that hands lifecycle work to two handlers. A subclass supplies the factory
 * for them. attachBaseContext calls initApplicationAndLifeManagerFactory once and keeps the
 * factory's AppInitializer and LogoutHandler. onCreate, onTerminate and the public methods then
 * forward to those handlers, passing the inherited application value. The fields are only set in
 * attachBaseContext, so every forwarding method depends on that call having already run.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * @description: app生命周期控制类入口
 */
public abstract class BaseApplication extends BaselibarayApplication {
    private AppInitializer iInit;
    private LogoutHandler iLogout;

    @Override
    protected void attachBaseContext(Context base) {
        // The parent attaches the base context first, so it exists before the subclass builds its
        // factory.
        super.attachBaseContext(base);
        LifeManagerFactory factory = initApplicationAndLifeManagerFactory();
        iInit = factory.getAppInitializer();
        iLogout = factory.getLogoutHandler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logByTag(789, "--onCreate-->");
        iInit.initAtCreate(application);
    }


    /**
     * 在登录时初始化app
     */
    public void initAtLogin() {
        iInit.initAtLogin(application);
    }

    public void initAtMain(Object objs) {
        iInit.initAtMain(application, objs);
    }
    /**
     * 普通登出
     */
    public void logout(String reason) {
        // The one-argument form always passes true, so a plain logout clears data.
        logout(reason, true);
    }

    public void logout(String reason, boolean isClearData) {
        iLogout.logout(application, reason, isClearData);
    }

    public void exitApp() {
        iLogout.exit(application);
    }

    @Override
    public void onTerminate() {
        iLogout.onTerminate(application);
        super.onTerminate();
    }

    public Class getShellLaunchClass() {
        return iInit.getLaunchClass();
    }

    protected abstract LifeManagerFactory initApplicationAndLifeManagerFactory();
}
