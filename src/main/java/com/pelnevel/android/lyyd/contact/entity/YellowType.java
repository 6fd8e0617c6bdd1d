/*
 * Data holder with two string labels and DepPhoneList, a list of DepPhoneListBean entries made
 * only of string fields; no class here has methods.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class YellowType implements IEntity {

    public String name;
    public String currentDep;
    public List<DepPhoneListBean> DepPhoneList;

    public static class DepPhoneListBean implements IEntity {

        public String XM;
        public String YXJ;
        public String SJHM;
        public String SJBMDM;
        public String XLH;
    }
}
