package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 申请的详情和办理中的流程详情
 */
public class WorkApplyDetail implements IEntity, Serializable {
    /**
     * Each entry is a FormEntity, which the form logger can print.
     */
    public List<FormFieldConfigListBean> formFieldConfigList;
    public String itemBasicInfo;
    /**
     * These lists are typed as Object, so their elements are not mapped to a concrete class.
     */
    public List<Object> processFlowDocList;
    public ItemBasicInfoMapBean itemBasicInfoMap;
    public List<Object> bpmAttachList;

    public static class ItemBasicInfoMapBean implements IEntity {
        public String bpmRequestRuleUrl;
    }

    /**
     * Adds nothing to FormEntity. It exists so that list elements deserialize into this type.
     */
    public static class FormFieldConfigListBean extends FormEntity implements IEntity, Serializable {
    }
}
