/*
 * Describes the SQLite table "im": its primary key im_id and nine data columns, all prefixed im_,
 * returned in a fixed order.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.im;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 表
 *
 */
public class ImTableSpec implements TableInfo {

    @Override
    public List<String> getColumns() {
        // A fresh list is built per call. The primary key im_id is not part of it; getPrimaryKey
        // returns it on its own.
        ArrayList<String> list = new ArrayList<String>();
        list.add("im_curuserid");
        list.add("im_type");
        list.add("im_sendmessageid");
        list.add("im_curtitle");
        list.add("im_curcontent");
        list.add("im_curtime");
        list.add("im_curicon");
        list.add("im_curnickname");
        list.add("im_curmiscount");
        return list;
    }

    @Override
    public String getTableName() {
        return "im";
    }

    @Override
    public String getPrimaryKey() {
        return "im_id";
    }
}
