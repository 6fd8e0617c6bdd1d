package com.pelnevel.android.lyyd.timetable.step.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 上传到服务端的一条步数记录
 */
public class UploadStepEntity implements IEntity {
    private String steps;//步数
    private String stepstime;//记录时间
    private String clientVersion;//客户端版本
    private String deviceType;//设备类型：1 Android
    private String deviceModel;//设备型号
    private String deviceVersion;//系统版本

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setStepstime(String stepstime) {
        this.stepstime = stepstime;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
}
