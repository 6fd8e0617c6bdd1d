package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db;

import java.util.List;

/**
 * Column names come back as a list; the primary key may be null when a table has none.
 */
public interface TableInfo {
    /**
     * @return String类型  表名
     */
    String getTableName();

    /**
     * 不需要设置主键时记得返回null
     *
     * @return String类型   主键的名称
     */
    String getPrimaryKey();

    /**
     * @return 各字段名的集合
     */
    List<String> getColumns();
}
