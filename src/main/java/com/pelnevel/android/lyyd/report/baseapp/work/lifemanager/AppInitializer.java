/*
 * Defines the setup hooks the application calls at creation, when the main stage starts with an
 * untyped argument, and at login, and names the launch class.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;

/**
 * @description: 初始化模块
 */
public interface AppInitializer {
    void initAtCreate(Application application);

    void initAtMain(Application application, Object objs);

    void initAtLogin(Application application);

    /**
     * 返回app的启动类
     */
    Class getLaunchClass();
}
