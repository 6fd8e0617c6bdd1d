/*
 * Two string fields, meetingId and qrcode_type, sent together with no logic.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * description：签到、签退使用
 */

public class Sign implements IEntity {
    public String meetingId;
    public String qrcode_type;
}
