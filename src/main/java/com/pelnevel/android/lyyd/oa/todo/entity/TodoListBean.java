package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * TodoListBean
 * 待办列表实体
 */
public class TodoListBean implements IEntity {

    /**
     * total is a String, not a number, and nothing here ties it to rows.size().
     */
    public String total;
    public List<RowsBean> rows;
}
