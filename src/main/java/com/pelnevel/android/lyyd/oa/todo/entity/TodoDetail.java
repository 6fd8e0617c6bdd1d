/*
 * Gathers one RowsBean with three lists of process-flow, form-field and attachment entries. For
 * the object to serialize, each held value must be Serializable: the row type and all three
 * element types are, but the List implementations used must be Serializable as well.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.base.AttachmentEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.ProcessFlowEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;
import java.util.List;

/**
 * TodoDetail
 * 详情信息
 */
public class TodoDetail implements IEntity, Serializable {

    public RowsBean itemBasicInfoMap;
    public List<ProcessFlowDocListBean> processFlowDocList;
    public List<FormFieldConfigListBean> formFieldConfigList;
    public List<BpmAttachListBean> bpmAttachList;

    /**
     * The three nested classes add no members; each only ties its base entity type to IEntity and
     * Serializable under a name local to this class.
     */
    public static class ProcessFlowDocListBean extends ProcessFlowEntity implements IEntity, Serializable {

    }

    public static class FormFieldConfigListBean extends FormEntity implements IEntity, Serializable {

    }

    public static class BpmAttachListBean extends AttachmentEntity implements IEntity, Serializable {

    }
}
