/*
 * Lists V2 reimbursement projects. Each row shows the project name, department id and project id,
 * then one key/value line for each entry in PARAM_LIST, built on the fly inside a LinearLayout.
 * Data comes from setData, and rows are recycled through a holder in the view tag. The detail link
 * forwards its click and row position to the listener set through setOnClickProjectDetailListener.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.ReimburseResources;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursementV2;

import java.util.ArrayList;

/**
 * 请发程序adapter
 **/
public class ProgramAdapterV2 extends BaseAdapter {

    private ArrayList<ReimbursementV2> data;

    /**
     * The field is read at click time, so setting it after rows are shown still takes effect.
     */
    public void setOnClickProjectDetailListener(OnProjectDetailClickListenerV2 onClickProjectDetailListener) {
        this.onClickProjectDetailListener = onClickProjectDetailListener;
    }

    private OnProjectDetailClickListenerV2 onClickProjectDetailListener;

    /**
     * position indexes the list passed to setData, so getItem(position) returns the clicked
     * project.
     */
    public interface OnProjectDetailClickListenerV2 {
        void onProjectDetailClick(View view , int position);
    }

    public void setData(ArrayList<ReimbursementV2> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Zero while no list has been set.
        return data == null ? 0 : data.size();
    }

    @Override
    public ReimbursementV2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ProgramV2ViewHolder vh = null;
        // Inflate and cache views only for a fresh row; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            vh = new ProgramV2ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ReimburseResources.Layout.mobile_campus_reimburse_item_program_v2, parent, false);

            vh.titleView = (TextView) convertView.findViewById(ReimburseResources.Id.tvTitle);
            vh.numView = (TextView) convertView.findViewById(ReimburseResources.Id.tvNum);
            vh.projectNumView = (TextView) convertView.findViewById(ReimburseResources.Id.tvProjectNum);

            vh.contentLayout  = (LinearLayout) convertView.findViewById(ReimburseResources.Id.ll_content);

            vh.projectDetailView = (TextView) convertView.findViewById(ReimburseResources.Id.tvProjectDetail);

            convertView.setTag(vh);
        } else {
            vh = (ProgramV2ViewHolder) convertView.getTag();
        }

        ReimbursementV2 reimbursed =  getItem(position);
        vh.titleView.setText(reimbursed.PROJECT_NAME);
        vh.numView.setText(String.valueOf(reimbursed.DEPT_ID));
        vh.projectNumView.setText(reimbursed.PROJECT_ID);
        // A recycled row still holds the previous project's parameter lines, so they are cleared
        // before this project's are added. Without this step, lines would pile up as the user
        // scrolls.
        vh.contentLayout.removeAllViews();
        // A null or empty PARAM_LIST leaves the section empty. Otherwise lines are added in list
        // order; for example, three entries where one has a blank name give two lines.
        if(reimbursed.PARAM_LIST != null  && reimbursed.PARAM_LIST.size()  > 0){
            for (int i = 0; i < reimbursed.PARAM_LIST.size(); i++) {
                addKeyValue(vh.contentLayout,reimbursed.PARAM_LIST.get(i).COLUMN_NAME,reimbursed.PARAM_LIST.get(i).COLUMN_VALUE);
            }
        }

        // Set again on each bind so the captured position matches the row's current item.
        vh.projectDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickProjectDetailListener != null)
                onClickProjectDetailListener.onProjectDetailClick(v,position);
            }
        });
        return convertView;
    }




    static class ProgramV2ViewHolder {
        TextView titleView;
        TextView numView;
        TextView projectNumView;

        TextView projectDetailView;

        LinearLayout contentLayout;

    }

    /**
     * Adds one key/value line to parent. An entry with a null or empty key is skipped entirely,
     * and a null value is shown as an empty string. Both texts are trimmed, so "  Fund " becomes
     * "Fund".
     */
    private void addKeyValue(ViewGroup parent, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        // Inflated against parent to get its layout params but not attached (attachToRoot is
        // false), then added explicitly below.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(ReimburseResources.Layout.mobile_campus_reimburse_item_content_item, parent, false);
        ((TextView) layout.findViewById(ReimburseResources.Id.tv_key)).setText(key.trim());
        ((TextView) layout.findViewById(ReimburseResources.Id.tv_value)).setText(value.trim());


        parent.addView(layout);
    }
}
