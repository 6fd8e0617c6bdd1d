/*
 * Describes the timetable table for the framework's TableInfo contract: the table name, its
 * primary key and the list of data columns, each of them prefixed with "timetable_".
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.timetable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表的表结构配置
 *
 */

public class TimetableTableConfig implements TableInfo {

    @Override
    public List<String> getColumns() {
        // A new list of the 16 column names is built on every call, so a caller may change it
        // without affecting later results; the primary key column is not in this list.
        List<String> columns = new ArrayList<>();
        columns.add("timetable_skdd");
        columns.add("timetable_jsjc");
        columns.add("timetable_xqj");
        columns.add("timetable_xlh");
        columns.add("timetable_ksjc");
        columns.add("timetable_kcmc");
        columns.add("timetable_kcdm");
        columns.add("timetable_djz");
        columns.add("timetable_skdx");
        columns.add("timetable_qsjsz");
        columns.add("timetable_dsz");
        columns.add("timetable_curuserid");
        columns.add("timetable_xn");
        columns.add("timetable_xq");
        columns.add("timetable_bjmc");
        columns.add("timetable_classid");
        return columns;
    }

    @Override
    public String getTableName() {
        return "timetable";
    }

    @Override
    public String getPrimaryKey() {
        return "timetable_id";
    }
}
