/*
 * Flat entry for the class address-book list, indexed on XM through IndexableEntity;
 * ContactClassAddressBookActivity fills the adapter with these and reads XH when one is tapped.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import me.yokeyword.indexablerv.IndexableEntity;

public class ClassAddressBook implements IEntity, IndexableEntity {

    public String XM;
    public String XH;
    public String BDSJH;
    public String XLH;
    public String BJID;
    public String SJHM;

    @Override
    public String getFieldIndexBy() {
        return XM;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.XM = indexField;
    }

    /**
     * Empty body, so the pinyin computed by the library is not kept on the entry.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

}
