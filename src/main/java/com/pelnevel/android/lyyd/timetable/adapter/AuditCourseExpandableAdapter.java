/*
 * Drives an expandable list of CourseDetailGroup groups, each headed by the getSkls value of its
 * first course and holding one row per CourseDetailEntity. Each child row shows the name, place
 * and a time line, plus a button whose label and colour follow isAdded. Tapping the button either
 * asks for confirmation and then has the CourseListPresenter remove the course, or has it add the
 * course straight away, with a loading indicator shown in both cases. Tapping the row itself opens
 * CourseDetailActivity for that course. The adapter keeps the caller's list reference and reads it
 * on every call.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.converter.CourseListPresenter;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailGroup;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 审核课程列表适配器
 * </p>
 *
 */
public class AuditCourseExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The initial empty list is replaced by the constructor argument, which may be null; each
     * count and lookup method checks for null before indexing.
     */
    private List<CourseDetailGroup> courseGroups = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives add and remove requests from the row buttons; when it is null, button taps do
     * nothing.
     */
    private CourseListPresenter listener;

    /**
     * constructor
     *
     * @param context
     * @param courseGroups
     * @param listener
     */
    public AuditCourseExpandableAdapter(Context context, List<CourseDetailGroup> courseGroups, CourseListPresenter listener) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.courseGroups = courseGroups;
    }

    @Override
    public int getGroupCount() {
        return courseGroups == null ? 0 : courseGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes groupPosition is in range and that the group's course list is not null.
        return courseGroups == null ? 0 : courseGroups.get(groupPosition).getCourseDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object handed to the list is its title string, not the CourseDetailGroup
        // itself.
        return getGroupTitle(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildEntity(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups; this is consistent with
        // hasStableIds reporting false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list; rows handle taps with their own click
        // listeners set in getChildView.
        return false;
    }

    /**
     * get group text view text
     *
     * @param groupPosition
     * @return
     */
    public String getGroupTitle(final int groupPosition) {
        // Takes the title from the first course in the group, so each group must hold at least one
        // course for get(0) to succeed.
        return courseGroups == null ? null : courseGroups.get(groupPosition).getCourseDetails().get(0).getSkls();
    }

    /**
     * get child course entity
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    public CourseDetailEntity getChildEntity(final int groupPosition, final int childPosition) {
        return courseGroups == null ? null : courseGroups.get(groupPosition).getCourseDetails().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows use a layout whose root is cast straight to TextView below, so that
            // layout must have a TextView as its root.
            convertView = inflater.inflate(TimetableResources.Layout.add_course_list_group_item, null);
        }

        TextView group = (TextView) convertView;
        group.setText(getGroupTitle(groupPosition) + "");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Holder pattern: the four views are looked up once per inflated row and cached in the
        // view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(TimetableResources.Layout.add_course_list_child_item, null);
            holder = new ChildViewHolder();
            holder.courseNameView = convertView.findViewById(TimetableResources.Id.add_course_list_child_item_tv_course_name);
            holder.placeView = convertView.findViewById(TimetableResources.Id.add_course_list_child_item_tv_place);
            holder.timeView = convertView.findViewById(TimetableResources.Id.add_course_list_child_item_tv_time);
            holder.addButton = convertView.findViewById(TimetableResources.Id.add_course_list_child_item_tv_add_btn);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final CourseDetailEntity course = getChildEntity(groupPosition, childPosition);
        // 显示和处理数据
        holder.courseNameView.setText(course.getKcmc());
        holder.placeView.setText(course.getSkdd());

        // Builds one time line from getQsjsz, then a part chosen by getDsz, then the weekday and
        // getDjj. Only the values "1" and "2" of getDsz take their own branches; any other value,
        // null included, adds nothing there.
        StringBuilder timeInfo = new StringBuilder();
        timeInfo.append(course.getQsjsz()).append("");

        String dsz = course.getDsz();
        if ("1".equals(dsz)) {
            timeInfo.append("");
        } else if ("2".equals(dsz)) {
            timeInfo.append("");
        }
        timeInfo.append("   ");

        // 周几上课
        int weekDay = !TextUtils.isEmpty(course.getXqj()) && TextUtils.isDigitsOnly(course.getXqj()) ? Integer.valueOf(course.getXqj()) : -1;
        // Day 7 is folded to index 0 of DateTimeUtil.WEEK_DAY_CHARS; days 0 to 6 index it
        // directly.
        weekDay = weekDay == 7 ? 0 : weekDay;
        String weekDayStr = weekDay >= 0 ? "" + DateTimeUtil.WEEK_DAY_CHARS[weekDay] : course.getXqj();
        timeInfo.append("").append(weekDayStr).append("   ").append(course.getDjj()).append("");
        holder.timeView.setText(timeInfo.toString());

        // Label and background are set on every bind because the row view may be recycled from a
        // course in the other state.
        if (course.isAdded()) {
            holder.addButton.setText(context.getString(TimetableResources.Str.delete));
            holder.addButton.setBackgroundResource(TimetableResources.Background.normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector);
        } else {
            holder.addButton.setText(context.getString(TimetableResources.Str.add2));
            holder.addButton.setBackgroundResource(TimetableResources.Background.normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector);
        }
        // The listener captures this bind's course, so a new one is attached on each bind and
        // never acts on the course a recycled row showed before.
        holder.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a presenter, taps are ignored and no loading indicator appears.
                if (listener == null) {
                    return;
                }
                // Removal waits for confirmation, and loading starts only when the user confirms,
                // while adding starts at once. The delete event below is logged on the tap itself,
                // even if the dialog is then cancelled.
                if (course.isAdded()) {
                    // 已经添加过，再次点击为删除
                    new SureCancelDialog(context, context.getString(TimetableResources.Str.remove_course_tips), new SureListener() {
                        @Override
                        public void onSure() {
                            UiHelper.showLoading(context, false);
                            // Nothing in this adapter hides the loading indicator shown just
                            // above.
                            listener.removeCourse(course, false);
                        }
                    }).show();

                    EventLogFile.onEvent(context, "audit_course_add_course_click_delete");
                } else {
                    // 未添加过，点击为添加
                    UiHelper.showLoading(context, false);
                    listener.addCourse(course, false);
                    EventLogFile.onEvent(context, "audit_course_add_course_click_add");
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Looks the entity up again by position at click time. setClassId writes
                // getSpliceClassId into the list item itself before that item is put into the
                // intent.
                CourseDetailEntity newCourse = getChildEntity(groupPosition, childPosition);
                newCourse.setClassId(newCourse.getSpliceClassId());
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("", newCourse.getCourseId());
                intent.putExtra("fromAuditCourse", true);
                intent.putExtra("course", newCourse);
                // When the context is an ActivityStarter, the detail screen is started for a
                // result so the host can react when it closes; any other context just starts it.
                if (context instanceof ActivityStarter) {
                    ((ActivityStarter)context).startActivityForResultWithIntent(intent, 3364);
                } else {
                    context.startActivity(intent);
                }
                EventLogFile.onEvent(context, "audit_course_add_course_click_detail");
            }
        });

        return convertView;
    }

    private class ChildViewHolder {
        /**
         * 学科名称
         */
        TextView courseNameView;
        /**
         * 学科地址
         */
        TextView placeView;
        /**
         * 学科时间
         */
        TextView timeView;
        /**
         * 添加按钮
         */
        TextView addButton;
    }
}
