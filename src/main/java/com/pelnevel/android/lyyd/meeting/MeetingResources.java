/*
 * Collects the meeting module's resource IDs in one class, with each field reading the same-named
 * field of the meeting package's R. Nested classes group the IDs by resource type, and several
 * types are spread over more than one class: R.id over Id and id, R.layout over Layout and layout,
 * and R.drawable over DrawableRes2, Drawable2, Drawable and drawable. Whether these fields are
 * compile-time constants depends on R. If the R field is a constant variable, its value is inlined
 * and can be used as a switch label. Otherwise the field is an ordinary static final set when its
 * nested class initializes, and switch labels can't use it.
 */
package com.pelnevel.android.lyyd.meeting;

import com.pelnevel.android.lyyd.meeting.R;

/**
 * 资源ID的集中引用
 */
public class MeetingResources {
    /**
     * View IDs for findViewById. Short names such as ed, img and layout are R.id field names;
     * Id.layout in particular is an int and has nothing to do with the nested class layout further
     * down.
     */
    public static class Id {
        public static final int add_choose_img = R.id.add_choose_img;
        public static final int btnCancel = R.id.btnCancel;
        public static final int choose_course_section_tv_done_btn = R.id.choose_course_section_tv_done_btn;
        public static final int choose_course_section_wheelview_day = R.id.choose_course_section_wheelview_day;
        public static final int choose_course_section_wheelview_hour = R.id.choose_course_section_wheelview_hour;
        public static final int choose_course_section_wheelview_second = R.id.choose_course_section_wheelview_second;
        public static final int choose_name = R.id.choose_name;
        public static final int choose_name_tv = R.id.choose_name_tv;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_rl_lv = R.id.common_rl_lv;
        public static final int date_container = R.id.date_container;
        public static final int dateview_content = R.id.dateview_content;
        public static final int dateview_dot = R.id.dateview_dot;
        public static final int detailView = R.id.detailView;
        public static final int ed = R.id.ed;
        public static final int exListView = R.id.exListView;
        public static final int gridView = R.id.gridView;
        public static final int icon = R.id.icon;
        public static final int img = R.id.img;
        public static final int imgCancel = R.id.imgCancel;
        public static final int imgDelete = R.id.imgDelete;
        public static final int imgMinus = R.id.imgMinus;
        public static final int imgQRCode = R.id.imgQRCode;
        public static final int imgState = R.id.imgState;
        public static final int layout = R.id.layout;
        public static final int layoutBottom = R.id.layoutBottom;
        public static final int layoutContainer = R.id.layoutContainer;
        public static final int layoutDetail = R.id.layoutDetail;
        public static final int layoutReport = R.id.layoutReport;
        public static final int meeting_outside_container = R.id.meeting_outside_container;
        public static final int meeting_outside_input = R.id.meeting_outside_input;
        public static final int meeting_schedule_pager = R.id.meeting_schedule_pager;
        public static final int multi_container = R.id.multi_container;
        public static final int rbGroup = R.id.rbGroup;
        public static final int schedule_date_tv = R.id.schedule_date_tv;
        public static final int schedule_guide = R.id.schedule_guide;
        public static final int schedule_today_tv = R.id.schedule_today_tv;
        public static final int schedule_week_tv = R.id.schedule_week_tv;
        public static final int sign_grid_view = R.id.sign_grid_view;
        public static final int tvAttend = R.id.tvAttend;
        public static final int tvCancelContent = R.id.tvCancelContent;
        public static final int tvConfirm = R.id.tvConfirm;
        public static final int tvContent = R.id.tvContent;
        public static final int tvDay = R.id.tvDay;
        public static final int tvLocation = R.id.tvLocation;
        public static final int tvName = R.id.tvName;
        public static final int tvNoAttend = R.id.tvNoAttend;
        public static final int tvShow = R.id.tvShow;
        public static final int tvSituation = R.id.tvSituation;
        public static final int tvSub = R.id.tvSub;
        public static final int tvTime = R.id.tvTime;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvValue = R.id.tvValue;
        public static final int tv_setexamtimetitle = R.id.tv_setexamtimetitle;
        public static final int unsign_grid_view = R.id.unsign_grid_view;
        public static final int weekView = R.id.weekView;
    }

    /**
     * Layout IDs for LayoutInflater.inflate or setContentView. Two more R.layout IDs sit in the
     * lowercase layout class below.
     */
    public static class Layout {
        public static final int choose_course_exam = R.layout.choose_course_exam;
        public static final int mobile_campus_meeting_activity_sign = R.layout.mobile_campus_meeting_activity_sign;
        public static final int mobile_campus_meeting_activity_staff_situation = R.layout.mobile_campus_meeting_activity_staff_situation;
        public static final int mobile_campus_meeting_activity_week_detail = R.layout.mobile_campus_meeting_activity_week_detail;
        public static final int mobile_campus_meeting_contact_toast = R.layout.mobile_campus_meeting_contact_toast;
        public static final int mobile_campus_meeting_date_view = R.layout.mobile_campus_meeting_date_view;
        public static final int mobile_campus_meeting_edite = R.layout.mobile_campus_meeting_edite;
        public static final int mobile_campus_meeting_fragment_week_plan = R.layout.mobile_campus_meeting_fragment_week_plan;
        public static final int mobile_campus_meeting_item_photo = R.layout.mobile_campus_meeting_item_photo;
        public static final int mobile_campus_meeting_item_procedure_leader = R.layout.mobile_campus_meeting_item_procedure_leader;
        public static final int mobile_campus_meeting_item_view_staff_situation_group = R.layout.mobile_campus_meeting_item_view_staff_situation_group;
        public static final int mobile_campus_meeting_item_view_staff_situation_horizontal = R.layout.mobile_campus_meeting_item_view_staff_situation_horizontal;
        public static final int mobile_campus_meeting_item_view_staff_situation_horizontal_child = R.layout.mobile_campus_meeting_item_view_staff_situation_horizontal_child;
        public static final int mobile_campus_meeting_item_view_staff_situation_vertical_child = R.layout.mobile_campus_meeting_item_view_staff_situation_vertical_child;
        public static final int mobile_campus_meeting_layout_outside_person = R.layout.mobile_campus_meeting_layout_outside_person;
        public static final int mobile_campus_meeting_linear_datecontainer = R.layout.mobile_campus_meeting_linear_datecontainer;
        public static final int mobile_campus_meeting_view_add_schedule_select = R.layout.mobile_campus_meeting_view_add_schedule_select;
        public static final int mobile_campus_meeting_view_attend_choose_btn = R.layout.mobile_campus_meeting_view_attend_choose_btn;
        public static final int mobile_campus_meeting_view_detail_btn = R.layout.mobile_campus_meeting_view_detail_btn;
        public static final int mobile_campus_meeting_view_detail_report_btn = R.layout.mobile_campus_meeting_view_detail_report_btn;
        public static final int mobile_campus_meeting_view_main_child = R.layout.mobile_campus_meeting_view_main_child;
        public static final int mobile_campus_meeting_view_main_group = R.layout.mobile_campus_meeting_view_main_group;
        public static final int mobile_campus_meeting_view_sign_grid = R.layout.mobile_campus_meeting_view_sign_grid;
        public static final int mobile_campus_meeting_view_weekplan_detail = R.layout.mobile_campus_meeting_view_weekplan_detail;
        public static final int mobile_campus_meeting_view_weekplan_detail_item = R.layout.mobile_campus_meeting_view_weekplan_detail_item;
        public static final int mobile_campus_meeting_view_weekplan_detail_multi_item = R.layout.mobile_campus_meeting_view_weekplan_detail_multi_item;
        public static final int mobile_campus_meeting_view_weekplan_file = R.layout.mobile_campus_meeting_view_weekplan_file;
        public static final int mobile_campus_meeting_view_weekplan_file_item = R.layout.mobile_campus_meeting_view_weekplan_file_item;
        public static final int mobile_campus_meeting_weekdate_layout = R.layout.mobile_campus_meeting_weekdate_layout;
    }

    /**
     * The first of four classes reading R.drawable, along with Drawable2, Drawable and drawable,
     * so a drawable name may be in any of them. Values go to setImageResource or
     * ContextCompat.getDrawable.
     */
    public static class DrawableRes2 {
        public static final int arrow_down = R.drawable.arrow_down;
        public static final int ic_empty = R.drawable.ic_empty;
        public static final int mobile_campus_meeting_attend = R.drawable.mobile_campus_meeting_attend;
        public static final int mobile_campus_meeting_cancel = R.drawable.mobile_campus_meeting_cancel;
        public static final int mobile_campus_meeting_delete2 = R.drawable.mobile_campus_meeting_delete2;
        public static final int mobile_campus_meeting_excel = R.drawable.mobile_campus_meeting_excel;
        public static final int mobile_campus_meeting_moren = R.drawable.mobile_campus_meeting_moren;
        public static final int mobile_campus_meeting_music = R.drawable.mobile_campus_meeting_music;
        public static final int mobile_campus_meeting_my = R.drawable.mobile_campus_meeting_my;
        public static final int mobile_campus_meeting_no_attend = R.drawable.mobile_campus_meeting_no_attend;
        public static final int mobile_campus_meeting_pdf = R.drawable.mobile_campus_meeting_pdf;
        public static final int mobile_campus_meeting_pic = R.drawable.mobile_campus_meeting_pic;
        public static final int mobile_campus_meeting_ppt = R.drawable.mobile_campus_meeting_ppt;
        public static final int mobile_campus_meeting_qrcode = R.drawable.mobile_campus_meeting_qrcode;
        public static final int mobile_campus_meeting_scan = R.drawable.mobile_campus_meeting_scan;
        public static final int mobile_campus_meeting_text = R.drawable.mobile_campus_meeting_text;
        public static final int mobile_campus_meeting_tick = R.drawable.mobile_campus_meeting_tick;
        public static final int mobile_campus_meeting_word = R.drawable.mobile_campus_meeting_word;
        public static final int mobile_campus_meeting_zip = R.drawable.mobile_campus_meeting_zip;
    }

    /**
     * More R.drawable IDs, kept apart from DrawableRes2 only by class name.
     */
    public static class Drawable2 {
        public static final int blue_circle = R.drawable.blue_circle;
        public static final int green_circle = R.drawable.green_circle;
        public static final int mobile_campus_meeting_schedule_item_bg = R.drawable.mobile_campus_meeting_schedule_item_bg;
        public static final int mobile_campus_meeting_schedule_item_circle_grey = R.drawable.mobile_campus_meeting_schedule_item_circle_grey;
        public static final int mobile_campus_meeting_schedule_item_circle_red = R.drawable.mobile_campus_meeting_schedule_item_circle_red;
        public static final int mobile_campus_meeting_schedule_item_circle_white = R.drawable.mobile_campus_meeting_schedule_item_circle_white;
        public static final int mobile_campus_meeting_selector_schedule_checked = R.drawable.mobile_campus_meeting_selector_schedule_checked;
        public static final int pink_circle = R.drawable.pink_circle;
        public static final int yellow_circle = R.drawable.yellow_circle;
    }

    /**
     * Drawable here and drawable further down are two separate classes, since Java names are
     * case-sensitive; both hold R.drawable IDs.
     */
    public static class Drawable {
        public static final int mobile_campus_meeting_class = R.drawable.mobile_campus_meeting_class;
        public static final int mobile_campus_meeting_contact_number = R.drawable.mobile_campus_meeting_contact_number;
        public static final int mobile_campus_meeting_contacts = R.drawable.mobile_campus_meeting_contacts;
        public static final int mobile_campus_meeting_edit = R.drawable.mobile_campus_meeting_edit;
        public static final int mobile_campus_meeting_local_2 = R.drawable.mobile_campus_meeting_local_2;
        public static final int mobile_campus_meeting_staff = R.drawable.mobile_campus_meeting_staff;
        public static final int mobile_campus_meeting_time_2 = R.drawable.mobile_campus_meeting_time_2;
    }

    /**
     * Color resource IDs from R.color. Each must be resolved with ContextCompat.getColor or
     * Resources.getColor before it is used as a color.
     */
    public static class Color2 {
        public static final int common_color_1 = R.color.common_color_1;
        public static final int common_color_3 = R.color.common_color_3;
        public static final int mobile_campus_meeting_input_selector = R.color.mobile_campus_meeting_input_selector;
        public static final int mobile_campus_primary_color = R.color.mobile_campus_primary_color;
        public static final int mobile_campus_schedule_color5 = R.color.mobile_campus_schedule_color5;
        /**
         * The ID of a color resource named white, not the ARGB value of white. Passed straight to
         * setTextColor, it would be read as a color made of the ID's own bits.
         */
        public static final int white = R.color.white;
    }

    /**
     * String resource IDs. getString or a setText(int) overload turns one into text, because the
     * int itself is only a reference.
     */
    public static class StringRes2 {
        public static final int mobile_campus_meeting_cancel_default = R.string.mobile_campus_meeting_cancel_default;
        public static final int mobile_campus_meeting_cancel_hint = R.string.mobile_campus_meeting_cancel_hint;
        public static final int mobile_campus_meeting_cancel_remind = R.string.mobile_campus_meeting_cancel_remind;
    }

    /**
     * Style resource IDs, for APIs that take a style or theme resource ID.
     */
    public static class StyleRes {
        public static final int BaseDialog = R.style.BaseDialog;
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
    }

    /**
     * The DateView attribute array and one index into it, for reading custom XML attributes
     * through obtainStyledAttributes.
     */
    public static class Styleable {
        /**
         * Only the array reference is copied, so this field and R.styleable.DateView are the same
         * array object.
         */
        public static final int[] DateView = R.styleable.DateView;
        /**
         * A slot number in the TypedArray built from DateView, not a color or a resource ID.
         * typedArray.getColor(DateView_commonColor, fallback) returns fallback when the attribute
         * is missing from the XML.
         */
        public static final int DateView_commonColor = R.styleable.DateView_commonColor;
    }

    /**
     * A dimension resource ID, not a size. Resources.getDimension returns the size as a float in
     * pixels, and getDimensionPixelSize rounds it to a whole pixel count.
     */
    public static class DimenRes {
        public static final int px_to_dip_128 = R.dimen.px_to_dip_128;
    }

    /**
     * Another holder of R.id values. layoutReport is declared both here and in Id, both from
     * R.id.layoutReport, so the two fields are equal.
     */
    public static class id {
        public static final int edit_content = R.id.edit_content;
        public static final int image_album = R.id.image_album;
        public static final int image_camera = R.id.image_camera;
        public static final int layoutReport = R.id.layoutReport;
        public static final int photoAdapter = R.id.photoAdapter;
        public static final int reportWebview = R.id.reportWebview;
        public static final int toolBar_text_but = R.id.toolBar_text_but;
    }

    /**
     * Two more R.layout IDs, kept apart from Layout only by the lowercase class name.
     */
    public static class layout {
        public static final int mobile_campus_meeting_activity_report = R.layout.mobile_campus_meeting_activity_report;
        public static final int mobile_campus_meeting_activity_report_edit = R.layout.mobile_campus_meeting_activity_report_edit;
    }

    /**
     * The fourth class holding R.drawable IDs.
     */
    public static class drawable {
        public static final int mobile_campus_meeting_report_save = R.drawable.mobile_campus_meeting_report_save;
    }

    /**
     * Mipmap resource IDs from R.mipmap, a different resource type from R.drawable. They still
     * load through ContextCompat.getDrawable or setImageResource.
     */
    public static class mipmap {
        public static final int mobile_campus_meeting_delete = R.mipmap.mobile_campus_meeting_delete;
        public static final int mobile_campus_meeting_share = R.mipmap.mobile_campus_meeting_share;
    }
}
