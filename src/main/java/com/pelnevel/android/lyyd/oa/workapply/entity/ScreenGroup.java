/*
 * Pairs a folder name with the list of WorkApply entries filed under it.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class ScreenGroup implements IEntity {
    public String folderName;
    public List<WorkApply> data;
}
