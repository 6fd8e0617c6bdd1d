package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;

/**
 * 移动接口相关常量
 */
public interface MobileApiConstants {

    /**
     * 移动接口的访问路径
     */
    String mobileApiPath = BaseApplication.getApplication().getString(AppResources.AppResourceIds.mobile_api);

}
