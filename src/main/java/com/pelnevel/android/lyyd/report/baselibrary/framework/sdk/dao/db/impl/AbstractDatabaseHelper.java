/*
 * Base SQLiteOpenHelper, built with no cursor factory, that leaves table setup to subclasses.
 * SQLiteOpenHelper calls onCreate the first time the database file is created, and onCreate passes
 * that database to createTables. Subclasses also publish their TableInfo list through getTables
 * and still owe SQLiteOpenHelper's onUpgrade.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.TableInfo;

import java.util.ArrayList;

public abstract class AbstractDatabaseHelper extends SQLiteOpenHelper {

    public AbstractDatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * 获取表
     *
     * @return 数据表
     */
    public abstract ArrayList<TableInfo> getTables();

    protected abstract void createTables(SQLiteDatabase db);

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }
}
