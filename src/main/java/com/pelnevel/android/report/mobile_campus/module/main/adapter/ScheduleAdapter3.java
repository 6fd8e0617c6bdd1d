/*
 * Lists schedule entries in a white linear block. Each row shows an urgency badge, a title, a
 * start-end time range and an address. Data comes in through setData and is read by position in
 * bindHolder. Row taps go to the listener with the entry.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 课表适配器
 */
public class ScheduleAdapter3 extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    private ScheduleClickListener listener;

    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> details;

    /**
     * One helper instance serves both onCreateLayoutHelper and setLayoutMargins, so margins set
     * after construction still apply.
     */
    private com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	bindHolder((ScheduleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
	return createHolder(parent, type);
    }

    public ScheduleAdapter3() {
        layoutHelper.setBgColor(Color.WHITE);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> details) {
        // The list is stored as given and no refresh is triggered; getItemCount treats a null list
        // as empty.
        this.details = details;
    }

    public ScheduleViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_schedule_item,
        	parent, false);
        return new ScheduleViewHolder(view);
    }

    public void setLayoutMargins(int top, int right, int bottom, int left) {
	layoutHelper.setMargin(top, right, bottom, left);
    }

    public void bindHolder(ScheduleViewHolder holder, int position) {
        final ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail = details.get(position);
        setImportance(holder.importanceView, detail.SCHEDULE_COLOR);
        holder.titleView.setText(TextUtils.isEmpty(detail.TITLE) ? "" : detail.TITLE);
        holder.timeView.setText(formatTime(detail));
        holder.locationView.setText(TextUtils.isEmpty(detail.ADDRESS) ? "" : detail.ADDRESS);
	holder.itemView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
	        if (listener != null) {
		    listener.onScheduleClick(view, detail);
	        }
	    }
	});
    }

    /**
     * 设置重要性
     */
    private void setImportance(TextView importanceView, String scheduleColor) {
        String importance = "";
        // Code "1" maps to one badge text and "2" to another. Any other value, including null,
        // leaves the text empty.
        if("1".equals(scheduleColor)){
            importance = "紧急";
        }else if("2".equals(scheduleColor)){
            importance = "重要";
        }
        // TextUtils.isDigitsOnly returns true for an empty string, so an unmapped code hides the
        // badge and a mapped code, being non-digit text, shows it.
        importanceView.setVisibility(TextUtils.isDigitsOnly(importance) ? View.GONE : View.VISIBLE);
        importanceView.setText(importance);
    }

    private String formatTime(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail detail){
        String time = null;
        try{
            // KSSJ and JSSJ are split on a space, and the part after the first space is taken as
            // the time. For example, "A 08:00" and "A 09:40" give "08:00-09:40".
            String[] ksString = detail.KSSJ.split(" ");
            String[] jsString = detail.JSSJ.split(" ");
            // A value without a space contributes an empty side, giving for example "08:00-" when
            // the end value has no space.
            time = (ksString==null || ksString.length<2 ? "" : ksString[1])
            + "-" + (jsString==null || jsString.length<2 ? "" : jsString[1]);
        }catch (Exception e) {
            LogUtil.d(ExamListAdapter.class, "首页考试时间格式异常！");
        }
        return TextUtils.isEmpty(time) ? "" : time;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public void setListener(ScheduleClickListener listener) {
	this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share view type 8.
        return 8;
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
	TextView importanceView;
	TextView titleView;
	TextView timeView;
	TextView locationView;

	public ScheduleViewHolder(@NonNull View itemView) {
	    super(itemView);

	    importanceView = itemView.findViewById(AppResources.IdRes2.tvImportance);
	    titleView = itemView.findViewById(AppResources.IdRes2.tvTitle);
	    timeView = itemView.findViewById(AppResources.IdRes2.tvTime);
	    locationView = itemView.findViewById(AppResources.IdRes2.tvLocation);
	}
    }

    public interface ScheduleClickListener {
	void onScheduleClick(View view, ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail item);
    }

}
