/*
 * Holds a single int year. loadDocNumYears receives a list of these.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class DocNumYear implements IEntity {
    public int year;
}
