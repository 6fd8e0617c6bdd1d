package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.BasePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;

import java.io.File;

/**
 * 路径相关常量
 */
public class PathConstants {
    /** 是否为调试模式：调试模式的解析错误带有原始信息 */
    public static final boolean debugMode = AppConstants.isDebug;
    /** 模块启动Action的前缀，后接应用ID(YYID) */
    public static final String packageNamePrefix = "com.pelnevel.android.lyyd.report.";
    /** 待办附件的下载目录 */
    public static String todoCacheDir = StoragePaths.attachmentDir + "todo";
    /** 会议附件的下载目录 */
    public static String meetingCacheDir = StoragePaths.attachmentDir + "meeting";
    /** 文件管理中列出的下载目录 */
    public static String[] storageDirs = {todoCacheDir, meetingCacheDir, StoragePaths.attachmentDir, BasePaths.externalRootDir + "Download"};
    /** 官方网站地址 */
    public static String websiteUrl = ServerUrls.DefaultUrls.officialUrl;
    /** 静态资源地址 */
    public static String ossBaseUrl = ServerUrls.DefaultUrls.officialUrl;
}
