package com.pelnevel.android.report.mobile_campus.module.my;

import android.app.Application;

import com.pelnevel.android.lyyd.base.base.ActivityLifecycleTracker;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.SessionCleaner;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppInitializer;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LogoutHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

/**
 * TEMPORARY until lyyd.report.config (MyApplication, CampusLifeManager) joins the build: the same start-up
 * as CampusLifeManager without the push service.
 */
public class MeTestApplication extends BaseApplication implements LifeManagerFactory, AppInitializer, LogoutHandler {
    @Override
    protected LifeManagerFactory initApplicationAndLifeManagerFactory() {
        return this;
    }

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
        DeviceUtils.init7(application);
        DBUtil.init("ybg3.db", new DBYBG3_SQLiteOpenHelper(application));
        StoragePaths.createStorageDirs();
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
    }

    @Override
    public void initAtMain(Application application, Object objs) {
    }

    @Override
    public void initAtLogin(Application application) {
    }

    @Override
    public Class getLaunchClass() {
        return null;
    }

    @Override
    public void logout(Application context, String reason, boolean clearData) {
        UserSession.setCurrentUser(new UserEntity());
        SessionCleaner.clearUserInfo();
    }

    @Override
    public void exit(Application context) {
        BaselibarayApplication.getApplication().finishAllActivities();
    }

    @Override
    public void onTerminate(Application context) {
    }
}
