/*
 * Holds one form field's definition and current value as serializable strings, plus an integer
 * fieldNumber: its name and screen label, value and alternate value, type, read-only and nullable
 * settings, check pattern and rule, text colour, data detail and sort key.
 */
package com.pelnevel.android.lyyd.oa.todo.entity.base;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class FormEntity implements IEntity, Serializable {
    public String fieldName;
    public String fieldScreenName;
    public String fieldValue;
    public String fieldReadOnly;
    public String fieldType;
    public String fieldTextColor;
    public int fieldNumber;
    /**
     * EditTodoDetailActivity.checkFieldFormat uses this as a regular expression that a non-empty
     * fieldValue must match in full; an empty pattern disables the check.
     */
    public String fieldCheck;
    public String fieldRule;
    public String fieldNullable;
    public String fieldAnotherValue;
    public String fieldDataDetail;
    /**
     * 排序
     */
    public String sortKey;

}
