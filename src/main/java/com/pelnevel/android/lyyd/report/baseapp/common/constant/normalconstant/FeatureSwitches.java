package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

/**
 * 功能开关
 */
public class FeatureSwitches {
    /** 是否隐藏课表的自定义课程入口 */
    public static final boolean hideCustomClassEnabled = false;
    /** 是否开放社交用户详情（备注名） */
    public static final boolean socialUserDetailEnabled = true;
}
