/*
 * Holds two static, mutable settings read elsewhere: the lifecycle manager factory and the
 * activity class named as the main page.
 */
package com.pelnevel.android.lyyd.report.config;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;

/**
 * 应用配置：生命周期管理工厂与跳转页之后打开的页面
 */
public class AppConfigs {
    public static LifeManagerFactory lifeManagerFactory = new CampusLifeManager();

    public static Class mainActivity = CampusFirstActivity.class;
}
