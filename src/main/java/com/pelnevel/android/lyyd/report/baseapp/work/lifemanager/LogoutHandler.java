package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;

/**
 * @description: LogoutHandler
 */
public interface LogoutHandler {
    /**
     * 正常退出
     * @param reason   退出原因
     * @param clearData 是否完全清除数据
     */
    void logout(Application context, String reason, boolean clearData);

    /**
     * 强制退出
     */
    void exit(Application context);

    /**
     * 软件终止
     */
    void onTerminate(Application context);
}
