/*
 * Adapter that shows at most seven work-apply shortcuts plus a trailing "more" cell, all in the
 * same header item layout. Each tap goes to ActionClickListener with an action code: 165 together
 * with the tapped WorkApply, or 164 with null for the more cell.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.DrawableRes;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;

import java.util.ArrayList;
import java.util.List;

public class WorkApplyAdapter extends BaseAdapter {

    private List<WorkApply> mList = new ArrayList<>();
    private ActionClickListener listener;

    public void setActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list; null or empty input leaves the adapter empty.
     */
    public void setData(List<WorkApply> list) {
        mList.clear();
        if (list != null && list.size()>0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // at most 7 items plus one "more" entry
        return mList == null ? 0 : mList.size() > 7 ? 8 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 7 is the more cell whenever it exists, since getCount never exceeds 8.
        if (position == 7) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null; entry data is read from mList directly in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WorkApplyAdapterViewHolder vh = null;
        int type = getItemViewType(position);
        // Both cell types inflate the same layout, so any recycled view can serve either.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.mobile_campus_oa_item_workapply_header, parent, false);
            vh = new WorkApplyAdapterViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (WorkApplyAdapterViewHolder) convertView.getTag();
        }
        // The more cell sends null with action 164 so the listener can tell it apart from a real
        // entry.
        if (type == 1) {
            vh.iconName.setText("更多");
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onActionClick(null, 164);
                }
            });
        } else {
            // Captured as final so the click handler reports the entry bound at this moment.
            final WorkApply apply = mList.get(position);
            vh.iconName.setText(apply.processName);
            vh.iconImage.setImageResource(DrawableRes.mobile_campus_oa_workapply);
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onActionClick(apply, 165);
                }
            });
        }

        return convertView;
    }

    class WorkApplyAdapterViewHolder {
        private View rootView;
        private ImageView iconImage;
        private TextView iconName;

        public WorkApplyAdapterViewHolder(View convertView) {
            rootView = convertView;
            iconImage = (ImageView)convertView.findViewById(IdRes2.apply_iconimg);
            iconName = (TextView)convertView.findViewById(IdRes2.apply_iconname);
        }
    }

    public interface ActionClickListener{
        void onActionClick(WorkApply workApply, int action);
    }
}
