/*
 * Wraps another IndexableAdapter as a header section of an indexable list. The base class gets the
 * first field, index field and items, while the wrapped adapter creates and binds every content
 * row, so header rows use that adapter's holders.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.contact.entity.AddressBook;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * 通讯录分类adapter
 */

public class AddressBookAdapter extends IndexableHeaderAdapter<AddressBook.DataListBean.AddressBookListBean> {
    /**
     * Receives every content create and bind call; a null here fails on the first row.
     */
    private IndexableAdapter delegate;

    public AddressBookAdapter(String firstField, String indexField, List<AddressBook.DataListBean.AddressBookListBean> datas,IndexableAdapter delegate) {
        super(firstField, indexField, datas);
        this.delegate=delegate;
    }

    @Override
    public int getItemViewType() {
        // Every content row of this header reports the same fixed type, 1.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return delegate.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, AddressBook.DataListBean.AddressBookListBean entity) {
        delegate.onBindContentViewHolder(holder,entity);
    }
}
