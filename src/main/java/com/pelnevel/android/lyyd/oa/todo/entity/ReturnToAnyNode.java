/*
 * Holds one node as a NODEID and NODENAME String pair, both null until set.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

//回到任意节点实体类
public class ReturnToAnyNode implements IEntity {

    public String NODEID;
    public String NODENAME;
}
