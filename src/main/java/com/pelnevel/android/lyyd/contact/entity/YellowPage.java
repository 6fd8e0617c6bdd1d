/*
 * Data holder of nested plain lists: departmentName and dataList, where each DataListBean has a
 * name plus commonlyPhoneList and typeList. The two inner types share MC, GXSJ, XLH and YXJ; one
 * adds DH and TP, the other DM and MS.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class YellowPage implements IEntity {

    public String departmentName;
    public List<DataListBean> dataList;

    public static class DataListBean implements IEntity {

        public String name;
        public List<CommonlyPhoneListBean> commonlyPhoneList;
        public List<TypeListBean> typeList;

        public static class CommonlyPhoneListBean implements IEntity {

            public String MC;
            public String DH;
            public String GXSJ;
            public String XLH;
            public String TP;
            public String YXJ;
        }

        public static class TypeListBean implements IEntity {

            public String MC;
            public String DM;
            public String GXSJ;
            public String XLH;
            public String MS;
            public String YXJ;
        }
    }

}
