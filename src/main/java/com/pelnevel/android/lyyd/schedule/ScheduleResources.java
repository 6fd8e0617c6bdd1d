/*
 * Gathers the schedule module's resource ids into nested classes grouped by resource kind. Each
 * constant has the same name as its R entry, so code can refer to it through this class. Every
 * value is copied straight from R with nothing computed, and two of the nested id classes cover
 * overlapping sets of views.
 */
package com.pelnevel.android.lyyd.schedule;

import com.pelnevel.android.lyyd.schedule.R;

/**
 * 资源ID的集中引用
 */
public class ScheduleResources {
    /**
     * Array resources from R.array. A typical read is
     * getResources().getStringArray(ArrayRes.mobile_campus_schedule_importance_arrays), which
     * yields the array's entries in their declared order.
     */
    public static class ArrayRes {
        public static final int mobile_campus_schedule_importance_arrays = R.array.mobile_campus_schedule_importance_arrays;
        public static final int mobile_campus_schedule_notify_arrays = R.array.mobile_campus_schedule_notify_arrays;
        public static final int mobile_campus_schedule_system_arrays = R.array.mobile_campus_schedule_system_arrays;
    }

    /**
     * Color resources from R.color.
     */
    public static class ColorRes {
        public static final int mobile_campus_schedule_color5 = R.color.mobile_campus_schedule_color5;
        /**
         * Named a selector but stored under R.color, so it is a color resource and is resolved
         * with a color lookup such as ContextCompat.getColorStateList.
         */
        public static final int mobile_campus_schedule_selector = R.color.mobile_campus_schedule_selector;
    }

    /**
     * Drawable resources from R.drawable: an item background, three item circles and a
     * checked-state selector.
     */
    public static class DrawableRes {
        public static final int mobile_campus_schedule_item_bg = R.drawable.mobile_campus_schedule_item_bg;
        public static final int mobile_campus_schedule_item_circle_grey = R.drawable.mobile_campus_schedule_item_circle_grey;
        public static final int mobile_campus_schedule_item_circle_red = R.drawable.mobile_campus_schedule_item_circle_red;
        public static final int mobile_campus_schedule_item_circle_white = R.drawable.mobile_campus_schedule_item_circle_white;
        public static final int mobile_campus_schedule_selector_schedule_checked = R.drawable.mobile_campus_schedule_selector_schedule_checked;
    }

    /**
     * Also reads from R.drawable, so this single icon shares the drawable namespace with
     * DrawableRes. The split into IconRes exists only in this class, not in the resources
     * themselves.
     */
    public static class IconRes {
        public static final int mobile_campus_schedule_add_schedule = R.drawable.mobile_campus_schedule_add_schedule;
    }

    /**
     * View ids from R.id. Ten of these eleven also appear in IdRes2 and hold the same R.id values
     * there.
     */
    public static class IdRes {
        public static final int addScheduleInputView = R.id.addScheduleInputView;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int schedule_item_tag = R.id.schedule_item_tag;
        public static final int selectImportanceView = R.id.selectImportanceView;
        public static final int selectNotifyView = R.id.selectNotifyView;
        public static final int systemSchedule = R.id.systemSchedule;
        /**
         * Only IdRes carries this id; IdRes2 has no constant for it.
         */
        public static final int toolBar_text_but = R.id.toolBar_text_but;
        public static final int tvSubmit = R.id.tvSubmit;
        public static final int tvTitle = R.id.tvTitle;
    }

    /**
     * A larger set of view ids from R.id. Entries it shares with IdRes hold identical values, so
     * either class resolves the same view.
     */
    public static class IdRes2 {
        public static final int addScheduleInputView = R.id.addScheduleInputView;
        public static final int calendarLayout = R.id.calendarLayout;
        public static final int calendarView = R.id.calendarView;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int course = R.id.course;
        public static final int course_detail_class_container = R.id.course_detail_class_container;
        public static final int course_detail_course_name = R.id.course_detail_course_name;
        public static final int course_detail_place = R.id.course_detail_place;
        public static final int course_detail_schedule_time_container = R.id.course_detail_schedule_time_container;
        public static final int course_detail_tv_class = R.id.course_detail_tv_class;
        public static final int course_detail_tv_delete_btn = R.id.course_detail_tv_delete_btn;
        public static final int course_detail_tv_section_num = R.id.course_detail_tv_section_num;
        public static final int course_detail_tv_week_num = R.id.course_detail_tv_week_num;
        public static final int date_container = R.id.date_container;
        public static final int dateview_content = R.id.dateview_content;
        public static final int dateview_dot = R.id.dateview_dot;
        public static final int edDetail = R.id.edDetail;
        public static final int edLocation = R.id.edLocation;
        public static final int edTitle = R.id.edTitle;
        public static final int edit_course_et_input_coursename = R.id.edit_course_et_input_coursename;
        public static final int edit_course_et_input_place = R.id.edit_course_et_input_place;
        public static final int edit_course_iv_delete_coursename_btn = R.id.edit_course_iv_delete_coursename_btn;
        public static final int edit_course_iv_delete_place_btn = R.id.edit_course_iv_delete_place_btn;
        public static final int edit_course_section_num_container = R.id.edit_course_section_num_container;
        public static final int edit_course_tv_confirm_btn = R.id.edit_course_tv_confirm_btn;
        public static final int edit_course_tv_section_num = R.id.edit_course_tv_section_num;
        public static final int edit_course_tv_week_num = R.id.edit_course_tv_week_num;
        public static final int edit_course_week_num_container = R.id.edit_course_week_num_container;
        public static final int event = R.id.event;
        public static final int layoutTitle = R.id.layoutTitle;
        public static final int linear_course_ll_input_coursename = R.id.linear_course_ll_input_coursename;
        public static final int linear_course_ll_input_place = R.id.linear_course_ll_input_place;
        public static final int meeting = R.id.meeting;
        public static final int rbGroup = R.id.rbGroup;
        public static final int schedule_container = R.id.schedule_container;
        public static final int schedule_date_tv = R.id.schedule_date_tv;
        public static final int schedule_item_tag = R.id.schedule_item_tag;
        public static final int schedule_today_tv = R.id.schedule_today_tv;
        public static final int schedule_week_tv = R.id.schedule_week_tv;
        public static final int selectImportanceView = R.id.selectImportanceView;
        public static final int selectNotifyView = R.id.selectNotifyView;
        public static final int systemSchedule = R.id.systemSchedule;
        public static final int tvEnd = R.id.tvEnd;
        public static final int tvEndTime = R.id.tvEndTime;
        public static final int tvShow = R.id.tvShow;
        public static final int tvStart = R.id.tvStart;
        public static final int tvStartTime = R.id.tvStartTime;
        public static final int tvSubmit = R.id.tvSubmit;
        public static final int tvTime = R.id.tvTime;
        public static final int tvTitle = R.id.tvTitle;
        public static final int vp_week = R.id.vp_week;
    }

    /**
     * Layout resources from R.layout, for use with setContentView or a LayoutInflater.
     */
    public static class LayoutRes {
        public static final int mobile_campus_schedule_activity_add_course = R.layout.mobile_campus_schedule_activity_add_course;
        public static final int mobile_campus_schedule_activity_add_schedule = R.layout.mobile_campus_schedule_activity_add_schedule;
        public static final int mobile_campus_schedule_activity_schedule = R.layout.mobile_campus_schedule_activity_schedule;
        public static final int mobile_campus_schedule_activity_schedule_detail = R.layout.mobile_campus_schedule_activity_schedule_detail;
        public static final int mobile_campus_schedule_course_detail = R.layout.mobile_campus_schedule_course_detail;
        public static final int mobile_campus_schedule_date_view = R.layout.mobile_campus_schedule_date_view;
        public static final int mobile_campus_schedule_fragment_schedulelist = R.layout.mobile_campus_schedule_fragment_schedulelist;
        public static final int mobile_campus_schedule_guide = R.layout.mobile_campus_schedule_guide;
        public static final int mobile_campus_schedule_linear_datecontainer = R.layout.mobile_campus_schedule_linear_datecontainer;
        public static final int mobile_campus_schedule_view_add_schedule_input = R.layout.mobile_campus_schedule_view_add_schedule_input;
        public static final int mobile_campus_schedule_view_add_schedule_select = R.layout.mobile_campus_schedule_view_add_schedule_select;
    }

    /**
     * The module's single menu resource, for use with MenuInflater.inflate.
     */
    public static class MenuRes {
        public static final int mobile_campus_schedule_menu = R.menu.mobile_campus_schedule_menu;
    }

    /**
     * String resources from R.string, read with getString.
     */
    public static class StringRes {
        public static final int course_custom = R.string.course_custom;
        public static final int mobile_campus_schedule_add_schedule_title = R.string.mobile_campus_schedule_add_schedule_title;
    }

    /**
     * DateView is the attribute id array of the DateView styleable, and DateView_commonColor is an
     * index into that array. obtainStyledAttributes(attrs, DateView) returns a TypedArray, and
     * getColor(DateView_commonColor, fallback) reads that attribute from it. The index is only
     * meaningful with this array.
     */
    public static class StyleableRes {
        public static final int[] DateView = R.styleable.DateView;
        public static final int DateView_commonColor = R.styleable.DateView_commonColor;
    }
}
