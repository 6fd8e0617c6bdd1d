/*
 * Describes the SQLite table "step" used for step counts: primary key step_id plus five data
 * columns.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.step;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 表
 *
 */
public class StepTableSpec implements TableInfo {

    @Override
    public List<String> getColumns() {
        // A fresh list is built per call, in the order shown. step_id is left out here and given
        // only by getPrimaryKey.
        ArrayList<String> list = new ArrayList<String>();
        list.add("step_curuserid");
        list.add("step_count");
        list.add("step_date");
        list.add("step_lastmodified");
        list.add("step_isUpload");
        return list;
    }

    @Override
    public String getTableName() {
        return "step";
    }

    @Override
    public String getPrimaryKey() {
        return "step_id";
    }
}
