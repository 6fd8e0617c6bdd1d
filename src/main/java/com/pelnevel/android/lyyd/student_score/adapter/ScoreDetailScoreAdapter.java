/*
 * Supplies the cells of the score grid on the detail card. Each list entry is a map whose "point"
 * and "name" values fill two text views, in list order. Views are recycled through a
 * ScoreItemViewHolder stored as the view's tag.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.student_score.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 成绩页面的成绩信息
 */
public class ScoreDetailScoreAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> dataList = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The list is kept by reference and read on every getCount and getView, so it must not be
     * null.
     */
    public ScoreDetailScoreAdapter(Context context, List<Map<String, String>> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just the positions, and getItem returns nothing.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.layout.student_score_detail_score_item, parent, false);
            holder = new ScoreItemViewHolder();
            holder.pointView = convertView.findViewById(ResourceIds.id.score3_detail_score_item_point);
            holder.nameView = convertView.findViewById(ResourceIds.id.score3_detail_score_item_name);
            holder.lineView = convertView.findViewById(ResourceIds.id.score3_detail_score_item_line);
            convertView.setTag(holder);
        } else {
            holder = (ScoreItemViewHolder) convertView.getTag();
        }
        Map<String, String> rowItemInfo = dataList.get(position);
        // 每行四个，行末一项不显示分隔线
        if ((position % 4) != 3) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
        holder.pointView.setText(rowItemInfo.get("point"));
        holder.nameView.setText(rowItemInfo.get("name"));
        return convertView;
    }

    public class ScoreItemViewHolder {
        private TextView pointView;
        private TextView nameView;
        private View lineView;
    }
}
