/*
 * Holds the success string of a setOpenState reply.
 */
package com.pelnevel.android.lyyd.oa.issue.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ChangeState implements IEntity {
    public String success;
}
