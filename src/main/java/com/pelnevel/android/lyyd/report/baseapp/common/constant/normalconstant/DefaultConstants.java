package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

/**
 * 默认值常量
 */
public class DefaultConstants {
    /** ybg3.db 的数据库版本 */
    public static final int defaultCount = 4;
}
