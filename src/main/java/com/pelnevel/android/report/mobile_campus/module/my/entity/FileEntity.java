/*
 * Describes one file found by the file manager scan: absolute path, name, formatted modification
 * time, and an isFile flag.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class FileEntity implements IEntity{
    public String filePath;//文件路径
    public String fileName;//文件名称
    public String createTime;//文件最后修改时间
    public boolean isFile = true;//是否是文件
}
