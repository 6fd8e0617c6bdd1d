/*
 * Plain entity with three string fields; is_lock is kept as text, not a boolean.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class UnOpenApplication implements IEntity {

    public String yyid;
    public String tip;
    public String is_lock;
}
