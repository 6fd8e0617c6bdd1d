/*
 * Receives the uuid from an avatar update answer; with no setter, only deserialization fills the
 * field.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * updateAvatar 返回的头像编号
 */
public class AvatarEntity implements IEntity {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
