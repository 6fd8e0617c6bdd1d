package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * <pre>
 * @desc: 数据库操作器
 * </pre>
 */
public interface DatabaseOperator {

    /**
     * 初始化
     *
     * @param dbHelper 数据库引用
     */
    void init(SQLiteOpenHelper dbHelper);

    /**
     * 创建表
     *
     * @param tableName  表名
     * @param primaryKey 主键名称(当无主键时传递为  “”)
     * @param columList  字段
     */
    void createTable(String tableName, String primaryKey, List<String> columList);

    /**
     * 插入多条数据
     * values=new ContentValues()   存            values.put("column","0")    色彩    column  要和表中的字段一致
     *
     * @param tableName 表名
     * @param values    表中的字段值
     */
    void insertList(String tableName, List<ContentValues> values);

    /**
     * 删除数据
     *
     * @param tableName   表名
     * @param whereClause any condition
     * @param whereArgs   condition value
     * @return 影响的行数
     */
    int delete(String tableName, String whereClause, String[] whereArgs);

    /**
     * 更新插入数据
     *
     * @param tableName   表名
     * @param values      字段
     * @param whereClause any condition
     * @param whereArgs   condition value
     * @return 影响的行数
     */
    int update(String tableName, ContentValues values, String whereClause, String[] whereArgs);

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
    Cursor query(String tableName, String[] columList,
                 String whereClause, String[] whereArgs,
                 String orderByClause, String limitByClause);

    /**
     * 按照某键覆盖数据
     *
     * @param tableName  表名
     * @param column     要覆盖的列头
     * @param columValue 覆盖的值集合
     */
    void coverByPrimaryKey(String tableName, String column, List<String> columValue);

    /**
     * 判断是否存在(与cursor对象无关)
     *
     * @param tableName 表名
     * @return true 存在 false 不存在
     */
    boolean tableExists(String tableName);
}
