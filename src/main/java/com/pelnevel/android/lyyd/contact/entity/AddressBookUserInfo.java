/*
 * Plain data holder with four string labels and one nested UserInfoBean made only of string
 * fields; neither class has methods, so callers read and write the public fields directly.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class AddressBookUserInfo implements IEntity {

    public String type;
    public String name;
    public String roleType;
    public String title;
    public UserInfoBean userInfo;


    public static class UserInfoBean implements IEntity {

        public String XM;
        public String BGDH;
        public String GH;
        public String XLH;
        public String TX;
        public String BDSJH;
        public String RZBD_QQ;
        public String BMMC;

        public String DZYJ;
        public String QXZ;
        public String BGDZ;
        public String SJDH;
        public String BMDM;
        public String SJHM;
    }

}
