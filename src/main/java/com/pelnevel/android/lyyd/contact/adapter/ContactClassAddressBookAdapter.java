/*
 * A list adapter for class address book entries. Each row shows a one-letter avatar tinted by row
 * position, the name, and the mobile number with a phone icon when one exists. setData replaces
 * the list and refreshes, and row views are recycled through a tagged ViewHolder. Phone icon
 * clicks go, with the row position, to the listener set by setOnClickPhoneListener, which can look
 * the entry up with getItem.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;

import java.util.ArrayList;

public class ContactClassAddressBookAdapter extends BaseAdapter {
    /**
     * May be null before setData; getCount then reports 0, so the list never asks getItem for a
     * row.
     */
    private ArrayList<ClassAddressBook> data;

    private OnPhoneClickListener onClickPhoneListener;

    public void setData(ArrayList<ClassAddressBook> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ClassAddressBook getItem(int position) {
        // Throws if data is null or the position is out of range.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder viewHolder;
        View viewInflated;

        // A recycled view without a tag is inflated again, so the cast below only sees views
        // tagged here.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            viewInflated = LayoutInflater.from(context)
                    .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_classaddressbook, parent, false);

            viewHolder.avatarView = (ImageView) viewInflated.findViewById(ContactResources.ContactViewIds.img);
            viewHolder.nameView = (TextView) viewInflated.findViewById(ContactResources.ContactViewIds.tvName);
            viewHolder.subView = (TextView) viewInflated.findViewById(ContactResources.ContactViewIds.tvSub);
            viewHolder.iconView = (TextView) viewInflated.findViewById(ContactResources.ContactViewIds.icon);
            viewHolder.messageView = (ImageView) viewInflated.findViewById(ContactResources.ContactViewIds.imgMsg);
            viewHolder.phoneView = (ImageView) viewInflated.findViewById(ContactResources.ContactViewIds.imgPhone);
            viewInflated.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewInflated = convertView;
        }
        ClassAddressBook item = getItem(position);
        // The avatar letter is the first character of XM, and an empty name shows a blank circle.
        // The color is set in both branches, so a recycled row never keeps the color of its
        // earlier position.
        if (!TextUtils.isEmpty(item.XM)) {
            viewHolder.iconView.setText(item.XM.substring(0, 1));
            setTextBackground(position, viewHolder.iconView);
        } else {
            viewHolder.iconView.setText("");
            setTextBackground(position, viewHolder.iconView);
        }

        viewHolder.nameView.setText(item.XM);
        // Rows with no mobile number hide both the number line and the phone icon. Both
        // visibilities are set on every bind because row views are recycled.
        if (!TextUtils.isEmpty(item.SJHM)) {
            viewHolder.subView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subView.setVisibility(View.GONE);
        }
        viewHolder.subView.setText(item.SJHM);
        viewHolder.subView.setEnabled(false);
        if (TextUtils.isEmpty(item.SJHM)) {
            viewHolder.phoneView.setVisibility(View.GONE);
        } else {
            viewHolder.phoneView.setVisibility(View.VISIBLE);
        }


        // A new listener is attached on every bind so the captured position matches the row now
        // shown; with no listener set, clicks do nothing.
        viewHolder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPhoneListener != null) {
                    onClickPhoneListener.onClick2(view, position);
                }
            }
        });

        return viewInflated;
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subView;
        TextView iconView;
        ImageView messageView;
        ImageView phoneView;
    }

    /**
     * Receives the clicked view and the adapter position of its row.
     */
    public interface OnPhoneClickListener {
        void onClick2(View v, int position);
    }

    public void setOnClickPhoneListener(OnPhoneClickListener listener) {
        this.onClickPhoneListener = listener;
    }


    /**
     * Cycles through four circle backgrounds by position: position 5 gives 5 % 4 = 1, pink, and
     * position 8 gives 0, green.
     */
    private void setTextBackground(int groupPosition, TextView textView) {
        switch (groupPosition % 4) {
            case 0:
                textView.setBackgroundResource(ContactResources.ColorRes2.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(ContactResources.ColorRes2.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(ContactResources.ColorRes2.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(ContactResources.ColorRes2.blue_circle);
                break;
        }
    }
}
