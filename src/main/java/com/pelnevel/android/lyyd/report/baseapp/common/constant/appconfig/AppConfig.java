package com.pelnevel.android.lyyd.report.baseapp.common.constant.appconfig;

/**
 * 应用配置
 */
public class AppConfig {
    /** 应用名，用作存储目录名 */
    public static final String appName = "MobileCampus";
}
