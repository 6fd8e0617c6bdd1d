/*
 * Shows a list of sign-in users as rows with a coloured initial circle, a name and a status image.
 * The caller stores the user list through setData, and each getView reads it by position. The
 * state chosen at construction picks the same status image for every row. A registered
 * OnClickItemListener receives the tapped row's position.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;

import java.util.List;

public class MeetingSignAdapter extends BaseAdapter {

    /**
     * These three values choose the drawable placed in the status slot: a tick, a delete mark, or
     * no image.
     */
    public static final int SIGN_ITEM_STATE = 0;
    public static final int UNSIGN_ITEM_STATE = 1;
    public static final int DEFAULT_ITEM_STATE = 2;
    private List<SignUser> data;
    /**
     * This is fixed once the adapter is built, since no setter exists, so every row shares one
     * status image.
     */
    private int itemState;
    private OnClickItemListener onClickItemListener;

    /**
     * With the default state the status slot stays visible but its image is cleared to resource 0,
     * so it shows nothing.
     */
    public MeetingSignAdapter() {
        itemState = DEFAULT_ITEM_STATE;
    }

    public MeetingSignAdapter(int itemState) {
        this.itemState = itemState;
    }

    /**
     * The list reference is kept as given, so later edits to it appear only after another
     * notifyDataSetChanged.
     */
    public void setData(List<SignUser> inputDatas) {
        this.data = inputDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is not reached before setData supplies data.
        return data == null ? 0 : data.size();
    }

    @Override
    public SignUser getItem(int position) {
        // There is no bounds or null check here; callers must pass a position below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        final SignViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // its tag is reused, which avoids repeated findViewById calls.
        if (view == null) {
            holder = new SignViewHolder();
            view = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_item_view_staff_situation_horizontal,
                    viewGroup, false);
            holder.iconText = (TextView) view.findViewById(MeetingResources.Id.icon);
            holder.image = (ImageView) view.findViewById(MeetingResources.Id.img);
            holder.minusImage = (ImageView) view.findViewById(MeetingResources.Id.imgMinus);
            holder.nameText = (TextView) view.findViewById(MeetingResources.Id.tvName);
            view.setTag(holder);
        } else {
            holder = (SignViewHolder) view.getTag();
        }
        final SignUser signUser = getItem(position);
        // The circle shows the first character of the name, so "张三" shows "张". A null or empty
        // name leaves the circle blank but still coloured.
        if (!TextUtils.isEmpty(signUser.YHNAME)) {
            holder.iconText.setText(signUser.YHNAME.substring(0, 1));
            setTextBackground(position, holder.iconText);
        } else {
            holder.iconText.setText("");
            setTextBackground(position, holder.iconText);
        }
        // The status slot is made visible on every bind, so its visibility never depends on a
        // recycled row's previous state.
        holder.minusImage.setVisibility(View.VISIBLE);
        if (itemState == SIGN_ITEM_STATE) {
            holder.minusImage.setImageResource(MeetingResources.DrawableRes2.mobile_campus_meeting_tick);
        } else if (itemState == UNSIGN_ITEM_STATE) {
            holder.minusImage.setImageResource(MeetingResources.DrawableRes2.mobile_campus_meeting_delete2);
        } else {
            holder.minusImage.setImageResource(0);
        }
        // The click handler is attached during binding, so a listener registered after rows are
        // shown only reaches them on their next getView.
        if (onClickItemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured per bind, so a recycled view reports the row it
                    // currently shows.
                    onClickItemListener.onItemClick(position);
                }
            });
        }
        // A null name is passed straight to setText here, unlike the guarded initial above.
        holder.nameText.setText(signUser.YHNAME);
        return view;
    }

    // 先定制四种颜色的背景图
    private void setTextBackground(int position, TextView textView) {
        // The colour cycles through four circles by position modulo 4. For example, position 5
        // gives 1, which is pink, and position 8 gives 0, which is green.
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

    public void setOnItemClickListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

    /**
     * Caches the child views of one row so rebinding only sets their contents.
     */
    static class SignViewHolder {
        TextView iconText, nameText;
        ImageView image, minusImage;
    }

    public interface OnClickItemListener {
        void onItemClick(int position);
    }
}
