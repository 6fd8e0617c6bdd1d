/*
 * Shows a list of students by name from StudentEntity items. setData copies the given list into
 * one the adapter owns and refreshes the view. Each row caches its name view in a holder stored in
 * the row's tag, so recycled rows skip findViewById.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 学生列表适配器
 */
public class StudentAdapter extends BaseAdapter {
    /**
     * Never reassigned, so the null check in getCount never finds null.
     */
    private List<StudentEntity> mDatas = new ArrayList<>();

    /**
     * The old rows are cleared before addAll, so passing null leaves the adapter empty and then
     * throws.
     */
    public void setData(List<StudentEntity> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public StudentEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item reports id 0, so ids can't identify students.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder viewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_item_student_list,parent,false);
            viewHolder = new StudentViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (StudentViewHolder)convertView.getTag();
        }
        viewHolder.nameView.setText(getItem(position).xm);
        return convertView;
    }

    /**
     * Static, because it needs nothing from the adapter instance.
     */
    static class StudentViewHolder {

        private TextView nameView;

        public StudentViewHolder(View itemView) {
            nameView = itemView.findViewById(ScoreResources.IdIds.student_list_student_name);
        }
    }
}
