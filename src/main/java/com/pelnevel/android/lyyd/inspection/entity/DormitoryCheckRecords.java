/*
 * IEntity data holder with a single public string field, recordXlh.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class DormitoryCheckRecords implements IEntity {
    public String recordXlh;

}
