/*
 * Describes one application type by process name and id, plus the folder it belongs to.
 * WorkApplyActivity sends processId and processName to the form page.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

/**
 * 业务申请实体类
 */
public class WorkApply implements IEntity,Serializable {
    public String processName;
    public String processId;
    public String folderName;
    public String folderId;
}
