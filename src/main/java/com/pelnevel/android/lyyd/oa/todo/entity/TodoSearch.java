package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * TodoSearch
 * 搜索结果实体, 参考TodoListBean
 */
public class TodoSearch implements IEntity {

    public String name;
    public String type;
    public List<RowsBean> rows;
}
