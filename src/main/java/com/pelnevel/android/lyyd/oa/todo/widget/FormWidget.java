/*
 * Base for form fields bound to a FormEntity. Both binding paths run initRule first, and only when
 * it accepts the entity do they fill the view through bindEntity2 and then set it up read-only or
 * editable through the subclass hooks. isReady reports whether the field may be submitted.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

/**
 * 表单组件
 */
public abstract class FormWidget<T extends FormEntity> extends BaseWidget implements FormWidget2<T> {
    protected T entity;

    public FormWidget(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void bindEntity(T entity) {
        if (initRule(entity)) {
            bindEntity2(entity);
            setupReadOnly(entity);
        }
    }

    public void bindEditable(T entity) {
        if (initRule(entity)) {
            bindEntity2(entity);
            setupEditable(entity);
        }
    }

    @Override
    public boolean isReady() {
        // Ready when no entity is held, the field may be empty, it is read-only or it holds a
        // value. For example, fieldNullable "false", fieldReadOnly "false" and fieldValue "" give
        // false. The null check comes first, so isReadOnly never sees a null entity here.
        return entity == null || "true".equals(entity.fieldNullable) || isReadOnly() || !TextUtils.isEmpty(entity.fieldValue);
    }

    protected boolean isReadOnly() {
        // Only the exact string "true" counts; "TRUE" or null means the field is editable.
        return "true".equals(entity.fieldReadOnly);
    }

    protected abstract void bindEntity2(T entity);

    protected abstract void setupReadOnly(T entity);

    protected abstract void setupEditable(T entity);

}
