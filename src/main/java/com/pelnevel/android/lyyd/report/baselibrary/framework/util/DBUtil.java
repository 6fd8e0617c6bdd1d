/*
 * Keeps one DatabaseOperator per database name in a static map and routes table creation, inserts,
 * deletes, updates and queries to the operator registered under that name. init must run first for
 * a name: it builds the operator from DatabaseFactory, registers it, then creates each declared
 * table that does not yet exist. Every other method looks the operator up again. When the name is
 * empty or unregistered it logs and returns null, false or -10 without touching a database. Writes
 * and table creation are synchronized on the class; query and tableExists are not.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.DatabaseFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.DatabaseOperator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.TableInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.impl.AbstractDatabaseHelper;

import java.util.HashMap;
import java.util.List;

public class DBUtil {
    /**
     * Keyed by database name; calling init twice with the same name replaces the earlier operator.
     */
    public static HashMap<String, DatabaseOperator> dbSdkMap = new HashMap<>();

    /**
     * 初始化操作
     */
    public static void init(String dbName, AbstractDatabaseHelper dbhelper) {
        if (TextUtils.isEmpty(dbName) || dbhelper == null) {
            LogUtil.d(DBUtil.class, "init()  dbName or dbhelper is null");
            return;
        }
        DatabaseFactory factory = new DatabaseFactory();
        DatabaseOperator dbSdk = factory.createOperator();
        // The operator is registered before the table loop because tableExists and createTable
        // find it only through dbSdkMap.
        dbSdk.init(dbhelper);
        dbSdkMap.put(dbName, dbSdk);
        List<TableInfo> tables = dbhelper.getTables();
        if (tables != null) {
            //检查是否需要创建表，遇到无表名或已存在的表时跳过
            for (TableInfo tableInfo : tables) {
                // A nameless or already existing table is skipped, and the loop goes on to check
                // and create the tables listed after it.
                if (TextUtils.isEmpty(tableInfo.getTableName()) || tableExists(dbName, tableInfo.getTableName())) {
                    continue;
                }
                // A table is created only when it also has a non-empty primary key and a non-null
                // column list; otherwise it is skipped without a log entry.
                if (!TextUtils.isEmpty(tableInfo.getPrimaryKey()) && tableInfo.getColumns() != null) {
                    final String tableName = tableInfo.getTableName();
                    LogUtil.log(DBUtil.class, "创建数据库表——" + tableName);
                    createTable(dbName, tableInfo.getTableName(), tableInfo.getPrimaryKey(), tableInfo.getColumns());
                }
            }
        }
    }

    /**
     * 创建表
     */
    public static synchronized void createTable(final String dbName, final String tableName, final String primaryKey,
                                                final List<String> columns) {
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.d(DBUtil.class, "creatTable() dbName  is null");
            return;
        }
        DatabaseOperator dbSdk = dbSdkMap.get(dbName);
        if (dbSdk == null) {
            LogUtil.d(DBUtil.class, "creatTable() dbSdk  is null,please init() ");
            return;
        }
        dbSdk.createTable(tableName, primaryKey, columns);
    }

    /**
     * 插入数据
     */
    public static void insert(final String dbName, String tableName, List<ContentValues> contentValuesList) {
        // The result of changeData is discarded, since the INSERT branch does not report a count.
        changeData(dbName, ChangDBType.INSERT, tableName, contentValuesList, null, null, null, null, null);

    }

    /**
     * 删除数据
     */
    public static int delete(final String dbName, String tableName, String whereClause, String[] whereArgs) {
        // Returns the operator's delete result, or -10 when dbName is empty or not initialised.
        return changeData(dbName, ChangDBType.DELETE, tableName, null, null, null, null, whereClause, whereArgs);
    }

    /**
     * 更新数据
     */
    public static int update(final String dbName, String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        return changeData(dbName, ChangDBType.UPDATE, tableName, null, contentValues, null, null, whereClause, whereArgs);
    }


    /**
     * 查询数据
     */
    public static Cursor query(final String dbName, String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        // Callers must check for a null Cursor: an empty or uninitialised dbName returns null
        // instead of throwing.
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.d(DBUtil.class, "query() dbName  is null");
            return null;
        }
        DatabaseOperator dbSdk = dbSdkMap.get(dbName);
        if (dbSdk == null) {
            LogUtil.d(DBUtil.class, "query() dbSdk  is null,please init() ");
            return null;
        }
        return dbSdk.query(tableName, columns, selection, selectionArgs, groupBy, orderBy);
    }


    /**
     * 判断表是否存在
     */
    public static boolean tableExists(final String dbName, final String tableName) {
        // Returns false for an empty or uninitialised dbName, which init's loop would read as a
        // missing table; init registers the operator first so that does not happen there.
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.d(DBUtil.class, "tableIsExisted() dbName  is null");
            return false;
        }
        DatabaseOperator dbSdk = dbSdkMap.get(dbName);
        if (dbSdk == null) {
            LogUtil.d(DBUtil.class, "tableIsExisted() dbSdk  is null,please init() ");
            return false;
        }
        return dbSdk.tableExists(tableName);
    }

    /**
     * Shared write path behind insert, delete and update: it resolves the operator once, then
     * dispatches on dbType. -10 is both the code for a missing name or operator and the return for
     * INSERT and PRIMARYKEYCOVER, which run without returning a count, so -10 does not by itself
     * mean failure.
     */
    private static synchronized int changeData(final String dbName, ChangDBType dbType, String tableName, List<ContentValues> contentValuesList,
                                               ContentValues contentValues, String primaryKey, final List<String> primaryKeyValue, final String whereClause,
                                               final String[] whereArgs) {
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.d(DBUtil.class, "ChangDBData() dbName  is null");
            return -10;
        }
        DatabaseOperator dbSdk = dbSdkMap.get(dbName);
        if (dbSdk == null) {
            LogUtil.d(DBUtil.class, "ChangDBData() dbSdk  is null,please init() ");
            return -10;
        }
        switch (dbType) {
            case INSERT:
                dbSdk.insertList(tableName, contentValuesList);
                break;
            case PRIMARYKEYCOVER:
                dbSdk.coverByPrimaryKey(tableName, primaryKey, primaryKeyValue);
                break;
            case DELETE:
                return dbSdk.delete(tableName, whereClause, whereArgs);
            case UPDATE:
                return dbSdk.update(tableName, contentValues, whereClause, whereArgs);
        }
        return -10;
    }

    /**
     * Selects the branch in changeData; the primary-key and value-list arguments are read only for
     * PRIMARYKEYCOVER.
     */
    private enum ChangDBType {
        INSERT, DELETE, UPDATE, PRIMARYKEYCOVER
    }
}
