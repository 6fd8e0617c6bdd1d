/*
 * Application class that installs MultiDex and hands the base application the LifeManagerFactory
 * configured in AppConfigs.
 */
package com.pelnevel.android.lyyd.report.config.dispatch;

import android.support.multidex.MultiDex;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;
import com.pelnevel.android.lyyd.report.config.AppConfigs;

public class MyApplication extends BaseApplication{

    @Override
    protected LifeManagerFactory initApplicationAndLifeManagerFactory() {
        // MultiDex is installed before the factory is returned, so classes kept in secondary dex
        // files can load.
        MultiDex.install(this);
        return AppConfigs.lifeManagerFactory;
    }
}
