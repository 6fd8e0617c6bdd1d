/*
 * Plain IEntity data holder with two public string fields, PY and TP.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class CheckedRecordDetail implements IEntity {

    public String PY;
    public String TP;
}
