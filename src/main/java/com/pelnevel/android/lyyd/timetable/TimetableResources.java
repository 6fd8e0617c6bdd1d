/*
 * Gathers the module's generated R resource IDs into nested holder classes grouped by resource
 * kind, so other code can reach them through one class. Each field is a public static final int
 * assigned straight from the matching R field, so it holds the same ID R holds and needs no setup
 * or call order. Several holders repeat names: Color2 and color, Color2 and Colors, Dimen and
 * Dimension, Id and id, Layout and layout, and Strings and string. A repeated name always reads
 * the same R entry and so has the same int in both holders.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.timetable.R;

/**
 * 资源ID的集中引用
 */
public class TimetableResources {
    /**
     * The values are R.anim IDs. All fields in this class are plain ints, so the compiler cannot
     * tell one resource kind from another. Passing an animation ID where a layout, string or view
     * ID is expected compiles, but it fails or finds nothing at run time.
     */
    public static class Anim {
        public static final int choose_week_popup_show_anim = R.anim.choose_week_popup_show_anim;
        public static final int common_anim_none = R.anim.common_anim_none;
        public static final int course_box_show_anim = R.anim.course_box_show_anim;
        public static final int push_bottom_from_top = R.anim.push_bottom_from_top;
    }

    /**
     * The two IDs here are ordinary R.drawable entries. They load through the same calls as the
     * Drawable2 entries and differ from them only in which nested class names them.
     */
    public static class Background {
        /**
         * Field names copy the resource file names exactly, including the spelling coner. Renaming
         * a field here does not rename the resource, and the R reference on the right must match
         * the file name or compilation fails.
         */
        public static final int normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector = R.drawable.normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector;
        public static final int normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector = R.drawable.normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector;
    }

    /**
     * A value here is a colour resource ID, not an ARGB colour. Resolve it through
     * Resources.getColor or ContextCompat.getColor before using it as a colour. Passing it
     * straight to setTextColor or setBackgroundColor paints whatever colour the ID's bits happen
     * to form.
     */
    public static class Color2 {
        /**
         * Only common_color_1, 2, 3 and 7 are exposed. Using any other common_color needs a field
         * added here or a direct R reference.
         */
        public static final int common_color_1 = R.color.common_color_1;
        public static final int common_color_2 = R.color.common_color_2;
        public static final int common_color_3 = R.color.common_color_3;
        public static final int common_color_7 = R.color.common_color_7;
        /**
         * The fourteen timetable_showcolor entries are declared in name order, so 10 through 14
         * sit between 1 and 2. Code that lists them by position must not assume the declaration
         * order is numeric.
         */
        public static final int timetable_showcolor1 = R.color.timetable_showcolor1;
        public static final int timetable_showcolor10 = R.color.timetable_showcolor10;
        public static final int timetable_showcolor11 = R.color.timetable_showcolor11;
        public static final int timetable_showcolor12 = R.color.timetable_showcolor12;
        public static final int timetable_showcolor13 = R.color.timetable_showcolor13;
        public static final int timetable_showcolor14 = R.color.timetable_showcolor14;
        public static final int timetable_showcolor2 = R.color.timetable_showcolor2;
        public static final int timetable_showcolor3 = R.color.timetable_showcolor3;
        public static final int timetable_showcolor4 = R.color.timetable_showcolor4;
        public static final int timetable_showcolor5 = R.color.timetable_showcolor5;
        public static final int timetable_showcolor6 = R.color.timetable_showcolor6;
        public static final int timetable_showcolor7 = R.color.timetable_showcolor7;
        public static final int timetable_showcolor8 = R.color.timetable_showcolor8;
        public static final int timetable_showcolor9 = R.color.timetable_showcolor9;
        public static final int ybg_blue = R.color.ybg_blue;
        public static final int ybg_white = R.color.ybg_white;
    }

    /**
     * This holder's single field equals Color2.ybg_blue, because both are assigned from
     * R.color.ybg_blue. Either name gives the same int.
     */
    public static class Colors {
        public static final int ybg_blue = R.color.ybg_blue;
    }

    /**
     * These are R.dimen IDs. Resolve them through getDimension or getDimensionPixelSize to get a
     * size for the current screen density; the int itself is not a size.
     */
    public static class Dimen {
        public static final int divider_normal_size = R.dimen.divider_normal_size;
        /**
         * The value is a resource ID, not the number 20. The actual size comes from the dimen
         * resource, so the number in the name must not be used in arithmetic.
         */
        public static final int px_to_dip_20 = R.dimen.px_to_dip_20;
        public static final int px_to_dip_24 = R.dimen.px_to_dip_24;
    }

    /**
     * Repeats divider_normal_size from Dimen. Both fields hold the same int, so switching between
     * Dimen and Dimension changes nothing at run time.
     */
    public static class Dimension {
        public static final int divider_normal_size = R.dimen.divider_normal_size;
    }

    /**
     * These are R.drawable IDs. Some names, such as arrow_down_blue_desk_widget, also appear in
     * mipmap below. Those are a separate resource kind with separate IDs, so the Drawable2 and
     * mipmap values for one name are not interchangeable.
     */
    public static class Drawable2 {
        public static final int arrow_down_blue_desk_widget = R.drawable.arrow_down_blue_desk_widget;
        public static final int arrow_up_blue_desk_widget = R.drawable.arrow_up_blue_desk_widget;
        public static final int blue_circle_with_shadow = R.drawable.blue_circle_with_shadow;
        public static final int boy = R.drawable.boy;
        public static final int girl = R.drawable.girl;
        public static final int mobile_campus_timetable_course_box_multi_tag = R.drawable.mobile_campus_timetable_course_box_multi_tag;
        public static final int mobile_campus_timetable_termbtn = R.drawable.mobile_campus_timetable_termbtn;
        /**
         * The widget_timetable entries form a last group and a next group, with _b, _g, _s_b and
         * _s_g endings. The two _s entries of the next group are spelled nest, so code must write
         * nest_s_b and nest_s_g, not next_s_b or next_s_g.
         */
        public static final int mobile_campus_timetable_widget_timetable_last_b = R.drawable.mobile_campus_timetable_widget_timetable_last_b;
        public static final int mobile_campus_timetable_widget_timetable_last_g = R.drawable.mobile_campus_timetable_widget_timetable_last_g;
        public static final int mobile_campus_timetable_widget_timetable_last_s_b = R.drawable.mobile_campus_timetable_widget_timetable_last_s_b;
        public static final int mobile_campus_timetable_widget_timetable_last_s_g = R.drawable.mobile_campus_timetable_widget_timetable_last_s_g;
        public static final int mobile_campus_timetable_widget_timetable_nest_s_b = R.drawable.mobile_campus_timetable_widget_timetable_nest_s_b;
        public static final int mobile_campus_timetable_widget_timetable_nest_s_g = R.drawable.mobile_campus_timetable_widget_timetable_nest_s_g;
        public static final int mobile_campus_timetable_widget_timetable_next_b = R.drawable.mobile_campus_timetable_widget_timetable_next_b;
        public static final int mobile_campus_timetable_widget_timetable_next_g = R.drawable.mobile_campus_timetable_widget_timetable_next_g;
        public static final int schedule_down_btn = R.drawable.schedule_down_btn;
        public static final int schedule_up_btn = R.drawable.schedule_up_btn;
    }

    /**
     * These are R.id view IDs. An ID only names a view inside the hierarchy it is looked up in.
     * findViewById with one of these returns null when the current layout has no view with that
     * ID.
     */
    public static class Id {
        /**
         * R.id is one flat namespace for the whole module: two layouts that declare the same id
         * name get the same int. Prefixed names like these keep unrelated views from sharing an
         * ID.
         */
        public static final int add_course_list_child_item_tv_add_btn = R.id.add_course_list_child_item_tv_add_btn;
        public static final int add_course_list_child_item_tv_course_name = R.id.add_course_list_child_item_tv_course_name;
        public static final int add_course_list_child_item_tv_place = R.id.add_course_list_child_item_tv_place;
        public static final int add_course_list_child_item_tv_time = R.id.add_course_list_child_item_tv_time;
        public static final int audit_course_choose_academy_bubbles = R.id.audit_course_choose_academy_bubbles;
        public static final int audit_course_choose_academy_multi_state_view_wrap_content = R.id.audit_course_choose_academy_multi_state_view_wrap_content;
        public static final int base_user_info_item_iv_avatar = R.id.base_user_info_item_iv_avatar;
        public static final int base_user_info_item_iv_sex = R.id.base_user_info_item_iv_sex;
        public static final int base_user_info_item_tv_department_name = R.id.base_user_info_item_tv_department_name;
        public static final int base_user_info_item_tv_nickname = R.id.base_user_info_item_tv_nickname;
        /**
         * class_attendance, and many later entries from course_detail_extra to tv_weektime, also
         * appear in the lowercase id holder. Each such pair reads the same R.id field, so the two
         * values always compare equal.
         */
        public static final int class_attendance = R.id.class_attendance;
        /**
         * The common_ IDs carry no timetable prefix, so any layout in the module that declares the
         * same names shares these ints.
         */
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int common_refresh_pinned_header_expandlv = R.id.common_refresh_pinned_header_expandlv;
        public static final int course_box_item_tv_course_base_info = R.id.course_box_item_tv_course_base_info;
        public static final int course_detail_extra = R.id.course_detail_extra;
        public static final int course_detail_teacher = R.id.course_detail_teacher;
        public static final int edit_course_et_input_coursename = R.id.edit_course_et_input_coursename;
        public static final int edit_course_et_input_place = R.id.edit_course_et_input_place;
        public static final int edit_course_iv_delete_coursename_btn = R.id.edit_course_iv_delete_coursename_btn;
        public static final int edit_course_iv_delete_place_btn = R.id.edit_course_iv_delete_place_btn;
        public static final int edit_course_section_num_container = R.id.edit_course_section_num_container;
        public static final int edit_course_tv_confirm_btn = R.id.edit_course_tv_confirm_btn;
        public static final int edit_course_tv_section_num = R.id.edit_course_tv_section_num;
        public static final int edit_course_tv_week_num = R.id.edit_course_tv_week_num;
        public static final int edit_course_week_num_container = R.id.edit_course_week_num_container;
        public static final int extra_teacher = R.id.extra_teacher;
        /**
         * imgBottom, imgLeft, imgRight and imgTop use camel case, unlike most entries. Java and
         * resource names are case-sensitive, so each field must match its R name exactly, case
         * included.
         */
        public static final int imgBottom = R.id.imgBottom;
        public static final int imgLeft = R.id.imgLeft;
        public static final int imgRight = R.id.imgRight;
        public static final int imgTop = R.id.imgTop;
        public static final int layoutClass = R.id.layoutClass;
        public static final int layoutContainer = R.id.layoutContainer;
        public static final int layoutWeek = R.id.layoutWeek;
        public static final int linear_course_ll_input_coursename = R.id.linear_course_ll_input_coursename;
        public static final int linear_course_ll_input_place = R.id.linear_course_ll_input_place;
        public static final int ll_date = R.id.ll_date;
        public static final int ll_evaluate = R.id.ll_evaluate;
        public static final int ll_gkl = R.id.ll_gkl;
        public static final int ll_gkv_line = R.id.ll_gkv_line;
        public static final int ll_lszgf = R.id.ll_lszgf;
        public static final int ll_lszgf_line = R.id.ll_lszgf_line;
        public static final int ll_perlineview = R.id.ll_perlineview;
        public static final int ll_pjf = R.id.ll_pjf;
        public static final int ll_pjf_line = R.id.ll_pjf_line;
        public static final int ll_tongmendizi = R.id.ll_tongmendizi;
        public static final int ll_tongmendizi_line = R.id.ll_tongmendizi_line;
        public static final int ll_tongmendizibili = R.id.ll_tongmendizibili;
        public static final int ll_underLine = R.id.ll_underLine;
        public static final int ll_zgfbcz = R.id.ll_zgfbcz;
        public static final int ll_zgfbcz_line = R.id.ll_zgfbcz_line;
        /**
         * mWebView is an R.id name, even though it looks like a member-variable name. It holds a
         * view ID like the rest of this class.
         */
        public static final int mWebView = R.id.mWebView;
        public static final int popup_add_course_filter_rg_all_course_period = R.id.popup_add_course_filter_rg_all_course_period;
        public static final int popup_add_course_filter_rg_course_time = R.id.popup_add_course_filter_rg_course_time;
        public static final int popup_add_course_filter_rg_free_course_period = R.id.popup_add_course_filter_rg_free_course_period;
        public static final int popup_choose_course_filter_all_majors_container = R.id.popup_choose_course_filter_all_majors_container;
        public static final int popup_choose_course_filter_gv_all_majors = R.id.popup_choose_course_filter_gv_all_majors;
        public static final int popup_choose_course_filter_gv_grade = R.id.popup_choose_course_filter_gv_grade;
        public static final int popup_choose_course_filter_iv_show_all_majors_btn = R.id.popup_choose_course_filter_iv_show_all_majors_btn;
        public static final int popup_choose_course_filter_tv_chosen_major = R.id.popup_choose_course_filter_tv_chosen_major;
        public static final int rl_perfloatview = R.id.rl_perfloatview;
        public static final int search_box_et_input_search_key = R.id.search_box_et_input_search_key;
        public static final int timetable_content_container = R.id.timetable_content_container;
        public static final int timetable_course_detail_ll_teacher_container = R.id.timetable_course_detail_ll_teacher_container;
        public static final int timetable_iv_audit_class_btn = R.id.timetable_iv_audit_class_btn;
        public static final int timetable_iv_custom_class_btn = R.id.timetable_iv_custom_class_btn;
        public static final int timetable_iv_open_class_btn = R.id.timetable_iv_open_class_btn;
        public static final int timetable_multi_courses_dialog_gv_courses_container = R.id.timetable_multi_courses_dialog_gv_courses_container;
        public static final int timetable_tv_month = R.id.timetable_tv_month;
        public static final int timetable_week_view_section_item_tv_section = R.id.timetable_week_view_section_item_tv_section;
        public static final int timetable_week_view_section_item_tv_start_time = R.id.timetable_week_view_section_item_tv_start_time;
        /**
         * tvClass through tvWeek are camel-case R.id names. tvClass here and tv_class in the id
         * holder are different R entries, so their ints differ and they cannot stand in for each
         * other.
         */
        public static final int tvClass = R.id.tvClass;
        public static final int tvCourseSection = R.id.tvCourseSection;
        public static final int tvDay = R.id.tvDay;
        public static final int tvLocation = R.id.tvLocation;
        public static final int tvLogin = R.id.tvLogin;
        public static final int tvTeacher = R.id.tvTeacher;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvWeek = R.id.tvWeek;
        /**
         * The field keeps the spelling courese so that it matches its R name. Correcting it here
         * alone breaks compilation.
         */
        public static final int tv_average_score = R.id.tv_average_score;
        public static final int tv_boynum = R.id.tv_boynum;
        public static final int tv_chooseterm = R.id.tv_chooseterm;
        public static final int tv_classstudent = R.id.tv_classstudent;
        public static final int tv_classtime = R.id.tv_classtime;
        public static final int tv_courese_highestscore = R.id.tv_courese_highestscore;
        public static final int tv_course_highestscorepeople = R.id.tv_course_highestscorepeople;
        public static final int tv_coursename = R.id.tv_coursename;
        public static final int tv_finish = R.id.tv_finish;
        public static final int tv_girlnum = R.id.tv_girlnum;
        public static final int tv_no_pass_rate = R.id.tv_no_pass_rate;
        public static final int tv_perlineboy = R.id.tv_perlineboy;
        public static final int tv_perlinegirl = R.id.tv_perlinegirl;
        public static final int tv_place = R.id.tv_place;
        public static final int tv_rollcall_havecall = R.id.tv_rollcall_havecall;
        public static final int tv_rollcall_notcall = R.id.tv_rollcall_notcall;
        public static final int tv_session = R.id.tv_session;
        public static final int tv_teacher = R.id.tv_teacher;
        public static final int tv_weektime = R.id.tv_weektime;
        /**
         * wl_chooseterm and tv_chooseterm share a stem but are two distinct IDs.
         */
        public static final int wl_chooseterm = R.id.wl_chooseterm;
    }

    /**
     * These are R.layout IDs, the values to pass to setContentView or LayoutInflater.inflate. A
     * layout ID passed where a view ID is expected compiles but matches no view.
     */
    public static class Layout {
        public static final int add_course = R.layout.add_course;
        public static final int add_course_list_child_item = R.layout.add_course_list_child_item;
        public static final int add_course_list_group_item = R.layout.add_course_list_group_item;
        public static final int audit_course_academy_item = R.layout.audit_course_academy_item;
        public static final int audit_course_choose_grade_item = R.layout.audit_course_choose_grade_item;
        public static final int audit_course_choose_major_item = R.layout.audit_course_choose_major_item;
        /**
         * This is a layout ID. The base_user_info_item_ entries in Id are view IDs, and sharing a
         * prefix does not make their ints related.
         */
        public static final int base_user_info_item = R.layout.base_user_info_item;
        public static final int choose_course = R.layout.choose_course;
        public static final int common_refresh_lv_rl_toolbar_fixed = R.layout.common_refresh_lv_rl_toolbar_fixed;
        public static final int course_box_item = R.layout.course_box_item;
        public static final int edit_course = R.layout.edit_course;
        /**
         * This layout is also named in the lowercase layout holder, and both fields equal
         * R.layout.mobile_campus_timetable_activity_coursedetail.
         */
        public static final int mobile_campus_timetable_activity_chooseacademy = R.layout.mobile_campus_timetable_activity_chooseacademy;
        public static final int mobile_campus_timetable_activity_coursedetail = R.layout.mobile_campus_timetable_activity_coursedetail;
        public static final int mobile_campus_timetable_activity_guide = R.layout.mobile_campus_timetable_activity_guide;
        public static final int mobile_campus_timetable_activity_index = R.layout.mobile_campus_timetable_activity_index;
        public static final int mobile_campus_timetable_desk_week = R.layout.mobile_campus_timetable_desk_week;
        public static final int mobile_campus_timetable_dialog_chooseterm = R.layout.mobile_campus_timetable_dialog_chooseterm;
        public static final int mobile_campus_timetable_multi_courses_dialog = R.layout.mobile_campus_timetable_multi_courses_dialog;
        public static final int mobile_campus_timetable_view_float_button = R.layout.mobile_campus_timetable_view_float_button;
        public static final int mobile_campus_timetable_view_weekcourse = R.layout.mobile_campus_timetable_view_weekcourse;
        public static final int popup_add_course_filter = R.layout.popup_add_course_filter;
        public static final int popup_choose_course_filter = R.layout.popup_choose_course_filter;
        public static final int timetable_choose_week_item = R.layout.timetable_choose_week_item;
        public static final int view_custom_table_selector = R.layout.view_custom_table_selector;
        public static final int view_weekcourse_empty = R.layout.view_weekcourse_empty;
    }

    /**
     * These are string resource IDs. Pass them to getString or setText(int) to get the text;
     * concatenating or printing the field directly shows a number.
     */
    public static class Str {
        public static final int add2 = R.string.add2;
        public static final int delete = R.string.delete;
        public static final int remove_course_tips = R.string.remove_course_tips;
    }

    /**
     * This holder has one entry, for R.string.all. It gives only the ID, and the text it resolves
     * to depends on the app's string resources and the current locale.
     */
    public static class StringRes {
        public static final int all = R.string.all;
    }

    /**
     * The int does not show whether a string takes format arguments. Check the string resource
     * before choosing between getString(id) and getString(id, args).
     */
    public static class Strings {
        public static final int add_course_success = R.string.add_course_success;
        /**
         * title11 sits between title1 and title2 only because of name ordering. It is its own
         * string, not a copy of title1.
         */
        public static final int alarmreceiver_thisweek_hasdata_title1 = R.string.alarmreceiver_thisweek_hasdata_title1;
        public static final int alarmreceiver_thisweek_hasdata_title11 = R.string.alarmreceiver_thisweek_hasdata_title11;
        public static final int alarmreceiver_thisweek_hasdata_title2 = R.string.alarmreceiver_thisweek_hasdata_title2;
        public static final int alarmreceiver_thisweek_nodata_content = R.string.alarmreceiver_thisweek_nodata_content;
        public static final int alarmreceiver_thisweek_nodata_ticker = R.string.alarmreceiver_thisweek_nodata_ticker;
        public static final int alarmreceiver_title = R.string.alarmreceiver_title;
        public static final int audit_course = R.string.audit_course;
        public static final int audit_course_search_course_tips = R.string.audit_course_search_course_tips;
        /**
         * Both biconditional_gate_disciple entries recur in the lowercase string holder with the
         * same values.
         */
        public static final int biconditional_gate_disciple = R.string.biconditional_gate_disciple;
        public static final int biconditional_gate_disciple_for_teacher = R.string.biconditional_gate_disciple_for_teacher;
        public static final int conflict_course_tips = R.string.conflict_course_tips;
        public static final int course_added = R.string.course_added;
        public static final int course_coursename_should_not_be_nochar = R.string.course_coursename_should_not_be_nochar;
        public static final int course_courseweek_should_not_be_nochar = R.string.course_courseweek_should_not_be_nochar;
        public static final int course_custom = R.string.course_custom;
        public static final int course_detail = R.string.course_detail;
        /**
         * The 20 is part of the resource name only. This field holds a string ID and enforces no
         * length; any length check that matches the message is separate code.
         */
        public static final int course_place_should_not_exceed_20_words = R.string.course_place_should_not_exceed_20_words;
        public static final int course_section_should_not_be_nochar = R.string.course_section_should_not_be_nochar;
        public static final int custom_fail = R.string.custom_fail;
        public static final int custom_success = R.string.custom_success;
        public static final int filter = R.string.filter;
        public static final int history_highestscore_people = R.string.history_highestscore_people;
        public static final int network_or_service_error = R.string.network_or_service_error;
        public static final int no_more_data = R.string.no_more_data;
        public static final int occur_unknown_error = R.string.occur_unknown_error;
        public static final int please_input = R.string.please_input;
        public static final int save_fail = R.string.save_fail;
        public static final int save_success = R.string.save_success;
        public static final int search_result = R.string.search_result;
        public static final int success_remove_course = R.string.success_remove_course;
        public static final int sure_normal = R.string.sure_normal;
    }

    /**
     * This is an R.style ID. A window animation style passed to PopupWindow.setAnimationStyle must
     * be a style ID like this one, not an R.anim ID from Anim.
     */
    public static class Style {
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
    }

    /**
     * This is the lowercase twin of Color2's timetable_showcolor entries. Java treats color and
     * Color2 as unrelated classes, but each pair of same-named fields holds the same R.color ID.
     */
    public static class color {
        /**
         * Same name-ordered sequence as in Color2: 1, then 10 to 14, then 2 to 9.
         */
        public static final int timetable_showcolor1 = R.color.timetable_showcolor1;
        public static final int timetable_showcolor10 = R.color.timetable_showcolor10;
        public static final int timetable_showcolor11 = R.color.timetable_showcolor11;
        public static final int timetable_showcolor12 = R.color.timetable_showcolor12;
        public static final int timetable_showcolor13 = R.color.timetable_showcolor13;
        public static final int timetable_showcolor14 = R.color.timetable_showcolor14;
        public static final int timetable_showcolor2 = R.color.timetable_showcolor2;
        public static final int timetable_showcolor3 = R.color.timetable_showcolor3;
        public static final int timetable_showcolor4 = R.color.timetable_showcolor4;
        public static final int timetable_showcolor5 = R.color.timetable_showcolor5;
        public static final int timetable_showcolor6 = R.color.timetable_showcolor6;
        public static final int timetable_showcolor7 = R.color.timetable_showcolor7;
        public static final int timetable_showcolor8 = R.color.timetable_showcolor8;
        public static final int timetable_showcolor9 = R.color.timetable_showcolor9;
    }

    /**
     * This lowercase dimension holder shares no names with Dimen or Dimension. Each value is still
     * an ID and must be resolved to get a size.
     */
    public static class dimen {
        public static final int px_to_dip_22 = R.dimen.px_to_dip_22;
        public static final int timetable_desk_height = R.dimen.timetable_desk_height;
        public static final int timetable_desk_item_height = R.dimen.timetable_desk_item_height;
    }

    /**
     * In this lowercase view-ID holder, names shared with Id have equal values. The desk entries,
     * tv_class and linear_course_item_class_name appear only here, so code needing them must refer
     * to this holder.
     */
    public static class id {
        public static final int class_attendance = R.id.class_attendance;
        public static final int course_detail_extra = R.id.course_detail_extra;
        public static final int course_detail_teacher = R.id.course_detail_teacher;
        public static final int desk_widget_timetable_empty = R.id.desk_widget_timetable_empty;
        public static final int desk_widget_timetable_login = R.id.desk_widget_timetable_login;
        public static final int extra_teacher = R.id.extra_teacher;
        public static final int linear_course_item_class_name = R.id.linear_course_item_class_name;
        public static final int ll_evaluate = R.id.ll_evaluate;
        public static final int ll_gkl = R.id.ll_gkl;
        public static final int ll_gkv_line = R.id.ll_gkv_line;
        public static final int ll_lszgf = R.id.ll_lszgf;
        public static final int ll_lszgf_line = R.id.ll_lszgf_line;
        public static final int ll_perlineview = R.id.ll_perlineview;
        public static final int ll_pjf = R.id.ll_pjf;
        public static final int ll_pjf_line = R.id.ll_pjf_line;
        public static final int ll_tongmendizi = R.id.ll_tongmendizi;
        public static final int ll_tongmendizi_line = R.id.ll_tongmendizi_line;
        public static final int ll_tongmendizibili = R.id.ll_tongmendizibili;
        public static final int ll_zgfbcz = R.id.ll_zgfbcz;
        public static final int ll_zgfbcz_line = R.id.ll_zgfbcz_line;
        public static final int rl_perfloatview = R.id.rl_perfloatview;
        public static final int timetable_course_detail_ll_teacher_container = R.id.timetable_course_detail_ll_teacher_container;
        /**
         * timetable_desk_container_1 to _7 and timetable_desk_head_name1 to 7 are seven IDs each,
         * while timetable_desk_time_item_name runs to 8. R.id values for consecutive names are not
         * guaranteed to be consecutive ints, so code that walks these in a loop must list the
         * fields and not add an offset to the first one.
         */
        public static final int timetable_desk_container_1 = R.id.timetable_desk_container_1;
        public static final int timetable_desk_container_2 = R.id.timetable_desk_container_2;
        public static final int timetable_desk_container_3 = R.id.timetable_desk_container_3;
        public static final int timetable_desk_container_4 = R.id.timetable_desk_container_4;
        public static final int timetable_desk_container_5 = R.id.timetable_desk_container_5;
        public static final int timetable_desk_container_6 = R.id.timetable_desk_container_6;
        public static final int timetable_desk_container_7 = R.id.timetable_desk_container_7;
        public static final int timetable_desk_container_box = R.id.timetable_desk_container_box;
        /**
         * timetable_desk_down and timetable_desk_down_layout are separate IDs, and so are
         * timetable_desk_up and timetable_desk_up_layout.
         */
        public static final int timetable_desk_down = R.id.timetable_desk_down;
        public static final int timetable_desk_down_layout = R.id.timetable_desk_down_layout;
        public static final int timetable_desk_head_name1 = R.id.timetable_desk_head_name1;
        public static final int timetable_desk_head_name2 = R.id.timetable_desk_head_name2;
        public static final int timetable_desk_head_name3 = R.id.timetable_desk_head_name3;
        public static final int timetable_desk_head_name4 = R.id.timetable_desk_head_name4;
        public static final int timetable_desk_head_name5 = R.id.timetable_desk_head_name5;
        public static final int timetable_desk_head_name6 = R.id.timetable_desk_head_name6;
        public static final int timetable_desk_head_name7 = R.id.timetable_desk_head_name7;
        public static final int timetable_desk_head_view = R.id.timetable_desk_head_view;
        public static final int timetable_desk_time_item_name1 = R.id.timetable_desk_time_item_name1;
        public static final int timetable_desk_time_item_name2 = R.id.timetable_desk_time_item_name2;
        public static final int timetable_desk_time_item_name3 = R.id.timetable_desk_time_item_name3;
        public static final int timetable_desk_time_item_name4 = R.id.timetable_desk_time_item_name4;
        public static final int timetable_desk_time_item_name5 = R.id.timetable_desk_time_item_name5;
        public static final int timetable_desk_time_item_name6 = R.id.timetable_desk_time_item_name6;
        public static final int timetable_desk_time_item_name7 = R.id.timetable_desk_time_item_name7;
        public static final int timetable_desk_time_item_name8 = R.id.timetable_desk_time_item_name8;
        public static final int timetable_desk_up = R.id.timetable_desk_up;
        public static final int timetable_desk_up_layout = R.id.timetable_desk_up_layout;
        public static final int timetable_desk_view_course_box = R.id.timetable_desk_view_course_box;
        public static final int timetable_desk_view_course_box_iv = R.id.timetable_desk_view_course_box_iv;
        public static final int timetable_desk_view_course_box_linerr = R.id.timetable_desk_view_course_box_linerr;
        public static final int timetable_week_view_course_box = R.id.timetable_week_view_course_box;
        public static final int timetable_week_view_lv = R.id.timetable_week_view_lv;
        /**
         * This name is spelled timitable, unlike its neighbours. The field mirrors the R name, so
         * a search for timetable_desk_ misses it.
         */
        public static final int timitable_desk_layout = R.id.timitable_desk_layout;
        public static final int tv_average_score = R.id.tv_average_score;
        public static final int tv_boynum = R.id.tv_boynum;
        public static final int tv_class = R.id.tv_class;
        public static final int tv_classstudent = R.id.tv_classstudent;
        public static final int tv_classtime = R.id.tv_classtime;
        public static final int tv_courese_highestscore = R.id.tv_courese_highestscore;
        public static final int tv_course_highestscorepeople = R.id.tv_course_highestscorepeople;
        public static final int tv_coursename = R.id.tv_coursename;
        public static final int tv_girlnum = R.id.tv_girlnum;
        public static final int tv_no_pass_rate = R.id.tv_no_pass_rate;
        public static final int tv_perlineboy = R.id.tv_perlineboy;
        public static final int tv_perlinegirl = R.id.tv_perlinegirl;
        public static final int tv_place = R.id.tv_place;
        public static final int tv_rollcall_havecall = R.id.tv_rollcall_havecall;
        public static final int tv_rollcall_notcall = R.id.tv_rollcall_notcall;
        public static final int tv_session = R.id.tv_session;
        public static final int tv_teacher = R.id.tv_teacher;
        public static final int tv_weektime = R.id.tv_weektime;
    }

    /**
     * In this lowercase layout holder, only mobile_campus_timetable_activity_coursedetail repeats
     * a name from Layout. The other four layouts are named only here.
     */
    public static class layout {
        public static final int mobile_campus_timetable_activity_coursedetail = R.layout.mobile_campus_timetable_activity_coursedetail;
        public static final int mobile_campus_timetable_activity_weekcourse = R.layout.mobile_campus_timetable_activity_weekcourse;
        public static final int mobile_campus_timetable_desk_course_box = R.layout.mobile_campus_timetable_desk_course_box;
        public static final int mobile_campus_timetable_timetable_desk = R.layout.mobile_campus_timetable_timetable_desk;
        public static final int mobile_campus_timetable_week_view_section_item = R.layout.mobile_campus_timetable_week_view_section_item;
    }

    /**
     * These are R.mipmap IDs, a different resource kind from drawable. The two blue arrows share
     * names with Drawable2 entries but have different IDs, and the two grey arrows exist only
     * here.
     */
    public static class mipmap {
        public static final int arrow_down_blue_desk_widget = R.mipmap.arrow_down_blue_desk_widget;
        public static final int arrow_down_grey_desk_widget = R.mipmap.arrow_down_grey_desk_widget;
        public static final int arrow_up_blue_desk_widget = R.mipmap.arrow_up_blue_desk_widget;
        public static final int arrow_up_grey_desk_widget = R.mipmap.arrow_up_grey_desk_widget;
    }

    /**
     * In this lowercase string holder, the two biconditional_gate_disciple entries equal those in
     * Strings, and mobile_api is named only here.
     */
    public static class string {
        public static final int biconditional_gate_disciple = R.string.biconditional_gate_disciple;
        public static final int biconditional_gate_disciple_for_teacher = R.string.biconditional_gate_disciple_for_teacher;
        /**
         * mobile_api is a string ID, so its text must be read with getString before it is used.
         */
        public static final int mobile_api = R.string.mobile_api;
    }
}
