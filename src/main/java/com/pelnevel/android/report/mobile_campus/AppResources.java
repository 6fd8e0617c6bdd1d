package com.pelnevel.android.report.mobile_campus;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 资源ID的集中引用
 */
public class AppResources {
    public static class IdRes2 {
        public static final int about_app_btn = R.id.about_app_btn;
        public static final int about_app_tv_app_version = R.id.about_app_tv_app_version;
        public static final int app_divider = R.id.app_divider;
        public static final int app_divider_block = R.id.app_divider_block;
        public static final int app_divider_full_line = R.id.app_divider_full_line;
        public static final int app_fragment_head_r = R.id.app_fragment_head_r;
        public static final int app_header_extra = R.id.app_header_extra;
        public static final int app_header_title = R.id.app_header_title;
        public static final int app_indicator = R.id.app_indicator;
        public static final int app_page_iv_banner = R.id.app_page_iv_banner;
        public static final int app_page_vp_banner = R.id.app_page_vp_banner;
        public static final int appage_app_item_iv = R.id.appage_app_item_iv;
        public static final int appage_app_item_name = R.id.appage_app_item_name;
        public static final int appage_app_item_unread = R.id.appage_app_item_unread;
        public static final int appage_app_title_name = R.id.appage_app_title_name;
        public static final int appage_apppage_emptyview = R.id.appage_apppage_emptyview;
        public static final int appage_apppage_gridview = R.id.appage_apppage_gridview;
        public static final int apppage_light_app_state = R.id.apppage_light_app_state;
        public static final int cachesize = R.id.cachesize;
        public static final int cb_select_all = R.id.cb_select_all;
        public static final int clean_cache = R.id.clean_cache;
        public static final int codeInput = R.id.codeInput;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int common_rl_wv = R.id.common_rl_wv;
        public static final int dateView1 = R.id.dateView1;
        public static final int dateView2 = R.id.dateView2;
        public static final int dialog_custom_content_tv_cancel_btn = R.id.dialog_custom_content_tv_cancel_btn;
        public static final int dialog_custom_content_tv_sure_btn = R.id.dialog_custom_content_tv_sure_btn;
        public static final int dialog_custom_content_tv_title = R.id.dialog_custom_content_tv_title;
        public static final int exListView = R.id.exListView;
        public static final int feedback = R.id.feedback;
        public static final int file_manager_app_state = R.id.file_manager_app_state;
        public static final int fragments = R.id.fragments;
        public static final int gridView = R.id.gridView;
        public static final int gridview_multi_state_view = R.id.gridview_multi_state_view;
        public static final int img = R.id.img;
        public static final int imgAddOrMinus = R.id.imgAddOrMinus;
        public static final int imgRemove = R.id.imgRemove;
        public static final int imgSearch = R.id.imgSearch;
        public static final int imgUser = R.id.imgUser;
        public static final int jpush_icon = R.id.jpush_icon;
        public static final int jpush_text = R.id.jpush_text;
        public static final int jpush_title = R.id.jpush_title;
        public static final int layoutDetail = R.id.layoutDetail;
        public static final int layoutTop = R.id.layoutTop;
        public static final int login_rl_whole_page = R.id.login_rl_whole_page;
        public static final int logout_btn = R.id.logout_btn;
        public static final int main_head_image = R.id.main_head_image;
        public static final int main_head_indicator = R.id.main_head_indicator;
        public static final int main_head_viewpager = R.id.main_head_viewpager;
        public static final int multi_state_view = R.id.multi_state_view;
        public static final int my_receipt_address = R.id.my_receipt_address;
        public static final int my_receipt_bank = R.id.my_receipt_bank;
        public static final int my_receipt_bank_account = R.id.my_receipt_bank_account;
        public static final int my_receipt_dial = R.id.my_receipt_dial;
        public static final int my_receipt_name = R.id.my_receipt_name;
        public static final int my_receipt_number = R.id.my_receipt_number;
        public static final int my_receipt_qrcode = R.id.my_receipt_qrcode;
        public static final int my_receipt_share = R.id.my_receipt_share;
        public static final int my_receipt_tips = R.id.my_receipt_tips;
        public static final int my_receipt_type = R.id.my_receipt_type;
        public static final int nameView = R.id.nameView;
        public static final int pager = R.id.pager;
        public static final int progressBar = R.id.progressBar;
        public static final int rb_select = R.id.rb_select;
        public static final int read_container = R.id.read_container;
        public static final int rv_file_list = R.id.rv_file_list;
        public static final int social_indicator = R.id.social_indicator;
        public static final int social_news_head_iv = R.id.social_news_head_iv;
        public static final int social_news_head_more = R.id.social_news_head_more;
        public static final int social_news_head_read_num = R.id.social_news_head_read_num;
        public static final int social_news_head_time = R.id.social_news_head_time;
        public static final int social_news_head_title = R.id.social_news_head_title;
        public static final int textUser = R.id.textUser;
        public static final int tiAccount = R.id.tiAccount;
        public static final int tiPwd = R.id.tiPwd;
        public static final int title_tablayout = R.id.title_tablayout;
        public static final int toolBarView = R.id.toolBarView;
        public static final int toolBar_title = R.id.toolBar_title;
        public static final int topBtn = R.id.topBtn;
        public static final int tvAdd = R.id.tvAdd;
        public static final int tvCode = R.id.tvCode;
        public static final int tvDownload = R.id.tvDownload;
        public static final int tvFeedback = R.id.tvFeedback;
        public static final int tvFileManager = R.id.tvFileManager;
        public static final int tvFinish = R.id.tvFinish;
        public static final int tvForget = R.id.tvForget;
        public static final int tvLogin = R.id.tvLogin;
        public static final int tvName = R.id.tvName;
        public static final int tvNext = R.id.tvNext;
        public static final int tvParentDepartment = R.id.tvParentDepartment;
        public static final int tvPhone = R.id.tvPhone;
        public static final int tvPwd = R.id.tvPwd;
        public static final int tvSetting = R.id.tvSetting;
        public static final int tvSubmit = R.id.tvSubmit;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_file_name = R.id.tv_file_name;
        public static final int tv_social_page_head_singletext = R.id.tv_social_page_head_singletext;
        public static final int update = R.id.update;
        public static final int version_name = R.id.version_name;
        public static final int work_multi_state_view = R.id.work_multi_state_view;
    }

    public static class LayoutRes {
        public static final int activity_mobile_campus_sso = R.layout.activity_mobile_campus_sso;
        public static final int common_refresh_lv_rl_toolbar = R.layout.common_refresh_lv_rl_toolbar;
        public static final int mobile_campus_about = R.layout.mobile_campus_about;
        public static final int mobile_campus_activity_bind_phone = R.layout.mobile_campus_activity_bind_phone;
        public static final int mobile_campus_activity_file_manager = R.layout.mobile_campus_activity_file_manager;
        public static final int mobile_campus_activity_login_new = R.layout.mobile_campus_activity_login_new;
        public static final int mobile_campus_activity_receipt = R.layout.mobile_campus_activity_receipt;
        public static final int mobile_campus_activity_scan_login = R.layout.mobile_campus_activity_scan_login;
        public static final int mobile_campus_activity_setting = R.layout.mobile_campus_activity_setting;
        public static final int mobile_campus_app_banner = R.layout.mobile_campus_app_banner;
        public static final int mobile_campus_app_search = R.layout.mobile_campus_app_search;
        public static final int mobile_campus_appage_header = R.layout.mobile_campus_appage_header;
        public static final int mobile_campus_apppage_app_item = R.layout.mobile_campus_apppage_app_item;
        public static final int mobile_campus_apppage_app_title = R.layout.mobile_campus_apppage_app_title;
        public static final int mobile_campus_apppage_gridview = R.layout.mobile_campus_apppage_gridview;
        public static final int mobile_campus_apppage_light_app = R.layout.mobile_campus_apppage_light_app;
        public static final int mobile_campus_common_launch = R.layout.mobile_campus_common_launch;
        public static final int mobile_campus_dialog_modify = R.layout.mobile_campus_dialog_modify;
        public static final int mobile_campus_dialog_modify_tips = R.layout.mobile_campus_dialog_modify_tips;
        public static final int mobile_campus_file_manager_item_file = R.layout.mobile_campus_file_manager_item_file;
        public static final int mobile_campus_fragment_main = R.layout.mobile_campus_fragment_main;
        public static final int mobile_campus_fragment_market = R.layout.mobile_campus_fragment_market;
        public static final int mobile_campus_fragment_my_page = R.layout.mobile_campus_fragment_my_page;
        public static final int mobile_campus_fragment_null = R.layout.mobile_campus_fragment_null;
        public static final int mobile_campus_fragment_receipt_assist = R.layout.mobile_campus_fragment_receipt_assist;
        public static final int mobile_campus_fragment_work = R.layout.mobile_campus_fragment_work;
        public static final int mobile_campus_item_app_title = R.layout.mobile_campus_item_app_title;
        public static final int mobile_campus_layout_customer_notitfication = R.layout.mobile_campus_layout_customer_notitfication;
        public static final int mobile_campus_logined_launch = R.layout.mobile_campus_logined_launch;
        public static final int mobile_campus_view_app_cache = R.layout.mobile_campus_view_app_cache;
        public static final int social_news_head = R.layout.social_news_head;
        public static final int social_page_head_singletext = R.layout.social_page_head_singletext;
    }

    public static class DrawableRes2 {
        public static final int arrow_left_blue_desk_widget = R.drawable.arrow_left_blue_desk_widget;
        public static final int default_app_icon = R.drawable.default_app_icon;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int icon = R.drawable.icon;
        public static final int mobile_campus_addto = R.drawable.mobile_campus_addto;
        public static final int mobile_campus_delete = R.drawable.mobile_campus_delete;
        public static final int mobile_campus_download = R.drawable.mobile_campus_download;
        public static final int mobile_campus_filemanager = R.drawable.mobile_campus_filemanager;
        public static final int mobile_campus_newadd = R.drawable.mobile_campus_newadd;
        public static final int mobile_campus_opinion = R.drawable.mobile_campus_opinion;
        public static final int mobile_campus_setting = R.drawable.mobile_campus_setting;
        public static final int nav_plus_btn = R.drawable.nav_plus_btn;
        public static final int report_bottom_image_bg = R.drawable.report_bottom_image_bg;
        public static final int social_banner_default = R.drawable.social_banner_default;
    }

    public static class StringIds {
        public static final int can_not_login_title = R.string.can_not_login_title;
        public static final int clear_cache_tips = R.string.clear_cache_tips;
        public static final int get_again = R.string.get_again;
        public static final int login_fail = R.string.login_fail;
        public static final int mobile_campus_device_verify_tips = R.string.mobile_campus_device_verify_tips;
        public static final int mobile_campus_my_setting = R.string.mobile_campus_my_setting;
        public static final int mobile_campus_my_title = R.string.mobile_campus_my_title;
        public static final int mobile_campus_work = R.string.mobile_campus_work;
        public static final int privacy_title = R.string.privacy_title;
        public static final int scoial_new_news = R.string.scoial_new_news;
        public static final int sso_url = R.string.sso_url;
        public static final int switch_device_verify = R.string.switch_device_verify;
        public static final int use_instructions = R.string.use_instructions;
        public static final int username_and_password_are_not_allowed_to_be_empty = R.string.username_and_password_are_not_allowed_to_be_empty;
        public static final int ybg_url = R.string.ybg_url;
    }

    public static class colors {
        public static final int divider_grey = R.color.divider_grey;
        public static final int mobile_campus_indicator_color = R.color.mobile_campus_indicator_color;
        public static final int mobile_campus_primary_color = R.color.mobile_campus_primary_color;
        public static final int mobile_campus_title_color = R.color.mobile_campus_title_color;
        public static final int mobile_campus_title_text_color = R.color.mobile_campus_title_text_color;
        public static final int white = R.color.white;
    }

    public static class DrawableRes {
    }

    public static class IdRes {
    }

    public static class MenuRes {
    }

    public static class ArrayRes {
    }
}
