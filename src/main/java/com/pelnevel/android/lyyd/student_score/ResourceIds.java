/*
 * Collects the student_score module's resource ids into nested groups of static final int fields,
 * each read from the generated R class. Lowercase groups and their capitalised twins (layout and
 * Layout, id and Id, drawable and Drawable, and so on) are separate classes with separate members,
 * so a reference must name the group that actually declares the field. Each value is only an int
 * handle: the resource itself is still fetched or inflated through a Context or Resources.
 */
package com.pelnevel.android.lyyd.student_score;

import com.pelnevel.android.lyyd.student_score.R;

/**
 * 资源ID的集中引用
 */
public class ResourceIds {
    /**
     * Layout ids go to LayoutInflater.inflate or setContentView. Since every resource id is an
     * int, passing one of these to setImageResource or findViewById still compiles but fails or
     * finds nothing at runtime.
     */
    public static class layout {
        public static final int fragment_score_comment_list = R.layout.fragment_score_comment_list;
        public static final int student_score_comment_list = R.layout.student_score_comment_list;
        public static final int student_score_detail = R.layout.student_score_detail;
        public static final int student_score_detail_comment_item = R.layout.student_score_detail_comment_item;
        public static final int student_score_detail_distribution_item = R.layout.student_score_detail_distribution_item;
        public static final int student_score_detail_foot = R.layout.student_score_detail_foot;
        public static final int student_score_detail_item_1 = R.layout.student_score_detail_item_1;
        public static final int student_score_detail_item_2 = R.layout.student_score_detail_item_2;
        public static final int student_score_detail_item_3 = R.layout.student_score_detail_item_3;
        public static final int student_score_detail_rank_item = R.layout.student_score_detail_rank_item;
        public static final int student_score_detail_score_item = R.layout.student_score_detail_score_item;
        public static final int student_score_item = R.layout.student_score_item;
        public static final int student_score_item_head = R.layout.student_score_item_head;
        public static final int student_score_list = R.layout.student_score_list;
        public static final int student_score_listview = R.layout.student_score_listview;
        public static final int student_score_post_publish = R.layout.student_score_post_publish;
        public static final int student_score_share = R.layout.student_score_share;
    }

    /**
     * Holds only the scratch card layout; ResourceIds.layout.student_score_scratch_card does not
     * exist and would not compile.
     */
    public static class Layout {
        public static final int student_score_scratch_card = R.layout.student_score_scratch_card;
    }

    /**
     * View ids for findViewById, which searches only the hierarchy under the view it is called on
     * and returns null when the id is absent there. common_refresh_layout, common_refresh_lv and
     * common_multi_state_view share their names with the student_report and supervise groups, so
     * they match the first such view under that root.
     */
    public static class id {
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int imgClose = R.id.imgClose;
        public static final int imgComment = R.id.imgComment;
        public static final int pagerComment = R.id.pagerComment;
        public static final int post_publish_bottom_bar_expressions_layout = R.id.post_publish_bottom_bar_expressions_layout;
        public static final int post_publish_bottom_bar_iv_choose_expression_btn = R.id.post_publish_bottom_bar_iv_choose_expression_btn;
        public static final int post_publish_et_input_content = R.id.post_publish_et_input_content;
        /**
         * The score3_detail_ ids belong to different detail item layouts, so each must be looked
         * up on a view inflated from a layout that contains it, or the result is null.
         */
        public static final int score3_detail_all_score = R.id.score3_detail_all_score;
        public static final int score3_detail_button = R.id.score3_detail_button;
        public static final int score3_detail_comment_image = R.id.score3_detail_comment_image;
        public static final int score3_detail_comment_name = R.id.score3_detail_comment_name;
        public static final int score3_detail_comment_nr = R.id.score3_detail_comment_nr;
        public static final int score3_detail_comment_time = R.id.score3_detail_comment_time;
        public static final int score3_detail_distribution_name = R.id.score3_detail_distribution_name;
        public static final int score3_detail_distribution_point = R.id.score3_detail_distribution_point;
        public static final int score3_detail_distribution_progressbar = R.id.score3_detail_distribution_progressbar;
        public static final int score3_detail_item_2_more = R.id.score3_detail_item_2_more;
        public static final int score3_detail_item_2_name = R.id.score3_detail_item_2_name;
        public static final int score3_detail_rank = R.id.score3_detail_rank;
        public static final int score3_detail_rank_like = R.id.score3_detail_rank_like;
        public static final int score3_detail_rank_like_is = R.id.score3_detail_rank_like_is;
        public static final int score3_detail_rank_like_num = R.id.score3_detail_rank_like_num;
        public static final int score3_detail_rank_name = R.id.score3_detail_rank_name;
        public static final int score3_detail_rank_name_iv = R.id.score3_detail_rank_name_iv;
        public static final int score3_detail_rank_point = R.id.score3_detail_rank_point;
        public static final int score3_detail_score_item_line = R.id.score3_detail_score_item_line;
        public static final int score3_detail_score_item_name = R.id.score3_detail_score_item_name;
        public static final int score3_detail_score_item_point = R.id.score3_detail_score_item_point;
        public static final int score3_detail_score_name = R.id.score3_detail_score_name;
        public static final int score3_detail_whole_avg_score = R.id.score3_detail_whole_avg_score;
        public static final int score3_detail_whole_fail_rate = R.id.score3_detail_whole_fail_rate;
        public static final int score3_detail_whole_max_score = R.id.score3_detail_whole_max_score;
        public static final int score3_detail_whole_my_rank = R.id.score3_detail_whole_my_rank;
        public static final int score3_gv_sl = R.id.score3_gv_sl;
        public static final int score3_item_head_name = R.id.score3_item_head_name;
        public static final int score3_item_head_point = R.id.score3_item_head_point;
        public static final int score3_item_name = R.id.score3_item_name;
        public static final int score3_item_new = R.id.score3_item_new;
        public static final int score3_item_point = R.id.score3_item_point;
        public static final int score3_list_head_class_rank = R.id.score3_list_head_class_rank;
        public static final int score3_list_head_class_rank1 = R.id.score3_list_head_class_rank1;
        public static final int score3_list_head_linear = R.id.score3_list_head_linear;
        public static final int score3_list_head_major_rank = R.id.score3_list_head_major_rank;
        public static final int score3_list_head_major_rank1 = R.id.score3_list_head_major_rank1;
        public static final int score3_list_head_score_name = R.id.score3_list_head_score_name;
        public static final int score3_list_head_score_point = R.id.score3_list_head_score_point;
        public static final int score3_list_iv_semester = R.id.score3_list_iv_semester;
        public static final int score3_list_ll = R.id.score3_list_ll;
        public static final int score3_list_multiState = R.id.score3_list_multiState;
        public static final int score3_list_refeash = R.id.score3_list_refeash;
        public static final int score3_list_refeash2 = R.id.score3_list_refeash2;
        public static final int score3_share_cancel = R.id.score3_share_cancel;
        public static final int tvContent = R.id.tvContent;
    }

    /**
     * The five scratch card view ids live only in Id; writing ResourceIds.id.score_scratch_card_ll
     * would not compile.
     */
    public static class Id {
        public static final int score_scratch_card_ll = R.id.score_scratch_card_ll;
        public static final int score_scratch_card_sc_score = R.id.score_scratch_card_sc_score;
        public static final int score_scratch_card_tv_back_btn = R.id.score_scratch_card_tv_back_btn;
        public static final int score_scratch_card_tv_button = R.id.score_scratch_card_tv_button;
        public static final int score_scratch_card_tv_course_name = R.id.score_scratch_card_tv_course_name;
    }

    /**
     * Drawable ids go to setImageResource, setBackgroundResource or ContextCompat.getDrawable.
     * student_score_right3 is declared in Drawable, not in this group.
     */
    public static class drawable {
        public static final int schedule_down_btn = R.drawable.schedule_down_btn;
        public static final int schedule_up_btn = R.drawable.schedule_up_btn;
        public static final int selector_post = R.drawable.selector_post;
        public static final int shape_rect_corner_blue_bg = R.drawable.shape_rect_corner_blue_bg;
        public static final int shape_rect_corner_red_bg = R.drawable.shape_rect_corner_red_bg;
        public static final int shape_rect_corner_yellow_bg = R.drawable.shape_rect_corner_yellow_bg;
        public static final int student_score_down = R.drawable.student_score_down;
        public static final int student_score_refresh_icon = R.drawable.student_score_refresh_icon;
        public static final int student_score_rise = R.drawable.student_score_rise;
    }

    public static class Drawable {
        public static final int student_score_right3 = R.drawable.student_score_right3;
    }

    /**
     * Mipmap ids load the same way as drawable ids. Each name in the like/no_like and
     * emotion/emotion_hover pairs is a distinct id, so showing the other state means setting the
     * other id.
     */
    public static class mipmap {
        public static final int nav_back_btn_white = R.mipmap.nav_back_btn_white;
        public static final int school_edit_emotion = R.mipmap.school_edit_emotion;
        public static final int school_edit_emotion_hover = R.mipmap.school_edit_emotion_hover;
        public static final int student_score_like = R.mipmap.student_score_like;
        public static final int student_score_no_like = R.mipmap.student_score_no_like;
    }

    /**
     * Color ids are handles, not ARGB values. Resolve them through ContextCompat.getColor, or
     * getColorStateList for a state-list resource, before calling setTextColor(int); otherwise the
     * id number itself is drawn as a colour.
     */
    public static class color {
        public static final int common_color_3 = R.color.common_color_3;
        public static final int selector_post_color = R.color.selector_post_color;
        public static final int ybg_blue = R.color.ybg_blue;
        public static final int ybg_red = R.color.ybg_red;
    }

    public static class Colors {
        public static final int common_color_18 = R.color.common_color_18;
    }

    /**
     * String ids are resolved with getString or setText(int). score_settingnotification_tips is
     * here, while score_settingnotification_ok and settings sit in Strings.
     */
    public static class string {
        public static final int content_can_not_be_null = R.string.content_can_not_be_null;
        public static final int delete = R.string.delete;
        public static final int no_more_data = R.string.no_more_data;
        public static final int score_settingnotification_tips = R.string.score_settingnotification_tips;
    }

    public static class Strings {
        public static final int score_settingnotification_ok = R.string.score_settingnotification_ok;
        public static final int settings = R.string.settings;
    }

    /**
     * Style ids are applied with TextViewCompat.setTextAppearance or as a theme, never passed as a
     * colour. The LargeText styles live here and the MediumText styles live in Style.
     */
    public static class style {
        public static final int LargeText_Grey = R.style.LargeText_Grey;
        public static final int LargeText_White = R.style.LargeText_White;
    }

    public static class Style {
        public static final int MediumText_Black = R.style.MediumText_Black;
        public static final int MediumText_Blue = R.style.MediumText_Blue;
    }

    /**
     * Read with getDimensionPixelSize, which converts the stored dp or sp value to pixels for the
     * screen density. For example, 1dp at density 2.0 gives 2 pixels, and a non-zero size rounds
     * to at least 1 pixel.
     */
    public static class dimen {
        public static final int divider_normal_size = R.dimen.divider_normal_size;
    }

    public static class Dimen {
        public static final int coner_radius_large = R.dimen.coner_radius_large;
    }

    /**
     * ScratchCard is the attribute id array passed to obtainStyledAttributes. The three int fields
     * are positions in the returned TypedArray, not attribute ids.
     */
    public static class Styleable {
        /**
         * This field refers to the same array object as R.styleable.ScratchCard, so writing into
         * its elements would change R's copy as well; it must only be read.
         */
        public static final int[] ScratchCard = R.styleable.ScratchCard;
        /**
         * Pass each index to the TypedArray getter matching the attribute's format, such as
         * getColor(ScratchCard_coveredTextColor, fallback), which returns the fallback when the
         * attribute is unset. Call recycle on the TypedArray after reading.
         */
        public static final int ScratchCard_coveredTextColor = R.styleable.ScratchCard_coveredTextColor;
        public static final int ScratchCard_coveredTextSize = R.styleable.ScratchCard_coveredTextSize;
        public static final int ScratchCard_overlayDrawable = R.styleable.ScratchCard_overlayDrawable;
    }
}
