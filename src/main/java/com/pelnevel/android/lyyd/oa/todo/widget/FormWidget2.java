/*
 * The contract the form pages call for each field: bind an entity, check readiness or validity,
 * and read back the edited entity.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.view.View;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;

/**
 * 表单字段组件：绑定字段实体、校验并取回填写后的实体
 */
public interface FormWidget2<T extends FormEntity> {

    void bindEntity(T entity);

    boolean initRule(T entity);

    T getEntity();

    View getView();

    boolean isReady();

    boolean isValid();

    String getErrorMessage();
}
