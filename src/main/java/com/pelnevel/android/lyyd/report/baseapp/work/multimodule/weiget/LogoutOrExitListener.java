package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

/**
 * 切换账号和退出app的监听器
 */
public interface LogoutOrExitListener {

    /**
     * 切换账号
     */
    void onSwitchAccount();

    /**
     * 退出应用
     */
    void onExitApp();
}
