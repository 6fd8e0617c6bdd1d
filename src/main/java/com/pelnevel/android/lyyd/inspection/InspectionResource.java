/*
 * Gathers the base module's generated resource IDs in one class, so inspection code can reach
 * views, layouts, strings, colors, drawables, a style and one styleable set through it. Every
 * field reads the field of the same name from the base package's R, not from the inspection
 * package's own R. The nested classes are sorted by resource type, but three types each span two
 * classes: R.id is split over id and Id, R.layout over layout and Layout, and R.drawable over
 * Drawable2 and drawable. There are no methods or mutable state, only final fields fixed once
 * their nested class is set up.
 */
package com.pelnevel.android.lyyd.inspection;

import com.pelnevel.android.lyyd.base.R;

/**
 * 资源ID的集中引用
 */
public class InspectionResource {
    /**
     * View IDs from R.id, the values findViewById takes. An R.id value is not tied to one layout,
     * and findViewById returns the first matching view in the tree it searches, or null when none
     * matches.
     */
    public static class id {
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int exListView = R.id.exListView;
        public static final int inspection_addrecord_brief_comment = R.id.inspection_addrecord_brief_comment;
        public static final int inspection_addrecord_clean_comment = R.id.inspection_addrecord_clean_comment;
        public static final int inspection_addrecord_comment_container = R.id.inspection_addrecord_comment_container;
        public static final int inspection_addrecord_content = R.id.inspection_addrecord_content;
        public static final int inspection_addrecord_elect_comment = R.id.inspection_addrecord_elect_comment;
        public static final int inspection_addrecord_gv_chosen_photo_container = R.id.inspection_addrecord_gv_chosen_photo_container;
        public static final int inspection_addrecord_submit = R.id.inspection_addrecord_submit;
        public static final int inspection_addrecord_title = R.id.inspection_addrecord_title;
        public static final int inspection_addrecord_total_comment = R.id.inspection_addrecord_total_comment;
        public static final int inspection_desc = R.id.inspection_desc;
        public static final int inspection_star = R.id.inspection_star;
        public static final int inspection_title = R.id.inspection_title;
        public static final int lvRecord = R.id.lvRecord;
        public static final int post_publish_chosen_photo_item_iv_photo = R.id.post_publish_chosen_photo_item_iv_photo;
        public static final int rlMore = R.id.rlMore;
        public static final int toolBar_text_but = R.id.toolBar_text_but;
        public static final int tvAddRecord = R.id.tvAddRecord;
        public static final int tvChoose = R.id.tvChoose;
        public static final int tvComment = R.id.tvComment;
        public static final int tvFinish = R.id.tvFinish;
        public static final int tvSelect = R.id.tvSelect;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvUpdate = R.id.tvUpdate;
        public static final int wlChoose = R.id.wlChoose;
    }

    /**
     * A second holder of R.id values. Java names are case-sensitive, so Id and id are separate
     * classes, and since no name appears in both, a caller must use the class that declares the
     * field.
     */
    public static class Id {
        public static final int imgAdd = R.id.imgAdd;
        public static final int inspection_record_item_name = R.id.inspection_record_item_name;
        public static final int inspection_record_item_rank = R.id.inspection_record_item_rank;
        public static final int inspection_record_item_score = R.id.inspection_record_item_score;
        public static final int inspection_record_item_stars = R.id.inspection_record_item_stars;
        public static final int tvContent = R.id.tvContent;
        public static final int tvGoupName = R.id.tvGoupName;
        public static final int tvName = R.id.tvName;
        public static final int tvWeek = R.id.tvWeek;
    }

    /**
     * Layout IDs for LayoutInflater.inflate or setContentView. Layout below holds more of the same
     * resource type, kept apart only by the capitalised class name.
     */
    public static class layout {
        public static final int inspection_activity = R.layout.inspection_activity;
        public static final int inspection_activity_add_record = R.layout.inspection_activity_add_record;
        public static final int inspection_activity_record = R.layout.inspection_activity_record;
        public static final int inspection_activity_recordlist = R.layout.inspection_activity_recordlist;
        public static final int inspection_comment_starbar = R.layout.inspection_comment_starbar;
        public static final int inspection_dialog_choose_dormitory = R.layout.inspection_dialog_choose_dormitory;
        public static final int inspection_view_header = R.layout.inspection_view_header;
        public static final int post_publish_chosen_photo_item = R.layout.post_publish_chosen_photo_item;
    }

    public static class Layout {
        public static final int inspection_item_commented_record = R.layout.inspection_item_commented_record;
        public static final int inspection_item_group = R.layout.inspection_item_group;
        public static final int inspection_item_record = R.layout.inspection_item_record;
        public static final int inspection_view_item = R.layout.inspection_view_item;
    }

    /**
     * String resource IDs. The text comes from getString or a setText(int) overload; if the int is
     * joined into a String or passed as a CharSequence, the number itself is shown instead of the
     * text.
     */
    public static class string {
        public static final int content_can_not_be_null = R.string.content_can_not_be_null;
        public static final int inspection_add_record = R.string.inspection_add_record;
        public static final int inspection_delete = R.string.inspection_delete;
        public static final int inspection_detail = R.string.inspection_detail;
        public static final int inspection_rank_list = R.string.inspection_rank_list;
        public static final int inspection_save = R.string.inspection_save;
        /**
         * Shares its name with id.inspection_title and styleable.inspection_title but reads
         * R.string, so the three are unrelated values of different kinds and none can stand in for
         * another.
         */
        public static final int inspection_title = R.string.inspection_title;
        public static final int invalid_comment_item = R.string.invalid_comment_item;
        public static final int photo_can_not_be_null = R.string.photo_can_not_be_null;
    }

    /**
     * Color resource IDs, not ARGB values. Resolve one with ContextCompat.getColor or
     * Resources.getColor before passing it to setTextColor or setBackgroundColor, which expect the
     * color itself.
     */
    public static class color {
        public static final int common_color_1 = R.color.common_color_1;
        public static final int divider_grey = R.color.divider_grey;
        public static final int ybg_white = R.color.ybg_white;
    }

    public static class Drawable2 {
        public static final int inspection_check = R.drawable.inspection_check;
        public static final int inspection_evaluate = R.drawable.inspection_evaluate;
    }

    public static class drawable {
        public static final int add_photo = R.drawable.add_photo;
    }

    /**
     * A style resource ID from R.style, so it fits APIs that take a style resource, such as
     * PopupWindow.setAnimationStyle, and not ones that expect an animation resource.
     */
    public static class style {
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
    }

    /**
     * An attribute set and its indexes for reading custom XML attributes. The array goes to
     * obtainStyledAttributes, and each int below names a slot in the returned TypedArray rather
     * than a resource ID.
     */
    public static class styleable {
        /**
         * Assigning an array copies only the reference, so this field and R.styleable.inspection
         * are one array object, and writing to an element changes both.
         */
        public static final int[] inspection = R.styleable.inspection;
        /**
         * An index into inspection. For example, if it were 1,
         * typedArray.getString(inspection_title) would read the second attribute of the set. The
         * indexes and the array must come from the same R class, because an index only means
         * something for that array's order.
         */
        public static final int inspection_title = R.styleable.inspection_title;
        public static final int inspection_title_color = R.styleable.inspection_title_color;
        public static final int inspection_title_size = R.styleable.inspection_title_size;
    }
}
