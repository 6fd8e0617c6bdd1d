/*
 * Maps the OA module's resource names to IDs from the oa package's R, sorted into nested classes
 * by resource type, with each field reading the R field of its own name. R.id values are spread
 * over IdRes2 and id, R.layout over LayoutRes and layout, R.drawable over DrawableRes,
 * OaDrawableRes and drawable, and R.string over StringRes and string, so finding a constant may
 * mean checking more than one class. A name found in two classes gives one value when both read
 * the same R field, and unrelated values when they read different resource types. The classes hold
 * only final fields, with no methods or shared mutable state.
 */
package com.pelnevel.android.lyyd.oa;

import com.pelnevel.android.lyyd.oa.R;

/**
 * 资源ID的集中引用
 */
public class OaResources {
    /**
     * View IDs for findViewById. Like every resource ID here, a value is assigned at build time
     * and may differ between builds, so it only has meaning inside one build of the app and should
     * not be stored in preferences or sent elsewhere.
     */
    public static class IdRes2 {
        /**
         * Shares its name with MeetingResources.Id.add_choose_img but reads the oa package's R, so
         * each holder reflects its own module's R class.
         */
        public static final int add_choose_img = R.id.add_choose_img;
        public static final int apply_cui = R.id.apply_cui;
        public static final int apply_cuied = R.id.apply_cuied;
        public static final int apply_date = R.id.apply_date;
        public static final int apply_grid = R.id.apply_grid;
        public static final int apply_iconimg = R.id.apply_iconimg;
        public static final int apply_iconname = R.id.apply_iconname;
        public static final int apply_list = R.id.apply_list;
        public static final int apply_node = R.id.apply_node;
        public static final int apply_spendtime = R.id.apply_spendtime;
        public static final int apply_submit = R.id.apply_submit;
        public static final int apply_teti = R.id.apply_teti;
        public static final int apply_title = R.id.apply_title;
        public static final int attachment_content = R.id.attachment_content;
        public static final int attachment_name = R.id.attachment_name;
        public static final int back_icon = R.id.back_icon;
        public static final int btn_camera = R.id.btn_camera;
        public static final int btn_cuiban = R.id.btn_cuiban;
        public static final int btn_screen = R.id.btn_screen;
        public static final int btn_sure = R.id.btn_sure;
        public static final int btn_upload = R.id.btn_upload;
        public static final int campus_recycler = R.id.campus_recycler;
        /**
         * cb and cbState read separate R.id fields, so a view carrying one ID is not found by
         * looking up the other.
         */
        public static final int cb = R.id.cb;
        public static final int cbState = R.id.cbState;
        public static final int child_name = R.id.child_name;
        public static final int choose_name = R.id.choose_name;
        public static final int choose_name_tv = R.id.choose_name_tv;
        /**
         * common_lv and common_refresh_lv are separate IDs. findViewById returns null when no view
         * in the searched tree carries the requested ID, so picking the wrong name fails quietly
         * until the result is used.
         */
        public static final int common_lv = R.id.common_lv;
        /**
         * Also declared in id further down. Both read R.id.common_multi_state_view, so the two
         * fields are equal, and the same holds for common_refresh_layout and common_refresh_lv.
         */
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_expandlv = R.id.common_refresh_expandlv;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int copyViewLayout = R.id.copyViewLayout;
        public static final int doc_number_bianhao = R.id.doc_number_bianhao;
        public static final int doc_number_checkview = R.id.doc_number_checkview;
        public static final int doc_number_items = R.id.doc_number_items;
        public static final int doc_number_niandu = R.id.doc_number_niandu;
        public static final int doc_number_sure = R.id.doc_number_sure;
        public static final int doc_number_text = R.id.doc_number_text;
        public static final int doc_number_zihao = R.id.doc_number_zihao;
        public static final int edit_container = R.id.edit_container;
        public static final int edit_content = R.id.edit_content;
        public static final int empty_text = R.id.empty_text;
        public static final int exListView = R.id.exListView;
        public static final int file_container = R.id.file_container;
        public static final int group_name = R.id.group_name;
        public static final int header_cuiban = R.id.header_cuiban;
        public static final int header_date = R.id.header_date;
        public static final int header_emergency = R.id.header_emergency;
        public static final int header_node = R.id.header_node;
        public static final int header_tag_container = R.id.header_tag_container;
        public static final int header_title = R.id.header_title;
        public static final int header_wei = R.id.header_wei;
        public static final int id_stickynavlayout_innerscrollview = R.id.id_stickynavlayout_innerscrollview;
        public static final int imgDelete = R.id.imgDelete;
        public static final int imgMinus = R.id.imgMinus;
        public static final int imgRemove = R.id.imgRemove;
        public static final int intent_arrow = R.id.intent_arrow;
        public static final int intent_content = R.id.intent_content;
        public static final int intent_name = R.id.intent_name;
        public static final int issueDepartment = R.id.issueDepartment;
        public static final int issuePeople = R.id.issuePeople;
        public static final int iv_point = R.id.iv_point;
        /**
         * R.id.layout, a view ID. Despite the shared name, it is unrelated to the layout class
         * near the end of OaResources.
         */
        public static final int layout = R.id.layout;
        public static final int layoutContainer = R.id.layoutContainer;
        public static final int layoutContentContainer = R.id.layoutContentContainer;
        public static final int layoutFinish = R.id.layoutFinish;
        public static final int layoutNext = R.id.layoutNext;
        public static final int listView = R.id.listView;
        public static final int ll_first = R.id.ll_first;
        public static final int mobile_campus_handle_process = R.id.mobile_campus_handle_process;
        public static final int navigation_bar_search_et_input_search_key = R.id.navigation_bar_search_et_input_search_key;
        public static final int navigation_bar_search_tv_right_btn = R.id.navigation_bar_search_tv_right_btn;
        public static final int oaRadioGroupLayout = R.id.oaRadioGroupLayout;
        /**
         * A separate ID from oaRadioGroupLayout, so two views in one tree can carry the two IDs
         * and each lookup returns its own view.
         */
        public static final int oaRadioGroupLayout1 = R.id.oaRadioGroupLayout1;
        public static final int procedureBtn = R.id.procedureBtn;
        public static final int procedure_content = R.id.procedure_content;
        public static final int procedure_more_quickresponse = R.id.procedure_more_quickresponse;
        public static final int procedure_taglayout = R.id.procedure_taglayout;
        public static final int procedure_temp_save = R.id.procedure_temp_save;
        public static final int processBtnLayout = R.id.processBtnLayout;
        public static final int process_career = R.id.process_career;
        public static final int process_comment = R.id.process_comment;
        public static final int process_container = R.id.process_container;
        public static final int process_date = R.id.process_date;
        public static final int process_handler = R.id.process_handler;
        public static final int process_tag = R.id.process_tag;
        public static final int pullToRefreshLayout = R.id.pullToRefreshLayout;
        /**
         * rGroup, rbGroup and rg read three different R.id fields. Since findViewById returns the
         * first matching descendant, an ID reused inside one tree yields only the first view.
         */
        public static final int rGroup = R.id.rGroup;
        public static final int radio_name = R.id.radio_name;
        public static final int radio_procedure_campus = R.id.radio_procedure_campus;
        public static final int radiobutton = R.id.radiobutton;
        public static final int rbGroup = R.id.rbGroup;
        public static final int rbPeople = R.id.rbPeople;
        public static final int rbRole = R.id.rbRole;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rg = R.id.rg;
        public static final int screen_close = R.id.screen_close;
        public static final int screen_layout = R.id.screen_layout;
        public static final int screen_name = R.id.screen_name;
        public static final int scroller = R.id.scroller;
        public static final int select_arrow = R.id.select_arrow;
        public static final int select_content = R.id.select_content;
        public static final int select_name = R.id.select_name;
        public static final int show_content = R.id.show_content;
        public static final int social_dialog_cancel = R.id.social_dialog_cancel;
        /**
         * R.id.social_dialog_item is a view ID. LayoutRes.social_dialog_item reads R.layout under
         * the same name, and because the resource type is part of an Android resource ID, the two
         * ints differ. Each must go to the API for its own type.
         */
        public static final int social_dialog_item = R.id.social_dialog_item;
        public static final int social_dialog_lv = R.id.social_dialog_lv;
        public static final int tag_bianhao = R.id.tag_bianhao;
        public static final int tag_niandu = R.id.tag_niandu;
        public static final int tag_zihao = R.id.tag_zihao;
        public static final int text_editcontent = R.id.text_editcontent;
        public static final int text_name = R.id.text_name;
        public static final int text_showcontent = R.id.text_showcontent;
        public static final int text_tag = R.id.text_tag;
        public static final int textarea_editcontent = R.id.textarea_editcontent;
        public static final int textarea_name = R.id.textarea_name;
        public static final int textarea_showcontent = R.id.textarea_showcontent;
        public static final int todo_detail_edit = R.id.todo_detail_edit;
        public static final int todo_detail_recovery = R.id.todo_detail_recovery;
        /**
         * Also declared in id further down, reading the same R.id field, so both give one value.
         */
        public static final int toolBar_image_but = R.id.toolBar_image_but;
        public static final int toolBar_title = R.id.toolBar_title;
        public static final int tvAbort = R.id.tvAbort;
        public static final int tvAdd = R.id.tvAdd;
        public static final int tvApply = R.id.tvApply;
        public static final int tvAttendees = R.id.tvAttendees;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvConfirm = R.id.tvConfirm;
        public static final int tvDate = R.id.tvDate;
        public static final int tvDelete = R.id.tvDelete;
        public static final int tvDepartment = R.id.tvDepartment;
        public static final int tvFlowState = R.id.tvFlowState;
        /**
         * Its own R.id field, distinct from tvFlowState; the trailing 2 is part of the resource
         * name.
         */
        public static final int tvFlowState2 = R.id.tvFlowState2;
        public static final int tvLocation = R.id.tvLocation;
        public static final int tvName = R.id.tvName;
        public static final int tvNext = R.id.tvNext;
        public static final int tvNote = R.id.tvNote;
        public static final int tvNum = R.id.tvNum;
        public static final int tvPeople = R.id.tvPeople;
        public static final int tvSelected = R.id.tvSelected;
        public static final int tvState = R.id.tvState;
        public static final int tvSubmit = R.id.tvSubmit;
        public static final int tvTime = R.id.tvTime;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvType = R.id.tvType;
        public static final int upload_name = R.id.upload_name;
        public static final int viewSwitcher = R.id.viewSwitcher;
    }

    /**
     * Layout IDs for LayoutInflater.inflate or setContentView. The two in layout near the end are
     * the same resource type under a lowercase class.
     */
    public static class LayoutRes {
        public static final int divider_horizontal_grey_normal = R.layout.divider_horizontal_grey_normal;
        public static final int mobile_campus_oa_activity_carbon_copy = R.layout.mobile_campus_oa_activity_carbon_copy;
        public static final int mobile_campus_oa_activity_docnumber = R.layout.mobile_campus_oa_activity_docnumber;
        public static final int mobile_campus_oa_activity_metting_selector = R.layout.mobile_campus_oa_activity_metting_selector;
        public static final int mobile_campus_oa_activity_procedure = R.layout.mobile_campus_oa_activity_procedure;
        public static final int mobile_campus_oa_activity_procedure_other = R.layout.mobile_campus_oa_activity_procedure_other;
        public static final int mobile_campus_oa_activity_todo_department = R.layout.mobile_campus_oa_activity_todo_department;
        public static final int mobile_campus_oa_activity_todo_search = R.layout.mobile_campus_oa_activity_todo_search;
        public static final int mobile_campus_oa_activity_todo_search_department = R.layout.mobile_campus_oa_activity_todo_search_department;
        public static final int mobile_campus_oa_activity_todo_search_selected = R.layout.mobile_campus_oa_activity_todo_search_selected;
        public static final int mobile_campus_oa_activity_todoitem_detail = R.layout.mobile_campus_oa_activity_todoitem_detail;
        public static final int mobile_campus_oa_activity_workapply = R.layout.mobile_campus_oa_activity_workapply;
        public static final int mobile_campus_oa_activity_workapply_config = R.layout.mobile_campus_oa_activity_workapply_config;
        public static final int mobile_campus_oa_activity_workapply_detail = R.layout.mobile_campus_oa_activity_workapply_detail;
        public static final int mobile_campus_oa_activity_workapply_edit = R.layout.mobile_campus_oa_activity_workapply_edit;
        public static final int mobile_campus_oa_activity_workapply_more = R.layout.mobile_campus_oa_activity_workapply_more;
        public static final int mobile_campus_oa_activity_workapply_screen = R.layout.mobile_campus_oa_activity_workapply_screen;
        public static final int mobile_campus_oa_childitem_screen = R.layout.mobile_campus_oa_childitem_screen;
        public static final int mobile_campus_oa_groupitem_screen = R.layout.mobile_campus_oa_groupitem_screen;
        public static final int mobile_campus_oa_issue_activity = R.layout.mobile_campus_oa_issue_activity;
        public static final int mobile_campus_oa_issue_activity_notificaiton = R.layout.mobile_campus_oa_issue_activity_notificaiton;
        public static final int mobile_campus_oa_issue_activity_push = R.layout.mobile_campus_oa_issue_activity_push;
        public static final int mobile_campus_oa_issue_fragment_detail = R.layout.mobile_campus_oa_issue_fragment_detail;
        public static final int mobile_campus_oa_issue_item_procedure_leader = R.layout.mobile_campus_oa_issue_item_procedure_leader;
        public static final int mobile_campus_oa_issue_view_child = R.layout.mobile_campus_oa_issue_view_child;
        public static final int mobile_campus_oa_issue_view_detail = R.layout.mobile_campus_oa_issue_view_detail;
        public static final int mobile_campus_oa_issue_view_detail_item = R.layout.mobile_campus_oa_issue_view_detail_item;
        public static final int mobile_campus_oa_issue_view_group = R.layout.mobile_campus_oa_issue_view_group;
        public static final int mobile_campus_oa_issue_view_list = R.layout.mobile_campus_oa_issue_view_list;
        public static final int mobile_campus_oa_issue_view_list_dialog = R.layout.mobile_campus_oa_issue_view_list_dialog;
        public static final int mobile_campus_oa_issue_view_notification = R.layout.mobile_campus_oa_issue_view_notification;
        public static final int mobile_campus_oa_issue_view_person = R.layout.mobile_campus_oa_issue_view_person;
        public static final int mobile_campus_oa_issue_widget_singletext = R.layout.mobile_campus_oa_issue_widget_singletext;
        public static final int mobile_campus_oa_item_procedure_leader = R.layout.mobile_campus_oa_item_procedure_leader;
        public static final int mobile_campus_oa_item_procedure_node_selector = R.layout.mobile_campus_oa_item_procedure_node_selector;
        public static final int mobile_campus_oa_item_workapply = R.layout.mobile_campus_oa_item_workapply;
        public static final int mobile_campus_oa_item_workapply_header = R.layout.mobile_campus_oa_item_workapply_header;
        public static final int mobile_campus_oa_layout_selector = R.layout.mobile_campus_oa_layout_selector;
        public static final int mobile_campus_oa_layout_workapply_footerview = R.layout.mobile_campus_oa_layout_workapply_footerview;
        public static final int mobile_campus_oa_meeting_view_item_selector = R.layout.mobile_campus_oa_meeting_view_item_selector;
        public static final int mobile_campus_oa_simple_btn = R.layout.mobile_campus_oa_simple_btn;
        public static final int mobile_campus_oa_state_btn = R.layout.mobile_campus_oa_state_btn;
        public static final int mobile_campus_oa_subitem_doc_number = R.layout.mobile_campus_oa_subitem_doc_number;
        public static final int mobile_campus_oa_todoitem_process = R.layout.mobile_campus_oa_todoitem_process;
        public static final int mobile_campus_oa_view_copy = R.layout.mobile_campus_oa_view_copy;
        public static final int mobile_campus_oa_view_item_todo_child = R.layout.mobile_campus_oa_view_item_todo_child;
        public static final int mobile_campus_oa_view_procedure_next = R.layout.mobile_campus_oa_view_procedure_next;
        public static final int mobile_campus_oa_view_process_btn = R.layout.mobile_campus_oa_view_process_btn;
        public static final int mobile_campus_oa_view_radio_group = R.layout.mobile_campus_oa_view_radio_group;
        public static final int mobile_campus_oa_view_search_footer = R.layout.mobile_campus_oa_view_search_footer;
        public static final int mobile_campus_oa_view_search_header = R.layout.mobile_campus_oa_view_search_header;
        public static final int mobile_campus_oa_view_todo_department = R.layout.mobile_campus_oa_view_todo_department;
        public static final int mobile_campus_oa_view_todo_fast_reply = R.layout.mobile_campus_oa_view_todo_fast_reply;
        public static final int mobile_campus_oa_view_todo_item = R.layout.mobile_campus_oa_view_todo_item;
        public static final int mobile_campus_oa_view_todo_search_cache = R.layout.mobile_campus_oa_view_todo_search_cache;
        public static final int mobile_campus_oa_view_todo_search_department = R.layout.mobile_campus_oa_view_todo_search_department;
        public static final int mobile_campus_oa_view_todo_search_group = R.layout.mobile_campus_oa_view_todo_search_group;
        public static final int mobile_campus_oa_widget_attachment_layout = R.layout.mobile_campus_oa_widget_attachment_layout;
        public static final int mobile_campus_oa_widget_checkbox_layout = R.layout.mobile_campus_oa_widget_checkbox_layout;
        public static final int mobile_campus_oa_widget_date_layout = R.layout.mobile_campus_oa_widget_date_layout;
        public static final int mobile_campus_oa_widget_fileupload_layout = R.layout.mobile_campus_oa_widget_fileupload_layout;
        public static final int mobile_campus_oa_widget_intent_layout = R.layout.mobile_campus_oa_widget_intent_layout;
        public static final int mobile_campus_oa_widget_meeting_select_layout = R.layout.mobile_campus_oa_widget_meeting_select_layout;
        public static final int mobile_campus_oa_widget_procedure_layout = R.layout.mobile_campus_oa_widget_procedure_layout;
        public static final int mobile_campus_oa_widget_radio = R.layout.mobile_campus_oa_widget_radio;
        public static final int mobile_campus_oa_widget_radio_layout = R.layout.mobile_campus_oa_widget_radio_layout;
        public static final int mobile_campus_oa_widget_select_layout = R.layout.mobile_campus_oa_widget_select_layout;
        public static final int mobile_campus_oa_widget_singletext = R.layout.mobile_campus_oa_widget_singletext;
        public static final int mobile_campus_oa_widget_textarea_layout = R.layout.mobile_campus_oa_widget_textarea_layout;
        public static final int social_dialog = R.layout.social_dialog;
        /**
         * The layout counterpart of IdRes2.social_dialog_item: same name, but a different resource
         * type and a different value.
         */
        public static final int social_dialog_item = R.layout.social_dialog_item;
    }

    /**
     * Drawable IDs for setImageResource or ContextCompat.getDrawable. OaDrawableRes and drawable
     * hold more R.drawable IDs, so a name may be in any of the three.
     */
    public static class DrawableRes {
        public static final int delete_icon = R.drawable.delete_icon;
        public static final int mobile_campus_oa_backtob = R.drawable.mobile_campus_oa_backtob;
        public static final int mobile_campus_oa_circle_green = R.drawable.mobile_campus_oa_circle_green;
        public static final int mobile_campus_oa_doc_number_select = R.drawable.mobile_campus_oa_doc_number_select;
        public static final int mobile_campus_oa_excel = R.drawable.mobile_campus_oa_excel;
        public static final int mobile_campus_oa_fallback = R.drawable.mobile_campus_oa_fallback;
        public static final int mobile_campus_oa_greenbox = R.drawable.mobile_campus_oa_greenbox;
        public static final int mobile_campus_oa_moren = R.drawable.mobile_campus_oa_moren;
        public static final int mobile_campus_oa_music = R.drawable.mobile_campus_oa_music;
        public static final int mobile_campus_oa_pdf = R.drawable.mobile_campus_oa_pdf;
        public static final int mobile_campus_oa_pic = R.drawable.mobile_campus_oa_pic;
        public static final int mobile_campus_oa_ppt = R.drawable.mobile_campus_oa_ppt;
        public static final int mobile_campus_oa_save = R.drawable.mobile_campus_oa_save;
        public static final int mobile_campus_oa_text = R.drawable.mobile_campus_oa_text;
        public static final int mobile_campus_oa_word = R.drawable.mobile_campus_oa_word;
        public static final int mobile_campus_oa_workapply = R.drawable.mobile_campus_oa_workapply;
        public static final int mobile_campus_oa_zip = R.drawable.mobile_campus_oa_zip;
    }

    /**
     * More R.drawable IDs, kept apart from DrawableRes only by class name. The values are the same
     * resource type and work in any drawable API.
     */
    public static class OaDrawableRes {
        public static final int mobile_campus_oa_shape_todo_jaiji = R.drawable.mobile_campus_oa_shape_todo_jaiji;
        public static final int mobile_campus_oa_shape_todo_jijian = R.drawable.mobile_campus_oa_shape_todo_jijian;
        public static final int mobile_campus_oa_shape_todo_pingji = R.drawable.mobile_campus_oa_shape_todo_pingji;
        public static final int mobile_campus_oa_shape_todo_tethys = R.drawable.mobile_campus_oa_shape_todo_tethys;
        public static final int mobile_campus_oa_shape_todo_urgent = R.drawable.mobile_campus_oa_shape_todo_urgent;
        public static final int mobile_campus_oa_todoitem_procedure_bg = R.drawable.mobile_campus_oa_todoitem_procedure_bg;
        public static final int mobile_campus_oa_todoitem_tag_choosed = R.drawable.mobile_campus_oa_todoitem_tag_choosed;
    }

    /**
     * Color resource IDs, not ARGB values. setTextColor(common_color_1) would read the ID's bits
     * as a color, so resolve it through ContextCompat.getColor first.
     */
    public static class ColorRes {
        /**
         * common_color_1 and common_color_3 also appear in MeetingResources.Color2, and
         * common_color_1 in InspectionResource.color, each read from its own package's R.
         */
        public static final int common_color_1 = R.color.common_color_1;
        public static final int common_color_3 = R.color.common_color_3;
        public static final int mobile_campus_oa_todoitem_tag_textcolor = R.color.mobile_campus_oa_todoitem_tag_textcolor;
        public static final int mobile_campus_primary_color_default = R.color.mobile_campus_primary_color_default;
        public static final int mobile_campus_schedule_color17 = R.color.mobile_campus_schedule_color17;
    }

    /**
     * The only string ID in this class; string near the end holds one more. Both read R.string and
     * resolve through getString.
     */
    public static class StringRes {
        public static final int input_can_not_be_empty = R.string.input_can_not_be_empty;
    }

    /**
     * Despite the class name, the value comes from R.style, not R.anim. It fits APIs that take a
     * style resource, such as PopupWindow.setAnimationStyle, while AnimationUtils.loadAnimation
     * expects an animation resource.
     */
    public static class AnimRes {
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
    }

    /**
     * Lowercase id is a separate class from IdRes2 but reads the same R.id type; pager and tab are
     * declared only here.
     */
    public static class id {
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int pager = R.id.pager;
        public static final int tab = R.id.tab;
        public static final int toolBar_image_but = R.id.toolBar_image_but;
    }

    /**
     * Two more R.layout IDs, kept apart from LayoutRes.
     */
    public static class layout {
        public static final int mobile_campus_oa_activity_todo_main = R.layout.mobile_campus_oa_activity_todo_main;
        public static final int mobile_campus_oa_fragment_todo = R.layout.mobile_campus_oa_fragment_todo;
    }

    /**
     * A third place for R.drawable IDs, after DrawableRes and OaDrawableRes.
     */
    public static class drawable {
        public static final int mobile_campus_oa_search = R.drawable.mobile_campus_oa_search;
    }

    /**
     * A string ID. setText(mobile_campus_oa_todo_title) resolves the text, while string
     * concatenation with it shows the number instead.
     */
    public static class string {
        public static final int mobile_campus_oa_todo_title = R.string.mobile_campus_oa_todo_title;
    }
}
