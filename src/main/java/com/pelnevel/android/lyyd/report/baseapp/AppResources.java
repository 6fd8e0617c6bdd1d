/*
 * Mirrors the base app module's generated resource IDs into nested holders grouped by resource
 * kind: strings, a bool, animations, colors, dimensions, drawables, view IDs, layouts and styles.
 * Each field copies one generated R value, so renaming or deleting a resource in XML makes the
 * matching line fail to compile. Several kinds are split across numbered or differently named
 * holders, and a few IDs appear in more than one holder with the same value.
 */
package com.pelnevel.android.lyyd.report.baseapp;

import com.pelnevel.android.lyyd.report.baseapp.R;

/**
 * 资源ID的集中引用
 */
public class AppResources {
    /**
     * String resource IDs. Only the IDs live here, so callers still need a Context or Resources to
     * read the text.
     */
    public static class AppResourceIds {
        public static final int app_name = R.string.app_name;
        public static final int can_not_login_title = R.string.can_not_login_title;
        public static final int developer_url = R.string.developer_url;
        public static final int is_save_photo = R.string.is_save_photo;
        public static final int mobile_api = R.string.mobile_api;
        public static final int official_url = R.string.official_url;
        public static final int privacy_title = R.string.privacy_title;
        public static final int temp_official_url = R.string.temp_official_url;
        public static final int use_instructions = R.string.use_instructions;
    }

    /**
     * A single bool resource. Its value is whatever the merged resource set defines, read through
     * Resources at run time.
     */
    public static class BoolIds {
        public static final int mobile_campus_is_dev_version = R.bool.mobile_campus_is_dev_version;
    }

    /**
     * Animation resource IDs. The holder only names them; they take effect only where they are
     * passed to the framework.
     */
    public static class AnimRes {
        public static final int browse_photos_page_dismiss_anim = R.anim.browse_photos_page_dismiss_anim;
        public static final int choose_year_popup_show_anim = R.anim.choose_year_popup_show_anim;
    }

    /**
     * Color IDs, not ARGB values. Passing one straight to a setter that expects a color int would
     * use the ID number as the color, so resolve it through Resources or ContextCompat first.
     * divider_grey is repeated in the lowercase color holder below.
     */
    public static class ColorRes2 {
        public static final int common_color_12 = R.color.common_color_12;
        public static final int common_color_3 = R.color.common_color_3;
        public static final int common_color_7 = R.color.common_color_7;
        public static final int divider_grey = R.color.divider_grey;
        public static final int ybg_white = R.color.ybg_white;
    }

    /**
     * Dimension IDs. Resolve them through Resources, for example getDimensionPixelSize, to get
     * pixels for the current screen density.
     */
    public static class DimenRes {
        public static final int divider_normal_size = R.dimen.divider_normal_size;
        public static final int px_to_dip_20 = R.dimen.px_to_dip_20;
        public static final int px_to_dip_24 = R.dimen.px_to_dip_24;
    }

    /**
     * Holds only ic_empty. Drawables are split across this holder and the two below, so check all
     * three before adding a drawable constant.
     */
    public static class DrawableIds {
        public static final int ic_empty = R.drawable.ic_empty;
    }

    /**
     * Drawable IDs, including a selector, which picks its image from the view's state when set as
     * a background.
     */
    public static class DrawableRes {
        public static final int choose_course_week_item_left_right_round_bg = R.drawable.choose_course_week_item_left_right_round_bg;
        public static final int choose_course_week_item_left_round_bg = R.drawable.choose_course_week_item_left_round_bg;
        public static final int choose_course_week_item_right_round_bg = R.drawable.choose_course_week_item_right_round_bg;
        public static final int post_detail_share_btn_selector = R.drawable.post_detail_share_btn_selector;
    }

    /**
     * More drawable IDs. They hold no image data and must be resolved through Resources or set
     * with a resource-ID setter.
     */
    public static class DrawableRes2 {
        public static final int close = R.drawable.close;
        public static final int exit = R.drawable.exit;
        public static final int icon = R.drawable.icon;
        public static final int no_pic = R.drawable.no_pic;
        public static final int rubbish_icon = R.drawable.rubbish_icon;
        public static final int social_banner_default = R.drawable.social_banner_default;
    }

    /**
     * View IDs. apppage_light_app_state is repeated in the lowercase id holder below, and both
     * copy the same generated value.
     */
    public static class IdRes {
        public static final int apppage_light_app_state = R.id.apppage_light_app_state;
        public static final int choose_school_tv_school_name = R.id.choose_school_tv_school_name;
        public static final int common_rl_lv = R.id.common_rl_lv;
        public static final int common_rl_wv = R.id.common_rl_wv;
    }

    /**
     * View IDs looked up inside this module's dialogs and pickers. findViewById with one of them
     * returns null unless called on a view tree whose layout declares that ID. tvTitle here is
     * read from this module's R class, not the reimburse one.
     */
    public static class IdRes2 {
        public static final int browse_photos_item_pb = R.id.browse_photos_item_pb;
        public static final int browse_photos_item_pv = R.id.browse_photos_item_pv;
        public static final int browse_photos_iv_back_btn = R.id.browse_photos_iv_back_btn;
        public static final int browse_photos_iv_extra_operation_btn = R.id.browse_photos_iv_extra_operation_btn;
        public static final int browse_photos_vp_indicator = R.id.browse_photos_vp_indicator;
        public static final int browse_photos_vp_photos_container = R.id.browse_photos_vp_photos_container;
        public static final int choose_course_section_tv_done_btn = R.id.choose_course_section_tv_done_btn;
        public static final int choose_course_section_wheelview_between_start_end_section = R.id.choose_course_section_wheelview_between_start_end_section;
        public static final int choose_course_section_wheelview_day = R.id.choose_course_section_wheelview_day;
        public static final int choose_course_section_wheelview_day_of_week = R.id.choose_course_section_wheelview_day_of_week;
        public static final int choose_course_section_wheelview_end_section = R.id.choose_course_section_wheelview_end_section;
        public static final int choose_course_section_wheelview_hour = R.id.choose_course_section_wheelview_hour;
        public static final int choose_course_section_wheelview_second = R.id.choose_course_section_wheelview_second;
        public static final int choose_course_section_wheelview_start_section = R.id.choose_course_section_wheelview_start_section;
        public static final int choose_course_week_cb_all_week = R.id.choose_course_week_cb_all_week;
        public static final int choose_course_week_cb_even_week = R.id.choose_course_week_cb_even_week;
        public static final int choose_course_week_cb_odd_week = R.id.choose_course_week_cb_odd_week;
        public static final int choose_course_week_gv_select_week = R.id.choose_course_week_gv_select_week;
        public static final int choose_course_week_item_tv_week_num = R.id.choose_course_week_item_tv_week_num;
        public static final int choose_course_week_tv_done_btn = R.id.choose_course_week_tv_done_btn;
        public static final int dialog_detail_key_value_ll_content_container = R.id.dialog_detail_key_value_ll_content_container;
        public static final int location_access_dialog_setting = R.id.location_access_dialog_setting;
        public static final int location_access_dialog_tips = R.id.location_access_dialog_tips;
        public static final int logout_or_exit_app_dialog_iv_icon = R.id.logout_or_exit_app_dialog_iv_icon;
        public static final int logout_or_exit_app_dialog_tv_name = R.id.logout_or_exit_app_dialog_tv_name;
        public static final int social_dialog_cancel = R.id.social_dialog_cancel;
        public static final int social_dialog_item = R.id.social_dialog_item;
        public static final int social_dialog_lv = R.id.social_dialog_lv;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_bind = R.id.tv_bind;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_promot_msg = R.id.tv_promot_msg;
        public static final int tv_promot_sure = R.id.tv_promot_sure;
        public static final int tv_setexamtimetitle = R.id.tv_setexamtimetitle;
    }

    /**
     * Layout IDs for LayoutInflater or setContentView. Each inflation creates fresh views, whose
     * children are then found with the IdRes and IdRes2 constants.
     */
    public static class LayoutRes {
        public static final int apppage_light_app = R.layout.apppage_light_app;
        public static final int browse_photos = R.layout.browse_photos;
        public static final int browse_photos_item = R.layout.browse_photos_item;
        public static final int choose_course_exam = R.layout.choose_course_exam;
        public static final int choose_course_section = R.layout.choose_course_section;
        public static final int choose_course_week = R.layout.choose_course_week;
        public static final int choose_course_week_item = R.layout.choose_course_week_item;
        public static final int develop_activity_chooseenvironment = R.layout.develop_activity_chooseenvironment;
        public static final int dialog_detail_key_value = R.layout.dialog_detail_key_value;
        public static final int location_access_dialog = R.layout.location_access_dialog;
        public static final int login_dialog_sso = R.layout.login_dialog_sso;
        public static final int logout_or_exit_app_dialog_item = R.layout.logout_or_exit_app_dialog_item;
        public static final int promot_dialog = R.layout.promot_dialog;
        public static final int school_item = R.layout.school_item;
        public static final int score3_choose_year_item = R.layout.score3_choose_year_item;
        public static final int social_dialog = R.layout.social_dialog;
        public static final int social_dialog_item = R.layout.social_dialog_item;
        public static final int timetable_choose_week_item = R.layout.timetable_choose_week_item;
    }

    /**
     * Style IDs. A style takes effect only where it is passed as a theme, text appearance or
     * animation style.
     */
    public static class StyleRes {
        public static final int BaseDialog = R.style.BaseDialog;
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
        public static final int TextSize2_Color1 = R.style.TextSize2_Color1;
        public static final int TextSize2_Color3 = R.style.TextSize2_Color3;
    }

    /**
     * Holds one more string ID, kept apart from AppResourceIds but read from the same generated
     * R.string class.
     */
    public static class Strings {
        public static final int input_can_not_be_empty = R.string.input_can_not_be_empty;
    }

    /**
     * Lowercase holder duplicating ColorRes2.divider_grey. Both resolve to the same color ID, so
     * changing the color in XML changes both.
     */
    public static class color {
        public static final int divider_grey = R.color.divider_grey;
    }

    /**
     * Lowercase holder duplicating IdRes.apppage_light_app_state with the same value.
     */
    public static class id {
        public static final int apppage_light_app_state = R.id.apppage_light_app_state;
    }
}
