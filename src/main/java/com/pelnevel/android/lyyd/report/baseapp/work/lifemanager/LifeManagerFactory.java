/*
 * Supplies the two handlers BaseApplication reads once in attachBaseContext.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

/**
 * @description: 模块生命周期资源的工厂
 */

public interface LifeManagerFactory {
    AppInitializer getAppInitializer();

    LogoutHandler getLogoutHandler();
}
