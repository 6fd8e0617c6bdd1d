/*
 * Nested IEntity holders: a list of named groups, each holding items with string fields
 * RECORDDETAILXLH, QSH and TYPE, plus an int hadScoreSize.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class RecordsDetail implements IEntity {


    /**
     * Stays null until assigned, so check it before iterating.
     */
    public List<DatalistBean> datalist;

    public int hadScoreSize;


    public static class DatalistBean implements IEntity {

        public String name;
        public List<DataBean> data;


        public static class DataBean implements IEntity {

            public String RECORDDETAILXLH;
            public String QSH;
            public String TYPE;


        }
    }
}
