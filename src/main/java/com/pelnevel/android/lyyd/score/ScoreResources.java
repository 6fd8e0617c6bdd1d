/*
 * Groups this module's generated resource IDs into nested holders by resource kind, so callers
 * write ScoreResources.LayoutIds.mobile_campus_score_view_table instead of going to R. Each field
 * has the same name as its R field and holds the same int; nothing here loads a resource. Layouts
 * and view IDs are each split over two holders, LayoutIds with LayoutRes and IdIds with IdRes, and
 * no name appears in both holders of either pair.
 */
package com.pelnevel.android.lyyd.score;

import com.pelnevel.android.lyyd.score.R;

/**
 * 资源ID的集中引用
 */
public class ScoreResources {
    /**
     * Layout IDs for LayoutInflater.inflate or setContentView; a value refers to the layout
     * resource, not to a view, so it must be inflated before anything can be found in it.
     */
    public static class LayoutIds {
        public static final int mobile_campus_score_activity_score_main = R.layout.mobile_campus_score_activity_score_main;
        public static final int mobile_campus_score_activity_student_list = R.layout.mobile_campus_score_activity_student_list;
        public static final int mobile_campus_score_fragment_combined_chart = R.layout.mobile_campus_score_fragment_combined_chart;
        public static final int mobile_campus_score_fragment_score_main = R.layout.mobile_campus_score_fragment_score_main;
        public static final int mobile_campus_score_history_record = R.layout.mobile_campus_score_history_record;
        public static final int mobile_campus_score_history_record_footer = R.layout.mobile_campus_score_history_record_footer;
        public static final int mobile_campus_score_item_history_record = R.layout.mobile_campus_score_item_history_record;
        public static final int mobile_campus_score_item_score_child = R.layout.mobile_campus_score_item_score_child;
        public static final int mobile_campus_score_item_score_parent = R.layout.mobile_campus_score_item_score_parent;
        public static final int mobile_campus_score_item_student_list = R.layout.mobile_campus_score_item_student_list;
        public static final int mobile_campus_score_item_tab_view = R.layout.mobile_campus_score_item_tab_view;
        public static final int mobile_campus_score_view_bar_chart = R.layout.mobile_campus_score_view_bar_chart;
        public static final int mobile_campus_score_view_combined_chart = R.layout.mobile_campus_score_view_combined_chart;
        public static final int mobile_campus_score_view_table = R.layout.mobile_campus_score_view_table;
        public static final int mobile_campus_score_view_table_cell = R.layout.mobile_campus_score_view_table_cell;
        public static final int mobile_campus_score_view_table_column_header = R.layout.mobile_campus_score_view_table_column_header;
        public static final int mobile_campus_score_view_table_coner = R.layout.mobile_campus_score_view_table_coner;
        public static final int mobile_campus_score_view_table_row_header = R.layout.mobile_campus_score_view_table_row_header;
    }

    /**
     * View IDs for findViewById; a lookup returns null when the inflated tree holds no view with
     * that ID, so each ID must belong to the layout actually inflated.
     */
    public static class IdIds {
        public static final int barChart = R.id.barChart;
        public static final int combinedChart = R.id.combinedChart;
        public static final int file_manager_app_state = R.id.file_manager_app_state;
        public static final int fl_container = R.id.fl_container;
        public static final int history_record_delete = R.id.history_record_delete;
        public static final int history_record_lv = R.id.history_record_lv;
        public static final int history_record_student_name = R.id.history_record_student_name;
        public static final int item_tab_title = R.id.item_tab_title;
        public static final int mTabLayout = R.id.mTabLayout;
        public static final int score_view_bottom = R.id.score_view_bottom;
        public static final int score_view_mid = R.id.score_view_mid;
        public static final int score_view_top = R.id.score_view_top;
        public static final int student_list_pager = R.id.student_list_pager;
        public static final int student_list_search = R.id.student_list_search;
        public static final int student_list_student_name = R.id.student_list_student_name;
        public static final int student_list_tabs = R.id.student_list_tabs;
        public static final int student_score_arrow = R.id.student_score_arrow;
        public static final int student_score_classname = R.id.student_score_classname;
        public static final int student_score_rank = R.id.student_score_rank;
        public static final int student_score_value = R.id.student_score_value;
        public static final int student_score_xn = R.id.student_score_xn;
        public static final int student_score_xq = R.id.student_score_xq;
        public static final int tabLayout = R.id.tabLayout;
        public static final int table = R.id.table;
        public static final int tvClassName = R.id.tvClassName;
        public static final int tvCourseName = R.id.tvCourseName;
        public static final int tvFail = R.id.tvFail;
        public static final int tvPass = R.id.tvPass;
        public static final int tvScore = R.id.tvScore;
        public static final int viewPager = R.id.viewPager;
    }

    /**
     * Color resource IDs, not ARGB values: passing one straight to setTextColor or
     * setBackgroundColor would use the ID number as a color, so resolve it through Resources or
     * ContextCompat.getColor first.
     */
    public static class ColorIds {
        public static final int mobile_campus_main_item_bg_blue = R.color.mobile_campus_main_item_bg_blue;
        public static final int mobile_campus_title_text_color = R.color.mobile_campus_title_text_color;
    }

    /**
     * Drawable resource IDs, for setImageResource or for resolving a Drawable through Resources.
     */
    public static class DrawableIds {
        public static final int arrow_down = R.drawable.arrow_down;
        public static final int arrow_up = R.drawable.arrow_up;
        public static final int icon = R.drawable.icon;
    }

    /**
     * Second holder of view IDs; none of these names is declared in IdIds, so a lookup must go
     * through whichever holder declares the name.
     */
    public static class IdRes {
        /**
         * The same name is declared in SocialResources.IdRes2, but each field is read from its own
         * module's R class.
         */
        public static final int apppage_light_app_state = R.id.apppage_light_app_state;
        public static final int common_lv = R.id.common_lv;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int common_rl_expandlv = R.id.common_rl_expandlv;
        public static final int history_record_view = R.id.history_record_view;
        public static final int navigation_bar_search_et_input_search_key = R.id.navigation_bar_search_et_input_search_key;
        public static final int navigation_bar_search_tv_right_btn = R.id.navigation_bar_search_tv_right_btn;
        public static final int scoreView = R.id.scoreView;
    }

    /**
     * Second holder of layout IDs, with names distinct from those in LayoutIds.
     */
    public static class LayoutRes {
        public static final int mobile_campus_score_activity_student_score = R.layout.mobile_campus_score_activity_student_score;
        public static final int mobile_campus_score_activity_student_search = R.layout.mobile_campus_score_activity_student_search;
        public static final int mobile_campus_score_fragment_student_list = R.layout.mobile_campus_score_fragment_student_list;
        public static final int mobile_campus_score_fragment_webview = R.layout.mobile_campus_score_fragment_webview;
    }
}
