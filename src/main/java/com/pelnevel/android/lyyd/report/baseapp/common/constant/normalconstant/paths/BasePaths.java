package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.appconfig.AppConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StorageUtil;

import java.io.File;

/**
 * 项目中各存储路径的根路径
 */
public class BasePaths {

    /**
     * application实例
     */
    private static BaselibarayApplication application = BaselibarayApplication.getApplication();

    /**
     * 调试文件主目录，用于存放供调试的配置或文件,或临时的文件或文件夹
     */
    public static String tempDir = StorageUtil.getAppStoragePath
            (application) + File.separator + AppConfig.appName + File.separator + "temp" + File.separator;

    /**
     * 存储数据主目录，存放App运行期间的数据
     */
    public static String dataDir = StorageUtil.getAppStoragePath
            (application) + File.separator + AppConfig.appName + File.separator + "data" + File.separator;

    
    /**
     * 存储的根目录，例如图片等和app无关的存储文件
     */
    public static String externalRootDir = StorageUtil.getStoragePath
            (application, false) + File.separator;

    /**
     * 存放App运行期间的数据的根目录，位于SD卡路径下
     */
    public static String sdcardDataDir = FileUtil.getSdCardPath()
            + File.separator + AppConfig.appName
            + File.separator + "data" + File.separator;
}
