/*
 * Holds one to-do item as public String fields, each null until assigned. Its fields match
 * RowsBean minus currentnodeid and author, but no code here converts between the two, so a field
 * added to one must be added to the other by hand.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class DataTodoBean implements IEntity, Serializable {

    public String content;
    public String appid;
    public String processId;
    public String processName;
    public String orUnid;
    public String subject;
    public String draftDep_cn;
    public String currentnodename;
    public String docCreated;
    public String hj;
    public String mj;
    public String docNumber;
    public String addName_cn;
    public String author_cn;
    public String startTime;
    public String nodeName;
    public String loseEfficacyTime;
    public String totalTime;
    public String type;
}
