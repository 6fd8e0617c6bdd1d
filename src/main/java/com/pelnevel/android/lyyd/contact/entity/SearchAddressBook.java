/*
 * Data holder with three string fields and a list of its own AddressBookListBean, a smaller type
 * than AddressBook's namesake that does not implement IndexableEntity.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class SearchAddressBook implements IEntity
{

    public String bmmc;
    public String bmdm;
    public String isYellowCard;
    public List<AddressBookListBean> addressBookList;

    public static class AddressBookListBean implements IEntity
    {
        public String XM;
        public String TX;
        public String XLH;
        public String BDSJH;
        public String SJHM;
    }
}
