/*
 * Gathers resource ids from the base module's R under short nested holders: one dialog layout, one
 * text style, four view ids and a long run of strings, most named after a feature screen. Each
 * field is a static final int set from the matching R field, so code can read the holder where it
 * would read R. No method here reads or changes them. Removing or renaming an entry in R breaks
 * compilation of this class until the matching line is changed too.
 */
package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.base.R;

/**
 * 资源ID的集中引用
 */
public class AppResources {
    /**
     * Holds a single layout id, its name kept exactly as in R; the view ids in ViewIds share its
     * dialog_custom_content stem.
     */
    public static class LayoutIds {
        /**
         * Field name and R name are identical, so a search for either finds the other; keep them
         * equal when the layout is renamed.
         */
        public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure_btn = R.layout.mobile_campus_dialog_one_title_custom_content_cancel_sure_btn;
    }

    /**
     * Holds one style id; it belongs where a style is expected, not where a layout or view id is,
     * even though all of them are plain ints.
     */
    public static class StyleIds {
        public static final int mobile_campus_dialog_text = R.style.mobile_campus_dialog_text;
    }

    /**
     * Four view ids whose names all start with dialog_custom_content followed by a part name.
     * findViewById with one of them returns null unless the inflated view tree holds that id, so
     * look them up on the view built from the matching layout.
     */
    public static class ViewIds {
        /**
         * The four fields run in alphabetical order of name: rl_content_container, tv_cancel_btn,
         * tv_sure_btn, tv_title. Keep that order when adding ids.
         */
        public static final int dialog_custom_content_rl_content_container = R.id.dialog_custom_content_rl_content_container;
        public static final int dialog_custom_content_tv_cancel_btn = R.id.dialog_custom_content_tv_cancel_btn;
        public static final int dialog_custom_content_tv_sure_btn = R.id.dialog_custom_content_tv_sure_btn;
        public static final int dialog_custom_content_tv_title = R.id.dialog_custom_content_tv_title;
    }

    /**
     * Named in lower case like R.string rather than in the Ids style of its siblings, so
     * AppResources.string.x reads as R.string.x does. After the first field the entries run in
     * ascending alphabetical order, which is where new ones should be slotted.
     */
    public static class string {
        /**
         * schedule_home sits first, ahead of the alphabetical run, while the other schedule
         * strings sit together further down; look in both places when changing schedule text.
         */
        public static final int mobile_campus_schedule_home = R.string.mobile_campus_schedule_home;
        /**
         * The four inspection entries lack the mobile_campus_ prefix that every other string here
         * carries, which is why they sort ahead of the rest; a search on that prefix alone misses
         * them.
         */
        public static final int inspection_add_record = R.string.inspection_add_record;
        public static final int inspection_detail = R.string.inspection_detail;
        public static final int inspection_rank_list = R.string.inspection_rank_list;
        public static final int inspection_record = R.string.inspection_record;
        public static final int mobile_campus_contact_classaddressbook = R.string.mobile_campus_contact_classaddressbook;
        public static final int mobile_campus_contact_department = R.string.mobile_campus_contact_department;
        public static final int mobile_campus_contact_personal_detail = R.string.mobile_campus_contact_personal_detail;
        public static final int mobile_campus_contact_search = R.string.mobile_campus_contact_search;
        public static final int mobile_campus_contact_yellow = R.string.mobile_campus_contact_yellow;
        public static final int mobile_campus_contact_yellow_type = R.string.mobile_campus_contact_yellow_type;
        public static final int mobile_campus_feedback_detail = R.string.mobile_campus_feedback_detail;
        public static final int mobile_campus_feedback_main = R.string.mobile_campus_feedback_main;
        public static final int mobile_campus_feedback_record = R.string.mobile_campus_feedback_record;
        public static final int mobile_campus_launch_common = R.string.mobile_campus_launch_common;
        public static final int mobile_campus_launch_login = R.string.mobile_campus_launch_login;
        public static final int mobile_campus_launch_logined = R.string.mobile_campus_launch_logined;
        public static final int mobile_campus_launch_main = R.string.mobile_campus_launch_main;
        public static final int mobile_campus_meeting_attend = R.string.mobile_campus_meeting_attend;
        public static final int mobile_campus_meeting_create = R.string.mobile_campus_meeting_create;
        public static final int mobile_campus_meeting_detail = R.string.mobile_campus_meeting_detail;
        public static final int mobile_campus_meeting_main = R.string.mobile_campus_meeting_main;
        public static final int mobile_campus_meeting_report = R.string.mobile_campus_meeting_report;
        public static final int mobile_campus_meeting_report_edit = R.string.mobile_campus_meeting_report_edit;
        public static final int mobile_campus_meeting_sign = R.string.mobile_campus_meeting_sign;
        public static final int mobile_campus_meeting_staff_situation = R.string.mobile_campus_meeting_staff_situation;
        public static final int mobile_campus_meeting_weekdetail = R.string.mobile_campus_meeting_weekdetail;
        public static final int mobile_campus_oa_apply_config = R.string.mobile_campus_oa_apply_config;
        public static final int mobile_campus_oa_apply_detail = R.string.mobile_campus_oa_apply_detail;
        public static final int mobile_campus_oa_apply_edit = R.string.mobile_campus_oa_apply_edit;
        public static final int mobile_campus_oa_apply_more = R.string.mobile_campus_oa_apply_more;
        public static final int mobile_campus_oa_apply_screen = R.string.mobile_campus_oa_apply_screen;
        public static final int mobile_campus_oa_apply_work = R.string.mobile_campus_oa_apply_work;
        public static final int mobile_campus_oa_issue_apply = R.string.mobile_campus_oa_issue_apply;
        public static final int mobile_campus_oa_issue_detail = R.string.mobile_campus_oa_issue_detail;
        public static final int mobile_campus_oa_issue_main = R.string.mobile_campus_oa_issue_main;
        public static final int mobile_campus_oa_issue_notification = R.string.mobile_campus_oa_issue_notification;
        public static final int mobile_campus_oa_issue_push = R.string.mobile_campus_oa_issue_push;
        /**
         * The six selector strings pair by name with the six "selector" route paths, but with
         * other spacing and wording: picker_doc beside "/selector/pickerdoc", search_person beside
         * "/selector/searchperson". Nothing in code links a string to a path.
         */
        public static final int mobile_campus_oa_selector_carbon_copy = R.string.mobile_campus_oa_selector_carbon_copy;
        public static final int mobile_campus_oa_selector_department = R.string.mobile_campus_oa_selector_department;
        public static final int mobile_campus_oa_selector_meeting_select = R.string.mobile_campus_oa_selector_meeting_select;
        public static final int mobile_campus_oa_selector_picker_doc = R.string.mobile_campus_oa_selector_picker_doc;
        public static final int mobile_campus_oa_selector_search_department = R.string.mobile_campus_oa_selector_search_department;
        public static final int mobile_campus_oa_selector_search_person = R.string.mobile_campus_oa_selector_search_person;
        public static final int mobile_campus_oa_todo_department_selected = R.string.mobile_campus_oa_todo_department_selected;
        public static final int mobile_campus_oa_todo_detail = R.string.mobile_campus_oa_todo_detail;
        public static final int mobile_campus_oa_todo_edit = R.string.mobile_campus_oa_todo_edit;
        public static final int mobile_campus_oa_todo_fastreply = R.string.mobile_campus_oa_todo_fastreply;
        public static final int mobile_campus_oa_todo_main = R.string.mobile_campus_oa_todo_main;
        public static final int mobile_campus_oa_todo_procedure = R.string.mobile_campus_oa_todo_procedure;
        public static final int mobile_campus_oa_todo_procedure_other = R.string.mobile_campus_oa_todo_procedure_other;
        public static final int mobile_campus_oa_todo_search = R.string.mobile_campus_oa_todo_search;
        public static final int mobile_campus_reading = R.string.mobile_campus_reading;
        public static final int mobile_campus_reading_detail = R.string.mobile_campus_reading_detail;
        public static final int mobile_campus_reading_search = R.string.mobile_campus_reading_search;
        /**
         * Reimburse strings come in two sets, plain and v2, and neither set matches the four
         * "reimburse" routes one to one: there is list here and receiptList there.
         */
        public static final int mobile_campus_reimburse_achievement = R.string.mobile_campus_reimburse_achievement;
        public static final int mobile_campus_reimburse_detail = R.string.mobile_campus_reimburse_detail;
        public static final int mobile_campus_reimburse_list = R.string.mobile_campus_reimburse_list;
        public static final int mobile_campus_reimburse_main = R.string.mobile_campus_reimburse_main;
        public static final int mobile_campus_reimburse_v2_detail = R.string.mobile_campus_reimburse_v2_detail;
        public static final int mobile_campus_reimburse_v2_list = R.string.mobile_campus_reimburse_v2_list;
        public static final int mobile_campus_reimburse_v2_main = R.string.mobile_campus_reimburse_v2_main;
        /**
         * These two use the prefix mobile_campus_route_, while the entries after them use
         * mobile_campus_router_. Both spellings are live names, so a rename must keep each as it
         * stands in R, and modifyPwd keeps its capital P.
         */
        public static final int mobile_campus_route_personal_detail = R.string.mobile_campus_route_personal_detail;
        public static final int mobile_campus_route_personal_modifyPwd = R.string.mobile_campus_route_personal_modifyPwd;
        /**
         * The router_ entries span several areas under one prefix and are grouped by the next word
         * (main_, my_, and so on); add new ones in order after that word.
         */
        public static final int mobile_campus_router_file_manager = R.string.mobile_campus_router_file_manager;
        public static final int mobile_campus_router_light = R.string.mobile_campus_router_light;
        public static final int mobile_campus_router_light_app_setting = R.string.mobile_campus_router_light_app_setting;
        public static final int mobile_campus_router_main_invoice = R.string.mobile_campus_router_main_invoice;
        public static final int mobile_campus_router_main_notification = R.string.mobile_campus_router_main_notification;
        public static final int mobile_campus_router_main_notification_detail = R.string.mobile_campus_router_main_notification_detail;
        public static final int mobile_campus_router_main_notification_new = R.string.mobile_campus_router_main_notification_new;
        public static final int mobile_campus_router_my_about = R.string.mobile_campus_router_my_about;
        public static final int mobile_campus_router_my_bind_phone = R.string.mobile_campus_router_my_bind_phone;
        public static final int mobile_campus_router_my_bind_phone_main = R.string.mobile_campus_router_my_bind_phone_main;
        public static final int mobile_campus_router_my_setting = R.string.mobile_campus_router_my_setting;
        public static final int mobile_campus_router_scan_login = R.string.mobile_campus_router_scan_login;
        public static final int mobile_campus_router_search = R.string.mobile_campus_router_search;
        public static final int mobile_campus_router_subscribe_msg = R.string.mobile_campus_router_subscribe_msg;
        public static final int mobile_campus_router_web = R.string.mobile_campus_router_web;
        /**
         * Eight schedule strings here, besides schedule_home above, against two "schedule" route
         * paths; oa_detail pairs by name with "/schedule/oadetail".
         */
        public static final int mobile_campus_schedule_add_course = R.string.mobile_campus_schedule_add_course;
        public static final int mobile_campus_schedule_add_schedule = R.string.mobile_campus_schedule_add_schedule;
        public static final int mobile_campus_schedule_course_detail = R.string.mobile_campus_schedule_course_detail;
        public static final int mobile_campus_schedule_edit_course = R.string.mobile_campus_schedule_edit_course;
        public static final int mobile_campus_schedule_message_schedule = R.string.mobile_campus_schedule_message_schedule;
        public static final int mobile_campus_schedule_message_setting = R.string.mobile_campus_schedule_message_setting;
        public static final int mobile_campus_schedule_oa_detail = R.string.mobile_campus_schedule_oa_detail;
        public static final int mobile_campus_schedule_schedule_detail = R.string.mobile_campus_schedule_schedule_detail;
        /**
         * Three school strings against two "school" paths; situation has no same-named route.
         */
        public static final int mobile_campus_school_map = R.string.mobile_campus_school_map;
        public static final int mobile_campus_school_scenery = R.string.mobile_campus_school_scenery;
        public static final int mobile_campus_school_situation = R.string.mobile_campus_school_situation;
        /**
         * Score strings pair one to one by name with the four "score" paths, with an underscore
         * splitting student_list where the path has studentlist.
         */
        public static final int mobile_campus_score_main = R.string.mobile_campus_score_main;
        public static final int mobile_campus_score_student_list = R.string.mobile_campus_score_student_list;
        public static final int mobile_campus_score_student_score = R.string.mobile_campus_score_student_score;
        public static final int mobile_campus_score_student_search = R.string.mobile_campus_score_student_search;
        /**
         * The ten supervise strings pair by name with the ten "supervise" paths, add_failed with
         * "/supervise/addfailed" and so on, though nothing here enforces the pairing.
         */
        public static final int mobile_campus_supervise_add = R.string.mobile_campus_supervise_add;
        public static final int mobile_campus_supervise_add_failed = R.string.mobile_campus_supervise_add_failed;
        public static final int mobile_campus_supervise_coming = R.string.mobile_campus_supervise_coming;
        public static final int mobile_campus_supervise_edit = R.string.mobile_campus_supervise_edit;
        public static final int mobile_campus_supervise_evaluate = R.string.mobile_campus_supervise_evaluate;
        public static final int mobile_campus_supervise_filter = R.string.mobile_campus_supervise_filter;
        public static final int mobile_campus_supervise_finished = R.string.mobile_campus_supervise_finished;
        public static final int mobile_campus_supervise_main = R.string.mobile_campus_supervise_main;
        public static final int mobile_campus_supervise_mine = R.string.mobile_campus_supervise_mine;
        public static final int mobile_campus_supervise_search = R.string.mobile_campus_supervise_search;
    }
}
