/*
 * Groups users under one department: bmdm and bmmc at the top, plus a userList whose entries carry
 * BMDM, BMMC, GH and XM.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class SearchSelect implements IEntity {

    public String bmdm;
    public String bmmc;
    public List<UserListBean> userList;

    public static class UserListBean implements IEntity{

        public String BMDM;
        public String BMMC;
        public String GH;
        public String XM;

    }
}
