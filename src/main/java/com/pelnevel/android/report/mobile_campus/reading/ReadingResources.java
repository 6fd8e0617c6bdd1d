/*
 * Copies the R ids the reading module uses into nested classes grouped by resource type. Other
 * code then refers to ReadingResources instead of R. Each constant is read from R when the class
 * initializes, so it always equals the id of the current build. Renaming or deleting a resource
 * means editing the matching line here, or this class stops compiling.
 */
package com.pelnevel.android.report.mobile_campus.reading;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 资源ID的集中引用
 */
public class ReadingResources {
    /**
     * Layouts for the reading activities, fragments, list items and tab items. It also covers the
     * two top views: the detail top view inflates view_detail_top and the borrowing top view
     * inflates view_top.
     */
    public static class LayoutRes {
        public static final int mobile_campus_reading_activity = R.layout.mobile_campus_reading_activity;
        public static final int mobile_campus_reading_activity_detail = R.layout.mobile_campus_reading_activity_detail;
        public static final int mobile_campus_reading_activity_search = R.layout.mobile_campus_reading_activity_search;
        public static final int mobile_campus_reading_fragment = R.layout.mobile_campus_reading_fragment;
        public static final int mobile_campus_reading_fragment_detail_find = R.layout.mobile_campus_reading_fragment_detail_find;
        public static final int mobile_campus_reading_fragment_detail_introduction = R.layout.mobile_campus_reading_fragment_detail_introduction;
        public static final int mobile_campus_reading_item_history = R.layout.mobile_campus_reading_item_history;
        public static final int mobile_campus_reading_item_home = R.layout.mobile_campus_reading_item_home;
        public static final int mobile_campus_reading_item_search = R.layout.mobile_campus_reading_item_search;
        public static final int mobile_campus_reading_tab_item = R.layout.mobile_campus_reading_tab_item;
        public static final int mobile_campus_reading_view_detail_top = R.layout.mobile_campus_reading_view_detail_top;
        public static final int mobile_campus_reading_view_top = R.layout.mobile_campus_reading_view_top;
    }

    /**
     * View ids looked up with findViewById across the reading layouts. img, tvTitle, tvAuthor,
     * imgFavourite, tvRenew and layoutSpace belong to the detail top view. tvStatus, tvBorrowNum,
     * tvUserId, layoutState, tvOverdue and tvArrearage belong to the borrowing top view. An id
     * must exist in the inflated layout, or the lookup returns null.
     */
    public static class IdRes2 {
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int common_single_lv_sub = R.id.common_single_lv_sub;
        public static final int id_stick = R.id.id_stick;
        public static final int id_stickynavlayout_indicator = R.id.id_stickynavlayout_indicator;
        public static final int id_stickynavlayout_innerscrollview = R.id.id_stickynavlayout_innerscrollview;
        public static final int id_stickynavlayout_viewpager = R.id.id_stickynavlayout_viewpager;
        public static final int img = R.id.img;
        public static final int imgFavourite = R.id.imgFavourite;
        public static final int imgSearch = R.id.imgSearch;
        public static final int layoutSpace = R.id.layoutSpace;
        public static final int layoutState = R.id.layoutState;
        public static final int mobileCampusReadingDetailTopView = R.id.mobileCampusReadingDetailTopView;
        public static final int mobileCampusReadingTopView = R.id.mobileCampusReadingTopView;
        public static final int navigation_bar_search_et_input_search_key = R.id.navigation_bar_search_et_input_search_key;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tvArrearage = R.id.tvArrearage;
        public static final int tvAuthor = R.id.tvAuthor;
        public static final int tvBarCode = R.id.tvBarCode;
        public static final int tvBorrowNum = R.id.tvBorrowNum;
        public static final int tvDate = R.id.tvDate;
        public static final int tvID = R.id.tvID;
        public static final int tvIndex = R.id.tvIndex;
        public static final int tvIsBorrow = R.id.tvIsBorrow;
        public static final int tvIsbn = R.id.tvIsbn;
        public static final int tvLocation = R.id.tvLocation;
        public static final int tvName = R.id.tvName;
        public static final int tvOverdue = R.id.tvOverdue;
        public static final int tvPageNum = R.id.tvPageNum;
        public static final int tvPress = R.id.tvPress;
        public static final int tvPrice = R.id.tvPrice;
        public static final int tvPublishing = R.id.tvPublishing;
        public static final int tvRenew = R.id.tvRenew;
        public static final int tvStatus = R.id.tvStatus;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvUserId = R.id.tvUserId;
    }

    /**
     * The two selector drawables are kept apart from the plain drawables in DrawableRes2; each
     * class lists only its own group.
     */
    public static class DrawableRes {
        public static final int mobile_campus_reading_selector_jianjie = R.drawable.mobile_campus_reading_selector_jianjie;
        public static final int mobile_campus_reading_selector_xunshu = R.drawable.mobile_campus_reading_selector_xunshu;
    }

    /**
     * book_default fills every image slot of the cover options in the detail top view. The two
     * heart drawables mark a book as favourited (heart) or not (heart_default).
     */
    public static class DrawableRes2 {
        public static final int mobile_campus_reading_book_default = R.drawable.mobile_campus_reading_book_default;
        public static final int mobile_campus_reading_icon_heart = R.drawable.mobile_campus_reading_icon_heart;
        public static final int mobile_campus_reading_icon_heart_default = R.drawable.mobile_campus_reading_icon_heart_default;
    }

    /**
     * Holds one shared color id.
     */
    public static class ColorRes2 {
        public static final int common_color_1 = R.color.common_color_1;
    }

    /**
     * Enter and exit animation ids, kept in their own class like R's anim group.
     */
    public static class ReadingAnims {
        public static final int mobile_campus_reading_enter_anim = R.anim.mobile_campus_reading_enter_anim;
        public static final int mobile_campus_reading_exit_anim = R.anim.mobile_campus_reading_exit_anim;
    }
}
