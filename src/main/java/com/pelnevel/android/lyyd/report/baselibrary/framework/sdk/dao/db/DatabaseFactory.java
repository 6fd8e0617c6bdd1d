/*
 * Each createOperator call returns a new SQLiteDatabaseOperator, which does nothing until its init
 * receives a helper.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.db.impl.SQLiteDatabaseOperator;

public class DatabaseFactory {

    public DatabaseOperator createOperator() {
        return new SQLiteDatabaseOperator();
    }
}
