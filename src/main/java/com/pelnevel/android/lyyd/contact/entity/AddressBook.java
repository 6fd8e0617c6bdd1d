/*
 * Holds an address-book response as plain public fields: a title and a list of groups, each with
 * name, type and lists of people, sub-departments and zhiding entries. ContactDepartmentActivity
 * shows title in its toolbar and hands dataList to DepartmentAdapter. The nested person type also
 * acts as an indexable list entry keyed on XM.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class AddressBook implements IEntity
{

    public String title;
    public List<DataListBean> dataList;

    public static class DataListBean implements IEntity
    {

        public String name;
        public String type;
        public List<AddressBookListBean> addressBookList;
        public List<DepartmentListBean> departmentList;
        public List<AddressBookListBean> zhiding;

        public static class AddressBookListBean implements IEntity, IndexableEntity
        {
            public int  index = -1;
            public String XM;
            public String TX;
            public String XLH;
            public String GH;
            public String BMDM;
            public String BDSJH;
            public String SJHM;
            public Object BGDH;
            public Object ROLEVALUE;

            /**
             * The indexable list groups entries by the value returned here. setFieldIndexBy writes
             * into the same XM field, and the pinyin handed to setFieldPinyinIndexBy is dropped
             * because that body is empty.
             */
            @Override
            public String getFieldIndexBy() {
                return XM;
            }

            @Override
            public void setFieldIndexBy(String indexField) {
                this.XM = indexField;
            }

            @Override
            public void setFieldPinyinIndexBy(String pinyin) {

            }
        }

        public static class DepartmentListBean implements IEntity
        {
            public String BMMC;
            public String BMDM;
            public String SJBMDM;
        }
    }
}
