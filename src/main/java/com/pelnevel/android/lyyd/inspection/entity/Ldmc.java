/*
 * IEntity data holder with one public string field, LDMC, and no methods.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class Ldmc implements IEntity {

    public String LDMC;


}
