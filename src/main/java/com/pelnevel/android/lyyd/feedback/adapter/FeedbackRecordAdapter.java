/*
 * Shows feedback records as rows of content text, a formatted time and a status label. setData
 * copies the records into the adapter's own list. getView recycles rows through a holder kept in
 * each view's tag, then fills its three text views from the record at that position.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordAdapter extends BaseAdapter {
    private List<FeedbackRecord> mDatas = new ArrayList<>();

    /**
     * Clears and refills the internal list, so later changes to the caller's list do not reach the
     * adapter. datas must be non-null.
     */
    public void setData(final List<FeedbackRecord> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public FeedbackRecord getItem(final int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(FeedbackResources.LayoutRes.mobile_campus_feedback_item_record,parent,false);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (RecordViewHolder) convertView.getTag();
        }

        FeedbackRecord entity = getItem(position);
        holder.content.setText(entity.content);
        // entity.time must be a whole-number string, since Long.valueOf otherwise throws
        // NumberFormatException. The parsed long is handed to DateTimeUtil.formatMinute.
        String recordTime = DateTimeUtil.formatMinute.format(Long.valueOf(entity.time));
        holder.time.setText(recordTime);
        holder.state.setText(getStateString(entity.status));
        return convertView;
    }

    /**
     * Maps status codes "0" to "4" to fixed labels; for example, "3" yields "已处理". Any other code
     * leaves an empty label. state must not be null, because switching on a null String throws
     * NullPointerException.
     */
    private String getStateString(String state){
        String result = "";
        switch (state){
            case "0":
                result = "待处理";
                break;
            case "1":
                result = "处理中";
                break;
            case "2":
                result = "不处理";
                break;
            case "3":
                result = "已处理";
                break;
            case "4":
                result = "已上报";
                break;
        }
        return result;
    }
    class RecordViewHolder {
        private TextView content;
        private TextView time;
        private TextView state;

        public RecordViewHolder(View view) {
            this.content = view.findViewById(FeedbackResources.IdRes2.feedback_record_content);
            this.time = view.findViewById(FeedbackResources.IdRes2.feedback_record_time);
            this.state = view.findViewById(FeedbackResources.IdRes2.feedback_record_state);
        }
    }
}
