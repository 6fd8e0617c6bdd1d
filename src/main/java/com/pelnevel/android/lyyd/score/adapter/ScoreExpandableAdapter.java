/*
 * Shows scores in an expandable list, with one group per StudentMessage and one child per course
 * in its data list. A group header shows the xn and xq values with fixed Chinese suffixes and an
 * arrow that follows the expanded state. A child shows the course name, the score and the rank,
 * and adds a points suffix only when the score text contains a digit. setData replaces all groups
 * at once, and the group and child lookups index straight into the owned list.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.entity.StudentMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 成绩适配器
 */
public class ScoreExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Owned by the adapter and never null; setData clears it and refills it from the caller's
     * list.
     */
    private List<StudentMessage> groups = new ArrayList<>();

    public void setData(List<StudentMessage> list) {
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data list is null counts as having no children, so it shows as a header
        // that can't expand into anything.
        return groups.get(groupPosition).data == null ? 0 : groups.get(groupPosition).data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public StudentMessage getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public StudentMessage.DataBean getChildItem(int groupPosition, int childPosition) {
        // Called only for indices up to getChildrenCount, so a null data list is never read here.
        return groups.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All group and child ids are 0 and hasStableIds returns false, so the list can't track
        // items by id when the data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View parentView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (parentView == null) {
            parentView = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_item_score_parent, parent, false);
            viewHolder = new GroupViewHolder(parentView);
            parentView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) parentView.getTag();
        }
        // The expanded state is read again on every bind, so the arrow follows expand and collapse
        // without any state stored here.
        if (isExpanded) {
            viewHolder.arrowView.setImageResource(ScoreResources.DrawableIds.arrow_down);
        } else {
            viewHolder.arrowView.setImageResource(ScoreResources.DrawableIds.arrow_up);
        }
        StudentMessage message = getGroupItem(groupPosition);
        // Example: xq "2" gives "第2学期" in the semester view; the year view likewise appends its
        // suffix to xn.
        viewHolder.yearView.setText(message.xn + "学年");
        viewHolder.semesterView.setText("第" + message.xq + "学期");
        return parentView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_item_score_child, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        StudentMessage.DataBean dataBean = getChildItem(groupPosition, childPosition);
        viewHolder.classNameView.setText(dataBean.kcmc);
        // Numeric scores get the points suffix and text grades are shown as they are. Example:
        // "85" shows as "85分", while "A" shows as "A".
        if (containsDigit(dataBean.xscj)) {
            viewHolder.scoreView.setText(dataBean.xscj + "分");
        } else {
            viewHolder.scoreView.setText(dataBean.xscj);
        }
        // bjpm is appended as is after the rank label.
        viewHolder.rankView.setText("排名" + dataBean.bjpm);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can't be selected, so taps on course rows aren't treated as item clicks.
        return false;
    }

    /**
     * 查看是否包含数字
     */
    public boolean containsDigit(String s) {
        // The pattern is compiled again on each call. Because matches() needs the whole string and
        // "." doesn't match line breaks, a digit only reports true when no line break comes before
        // it or after it in the text.
        Pattern p = Pattern.compile(".*\\d+.*");
        // A null score makes matcher throw a NullPointerException, so xscj must be non-null.
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Cached in the group row's tag, so findViewById runs only when a row is first inflated.
     */
    class GroupViewHolder {

        private TextView yearView;
        private TextView semesterView;
        private ImageView arrowView;

        public GroupViewHolder(View itemView) {
            yearView = itemView.findViewById(ScoreResources.IdIds.student_score_xn);
            semesterView = itemView.findViewById(ScoreResources.IdIds.student_score_xq);
            arrowView = itemView.findViewById(ScoreResources.IdIds.student_score_arrow);
        }
    }

    /**
     * Cached in the child row's tag, just as the group holder is.
     */
    class ChildViewHolder {

        private TextView classNameView;
        private TextView scoreView;
        private TextView rankView;

        public ChildViewHolder(View itemView) {
            classNameView = itemView.findViewById(ScoreResources.IdIds.student_score_classname);
            scoreView = itemView.findViewById(ScoreResources.IdIds.student_score_value);
            rankView = itemView.findViewById(ScoreResources.IdIds.student_score_rank);
        }
    }
}
