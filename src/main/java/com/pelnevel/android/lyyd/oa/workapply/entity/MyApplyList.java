/*
 * Holds one page of the applications the user started: a total count and the row list. Each row
 * stores process, node, status, subject and document identifiers as strings. Both classes are
 * Serializable, so WorkApplyActivity can receive a page as an Intent extra.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我发起的申请
 */
public class MyApplyList implements IEntity, Serializable {
    public String total;
    public List<RowsBean> rows;

    public static class RowsBean implements IEntity, Serializable {
        public String author_cn;
        public String addname_cn;
        public String processName;
        public String currentNodeName;
        public String bussStatus;
        public String orUnid;
        public String docCreated;
        public String subject;
        public String currentnodeid;
        public String docNumber;
        public String processid;
    }
}
