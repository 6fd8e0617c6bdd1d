/*
 * Two public Strings, text and id, that stay null until assigned and are never checked.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * Entity
 * 条目信息
 */
public class Entity implements IEntity {

    public String text;
    public String id;
}
