package com.pelnevel.android.report.mobile_campus;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 资源ID的集中引用
 */
public class AppResources {
    public static class IdRes2 {
        public static final int app_divider = R.id.app_divider;
        public static final int app_divider_block = R.id.app_divider_block;
        public static final int app_divider_full_line = R.id.app_divider_full_line;
        public static final int appage_app_item_iv = R.id.appage_app_item_iv;
        public static final int appage_app_item_name = R.id.appage_app_item_name;
        public static final int appage_app_title_name = R.id.appage_app_title_name;
        public static final int appage_apppage_emptyview = R.id.appage_apppage_emptyview;
        public static final int appage_apppage_gridview = R.id.appage_apppage_gridview;
        public static final int calendar_container = R.id.calendar_container;
        public static final int cb = R.id.cb;
        public static final int cbAll = R.id.cbAll;
        public static final int cbMsn = R.id.cbMsn;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int common_rl_wv = R.id.common_rl_wv;
        public static final int course = R.id.course;
        public static final int dateView1 = R.id.dateView1;
        public static final int dateView2 = R.id.dateView2;
        public static final int event = R.id.event;
        public static final int exListView = R.id.exListView;
        public static final int imgAddOrMinus = R.id.imgAddOrMinus;
        public static final int imgIcon = R.id.imgIcon;
        public static final int imgTop = R.id.imgTop;
        public static final int img_logo1 = R.id.img_logo1;
        public static final int item_main_notification_brief = R.id.item_main_notification_brief;
        public static final int item_main_notification_divider = R.id.item_main_notification_divider;
        public static final int item_main_notification_icon = R.id.item_main_notification_icon;
        public static final int item_main_notification_title = R.id.item_main_notification_title;
        public static final int ivClose = R.id.ivClose;
        public static final int ivIcon = R.id.ivIcon;
        public static final int ivRepair = R.id.ivRepair;
        public static final int jpush_icon = R.id.jpush_icon;
        public static final int jpush_text = R.id.jpush_text;
        public static final int jpush_title = R.id.jpush_title;
        public static final int layoutSelect = R.id.layoutSelect;
        public static final int layoutTop = R.id.layoutTop;
        public static final int llContainer = R.id.llContainer;
        public static final int llRemind = R.id.llRemind;
        public static final int ll_container = R.id.ll_container;
        public static final int login_rl_whole_page = R.id.login_rl_whole_page;
        public static final int main_appBarLayout = R.id.main_appBarLayout;
        public static final int main_head_addclass_iv2 = R.id.main_head_addclass_iv2;
        public static final int main_head_addplan_iv2 = R.id.main_head_addplan_iv2;
        public static final int main_head_class = R.id.main_head_class;
        public static final int main_head_class_iv = R.id.main_head_class_iv;
        public static final int main_head_class_tv = R.id.main_head_class_tv;
        public static final int main_head_image = R.id.main_head_image;
        public static final int main_head_indicator = R.id.main_head_indicator;
        public static final int main_head_invoice = R.id.main_head_invoice;
        public static final int main_head_invoice_iv = R.id.main_head_invoice_iv;
        public static final int main_head_invoice_iv2 = R.id.main_head_invoice_iv2;
        public static final int main_head_invoice_tv = R.id.main_head_invoice_tv;
        public static final int main_head_plan = R.id.main_head_plan;
        public static final int main_head_plan_iv = R.id.main_head_plan_iv;
        public static final int main_head_plan_tv = R.id.main_head_plan_tv;
        public static final int main_head_scan = R.id.main_head_scan;
        public static final int main_head_scan_iv = R.id.main_head_scan_iv;
        public static final int main_head_scan_iv2 = R.id.main_head_scan_iv2;
        public static final int main_head_scan_tv = R.id.main_head_scan_tv;
        public static final int main_head_viewpager = R.id.main_head_viewpager;
        public static final int message_container = R.id.message_container;
        public static final int msv_wb = R.id.msv_wb;
        public static final int nameView = R.id.nameView;
        public static final int notificationContainer = R.id.notificationContainer;
        public static final int notification_item_more = R.id.notification_item_more;
        public static final int popup_addclass = R.id.popup_addclass;
        public static final int popup_addplan = R.id.popup_addplan;
        public static final int popup_invoice = R.id.popup_invoice;
        public static final int popup_scan = R.id.popup_scan;
        public static final int pull_to_refresh = R.id.pull_to_refresh;
        public static final int rlContainer = R.id.rlContainer;
        public static final int scheduleContainer = R.id.scheduleContainer;
        public static final int schedule_divider = R.id.schedule_divider;
        public static final int schedule_item_container = R.id.schedule_item_container;
        public static final int schedule_item_local = R.id.schedule_item_local;
        public static final int schedule_item_name = R.id.schedule_item_name;
        public static final int schedule_item_state = R.id.schedule_item_state;
        public static final int schedule_item_tag = R.id.schedule_item_tag;
        public static final int schedule_item_time = R.id.schedule_item_time;
        public static final int schedule_item_type = R.id.schedule_item_type;
        public static final int schedule_more = R.id.schedule_more;
        public static final int schedule_week_day = R.id.schedule_week_day;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tbScrollView = R.id.tbScrollView;
        public static final int textSwitcher = R.id.textSwitcher;
        public static final int tiAccount = R.id.tiAccount;
        public static final int tiPwd = R.id.tiPwd;
        public static final int title_tag = R.id.title_tag;
        public static final int todoContainer = R.id.todoContainer;
        public static final int todo_divider = R.id.todo_divider;
        public static final int todoitem_more = R.id.todoitem_more;
        public static final int toolBarView = R.id.toolBarView;
        public static final int toolBar_text_but = R.id.toolBar_text_but;
        public static final int toolbar1 = R.id.toolbar1;
        public static final int toolbar2 = R.id.toolbar2;
        public static final int tvAddNotify = R.id.tvAddNotify;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvContent = R.id.tvContent;
        public static final int tvDate = R.id.tvDate;
        public static final int tvDetail = R.id.tvDetail;
        public static final int tvFinish = R.id.tvFinish;
        public static final int tvForget = R.id.tvForget;
        public static final int tvImportance = R.id.tvImportance;
        public static final int tvLocation = R.id.tvLocation;
        public static final int tvLogin = R.id.tvLogin;
        public static final int tvMore = R.id.tvMore;
        public static final int tvName = R.id.tvName;
        public static final int tvNum = R.id.tvNum;
        public static final int tvScrollView = R.id.tvScrollView;
        public static final int tvSendBy = R.id.tvSendBy;
        public static final int tvSubTitle = R.id.tvSubTitle;
        public static final int tvSubmit = R.id.tvSubmit;
        public static final int tvTag = R.id.tvTag;
        public static final int tvTime = R.id.tvTime;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvTotal = R.id.tvTotal;
        public static final int tvUsage = R.id.tvUsage;
        public static final int tv_social_page_head_singletext = R.id.tv_social_page_head_singletext;
        public static final int vLine = R.id.vLine;
        public static final int vLineEnd = R.id.vLineEnd;
        public static final int vp_pager = R.id.vp_pager;
    }

    public static class LayoutRes {
        public static final int activity_mobile_campus_sso = R.layout.activity_mobile_campus_sso;
        public static final int mobile_campus_activity_emc_message_detail = R.layout.mobile_campus_activity_emc_message_detail;
        public static final int mobile_campus_activity_login_new = R.layout.mobile_campus_activity_login_new;
        public static final int mobile_campus_activity_main_notification = R.layout.mobile_campus_activity_main_notification;
        public static final int mobile_campus_activity_main_notification_new = R.layout.mobile_campus_activity_main_notification_new;
        public static final int mobile_campus_activity_message_setting = R.layout.mobile_campus_activity_message_setting;
        public static final int mobile_campus_activity_scan_login = R.layout.mobile_campus_activity_scan_login;
        public static final int mobile_campus_apppage_app_item = R.layout.mobile_campus_apppage_app_item;
        public static final int mobile_campus_apppage_app_title = R.layout.mobile_campus_apppage_app_title;
        public static final int mobile_campus_apppage_gridview = R.layout.mobile_campus_apppage_gridview;
        public static final int mobile_campus_common_launch = R.layout.mobile_campus_common_launch;
        public static final int mobile_campus_dialog_main_banner = R.layout.mobile_campus_dialog_main_banner;
        public static final int mobile_campus_fragment_main_v3 = R.layout.mobile_campus_fragment_main_v3;
        public static final int mobile_campus_fragment_message = R.layout.mobile_campus_fragment_message;
        public static final int mobile_campus_fragment_office = R.layout.mobile_campus_fragment_office;
        public static final int mobile_campus_item_view_notification = R.layout.mobile_campus_item_view_notification;
        public static final int mobile_campus_item_view_notification_new = R.layout.mobile_campus_item_view_notification_new;
        public static final int mobile_campus_layout_customer_notitfication = R.layout.mobile_campus_layout_customer_notitfication;
        public static final int mobile_campus_logined_launch = R.layout.mobile_campus_logined_launch;
        public static final int mobile_campus_main_banner = R.layout.mobile_campus_main_banner;
        public static final int mobile_campus_main_fragment_messagelist = R.layout.mobile_campus_main_fragment_messagelist;
        public static final int mobile_campus_main_popup = R.layout.mobile_campus_main_popup;
        public static final int mobile_campus_schedule_head_view = R.layout.mobile_campus_schedule_head_view;
        public static final int mobile_campus_schedule_item = R.layout.mobile_campus_schedule_item;
        public static final int mobile_campus_schedule_item_cancel = R.layout.mobile_campus_schedule_item_cancel;
        public static final int mobile_campus_view_announcement = R.layout.mobile_campus_view_announcement;
        public static final int mobile_campus_view_common_title = R.layout.mobile_campus_view_common_title;
        public static final int mobile_campus_view_course_item = R.layout.mobile_campus_view_course_item;
        public static final int mobile_campus_view_exam_item = R.layout.mobile_campus_view_exam_item;
        public static final int mobile_campus_view_item_schedule = R.layout.mobile_campus_view_item_schedule;
        public static final int mobile_campus_view_item_todo = R.layout.mobile_campus_view_item_todo;
        public static final int mobile_campus_view_main_schedule = R.layout.mobile_campus_view_main_schedule;
        public static final int mobile_campus_view_main_todo = R.layout.mobile_campus_view_main_todo;
        public static final int mobile_campus_view_message_empty = R.layout.mobile_campus_view_message_empty;
        public static final int mobile_campus_view_message_item = R.layout.mobile_campus_view_message_item;
        public static final int mobile_campus_view_notification = R.layout.mobile_campus_view_notification;
        public static final int mobile_campus_view_push_scroll = R.layout.mobile_campus_view_push_scroll;
        public static final int mobile_campus_view_repair_item = R.layout.mobile_campus_view_repair_item;
        public static final int mobile_campus_view_repaire_empty = R.layout.mobile_campus_view_repaire_empty;
        public static final int mobile_campus_view_schedule = R.layout.mobile_campus_view_schedule;
        public static final int mobile_campus_view_schedule_item = R.layout.mobile_campus_view_schedule_item;
        public static final int mobile_campus_view_timetable_empty = R.layout.mobile_campus_view_timetable_empty;
        public static final int mobile_campus_view_todo = R.layout.mobile_campus_view_todo;
        public static final int mobile_campus_view_todo_empty = R.layout.mobile_campus_view_todo_empty;
        public static final int mobile_campus_view_todo_item = R.layout.mobile_campus_view_todo_item;
        public static final int mobile_campus_view_usage_item = R.layout.mobile_campus_view_usage_item;
        public static final int mobile_campus_view_web = R.layout.mobile_campus_view_web;
        public static final int social_page_head_singletext = R.layout.social_page_head_singletext;
    }

    public static class DrawableRes2 {
        public static final int default_app_icon = R.drawable.default_app_icon;
        public static final int icon = R.drawable.icon;
        public static final int mobile_campus_addto = R.drawable.mobile_campus_addto;
        public static final int mobile_campus_delete = R.drawable.mobile_campus_delete;
        public static final int mobile_campus_main_head_logo = R.drawable.mobile_campus_main_head_logo;
        public static final int mobile_campus_main_new = R.drawable.mobile_campus_main_new;
        public static final int mobile_campus_main_notice = R.drawable.mobile_campus_main_notice;
        public static final int mobile_campus_main_schedule = R.drawable.mobile_campus_main_schedule;
        public static final int mobile_campus_meeting = R.drawable.mobile_campus_meeting;
        public static final int mobile_campus_message_clean = R.drawable.mobile_campus_message_clean;
        public static final int mobile_campus_oa_workapply = R.drawable.mobile_campus_oa_workapply;
        public static final int mobile_campus_office_icon_list = R.drawable.mobile_campus_office_icon_list;
        public static final int mobile_campus_office_icon_todolist = R.drawable.mobile_campus_office_icon_todolist;
        public static final int mobile_campus_office_icon_toolbox = R.drawable.mobile_campus_office_icon_toolbox;
        public static final int mobile_campus_plan = R.drawable.mobile_campus_plan;
        public static final int mobile_campus_schedule = R.drawable.mobile_campus_schedule;
        public static final int mobile_campus_schedule_icon_class = R.drawable.mobile_campus_schedule_icon_class;
        public static final int mobile_campus_schedule_icon_meeting = R.drawable.mobile_campus_schedule_icon_meeting;
        public static final int mobile_campus_schedule_icon_schedule = R.drawable.mobile_campus_schedule_icon_schedule;
        public static final int mobile_campus_schedule_my = R.drawable.mobile_campus_schedule_my;
        public static final int social_banner_default = R.drawable.social_banner_default;
    }

    public static class StringIds {
        public static final int is_main_top_icon_compatible = R.string.is_main_top_icon_compatible;
        public static final int login_fail = R.string.login_fail;
        public static final int mobile_campus_device_verify_tips = R.string.mobile_campus_device_verify_tips;
        public static final int mobile_campus_login_tips = R.string.mobile_campus_login_tips;
        public static final int mobile_campus_main_schedule_text = R.string.mobile_campus_main_schedule_text;
        public static final int mobile_campus_message_setting_title = R.string.mobile_campus_message_setting_title;
        public static final int sso_url = R.string.sso_url;
        public static final int switch_device_verify = R.string.switch_device_verify;
        public static final int username_and_password_are_not_allowed_to_be_empty = R.string.username_and_password_are_not_allowed_to_be_empty;
    }

    public static class colors {
        public static final int common_color_1 = R.color.common_color_1;
        public static final int common_color_3 = R.color.common_color_3;
        public static final int mobile_campus_primary_color = R.color.mobile_campus_primary_color;
        public static final int white = R.color.white;
    }

    public static class DrawableRes {
        public static final int mobile_campus_schedule_rectangle_bgdeep2blue = R.drawable.mobile_campus_schedule_rectangle_bgdeep2blue;
        public static final int mobile_campus_schedule_rectangle_bgdeep2orange = R.drawable.mobile_campus_schedule_rectangle_bgdeep2orange;
        public static final int mobile_campus_schedule_rectangle_bgdeep2yellow = R.drawable.mobile_campus_schedule_rectangle_bgdeep2yellow;
        public static final int mobile_campus_schedule_shape_schedule_item_bg_important = R.drawable.mobile_campus_schedule_shape_schedule_item_bg_important;
        public static final int mobile_campus_schedule_shape_schedule_item_bg_normal = R.drawable.mobile_campus_schedule_shape_schedule_item_bg_normal;
        public static final int mobile_campus_shape_message_badge = R.drawable.mobile_campus_shape_message_badge;
    }

    public static class IdRes {
        public static final int tvCourseLocation = R.id.tvCourseLocation;
        public static final int tvCourseName = R.id.tvCourseName;
        public static final int tvEndTime = R.id.tvEndTime;
        public static final int tvStartTime = R.id.tvStartTime;
        public static final int tvSubject = R.id.tvSubject;
        public static final int tvTime = R.id.tvTime;
    }

    public static class MenuRes {
        public static final int mobile_campus_main_menu = R.menu.mobile_campus_main_menu;
    }

    public static class ArrayRes {
        public static final int mobile_campus_schedule_importance_arrays = R.array.mobile_campus_schedule_importance_arrays;
    }
}
