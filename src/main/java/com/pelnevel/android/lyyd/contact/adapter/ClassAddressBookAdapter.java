/*
 * Builds the rows of an indexed RecyclerView of class address book entries. Title rows show a
 * section header string. Content rows show the person's name, a one-letter badge whose colour
 * depends on the entry's place in the item list, and a phone number with a call button. Call taps
 * go to the listener set through setPhoneClickListener; if no listener has been set, the tap does
 * nothing.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactResources.ColorRes2;
import com.pelnevel.android.lyyd.contact.ContactResources.ContactLayoutIds;
import com.pelnevel.android.lyyd.contact.ContactResources.ContactViewIds;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;
import com.pelnevel.android.lyyd.report.baseapp.AppResources;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ClassAddressBookAdapter extends IndexableAdapter<ClassAddressBook> {
    /**
     * Stays null until setPhoneClickListener is called, so the click handler checks it on every
     * tap rather than assuming it is set.
     */
    private OnPhoneClickListener phoneClickListener;

    // 标题项
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ContactLayoutIds.mobile_campus_contact_item_class_title, parent, false);
        return new TitleViewHolder(view);
    }

    // 内容项
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ContactLayoutIds.mobile_campus_contact_view_classaddressbook, parent, false);
        return new ClassBookViewHolder(view);
    }

    // 绑定标题项视图
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String title) {
        // The cast assumes the holder came from onCreateTitleViewHolder, because title rows are
        // only bound with the holders that method creates.
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.titleView.setText(title);
    }

    // 绑定内容项视图
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ClassAddressBook entity) {
        ClassBookViewHolder classBookViewHolder = (ClassBookViewHolder) holder;
        // 获取当前项的位置
        int position = 0;
        for (int i = 0, size = getItems().size(); i < size; i++) {
            if (getItems().get(i) == entity) {
                position = i;
                break;
            }
        }
        if (!TextUtils.isEmpty(entity.XM)) {
            // The badge shows the first character of the name, for example the first character of
            // a three-character name; an empty or null name gets an empty badge with the same
            // positional colour.
            String id = entity.XM.substring(0, 1);
            classBookViewHolder.iconView.setText(id);
            // 根据位置设置圆形背景
            setCircleBackground(position, classBookViewHolder.iconView);
        } else {
            classBookViewHolder.iconView.setText("");
            // 根据位置设置圆形背景
            setCircleBackground(position, classBookViewHolder.iconView);
        }

        classBookViewHolder.nameView.setText(entity.XM);

        // 绑定手机号
        String mobile = TextUtils.isEmpty(entity.BDSJH) ? entity.SJHM : entity.BDSJH;
        if (!TextUtils.isEmpty(mobile)) {
            classBookViewHolder.phoneView.setVisibility(View.VISIBLE);
        } else {
            classBookViewHolder.phoneView.setVisibility(View.GONE);
        }
        classBookViewHolder.phoneView.setText(mobile);
        // The number is display-only; calling is handled by callView.
        classBookViewHolder.phoneView.setEnabled(false);
        if (TextUtils.isEmpty(mobile))
            classBookViewHolder.callView.setVisibility(View.GONE);
        else
            classBookViewHolder.callView.setVisibility(View.VISIBLE);

        // The number is captured per bind. Because the listener is replaced on every bind, a
        // recycled holder always dials the number of the row it currently shows.
        final String phoneNumber = mobile;
        classBookViewHolder.callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneClickListener != null) {
                    phoneClickListener.onPhoneClick(v, phoneNumber);
                }
            }
        });
    }

    public void setPhoneClickListener(OnPhoneClickListener listener) {
        this.phoneClickListener = listener;
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(View view, String phoneNumber);
    }

    /**
     * 根据位置设置圆形背景
     */
    private void setCircleBackground(int position, TextView textView) {
        // Four colours cycle by position, for example position 5 gives 5 % 4 = 1, which is pink.
        // Position is never negative here, so a case always matches.
        switch (position % 4) {
            case 0:
                textView.setBackgroundResource(ColorRes2.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(ColorRes2.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(ColorRes2.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(ColorRes2.blue_circle);
                break;
        }
    }

    // 标题项ViewHolder
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResources.IdRes2.tvTitle);
        }
    }

    // 内容项ViewHolder
    static class ClassBookViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView phoneView;
        TextView iconView;
        ImageView msgView;
        ImageView callView;

        /**
         * Views are looked up once when the holder is created and reused on every later bind.
         */
        public ClassBookViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(ContactViewIds.img);
            nameView = (TextView) itemView.findViewById(ContactViewIds.tvName);
            phoneView = (TextView) itemView.findViewById(ContactViewIds.tvSub);
            iconView = (TextView) itemView.findViewById(ContactViewIds.icon);
            msgView = (ImageView) itemView.findViewById(ContactViewIds.imgMsg);
            callView = (ImageView) itemView.findViewById(ContactViewIds.imgPhone);
        }
    }
}
