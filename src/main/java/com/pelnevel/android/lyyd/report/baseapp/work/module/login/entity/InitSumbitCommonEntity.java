/*
 * Fills a SumbitCommonEntity in place with client and device details for login and returns the
 * same object. City and province are blanked, both version fields get the short version name, and
 * the device type is fixed to "1". Coordinates come from the last known location. The filled
 * entity is turned into JSON only so it can be logged.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

import android.location.Location;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * @description: SumbitCommonEntity  初始化登录时参数
 */

public class InitSumbitCommonEntity implements IEntity {
    public static SumbitCommonEntity initSumbitEntity(SumbitCommonEntity sumbitCommonEntity) {
        // Null is returned as is; no new entity is created.
        if (null == sumbitCommonEntity) {//为数据完整性 加一层空判断
            return sumbitCommonEntity;
        }
        sumbitCommonEntity.setCity("");
        sumbitCommonEntity.setProvince("");
        sumbitCommonEntity.setClientVersion(DeviceUtils.getShortVersionName());
        sumbitCommonEntity.setServerApiVersion(DeviceUtils.getShortVersionName());
        // Concatenating with "" turns the int version code into a string.
        sumbitCommonEntity.setAndroidClientVersionCode("" + DeviceUtils.getAppVersionCode(BaseApplication.getApplication().getBaseContext()));
        sumbitCommonEntity.setDeviceModel(DeviceUtils.getModel());
        sumbitCommonEntity.setDeviceType("1");
        sumbitCommonEntity.setDeviceVersion(DeviceUtils.getSystemVersion());
        Location locationInfo = DeviceUtils.getLastKnownLocation(BaseApplication.getApplication());
        // With no location, the ternary yields "" and the field is empty. Otherwise the double is
        // boxed and converted, so a latitude of 31.2 becomes "31.2".
        sumbitCommonEntity.setLatitude(String.valueOf(null == locationInfo ? "" : locationInfo.getLatitude()));
        sumbitCommonEntity.setLongitude(String.valueOf(null == locationInfo ? "" : locationInfo.getLongitude()));
        sumbitCommonEntity.setImei(DeviceUtils.getCachedDeviceId());
        String json = JsonUtils.objectToJsonString(sumbitCommonEntity);
        LogUtil.log(InitSumbitCommonEntity.class, "登录时的数据" + json);
        return sumbitCommonEntity;
    }
}
