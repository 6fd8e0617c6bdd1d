/*
 * Central table of the social module's resource IDs, copied from its generated R class into
 * holders grouped by resource kind. Fields only hold ints, or one int array; no resource is loaded
 * or checked here, and a name whose resource disappears from R stops this class from compiling.
 * Several kinds are spread over numbered holders, such as StringRes with StringRes2 and
 * DrawableRes2 with DrawableRes3, so callers must know which holder declares a name.
 */
package com.pelnevel.android.lyyd.social;

import com.pelnevel.android.lyyd.social.R;

/**
 * 资源ID的集中引用
 */
public class SocialResources {
    /**
     * Layout IDs for inflation; a value only refers to the XML layout, so each use inflates a
     * fresh view tree, and views looked up in it must use IDs from IdRes2 that this layout
     * actually contains.
     */
    public static class LayoutRes {
        public static final int apppage_light_app = R.layout.apppage_light_app;
        public static final int comment_dialog = R.layout.comment_dialog;
        public static final int common_refresh_lv_rl_sub = R.layout.common_refresh_lv_rl_sub;
        public static final int common_refresh_lv_rl_toolbar = R.layout.common_refresh_lv_rl_toolbar;
        public static final int common_social_rb = R.layout.common_social_rb;
        public static final int divider_horizontal_grey_normal = R.layout.divider_horizontal_grey_normal;
        public static final int empty_view = R.layout.empty_view;
        public static final int message_social_item = R.layout.message_social_item;
        public static final int my_user_detail = R.layout.my_user_detail;
        public static final int social_comment_empty_view = R.layout.social_comment_empty_view;
        public static final int social_comment_item = R.layout.social_comment_item;
        public static final int social_fragment = R.layout.social_fragment;
        public static final int social_fragment_post_item = R.layout.social_fragment_post_item;
        public static final int social_list_empty = R.layout.social_list_empty;
        public static final int social_news_activity = R.layout.social_news_activity;
        public static final int social_no_pager = R.layout.social_no_pager;
        public static final int social_page_head_singletext = R.layout.social_page_head_singletext;
        public static final int social_post_detail_head = R.layout.social_post_detail_head;
        public static final int social_read_detail = R.layout.social_read_detail;
        public static final int social_read_item_list = R.layout.social_read_item_list;
        public static final int social_report_activity = R.layout.social_report_activity;
    }

    /**
     * View IDs for findViewById. An ID only means something inside a tree built from a layout that
     * declares it; in any other tree the lookup returns null, and when several views share the ID,
     * findViewById returns the first match in the searched subtree.
     */
    public static class IdRes2 {
        /**
         * Same name as ScoreResources.IdRes.apppage_light_app_state, but read from this module's R
         * class.
         */
        public static final int apppage_light_app_state = R.id.apppage_light_app_state;
        public static final int comment_dialog_et_input_comment = R.id.comment_dialog_et_input_comment;
        public static final int comment_dialog_expressions_layout = R.id.comment_dialog_expressions_layout;
        public static final int comment_dialog_iv_show_expressions_btn = R.id.comment_dialog_iv_show_expressions_btn;
        public static final int comment_dialog_tv_submit_comment_btn = R.id.comment_dialog_tv_submit_comment_btn;
        public static final int common_ll_type_tab = R.id.common_ll_type_tab;
        public static final int common_ll_v4vp = R.id.common_ll_v4vp;
        /**
         * common_multi_state_view, common_refresh_layout and common_refresh_lv also appear under
         * the same names in ScoreResources.IdRes, each read from its own module's R.
         */
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int common_rl_wv = R.id.common_rl_wv;
        public static final int common_single_lv_sub = R.id.common_single_lv_sub;
        public static final int common_sv_rg = R.id.common_sv_rg;
        public static final int empty_view_iv_empty_photo = R.id.empty_view_iv_empty_photo;
        public static final int empty_view_tv_but = R.id.empty_view_tv_but;
        public static final int empty_view_tv_text_tips = R.id.empty_view_tv_text_tips;
        public static final int id_stickynavlayout_innerscrollview = R.id.id_stickynavlayout_innerscrollview;
        public static final int layoutBottom = R.id.layoutBottom;
        public static final int message_social_item_context = R.id.message_social_item_context;
        public static final int message_social_item_time = R.id.message_social_item_time;
        public static final int message_social_item_type = R.id.message_social_item_type;
        public static final int message_social_name = R.id.message_social_name;
        public static final int my_user_big_person = R.id.my_user_big_person;
        public static final int my_user_datail_scoial_head = R.id.my_user_datail_scoial_head;
        public static final int my_user_detail_add = R.id.my_user_detail_add;
        public static final int my_user_detail_add_iv = R.id.my_user_detail_add_iv;
        public static final int my_user_detail_add_tv = R.id.my_user_detail_add_tv;
        public static final int my_user_detail_button = R.id.my_user_detail_button;
        public static final int my_user_detail_info_class = R.id.my_user_detail_info_class;
        public static final int my_user_detail_info_linearLayout = R.id.my_user_detail_info_linearLayout;
        public static final int my_user_detail_info_major = R.id.my_user_detail_info_major;
        public static final int my_user_detail_info_name = R.id.my_user_detail_info_name;
        public static final int my_user_detail_info_remark = R.id.my_user_detail_info_remark;
        public static final int my_user_detail_info_remark_l = R.id.my_user_detail_info_remark_l;
        public static final int my_user_detail_info_school = R.id.my_user_detail_info_school;
        public static final int my_user_detail_info_ture_name = R.id.my_user_detail_info_ture_name;
        public static final int my_user_detail_scoial_container = R.id.my_user_detail_scoial_container;
        public static final int my_user_detail_scoial_container_layout = R.id.my_user_detail_scoial_container_layout;
        public static final int my_user_detail_scoial_container_title = R.id.my_user_detail_scoial_container_title;
        public static final int my_user_detail_scoial_more = R.id.my_user_detail_scoial_more;
        public static final int my_user_detail_sl = R.id.my_user_detail_sl;
        public static final int my_user_detail_talk = R.id.my_user_detail_talk;
        public static final int my_user_detail_text1 = R.id.my_user_detail_text1;
        public static final int my_user_detail_text2 = R.id.my_user_detail_text2;
        public static final int my_user_linear1 = R.id.my_user_linear1;
        public static final int my_user_linear2 = R.id.my_user_linear2;
        public static final int my_user_linear3 = R.id.my_user_linear3;
        public static final int my_user_my_backguoud = R.id.my_user_my_backguoud;
        public static final int my_user_my_person = R.id.my_user_my_person;
        public static final int my_user_person = R.id.my_user_person;
        public static final int post_list_item_ll_photo_container = R.id.post_list_item_ll_photo_container;
        public static final int post_list_item_tv_reply_commit = R.id.post_list_item_tv_reply_commit;
        public static final int post_list_item_tv_substance = R.id.post_list_item_tv_substance;
        public static final int social_commnet_head_comment_num = R.id.social_commnet_head_comment_num;
        public static final int social_commnet_head_like_num = R.id.social_commnet_head_like_num;
        public static final int social_detail_item_name = R.id.social_detail_item_name;
        public static final int social_detail_item_school = R.id.social_detail_item_school;
        public static final int social_detail_item_time = R.id.social_detail_item_time;
        public static final int social_empty_tv = R.id.social_empty_tv;
        public static final int social_fragment_bar = R.id.social_fragment_bar;
        public static final int social_fragment_head_item = R.id.social_fragment_head_item;
        public static final int social_fragment_head_item0 = R.id.social_fragment_head_item0;
        public static final int social_fragment_head_item2 = R.id.social_fragment_head_item2;
        public static final int social_fragment_head_r = R.id.social_fragment_head_r;
        public static final int social_fragment_linear = R.id.social_fragment_linear;
        public static final int social_fragment_postItem_iv_biaozhi = R.id.social_fragment_postItem_iv_biaozhi;
        public static final int social_fragment_post_item_iv_avatar = R.id.social_fragment_post_item_iv_avatar;
        public static final int social_fragment_post_item_tv_comment = R.id.social_fragment_post_item_tv_comment;
        public static final int social_fragment_post_item_tv_commient = R.id.social_fragment_post_item_tv_commient;
        public static final int social_fragment_post_item_tv_like = R.id.social_fragment_post_item_tv_like;
        public static final int social_fragment_post_item_tv_more = R.id.social_fragment_post_item_tv_more;
        public static final int social_fragment_post_item_tv_name = R.id.social_fragment_post_item_tv_name;
        public static final int social_fragment_post_item_tv_pingluan_name = R.id.social_fragment_post_item_tv_pingluan_name;
        public static final int social_fragment_post_item_tv_school = R.id.social_fragment_post_item_tv_school;
        public static final int social_fragment_post_item_tv_share = R.id.social_fragment_post_item_tv_share;
        public static final int social_fragment_post_item_tv_time = R.id.social_fragment_post_item_tv_time;
        public static final int social_fragment_post_item_tv_top = R.id.social_fragment_post_item_tv_top;
        public static final int social_message_new = R.id.social_message_new;
        public static final int social_message_new_container = R.id.social_message_new_container;
        public static final int social_news_head_iv = R.id.social_news_head_iv;
        public static final int social_news_head_read_num = R.id.social_news_head_read_num;
        public static final int social_news_head_time = R.id.social_news_head_time;
        public static final int social_news_head_title = R.id.social_news_head_title;
        public static final int social_page_iv_banner = R.id.social_page_iv_banner;
        public static final int social_page_vp_banner = R.id.social_page_vp_banner;
        public static final int social_post_item_up = R.id.social_post_item_up;
        public static final int social_post_item_up1 = R.id.social_post_item_up1;
        public static final int social_read_detail_comment = R.id.social_read_detail_comment;
        public static final int social_read_detail_pinglun = R.id.social_read_detail_pinglun;
        public static final int social_read_detail_wv = R.id.social_read_detail_wv;
        public static final int tv_social_page_head_singletext = R.id.tv_social_page_head_singletext;
    }

    /**
     * Holds a single string ID that StringRes2 also declares under the same name; both fields read
     * the same R field, so they hold the same int and either one can be used.
     */
    public static class StringRes {
        public static final int network_error_in_webview = R.string.network_error_in_webview;
    }

    /**
     * String resource IDs; pass them to getString or setText(int), because turning one into text
     * through String.valueOf or concatenation would show the number instead of the string.
     */
    public static class StringRes2 {
        public static final int add_note_name = R.string.add_note_name;
        public static final int both_following = R.string.both_following;
        public static final int detail = R.string.detail;
        public static final int follow = R.string.follow;
        public static final int following = R.string.following;
        public static final int has_no_data = R.string.has_no_data;
        public static final int input_can_not_be_empty = R.string.input_can_not_be_empty;
        public static final int modify_note_name_tips = R.string.modify_note_name_tips;
        public static final int network_error_in_webview = R.string.network_error_in_webview;
        public static final int network_or_service_error = R.string.network_or_service_error;
        public static final int reply = R.string.reply;
        public static final int report = R.string.report;
        public static final int scoial_choose_reason = R.string.scoial_choose_reason;
        public static final int scoial_copy = R.string.scoial_copy;
        public static final int scoial_delete = R.string.scoial_delete;
        public static final int scoial_hide = R.string.scoial_hide;
        public static final int scoial_read = R.string.scoial_read;
        public static final int scoial_report = R.string.scoial_report;
        public static final int scoial_top = R.string.scoial_top;
        public static final int social_classify = R.string.social_classify;
        public static final int tips = R.string.tips;
        public static final int unfollow_confirm_tips = R.string.unfollow_confirm_tips;
    }

    /**
     * Drawable resource IDs for setImageResource, setBackgroundResource or Resources lookups;
     * names such as selector_post and social_report_rb_selector are still plain drawable IDs here,
     * whatever states the drawable XML defines.
     */
    public static class DrawableRes2 {
        public static final int edit_cursor = R.drawable.edit_cursor;
        public static final int input_bg_and = R.drawable.input_bg_and;
        public static final int msg_red_point = R.drawable.msg_red_point;
        public static final int selector_post = R.drawable.selector_post;
        public static final int social_report_rb_selector = R.drawable.social_report_rb_selector;
        public static final int ybg_blue_dot = R.drawable.ybg_blue_dot;
        public static final int ybg_grey_dot = R.drawable.ybg_grey_dot;
    }

    /**
     * Further drawable IDs kept apart from DrawableRes2; a name exists only in the holder that
     * declares it, so a lookup in the wrong holder fails at compile time rather than at run time.
     */
    public static class DrawableRes3 {
        public static final int arrow_left_blue_desk_widget = R.drawable.arrow_left_blue_desk_widget;
        public static final int logo_organization = R.drawable.logo_organization;
        public static final int logo_techer = R.drawable.logo_techer;
        public static final int my_user_add = R.drawable.my_user_add;
        public static final int my_user_both = R.drawable.my_user_both;
        public static final int my_user_boy = R.drawable.my_user_boy;
        public static final int my_user_fan = R.drawable.my_user_fan;
        public static final int my_user_girl = R.drawable.my_user_girl;
        public static final int nav_back_btn_white = R.drawable.nav_back_btn_white;
        public static final int school_edit_emotion = R.drawable.school_edit_emotion;
        public static final int school_edit_emotion_hover = R.drawable.school_edit_emotion_hover;
        public static final int social_banner_default = R.drawable.social_banner_default;
        public static final int social_banner_sj_defaultshow = R.drawable.social_banner_sj_defaultshow;
        public static final int social_like = R.drawable.social_like;
        public static final int social_like_2 = R.drawable.social_like_2;
        public static final int social_like_select = R.drawable.social_like_select;
        public static final int social_like_select2 = R.drawable.social_like_select2;
        public static final int social_no_page = R.drawable.social_no_page;
        public static final int social_other = R.drawable.social_other;
        public static final int ybg_tx_default_man = R.drawable.ybg_tx_default_man;
    }

    /**
     * Color resource IDs, not color values: resolve them through Resources or ContextCompat before
     * handing them to setTextColor or setBackgroundColor, which take ARGB ints and would read the
     * ID itself as a color.
     */
    public static class ColorRes2 {
        public static final int divider_grey = R.color.divider_grey;
        public static final int selector_post_color = R.color.selector_post_color;
        public static final int ybg_blue = R.color.ybg_blue;
        public static final int ybg_white = R.color.ybg_white;
    }

    /**
     * Dimension resource IDs, not sizes: getDimensionPixelSize or getDimension turns them into
     * pixels for the current screen density, so one ID gives different pixel counts on different
     * devices.
     */
    public static class DimenRes {
        public static final int divider_normal_size = R.dimen.divider_normal_size;
        public static final int px_to_dip_20 = R.dimen.px_to_dip_20;
        public static final int px_to_dip_30 = R.dimen.px_to_dip_30;
    }

    /**
     * Style resource IDs, usable as a text appearance or as a default style passed to a view
     * constructor; the ints only identify styles and carry no attribute values.
     */
    public static class StyleRes {
        public static final int MediumText_Black = R.style.MediumText_Black;
        public static final int MediumText_Grey = R.style.MediumText_Grey;
        public static final int SmallText_Grey = R.style.SmallText_Grey;
        public static final int TextSize3_Color3 = R.style.TextSize3_Color3;
    }

    /**
     * Styleable entries for the IndicatorLayout attribute set: the int array lists the attribute
     * resource IDs, and each IndicatorLayout_ field is an index into that array and into the
     * TypedArray that obtainStyledAttributes returns for it.
     */
    public static class StyleableRes {
        /**
         * Refers to the same array object as R.styleable.IndicatorLayout, not a copy, so writing
         * into its elements would change what every later obtainStyledAttributes call using R
         * sees.
         */
        public static final int[] IndicatorLayout = R.styleable.IndicatorLayout;
        /**
         * Example: with TypedArray a from obtainStyledAttributes(attrs, IndicatorLayout),
         * a.getDrawable(IndicatorLayout_dot_drawable_nor) reads the dot_drawable_nor attribute; an
         * index is only valid with the array it belongs to.
         */
        public static final int IndicatorLayout_dot_drawable_nor = R.styleable.IndicatorLayout_dot_drawable_nor;
        public static final int IndicatorLayout_dot_drawable_sel = R.styleable.IndicatorLayout_dot_drawable_sel;
        public static final int IndicatorLayout_dot_margin = R.styleable.IndicatorLayout_dot_margin;
        public static final int IndicatorLayout_dot_width = R.styleable.IndicatorLayout_dot_width;
    }

    /**
     * Animation resource ID, loaded through AnimationUtils.loadAnimation or passed to a transition
     * call; the value names the XML animation and holds no animation state.
     */
    public static class AnimRes {
        public static final int browse_photos_page_show_anim = R.anim.browse_photos_page_show_anim;
    }

    /**
     * Array resource ID; whether it is read with getStringArray or another typed getter depends on
     * the array XML, which this field does not record.
     */
    public static class ArrayRes {
        public static final int report_reason = R.array.report_reason;
    }
}
