package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class RowsBean implements IEntity, Serializable {

    public String draftDep_cn;
    public String currentnodeid;
    public String docCreated;
    public String hj;
    public String content;
    public String appid;
    public String mj;
    public String nodeName;
    public String loseEfficacyTime;
    public String orUnid;
    public String docNumber;
    public String totalTime;
    public String author_cn;
    public String processId;
    public String addName_cn;
    public String subject;
    public String currentnodename;
    public String author;
    public String startTime;
    public String type;
    public String processName;
}
