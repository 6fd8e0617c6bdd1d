/*
 * Holds one step of a workflow record as plain serializable values. It covers the process, action
 * and node, the handling user and department, and the remark with its level, type and access
 * settings. It also has start, end and first-read times, overtime details, the next node and user
 * list, and several flag strings. Every field is a public String with no validation, so callers
 * must parse any flag, count or time they read.
 */
package com.pelnevel.android.lyyd.oa.todo.entity.base;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class ProcessFlowEntity implements IEntity, Serializable {
    public String processId;
    public String actionId;
    /**
     * 节点Id
     */
    public String nodeId;
    public String nodeName;
    public String processName;

    public String userId;

    public String userName;

    public String deptName;

    public String deptId;

    public String remark;

    public String overTimeFlag;

    public String isReadFlag;

    public String showBlankFlag;
    public String nextUserList;
    // 下一环节名称
    public String nextNodeName;
    //处理时间
    public String endTime;

    // 流程编号
    public String processNumber;

    public String actionName;

    public String firstReadTime;
    // 超期描述
    public String exceedTime;
    public String overTimeNum;
    public String startTime;
    public String agreeOrNot;
    public String remarkLevel;
    public String remarkAclForme;
    //意见类型
    public String remarkType;
    public String docUnid;
    public String orUnid;
    public String difTime;
    public String remarkAcl;
}
