/*
 * Collects the school module's resource ids in nested classes named like R's own (id, layout,
 * drawable, string), so ResourceIds.id.x reads the same as R.id.x. The constants are copies of R
 * values. SchoolSceneryFragment, for one, takes its layout and the ids common_multi_state_view and
 * rv_scenery from here.
 */
package com.pelnevel.android.lyyd.school;

import com.pelnevel.android.lyyd.school.R;

/**
 * 资源ID的集中引用
 */
public class ResourceIds {
    /**
     * View ids from R.id. The common_ entries share their names with entries in ScheduleResources,
     * but each is resolved from this module's own R.
     */
    public static class id {
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int empty_view_linear = R.id.empty_view_linear;
        public static final int icon = R.id.icon;
        public static final int iv_icon = R.id.iv_icon;
        /**
         * Three footer ids, one for each footer state named: loading, error and all loaded.
         */
        public static final int ll_footer_all_loaded = R.id.ll_footer_all_loaded;
        public static final int ll_footer_error = R.id.ll_footer_error;
        public static final int ll_footer_loading = R.id.ll_footer_loading;
        public static final int pager = R.id.pager;
        public static final int point_plan = R.id.point_plan;
        public static final int rv_scenery = R.id.rv_scenery;
        public static final int tab = R.id.tab;
        public static final int tvAddress = R.id.tvAddress;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_distance = R.id.tv_distance;
        public static final int tv_location = R.id.tv_location;
        public static final int tv_sign = R.id.tv_sign;
        public static final int tv_text = R.id.tv_text;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
    }

    /**
     * Layouts from R.layout. mobile_campus_school_fragment_scenery is the one
     * SchoolSceneryFragment returns from getLayoutId.
     */
    public static class layout {
        public static final int mobile_campus_school_activity_location = R.layout.mobile_campus_school_activity_location;
        public static final int mobile_campus_school_activity_scenery = R.layout.mobile_campus_school_activity_scenery;
        public static final int mobile_campus_school_fragment_scenery = R.layout.mobile_campus_school_fragment_scenery;
        public static final int mobile_campus_school_item_first_footer = R.layout.mobile_campus_school_item_first_footer;
        public static final int mobile_campus_school_item_plan_list = R.layout.mobile_campus_school_item_plan_list;
        public static final int mobile_campus_school_location_icon = R.layout.mobile_campus_school_location_icon;
        public static final int mobile_campus_school_location_record_item = R.layout.mobile_campus_school_location_record_item;
        public static final int mobile_campus_school_search_item_base = R.layout.mobile_campus_school_search_item_base;
        public static final int mobile_campus_school_view_location_header = R.layout.mobile_campus_school_view_location_header;
    }

    /**
     * Drawable resources from R.drawable; three of them carry location states in their names.
     */
    public static class drawable {
        public static final int mobile_campus_school_cam = R.drawable.mobile_campus_school_cam;
        public static final int mobile_campus_school_default = R.drawable.mobile_campus_school_default;
        public static final int mobile_campus_school_location_fail = R.drawable.mobile_campus_school_location_fail;
        public static final int mobile_campus_school_location_past_success = R.drawable.mobile_campus_school_location_past_success;
        public static final int mobile_campus_school_location_success = R.drawable.mobile_campus_school_location_success;
        public static final int mobile_campus_school_me = R.drawable.mobile_campus_school_me;
    }

    /**
     * Only app_name is copied from R.string, so any other string of this module must be read from
     * R directly.
     */
    public static class string {
        public static final int app_name = R.string.app_name;
    }
}
