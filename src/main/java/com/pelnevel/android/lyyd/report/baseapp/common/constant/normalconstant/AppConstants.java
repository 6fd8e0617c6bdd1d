package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

/**
 * 应用级常量
 */
public class AppConstants {
    /** 是否为调试版本：调试版本的错误提示带有后台原始信息 */
    public static final boolean isDebug = false;
}
