/*
 * Forwards index selections to a delegate when set, and subclasses must handle a DataTodoBean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.listener;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;

public abstract class TodoListener extends ForwardingIndexListener{

    public TodoListener(IndexListener delegate) {
        super(delegate);
    }

    public abstract void onTodo(DataTodoBean todo);
}
