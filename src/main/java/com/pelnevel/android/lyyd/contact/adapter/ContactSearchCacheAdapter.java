/*
 * An adapter for the cached contact search history, where each row shows a contact name and a
 * remove icon. The list comes from outside; remove and clear change that same list in place and
 * then refresh. Tapping a remove icon only reports the entry to the OnRemoveListener, and any
 * change to the list or its stored copy is left to that listener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;

import java.util.List;

public class ContactSearchCacheAdapter extends BaseAdapter {
    /**
     * Shared by reference with whoever passes it to setDatas, and returned as is by getDatas.
     */
    List<SearchAddressBook.AddressBookListBean> datas;

    private OnRemoveListener onClickRemoveListener;

    public List<SearchAddressBook.AddressBookListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchAddressBook.AddressBookListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Needs setDatas to have supplied a list first. It drops the first entry equal to the given
     * bean by equals, and refreshes even when nothing matched.
     */
    public void remove(SearchAddressBook.AddressBookListBean addressBookListBean) {
        datas.remove(addressBookListBean);
        notifyDataSetChanged();
    }

    /**
     * Also needs a non-null list; since the list is shared, this empties the caller's list too.
     */
    public void clear(){
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public SearchAddressBook.AddressBookListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder viewHolder;
        View viewInflated;
        // Any non-null convertView is assumed to carry a ViewHolder tag set by this method.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewInflated = LayoutInflater.from(context)
                    .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_search_cache, parent, false);

            viewHolder.nameView = (TextView) viewInflated.findViewById(ContactResources.ContactViewIds.tvName);
            viewHolder.removeView = (ImageView) viewInflated.findViewById(ContactResources.ContactViewIds.imgRemove);
            viewInflated.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewInflated = convertView;
        }
        // Final so the click listener reports the entry bound at this moment, not a later one
        // after the row is recycled.
        final SearchAddressBook.AddressBookListBean addressBookListBean = getItem(position);
        viewHolder.nameView.setText(addressBookListBean.XM);
        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRemoveListener != null) {
                    onClickRemoveListener.onRemove(addressBookListBean);
                }
            }
        });
        return viewInflated;
    }

    static class ViewHolder {
        TextView nameView;
        ImageView removeView;
    }

    public interface OnRemoveListener {
        void onRemove(SearchAddressBook.AddressBookListBean addressBookListBean);
    }

    public void setOnClickRemoveListener(OnRemoveListener listener) {
        this.onClickRemoveListener = listener;
    }
}
