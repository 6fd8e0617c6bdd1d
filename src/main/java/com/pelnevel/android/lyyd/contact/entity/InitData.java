/*
 * Data holder with two labels and four lists: myTeacher and topContactList share
 * TopContactListBean, and the other two use RootOrganizationBean and ClassAddressBookBean. Every
 * class here holds public fields only.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class InitData implements IEntity {

    public String type;
    public String name;
    public List<TopContactListBean> myTeacher;
    public List<TopContactListBean> topContactList;
    public List<RootOrganizationBean> rootOrganization;
    public List<ClassAddressBookBean> classAddressBook;

    public static class TopContactListBean implements IEntity {

        public String XM;
        public String INTRO;
        public String TX;
        public String BDSJH;
        public String GH;
        public String XLH;
        public String ZW;
        public String BMDM;
        public String SJHM;
        /**
         * ROWNUM and BDCS are primitive ints, so if never assigned they read as 0, never null.
         */
        public int ROWNUM;
        public String TJFS;
        public String TJSJ;
        public int BDCS;
        public String SCYHID;
    }

    public static class RootOrganizationBean implements IEntity {

        public String BMMC;
        public String BMDM;
        public String SJBMDM;
        /**
         * PXH is declared as Object rather than String, so readers must check its runtime type
         * before using it.
         */
        public Object PXH;
        public String XLH;
    }

    public static class ClassAddressBookBean implements IEntity {

        public String JSID;
        public String BJID;
        public String BJMC;
    }

}
