/*
 * Plain IEntity data holder with two public string fields, XLH and JCJLMC.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class CheckRecord implements IEntity {

    public String XLH;
    public String JCJLMC;
}
