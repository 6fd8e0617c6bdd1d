/*
 * Holds a project detail as a list of column entries, each a PARAMLISTBean with name, value and
 * number strings.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class DetailV2 implements IEntity{

    public List<PARAMLISTBean> PARAM_LIST;

    public static class PARAMLISTBean implements IEntity{
        public String COLUMN_NAME;
        public String COLUMN_VALUE;
        public String COLUMN_NO;
    }
}
