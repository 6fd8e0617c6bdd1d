/*
 * Shows meeting staff as rows with a coloured initial circle and a name. The minus button is shown
 * only on the row whose user id matches the logged-in session user. setDatas supplies the list,
 * and getView reads each entry by position. Tapping the minus button hands that row's data bean to
 * the registered OnClickMinusListener.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

import java.util.ArrayList;

public class MeetingStaffHorizontalAdapter extends BaseAdapter {

    private ArrayList<MeetingObj.EXTRABean.DATABean> dataBeans;
    private OnClickMinusListener onClickMinusListener;

    /**
     * Keeps the caller's list reference and redraws. Later changes to that list need another
     * notifyDataSetChanged.
     */
    public void setDatas(ArrayList<MeetingObj.EXTRABean.DATABean> inputDatas) {
        dataBeans = inputDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so getItem is never asked for an entry before data arrives.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public MeetingObj.EXTRABean.DATABean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        final StaffViewHolder holder;
        // Inflate and look up the child views only for a fresh row. Recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            holder = new StaffViewHolder();
            view = LayoutInflater.from(context).
                    inflate(MeetingResources.Layout.mobile_campus_meeting_item_view_staff_situation_horizontal, viewGroup, false);
            holder.iconText = (TextView) view.findViewById(MeetingResources.Id.icon);
            holder.image = (ImageView) view.findViewById(MeetingResources.Id.img);
            holder.minusImage = (ImageView) view.findViewById(MeetingResources.Id.imgMinus);
            holder.nameText = (TextView) view.findViewById(MeetingResources.Id.tvName);
            view.setTag(holder);
        } else {
            holder = (StaffViewHolder) view.getTag();
        }
        // Gravity is reapplied on every bind, so a recycled row always centres its name.
        holder.nameText.setGravity(Gravity.CENTER);
        final MeetingObj.EXTRABean.DATABean dataBean = getItem(position);
        // The initial is the first character of YHNAME. An empty or null name leaves the circle
        // text blank while still setting its colour.
        if (!TextUtils.isEmpty(dataBean.YHNAME)) {
            holder.iconText.setText(dataBean.YHNAME.substring(0, 1));
            setTextBackground(position, holder.iconText);
        } else {
            holder.iconText.setText("");
            setTextBackground(position, holder.iconText);
        }
        //如果不是自己就隐藏减号
        if (UserSession.getCurrentUser().getUserId().equals(dataBean.YHID)) {
            // equals is called on the session user id, so that id must not be null. A null YHID
            // just counts as someone else.
            holder.minusImage.setVisibility(View.VISIBLE);
        } else {
            holder.minusImage.setVisibility(View.GONE);
        }
        // The listener is read at click time, not at bind time, so registering it after rows are
        // shown still works. The bean is captured for this bind.
        holder.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickMinusListener != null) {
                    onClickMinusListener.onMinusClick(dataBean);
                }
            }
        });

        // The full name goes under the circle. A null name is handed to setText unchanged.
        holder.nameText.setText(dataBean.YHNAME);
        return view;
    }

    // 先定制四种颜色的背景图
    private void setTextBackground(int position, TextView textView) {
        // Four colours repeat by position modulo 4. For example, row 6 gives 2, which is the
        // yellow circle.
        switch (position % 4) {
            case 0:
                textView.setBackgroundResource(MeetingResources.Drawable2.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(MeetingResources.Drawable2.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(MeetingResources.Drawable2.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(MeetingResources.Drawable2.blue_circle);
                break;
        }
    }

    public void setOnClickMinusListener(OnClickMinusListener onClickMinusListener) {
        this.onClickMinusListener = onClickMinusListener;
    }

    static class StaffViewHolder {
        TextView iconText, nameText;
        ImageView image, minusImage;
    }

    /**
     * Receives the bean of the row whose minus button was tapped.
     */
    public interface OnClickMinusListener {
        void onMinusClick(MeetingObj.EXTRABean.DATABean dataBean);
    }
}
