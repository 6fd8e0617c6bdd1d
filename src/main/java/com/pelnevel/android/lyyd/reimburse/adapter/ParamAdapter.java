/*
 * RecyclerView adapter that lists a project's parameters as name/value pairs. onCreateViewHolder
 * and onBindViewHolder forward to createParamViewHolder and bindParam. Those inflate the
 * detail-item layout and fill its key and value text views from the list given to setParams.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.ReimburseResources;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.List;

/**
 * 项目参数列表adapter，每项显示 {@link ReimbursedV2.PARAMLISTBean} 的名称和值
 */
public class ParamAdapter extends RecyclerView.Adapter {

    /**
     * Null until setParams is called; getItemCount then returns zero, so bindParam is not reached.
     */
    private List<ReimbursedV2.PARAMLISTBean> params;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindParam((ParamViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createParamViewHolder(parent,viewType);
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    @NonNull
    public ParamViewHolder createParamViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ParamViewHolder(LayoutInflater.from(context).inflate(ReimburseResources.Layout.mobile_campus_reimburse_project_detail_item,parent,false));
    }

    /**
     * A null or empty field is replaced with "" in the bean itself before trimming, so trim never
     * sees null. For example, a COLUMN_NAME of "  Fund " is shown as "Fund". The value text always
     * gets the color parsed from the hex string.
     */
    public void bindParam(@NonNull ParamViewHolder paramViewHolder, int position) {
        if(TextUtils.isEmpty(params.get(position).COLUMN_NAME)){
            params.get(position).COLUMN_NAME = "";
        }
        if(TextUtils.isEmpty(params.get(position).COLUMN_VALUE)){
            params.get(position).COLUMN_VALUE = "";
        }
        paramViewHolder.keyView.setText(params.get(position).COLUMN_NAME.trim());
        paramViewHolder.valueView.setText(params.get(position).COLUMN_VALUE.trim());
        paramViewHolder.valueView.setTextColor(Color.parseColor("#1B68B7"));
    }

    @Override
    public int getItemCount() {
        return params ==null? 0 :params.size();
    }

    /**
     * Stores the list but sends no change notification, so rows already laid out are not redrawn
     * by this call alone.
     */
    public void setParams(List<ReimbursedV2.PARAMLISTBean> params) {
        this.params = params;
    }

    static class ParamViewHolder  extends RecyclerView.ViewHolder{
        TextView keyView;
        TextView valueView;
        /**
         * Looks up the two text views once per holder, so binding only sets text.
         */
        public ParamViewHolder(@NonNull View itemView) {
            super(itemView);

            keyView = (TextView) itemView.findViewById(ReimburseResources.Id.tv_key);
            valueView = (TextView) itemView.findViewById(ReimburseResources.Id.tv_value);
        }
    }
}
