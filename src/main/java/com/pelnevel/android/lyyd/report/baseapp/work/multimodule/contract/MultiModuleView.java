/*
 * Contract for a module's view: joins the base library's loading-visibility and activity-starting
 * interfaces with message display, title setting and ending the loading state.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.LoadingVisibilityListener;

public interface MultiModuleView extends LoadingVisibilityListener, ActivityStarter
{
    //显示信息
    void showMessage(String message, int type);

    //设置标题
    void setTitle(String title);

    //取消正在加载状态
    void dismissLoading();
}
