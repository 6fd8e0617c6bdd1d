/*
 * Every field is a String, including sucessFlag and msg, so a success test compares text rather
 * than a boolean. Fields left unset stay null.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

//流程启动实体类
public class RunProcess implements IEntity {

    public String sucessFlag;
    public String addName;
    public String currentNodeName;
    public String endUser;
    public String author;
    public String msg;
    public String orUnid;
    public String processId;
    public String docCreated;
    public String subject;
    public String currentNodeId;
    public String author_cn;
    public String processName;
}
