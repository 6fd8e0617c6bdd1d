/*
 * Wraps one writable SQLiteDatabase obtained from a helper and runs table creation, inserts,
 * deletes, updates, queries and single-column upserts on it. init must run first: until it
 * succeeds the database field stays null, and every operation logs and returns early. Row
 * operations first confirm the table through tableExists, which reads sqlite_master. Failures are
 * caught and logged through LogUtil rather than thrown, so callers see -10 from delete and update,
 * null from query, or nothing done.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.DatabaseOperator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.List;
import java.util.Locale;

/**
 * SQLite数据库操作类
 * 增删改查及覆盖前都会检查表是否存在
 */
public class SQLiteDatabaseOperator implements DatabaseOperator {

    private SQLiteOpenHelper dbHelper;
    /**
     * Set by init; it stays null until getWritableDatabase succeeds, and every other method checks
     * it first.
     */
    private SQLiteDatabase database;


    /**
     * 初始化
     *
     * @param dbHelper 数据库引用
     */
    @Override
    public void init(SQLiteOpenHelper dbHelper) {
        if (dbHelper == null) {
            LogUtil.d(getClass(), "init()  dbhelper  is null");
            return;
        }
        try {
            this.dbHelper = dbHelper;
            // getWritableDatabase may create or open the file and run the helper's onCreate. If it
            // throws, dbHelper is already assigned but database stays null.
            this.database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            LogUtil.d(getClass(), "init()  " + e.toString());
        }
    }

    /**
     * 创建表
     *
     * @param tableName  表名
     * @param primaryKey 主键名称(当无主键时传递为  “”)
     * @param columList  字段
     */
    @Override
    public void createTable(String tableName, String primaryKey, List<String> columList) {

        // A table needs at least one column, so a null or empty list skips creation.
        if (database == null || columList == null || columList.size() == 0) {
            LogUtil.d(getClass(), "creatTable()  db and columList  is null or size=0");
            return;
        }

        StringBuffer buffer = new StringBuffer();
        // The table and column names are concatenated into the statement as given, so they must be
        // valid SQLite identifiers; "if not exists" turns repeat calls into no-ops.
        buffer.append("create table if not exists " + tableName + "(");
        // 如果主键不为空
        if (!TextUtils.isEmpty(primaryKey)) {
            // A non-empty key becomes an INTEGER PRIMARY KEY, which SQLite uses as the rowid
            // alias.
            buffer.append(primaryKey + " INTEGER PRIMARY KEY,");
        }

        // Each column gets type text, separated by commas with none after the last. Example: table
        // t, key id and columns [a, b] build create table if not exists t(id INTEGER PRIMARY KEY,a
        // text,b text).
        for (int i = 0; i < columList.size(); i++) {
            buffer.append(columList.get(i) + " text"
                    + ((i == columList.size() - 1) ? "" : ","));
        }
        buffer.append(")");
        try {
            database.execSQL(buffer.toString());
        } catch (Exception e) {
            LogUtil.d(getClass(), "creatTable()  " + e.toString());
        }
    }

    /**
     * 插入多条数据
     * values=new ContentValues()   存            values.put("column","0")    色彩    column  要和表中的字段一致
     *
     * @param tableName 表名
     * @param values    表中的字段值
     */
    @Override
    public void insertList(String tableName, List<ContentValues> values) {
        // A missing table stops the whole batch before any transaction opens.
        if (database == null || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.d(getClass(), String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "insertListData"));
            return;
        }

        try {
            // Rows share one transaction. Because insert catches its own errors, a failing row is
            // skipped without undoing the others, and only an exception escaping the loop discards
            // the batch.
            database.beginTransaction();
            try {
                for (ContentValues contentValues : values) {
                    insert(tableName, contentValues);
                }
                database.setTransactionSuccessful();
            } finally {
                // endTransaction runs even if iteration throws, such as on a null list.
                database.endTransaction();
            }
        } catch (Exception e) {
            LogUtil.d(getClass(), "insertListData()  " + e.toString());
        }
    }

    /**
     * 插入数据
     *
     * @param tableName 表名
     * @param values    表中的字段值
     */
    private void insert(String tableName, ContentValues values) {
        // Null or empty rows are logged and skipped.
        if (database == null || values == null || values.size() == 0) {
            LogUtil.d(getClass(), "db and values  is null or size=0 ");
            return;
        }
        try {
            // Passing null as nullColumnHack works because empty rows were rejected above; the
            // returned row id, or -1 on failure, is not used.
            database.insert(tableName, null, values);
        } catch (Exception e) {
            LogUtil.d(getClass(), "insert()  " + e.toString());
        }
    }

    /**
     * 删除数据
     *
     * @param tableName   表名
     * @param whereClause any condition
     * @param whereArgs   condition value
     * @return 影响的行数
     */
    @Override
    public int delete(String tableName, String whereClause, String[] whereArgs) {

        if (database == null || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.d(getClass(), String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "delete"));
            // -10 marks a call that never reached SQLite, which keeps it apart from a real count
            // of zero rows.
            return -10;
        }

        try {
            // Returns SQLite's count of deleted rows; a null whereClause deletes every row.
            return database.delete(tableName, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.d(getClass(), "delete()  " + e.toString());
        }
        return -10;
    }

    /**
     * 更新插入数据
     *
     * @param tableName   表名
     * @param values      字段
     * @param whereClause any condition
     * @param whereArgs   condition value
     * @return 影响的行数
     */
    @Override
    public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        if (database == null || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.d(getClass(), String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "update"));
            return -10;
        }

        try {
            // Returns the number of rows changed; a null whereClause updates every row.
            return database.update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.d(getClass(), "update()  " + e.toString());
        }
        return -10;
    }

    /**
     * 查询数据
     *
     * @param tableName     表名
     * @param columList     指定所要查询的字段
     * @param whereClause   any condition
     * @param whereArgs     con dition value
     * @param orderByClause 排序字段  如：_id desc 或 _id asc
     * @param limitByClause 限制查询的记录数 如：limit（0,20） 查询表中的第0到第20条
     * @return cursor 返回查询的指定的列
     */
    @Override
    public Cursor query(String tableName, String[] columList, String whereClause, String[] whereArgs, String orderByClause, String limitByClause) {
        if (database == null || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.d(getClass(), String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "query"));
            return null;
        }

        try {
            // groupBy and having are fixed to null, and the caller owns the returned Cursor and
            // must close it.
            return database.query(
                    tableName
                    , columList, whereClause, whereArgs
                    , null, null,
                    orderByClause, limitByClause);
        } catch (Exception e) {
            LogUtil.d(getClass(), "query()  " + e.toString());
        }

        return null;
    }

    /**
     * 按照某键覆盖数据
     *
     * @param tableName  表名
     * @param column     要覆盖的列头
     * @param columValue 覆盖的值集合
     */
    @Override
    public void coverByPrimaryKey(String tableName, String column, List<String> columValue) {
        if (database == null || TextUtils.isEmpty(tableName) || !tableExists(tableName)
                || TextUtils.isEmpty(column) || columValue == null) {
            LogUtil.d(getClass(), "primaryKeyCover() args is error ");
            return;
        }
        try {
            // Each value becomes its own insert-or-replace row inside one shared transaction.
            database.beginTransaction();
            for (String value : columValue) {
                coverRow(tableName, column, value);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            LogUtil.d(getClass(), "primaryKeyCover()  " + e.toString());
        }
    }

    /**
     * 覆盖一行原子数据
     *
     * @param tableName   表名
     * @param columns     列头(总加在数据前面)
     * @param columsValue 数据
     */
    private void coverRow(String tableName, String columns, String columsValue) {
        // An empty value is skipped alone, and the rest of the batch goes on.
        if (database == null || TextUtils.isEmpty(columsValue)) {
            LogUtil.d(getClass(), "cover() columsValue is error ");
            return;
        }
        // Only the named column is supplied, so the other columns take their defaults. A row that
        // clashes on a UNIQUE or PRIMARY KEY constraint is deleted and written again. Example:
        // column id and value 7 give insert or replace into t(id) values (?) with 7 bound.
        String sql = "insert or replace into " + tableName
                + "(" + columns + ")" + " values "
                + "(?)";
        try {
            database.execSQL(sql, new Object[]{columsValue});
        } catch (Exception e) {
            LogUtil.d(getClass(), "cover()  " + e.toString());
        }
    }

    /**
     * 判断是否存在(与cursor对象无关)
     *
     * @param tableName 表名
     * @return true 存在 false 不存在
     */
    @Override
    public boolean tableExists(String tableName) {
        if (database == null) {
            LogUtil.d(getClass(), "tableIsExisted() db is null");
            return false;
        }
        // Filtering sqlite_master on type table and binding the name as a parameter yields one row
        // that holds the match count.
        String sql = "select count(*) as count from " + "sqlite_master where type ='table' and name =?;";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, new String[]{tableName});
        } catch (Exception e) {
            LogUtil.d(getClass(), "tableIsExisted()  " + e.toString());
        }
        // A failed rawQuery leaves cursor null, which counts as the table not existing.
        if (cursor == null) {
            return false;
        }
        // The count query returns a single row, so this body runs at most once and closes the
        // cursor before returning the answer.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return count > 0;
        }
        return false;
    }
}
