/*
 * Holds two public string fields, a pass tip text and a forget-pass text, as an IEntity data
 * holder.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class PassTips implements IEntity {
    public String lyyd3_pass_tip;
    public String lyyd3_forget_pass;
}
