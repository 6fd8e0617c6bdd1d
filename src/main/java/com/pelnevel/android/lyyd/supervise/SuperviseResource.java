/*
 * Gathers the supervise module's resource ids into nested groups of static final int fields read
 * from its generated R class: view ids, layouts, colours, drawables, a string and an array, a
 * style and one styleable. Each group name is capitalised or suffixed (Id, Layout, Color2,
 * Drawable2, Strings, Style, Styleable), so fields are reached as SuperviseResource.Id.tab and the
 * like. The values are handles only and are resolved later through a Context, Resources or an
 * inflater.
 */
package com.pelnevel.android.lyyd.supervise;

import com.pelnevel.android.lyyd.supervise.R;

/**
 * 资源ID的集中引用
 */
public class SuperviseResource {
    /**
     * View ids for findViewById, which returns null when the searched hierarchy lacks the id.
     * Short names such as tab, pager, cb and gridView resolve to whichever view carrying that id
     * lies under the root searched.
     */
    public static class Id {
        public static final int cb = R.id.cb;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int gridView = R.id.gridView;
        public static final int imgRemove = R.id.imgRemove;
        public static final int navigation_bar_search_et_input_search_key = R.id.navigation_bar_search_et_input_search_key;
        public static final int navigation_bar_search_tv_right_btn = R.id.navigation_bar_search_tv_right_btn;
        public static final int pager = R.id.pager;
        public static final int superviseSubmit = R.id.superviseSubmit;
        public static final int supervise_add_detail = R.id.supervise_add_detail;
        public static final int supervise_add_failed_back = R.id.supervise_add_failed_back;
        public static final int supervise_add_notify = R.id.supervise_add_notify;
        public static final int supervise_attendance_time = R.id.supervise_attendance_time;
        public static final int supervise_button = R.id.supervise_button;
        public static final int supervise_detail_academy = R.id.supervise_detail_academy;
        /**
         * The supervise_detail_ ids include _edit and _show pairs for attendance, evaluate and
         * star. Each name in a pair is a different id, so reading input from one view does not
         * read the other.
         */
        public static final int supervise_detail_attendance_actual_edit = R.id.supervise_detail_attendance_actual_edit;
        public static final int supervise_detail_attendance_actual_show = R.id.supervise_detail_attendance_actual_show;
        public static final int supervise_detail_attendance_expect_edit = R.id.supervise_detail_attendance_expect_edit;
        public static final int supervise_detail_attendance_expect_show = R.id.supervise_detail_attendance_expect_show;
        public static final int supervise_detail_class = R.id.supervise_detail_class;
        public static final int supervise_detail_divider = R.id.supervise_detail_divider;
        public static final int supervise_detail_evaluate_delete = R.id.supervise_detail_evaluate_delete;
        public static final int supervise_detail_evaluate_edit = R.id.supervise_detail_evaluate_edit;
        public static final int supervise_detail_evaluate_show = R.id.supervise_detail_evaluate_show;
        public static final int supervise_detail_location = R.id.supervise_detail_location;
        public static final int supervise_detail_number = R.id.supervise_detail_number;
        public static final int supervise_detail_section = R.id.supervise_detail_section;
        public static final int supervise_detail_star_edit = R.id.supervise_detail_star_edit;
        public static final int supervise_detail_star_show = R.id.supervise_detail_star_show;
        public static final int supervise_detail_teacher = R.id.supervise_detail_teacher;
        public static final int supervise_detail_time = R.id.supervise_detail_time;
        public static final int supervise_detail_time_container = R.id.supervise_detail_time_container;
        public static final int supervise_detail_week = R.id.supervise_detail_week;
        public static final int supervise_edit_detail = R.id.supervise_edit_detail;
        public static final int supervise_edit_evaluate = R.id.supervise_edit_evaluate;
        public static final int supervise_evaluate_attendance_actual = R.id.supervise_evaluate_attendance_actual;
        public static final int supervise_evaluate_attendance_expect = R.id.supervise_evaluate_attendance_expect;
        public static final int supervise_evaluate_content = R.id.supervise_evaluate_content;
        public static final int supervise_evaluate_star = R.id.supervise_evaluate_star;
        public static final int supervise_evaluate_submit = R.id.supervise_evaluate_submit;
        public static final int supervise_notify_input = R.id.supervise_notify_input;
        public static final int supervise_notify_no = R.id.supervise_notify_no;
        public static final int supervise_notify_specific = R.id.supervise_notify_specific;
        public static final int supervise_notify_specific_container = R.id.supervise_notify_specific_container;
        public static final int supervise_notify_specific_time = R.id.supervise_notify_specific_time;
        public static final int tab = R.id.tab;
        public static final int tvCacheName = R.id.tvCacheName;
        public static final int tvChoose = R.id.tvChoose;
        public static final int tvComment = R.id.tvComment;
        public static final int tvDate = R.id.tvDate;
        public static final int tvFinish = R.id.tvFinish;
        public static final int tvLocation = R.id.tvLocation;
        public static final int tvMajor = R.id.tvMajor;
        public static final int tvName = R.id.tvName;
        public static final int tvSchool = R.id.tvSchool;
        public static final int tvSection = R.id.tvSection;
        public static final int tvTeacher = R.id.tvTeacher;
        public static final int tvTime = R.id.tvTime;
        public static final int tvTitle = R.id.tvTitle;
        public static final int wlChoose = R.id.wlChoose;
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate. Passing a view or drawable id
     * instead compiles, since all are ints, but fails at inflation.
     */
    public static class Layout {
        public static final int activity_supervise_launch = R.layout.activity_supervise_launch;
        public static final int mobile_campus_supervise_activity_supervise_add = R.layout.mobile_campus_supervise_activity_supervise_add;
        public static final int mobile_campus_supervise_activity_supervise_add_failed = R.layout.mobile_campus_supervise_activity_supervise_add_failed;
        public static final int mobile_campus_supervise_activity_supervise_edit = R.layout.mobile_campus_supervise_activity_supervise_edit;
        public static final int mobile_campus_supervise_activity_supervise_evaluate = R.layout.mobile_campus_supervise_activity_supervise_evaluate;
        public static final int mobile_campus_supervise_activity_supervise_filter = R.layout.mobile_campus_supervise_activity_supervise_filter;
        public static final int mobile_campus_supervise_activity_supervise_mine = R.layout.mobile_campus_supervise_activity_supervise_mine;
        public static final int mobile_campus_supervise_activity_supervise_search = R.layout.mobile_campus_supervise_activity_supervise_search;
        public static final int mobile_campus_supervise_dialog = R.layout.mobile_campus_supervise_dialog;
        public static final int mobile_campus_supervise_fragment_mine_listen = R.layout.mobile_campus_supervise_fragment_mine_listen;
        public static final int mobile_campus_supervise_fragment_mine_past_list = R.layout.mobile_campus_supervise_fragment_mine_past_list;
        public static final int mobile_campus_supervise_layout_evaluate_editable = R.layout.mobile_campus_supervise_layout_evaluate_editable;
        public static final int mobile_campus_supervise_layout_evaluate_show = R.layout.mobile_campus_supervise_layout_evaluate_show;
        public static final int mobile_campus_supervise_layout_lecture_detail = R.layout.mobile_campus_supervise_layout_lecture_detail;
        public static final int mobile_campus_supervise_layout_lecture_notify = R.layout.mobile_campus_supervise_layout_lecture_notify;
        public static final int mobile_campus_supervise_view_filter = R.layout.mobile_campus_supervise_view_filter;
        public static final int mobile_campus_supervise_view_main = R.layout.mobile_campus_supervise_view_main;
        public static final int mobile_campus_supervise_view_mine = R.layout.mobile_campus_supervise_view_mine;
        public static final int mobile_campus_supervise_view_mine_past = R.layout.mobile_campus_supervise_view_mine_past;
        public static final int mobile_campus_supervise_view_search = R.layout.mobile_campus_supervise_view_search;
        public static final int mobile_campus_supervise_view_search_cache = R.layout.mobile_campus_supervise_view_search_cache;
        public static final int mobile_campus_supervise_view_search_cache_footer = R.layout.mobile_campus_supervise_view_search_cache_footer;
        public static final int mobile_campus_supervise_view_search_cache_top = R.layout.mobile_campus_supervise_view_search_cache_top;
    }

    /**
     * Color ids must go through ContextCompat.getColor, or getColorStateList for a state-list
     * resource, before being used as a colour value.
     */
    public static class Color2 {
        public static final int mobile_campus_supervise_edit_textcolor = R.color.mobile_campus_supervise_edit_textcolor;
        public static final int white = R.color.white;
        public static final int ybg_white = R.color.ybg_white;
    }

    /**
     * Drawable ids resolved through setBackgroundResource, setImageResource or
     * ContextCompat.getDrawable.
     */
    public static class Drawable2 {
        public static final int mobile_campus_supervise_delete_button_bg = R.drawable.mobile_campus_supervise_delete_button_bg;
        public static final int mobile_campus_supervise_notify_button_bg = R.drawable.mobile_campus_supervise_notify_button_bg;
    }

    public static class Strings {
        public static final int mobile_campus_supervise_activity_evaluate_title = R.string.mobile_campus_supervise_activity_evaluate_title;
        /**
         * This field holds an R.array id, not an R.string id. Read it with getStringArray or
         * getTextArray to get its items, not with getString.
         */
        public static final int mobile_campus_supervise_course_section = R.array.mobile_campus_supervise_course_section;
    }

    /**
     * A style id, passed where an int style resource is expected, such as
     * PopupWindow.setAnimationStyle or a theme.
     */
    public static class Style {
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
    }

    /**
     * LectureNotifyView is the attribute id array for obtainStyledAttributes, and it is the same
     * object as in R, so its elements must not be written.
     */
    public static class Styleable {
        public static final int[] LectureNotifyView = R.styleable.LectureNotifyView;
        /**
         * An index into the TypedArray, not an attribute id. Read it with the getter matching the
         * attribute's format, which returns the given fallback when the layout leaves buttonType
         * unset, then recycle the TypedArray.
         */
        public static final int LectureNotifyView_buttonType = R.styleable.LectureNotifyView_buttonType;
    }
}
