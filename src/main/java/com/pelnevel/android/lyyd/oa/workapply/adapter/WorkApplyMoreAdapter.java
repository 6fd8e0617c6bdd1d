/*
 * Adapter listing every WorkApply without the seven-item cap, reusing the header item layout and
 * setting only each entry's process name; getItem returns the WorkApply at a position.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;

import java.util.ArrayList;
import java.util.List;

public class WorkApplyMoreAdapter extends BaseAdapter {

    private List<WorkApply> mList = new ArrayList<>();

    /**
     * Copies the list; null or empty input leaves the adapter empty, then the view refreshes.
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
        return mList == null ? 0 : mList.size();
    }

    @Override
    public WorkApply getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkApplyMoreViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.mobile_campus_oa_item_workapply_header, parent, false);
            vh = new WorkApplyMoreViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (WorkApplyMoreViewHolder) convertView.getTag();
        }
        // Only the name text is set here; the icon comes from the inflated layout.
        WorkApply apply = mList.get(position);
        vh.nameText.setText(apply.processName);

        return convertView;
    }

    class WorkApplyMoreViewHolder{
        private View rootView;
        private ImageView iconImage;
        private TextView nameText;

        /**
         * Resolves the icon and name views once per inflated view, using the same ids as
         * WorkApplyAdapter's holder.
         */
        public WorkApplyMoreViewHolder(View rootView) {
            this.rootView = rootView;
            iconImage = (ImageView)rootView.findViewById(IdRes2.apply_iconimg);
            nameText = (TextView)rootView.findViewById(IdRes2.apply_iconname);
        }
    }
}
