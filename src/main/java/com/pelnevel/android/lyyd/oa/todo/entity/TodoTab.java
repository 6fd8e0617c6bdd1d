/*
 * Describes one tab with four String fields, all null until set and unchecked.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class TodoTab implements IEntity {

    public String TAB_NAME;
    public String PORT;
    public String BPM_GZ;
    public String TYPE;
}
