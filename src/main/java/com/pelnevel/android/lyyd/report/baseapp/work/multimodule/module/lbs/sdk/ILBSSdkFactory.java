/*
 * Adds the choice between the Baidu and AMap providers to the init contract.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

public interface ILBSSdkFactory extends LbsSdkInitializer {

    enum LSBTYPE {
        BAIDUMAP,//百度地图
        AMAP //高德地图
    }
}
