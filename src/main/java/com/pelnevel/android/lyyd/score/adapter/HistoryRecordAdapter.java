/*
 * Backs a list of saved history records, where each row shows a student name and a delete button.
 * setData copies the caller's records into a list the adapter owns. A tap on a row's delete button
 * removes that record from StudentPresenter's history store and from the list, then reports
 * through DeleteCallback whether the list is now empty. deleteAll only clears the adapter's own
 * list and leaves the presenter's store unchanged.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 历史记录列表适配器
 */
public class HistoryRecordAdapter extends BaseAdapter {
    /**
     * Always non-null and owned by the adapter; setData refills it instead of replacing it, so the
     * list passed in is not kept.
     */
    private List<HistoryRecord> records = new ArrayList<>();
    /**
     * May be null; the click handler checks for null before calling it.
     */
    private DeleteCallback callback;

    public HistoryRecordAdapter(DeleteCallback callback) {
       this.callback =callback;
    }

    /**
     * Passing null makes addAll throw a NullPointerException after the old rows are already
     * cleared.
     */
    public void setData(List<HistoryRecord> list){
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the upper bound is checked, because positions come from rows that were bound. The
     * presenter is told first, while the record is still in the list. notifyDataSetChanged runs
     * even when nothing was removed, so the rows are rebound and each click listener gets its
     * current position again.
     */
    private void deleteData(int position){
        if (position<records.size()){
            StudentPresenter.removeHistory(records.get(position));
            records.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除余下所有数据
     */
    public void deleteAll(){
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records==null?0:records.size();
    }

    @Override
    public HistoryRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecordViewHolder recordViewHolder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_item_history_record, parent, false);
            recordViewHolder = new RecordViewHolder(convertView);
            convertView.setTag(recordViewHolder);
        }else {
            recordViewHolder = (RecordViewHolder)convertView.getTag();
        }
        recordViewHolder.nameView.setText(getItem(position).xm);
        // The listener captures the position from this bind. After a delete the list is rebound,
        // so a stale position isn't reused. Example: deleting row 0 of 3 leaves 2 rows, and the
        // callback gets false.
        recordViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(position);
                if (callback!=null) {
                    callback.onEmptyStateChanged(getCount() == 0);
                }
            }
        });
        return convertView;
    }



    class RecordViewHolder {
        private TextView nameView;
        private ImageView deleteButton;

        public RecordViewHolder(View itemView) {
            nameView = itemView.findViewById(ScoreResources.IdIds.history_record_student_name);
            deleteButton = itemView.findViewById(ScoreResources.IdIds.history_record_delete);
        }
    }

    public interface DeleteCallback {
        void onEmptyStateChanged(boolean isEmpty);
    }
}
