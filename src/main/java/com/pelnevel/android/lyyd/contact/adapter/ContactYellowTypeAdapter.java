/*
 * An adapter for a list of department phone entries. Each row shows a one-letter avatar tinted by
 * position, the name and, when present, the mobile number with a phone icon. setDatas replaces the
 * list and refreshes, and rows are recycled through a tagged ViewHolder. Taps on the message and
 * phone icons go to the ContactActionListener with action 0 or 1 and the entry's SJHM as the
 * number.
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

import com.pelnevel.android.lyyd.contact.ContactActionListener;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.YellowType;

import java.util.List;

public class ContactYellowTypeAdapter extends BaseAdapter {
    /**
     * Null until setDatas is called; getCount then returns 0.
     */
    private List<YellowType.DepPhoneListBean> datas;

    public void setOnContactListener(ContactActionListener onContactListener) {
        this.onContactListener = onContactListener;
    }

    /**
     * Optional; with no listener set, icon taps are ignored.
     */
    private ContactActionListener onContactListener;

    public void setDatas(List<YellowType.DepPhoneListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public YellowType.DepPhoneListBean getItem(int position) {
        // Throws if datas is null or the position is outside the list.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        final ViewHolder viewHolder;
        View viewInflated;

        // A recycled view without a tag is inflated again, so the cast below only sees views
        // tagged here.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            viewInflated = LayoutInflater.from(context)
                    .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_yellow_type, parent, false);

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
        final YellowType.DepPhoneListBean item = getItem(position);
        // The first character of XM becomes the avatar letter. The background is set in both
        // branches, so a recycled row never keeps the color of its earlier position.
        if (!TextUtils.isEmpty(item.XM)) {
            viewHolder.iconView.setText(item.XM.substring(0, 1));
            setTextBackground(position, viewHolder.iconView);
        } else {
            viewHolder.iconView.setText("");
            setTextBackground(position, viewHolder.iconView);
        }

        viewHolder.nameView.setText(item.XM);
        // The number line and the phone icon are hidden together when SJHM is empty, and both are
        // reset on every bind for recycled rows.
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

        // The message icon is not hidden with the number, so it can pass an empty or null SJHM;
        // the third argument is always an empty string.
        viewHolder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactListener != null) {
                    onContactListener.onContactAction(0, item.SJHM, "");
                }
            }
        });

        // Sends action code 1 with the same number, where the message icon sends 0; the listener
        // decides what each code does.
        viewHolder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactListener != null) {
                    onContactListener.onContactAction(1, item.SJHM, "");
                }
            }
        });

        return viewInflated;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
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
     * Picks one of four circle backgrounds from position % 4: position 6 gives 2, yellow, and
     * position 3 gives blue.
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
