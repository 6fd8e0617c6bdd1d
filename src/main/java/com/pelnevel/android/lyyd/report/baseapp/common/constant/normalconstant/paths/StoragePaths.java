/*
 * Derives the app's storage locations as static strings from the BasePaths roots. The fields are
 * initialised in source order, so a field that uses another, such as dbDir using maintenanceDir,
 * must stay below it. Every directory string ends with File.separator, so appending a file name
 * needs no extra separator. createStorageDirs makes part of these directories on disk, and
 * getStorageDirs returns a separate list of directories as File objects.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 存储目录相关的常量
 */
public class StoragePaths {

    /**
     * app的崩溃日志存放目录
     */
    public static String catchLogDir = BasePaths.externalRootDir + "CatchLog" + File.separator;

    /**
     * app的公用图片缓存调试目录
     */
    public static String imageDir = BasePaths.tempDir + "image" + File.separator;

    /**
     * app的需上传到SUMBIT接口的头像文件存放地址
     */
    public static String submitAvatarTmpPath = imageDir + "ybg_tmp_sumbitavatar_image.jpg";

    /**
     * app的需上传到SUMBIT接口的图片文件存放地址
     */
    public static String submitImageTmpPath = imageDir + "ybg_tmp_sumbit_image.jpg";

    /**
     * app的公用附件缓存调试目录
     */
    public static String attachmentDir = BasePaths.tempDir + "attachment" + File.separator;

    /**
     * 维护信息目录
     */
    public static String maintenanceDir = BasePaths.sdcardDataDir + "Maintenance" + File.separator;

    /**
     * 数据库文件目录
     */
    public static String dbDir = maintenanceDir + "db" + File.separator;

    /**
     * 共享偏好设置文件目录
     */
    public static String spDir = maintenanceDir + "sp" + File.separator;

    /**
     * 已废弃的崩溃日志存放目录
     */
    @Deprecated
    public static String legacyCatchLogDir = maintenanceDir + "CatchLog" + File.separator;

    /**
     * 数据目录的图片存放目录
     */
    public static String dataImageDir = BasePaths.sdcardDataDir + "image" + File.separator;

    /**
     * 外部存储目录的图片存放目录
     */
    public static String externalImageDir = BasePaths.externalRootDir + "image" + File.separator;

    /**
     * 创建存储目录
     */
    public static void createStorageDirs() {
        // externalImageDir and legacyCatchLogDir are not created here, and the two submit paths
        // name files, not directories.
        FileUtil.createDirectory(catchLogDir);
        FileUtil.createDirectory(imageDir);
        FileUtil.createDirectory(attachmentDir);
        FileUtil.createDirectory(maintenanceDir);
        FileUtil.createDirectory(dbDir);
        FileUtil.createDirectory(spDir);
        // dataImageDir sits under the SD-card data root, not under maintenanceDir, so it needs its
        // own call.
        FileUtil.createDirectory(dataImageDir);
    }

    /**
     * 获得用于存储的目录
     */
    public static ArrayList<File> getStorageDirs() {
        // Each call returns a new list, so callers may change it freely. It holds data images, the
        // temp root, external images and crash logs, in that order, and none of the maintenance
        // directories.
        ArrayList<File> fileList = new ArrayList<File>();
        //图片存储文件夹
        fileList.add(new File(dataImageDir));
        //调试文件夹
        fileList.add(new File(BasePaths.tempDir));
        //图片存储文件夹
        fileList.add(new File(externalImageDir));
        //崩溃日志文件夹
        fileList.add(new File(StoragePaths.catchLogDir));
        // The File objects are not checked for existence, so some may name directories that were
        // never created.
        return fileList;
    }

}
