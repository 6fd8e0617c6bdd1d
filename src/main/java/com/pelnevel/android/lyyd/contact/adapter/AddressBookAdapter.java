package com.pelnevel.android.lyyd.contact.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.contact.entity.AddressBook;

import java.util.List;

import me.yokeyword.indexablerv.c;
import me.yokeyword.indexablerv.f;

/**
 * 通讯录分类adapter
 */

public class AddressBookAdapter extends f<AddressBook.DataListBean.AddressBookListBean> {
    /**
     * Single-letter types from the index library are used as they stand; every view holder is
     * created and bound through this delegate.
     */
    private c delegate;

    /**
     * The delegate is stored without a null check, so a null delegate fails only later, when a
     * holder is created or bound.
     */
    public AddressBookAdapter(String firstField, String indexField, List<AddressBook.DataListBean.AddressBookListBean> datas,c delegate) {
        super(firstField, indexField, datas);
        this.delegate=delegate;
    }

    /**
     * Always returns 1.
     */
    @Override
    public int a() {
        return 1;
    }

    /**
     * Holder creation is handed entirely to the delegate, so it decides the view type and layout.
     */
    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        return delegate.b(parent);
    }

    /**
     * Binding is also delegated, so this adapter keeps no view state of its own.
     */
    @Override
    public void a(RecyclerView.ViewHolder holder, AddressBook.DataListBean.AddressBookListBean entity) {
        delegate.a(holder,entity);
    }
}
