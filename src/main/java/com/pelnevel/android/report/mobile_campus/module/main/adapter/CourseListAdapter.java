/*
 * Lists courses as rows in a white linear section. Each row is inflated from a layout and shows
 * the start time, the end time followed by "下课", the course name and the location. setCourses
 * stores the list without refreshing, so the caller must notify the adapter afterwards. Row clicks
 * go to the optional CourseOnItemClickListener with the course bean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 课表列表Adapter
 */
public class CourseListAdapter extends DelegateAdapter.Adapter {

    /**
     * One helper is kept for the adapter's lifetime and returned by onCreateLayoutHelper, so
     * settings made on it apply to the whole section.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    private List<ICampusList.COURSEBean.COURSEDATABean> courses;
    private CourseOnItemClickListener listener;

    public CourseListAdapter() {
        // Colour ints are ARGB; -1 is 0xFFFFFFFF, which is opaque white.
        layoutHelper.setBgColor(-1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 设置课程列表
     *
     * @param courses 课程列表
     */
    public void setCourses(List<ICampusList.COURSEBean.COURSEDATABean> courses) {
        // Does not call notifyDataSetChanged; rows already shown keep their old data until the
        // adapter is notified.
        this.courses = courses;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseItem((CourseViewHolder) holder, position);
    }

    public CourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new CourseViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_course_item, parent, false));
    }

    public void bindCourseItem(CourseViewHolder holder, int position) {
        // getItemCount reports 0 while courses is null, so binding only happens once a list has
        // been set.
        final ICampusList.COURSEBean.COURSEDATABean course = courses.get(position);

        holder.startTimeView.setText(formatTime(course.KSSJ));
        // The suffix is added even when the end time is blank, which leaves the text as just "下课".
        holder.endTimeView.setText(formatTime(course.JSSJ) + "下课");
        // A null or empty name shows as blank text instead of "null".
        holder.courseNameView.setText(TextUtils.isEmpty(course.KCMC) ? "" : course.KCMC);
        holder.locationView.setText(TextUtils.isEmpty(course.SKDD) ? "" : course.SKDD);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, course);
                }
            }
        });
    }

    /**
     * 格式化时间
     *
     * @param time 时间
     * @return 时间
     */
    private String formatTime(String time) {
        // Returns the part after the first space; for example, "D 08:00" gives "08:00".
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // Every single space splits, so "D  08:00" gives ["D", "", "08:00"], whose element 1 is
        // empty.
        String[] sourceTimes = time.split(" ");
        // Text with no space, such as "08:00", yields one element and therefore a blank result.
        if (sourceTimes.length < 2) {
            return "";
        }

        if (TextUtils.isEmpty(sourceTimes[1])) {
            return "";
        }

        return sourceTimes[1];
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == courses ? 0 : courses.size();
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(CourseOnItemClickListener listener) {
        this.listener = listener;
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView startTimeView;
        TextView endTimeView;
        TextView courseNameView;
        TextView locationView;

        /**
         * Looks the four text views up once per inflated row, so binding only has to set their
         * text.
         */
        CourseViewHolder(View itemView) {
            super(itemView);

            startTimeView = (TextView) itemView.findViewById(AppResources.IdRes.tvStartTime);
            endTimeView = (TextView) itemView.findViewById(AppResources.IdRes.tvEndTime);
            courseNameView = (TextView) itemView.findViewById(AppResources.IdRes.tvCourseName);
            locationView = (TextView) itemView.findViewById(AppResources.IdRes.tvCourseLocation);
        }
    }

    /**
     * Receives the clicked row view and the course bean that was bound to it.
     */
    public interface CourseOnItemClickListener {
        void onItemClick(View view, ICampusList.COURSEBean.COURSEDATABean course);
    }
}
