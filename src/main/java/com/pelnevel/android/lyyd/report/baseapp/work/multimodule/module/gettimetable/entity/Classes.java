/*
 * Public-field record for one class, read and written directly without accessors.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class Classes implements IEntity {
    /**
     * Declared Object, not String, so readers must cast or convert it; sl defaults to 0.
     */
    public Object bjdm;/*班级代码*/
    public String bjmc;/*班级名称*/
    public int sl;
}
