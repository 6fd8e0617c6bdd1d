/*
 * Opens the ybg3.db SQLite database through AbstractDatabaseHelper and reports three table
 * descriptions: timetable, IM and step. On upgrade it picks a step by the target version, and each
 * step drops the timetable table through deleteTable. Target versions 2, 3 and 4 all do the same
 * drop.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.DefaultConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.im.ImTableSpec;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.step.StepTableSpec;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.timetable.TimetableTableConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.impl.AbstractDatabaseHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.TableInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助类，实现数据库升级
 *
 */

public class DBYBG3_SQLiteOpenHelper extends AbstractDatabaseHelper {

    public DBYBG3_SQLiteOpenHelper(Context context) {
        super(context, "ybg3.db", DefaultConstants.defaultCount);
    }

    @Override
    protected void createTables(SQLiteDatabase db) {

    }

    @Override
    public ArrayList<TableInfo> getTables() {
        // A new list and new spec objects are built on every call, always in the order timetable,
        // IM, step.
        ArrayList<TableInfo> list = new ArrayList<TableInfo>();
        list.add(new TimetableTableConfig());
        list.add(new ImTableSpec());
        list.add(new StepTableSpec());//记步表
        return list;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only newVersion chooses the case and oldVersion is not read. Going from 1 to 4 runs only
        // upgradeTo4, which drops the timetable table once. A target of 5 or higher matches no
        // case and changes nothing.
        switch (newVersion) {
            case 2:
                upgradeTo2(db, new TimetableTableConfig());
                break;
            case 3:
                upgradeTo3(db, new TimetableTableConfig());
                break;
            case 4:
                upgradeTo4(db, new TimetableTableConfig());
                break;
            default:
                break;
        }
    }


    private void upgradeTo2(SQLiteDatabase db, TableInfo table) {
        deleteTable(db, table.getTableName(), table.getPrimaryKey(), table.getColumns());
    }

    private void upgradeTo3(SQLiteDatabase db, TableInfo table) {
        deleteTable(db, table.getTableName(), table.getPrimaryKey(), table.getColumns());
    }

    private void upgradeTo4(SQLiteDatabase db, TableInfo table) {
        deleteTable(db, table.getTableName(), table.getPrimaryKey(), table.getColumns());
    }


    private void deleteTable(SQLiteDatabase db, String newTableName, String primaryKey,
                              List<String> newColumns) {
        try {
            db.beginTransaction();
            // IF EXISTS stops a missing table from raising an error, so dropping an already absent
            // table does not fail.
            db.execSQL("DROP TABLE IF EXISTS " + newTableName);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure is logged and swallowed rather than thrown. Because
            // setTransactionSuccessful was not reached, endTransaction in the finally block rolls
            // the drop back.
            LogUtil.d(getClass(), "deleteTable()  " + e.toString());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

}
