/*
 * Holds int aliases of the module's generated R layout, id, color and drawable values, grouped
 * into six static nested holders so contact code reads resource ids from one place. Each alias is
 * a static final field set from the matching R field when its holder class is initialized, so it
 * always holds the same value as R. Renaming or removing a resource in XML breaks the matching
 * line here. Some ids appear in two holders under the same name and point at the same R value.
 */
package com.pelnevel.android.lyyd.contact;

import com.pelnevel.android.lyyd.contact.R;

/**
 * 资源ID的集中引用
 */
public class ContactResources {
    /**
     * Page-level layouts, whose names carry activity_ or fragment_, such as the fragment layout
     * ContactFragment inflates and the detail and search activity layouts.
     */
    public static class layout {
        public static final int mobile_campus_activity_contact_class_address_book = R.layout.mobile_campus_activity_contact_class_address_book;
        public static final int mobile_campus_contact_activity_department = R.layout.mobile_campus_contact_activity_department;
        public static final int mobile_campus_contact_activity_personal_detail = R.layout.mobile_campus_contact_activity_personal_detail;
        public static final int mobile_campus_contact_activity_search = R.layout.mobile_campus_contact_activity_search;
        public static final int mobile_campus_contact_activity_yellow = R.layout.mobile_campus_contact_activity_yellow;
        public static final int mobile_campus_contact_activity_yellow_type = R.layout.mobile_campus_contact_activity_yellow_type;
        public static final int mobile_campus_contact_fragment_main = R.layout.mobile_campus_contact_fragment_main;
    }

    /**
     * View ids found in the page layouts; ContactFragment, ContactPersonalDetailActivity and
     * ContactSearchActivity look up their views through these, for example
     * common_multi_state_view, elv_contact and et_search.
     */
    public static class id {
        public static final int common_lv_multi_state_view = R.id.common_lv_multi_state_view;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int elv_contact = R.id.elv_contact;
        public static final int elv_result = R.id.elv_result;
        public static final int elv_yellow = R.id.elv_yellow;
        public static final int et_search = R.id.et_search;
        public static final int icon = R.id.icon;
        public static final int imgMsg = R.id.imgMsg;
        public static final int imgPhone = R.id.imgPhone;
        public static final int indexableLayout = R.id.indexableLayout;
        public static final int ll_history = R.id.ll_history;
        public static final int lv_history = R.id.lv_history;
        public static final int lv_yellow_type = R.id.lv_yellow_type;
        public static final int toolBar_title = R.id.toolBar_title;
        public static final int tvName = R.id.tvName;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_clear = R.id.tv_clear;
        public static final int tv_department = R.id.tv_department;
        public static final int tv_email = R.id.tv_email;
        public static final int tv_mobile = R.id.tv_mobile;
        public static final int tv_office_phone = R.id.tv_office_phone;
        public static final int tv_qq = R.id.tv_qq;
        public static final int tv_search = R.id.tv_search;
    }

    /**
     * Row and header layouts whose names carry item_ or view_, kept apart from the page layouts in
     * layout.
     */
    public static class ContactLayoutIds {
        public static final int mobile_campus_contact_item_class_title = R.layout.mobile_campus_contact_item_class_title;
        public static final int mobile_campus_contact_view_child = R.layout.mobile_campus_contact_view_child;
        public static final int mobile_campus_contact_view_child_organize = R.layout.mobile_campus_contact_view_child_organize;
        public static final int mobile_campus_contact_view_classaddressbook = R.layout.mobile_campus_contact_view_classaddressbook;
        public static final int mobile_campus_contact_view_department_child = R.layout.mobile_campus_contact_view_department_child;
        public static final int mobile_campus_contact_view_department_group = R.layout.mobile_campus_contact_view_department_group;
        public static final int mobile_campus_contact_view_group = R.layout.mobile_campus_contact_view_group;
        public static final int mobile_campus_contact_view_group_organize = R.layout.mobile_campus_contact_view_group_organize;
        public static final int mobile_campus_contact_view_group_yellow = R.layout.mobile_campus_contact_view_group_yellow;
        public static final int mobile_campus_contact_view_search_cache = R.layout.mobile_campus_contact_view_search_cache;
        public static final int mobile_campus_contact_view_search_child = R.layout.mobile_campus_contact_view_search_child;
        public static final int mobile_campus_contact_view_search_group = R.layout.mobile_campus_contact_view_search_group;
        public static final int mobile_campus_contact_view_yellow_child = R.layout.mobile_campus_contact_view_yellow_child;
        public static final int mobile_campus_contact_view_yellow_group = R.layout.mobile_campus_contact_view_yellow_group;
        public static final int mobile_campus_contact_view_yellow_type = R.layout.mobile_campus_contact_view_yellow_type;
    }

    /**
     * View ids inside the row layouts; icon, imgMsg, imgPhone and tvName repeat entries of id and
     * resolve to the same R.id values, so either holder finds the same view.
     */
    public static class ContactViewIds {
        public static final int icon = R.id.icon;
        public static final int img = R.id.img;
        public static final int imgMsg = R.id.imgMsg;
        public static final int imgPhone = R.id.imgPhone;
        public static final int imgRemove = R.id.imgRemove;
        public static final int iv_expand_collapse = R.id.iv_expand_collapse;
        public static final int layoutContainer = R.id.layoutContainer;
        public static final int tvName = R.id.tvName;
        public static final int tvSub = R.id.tvSub;
        public static final int tvTitle = R.id.tvTitle;
        public static final int viewDivider = R.id.viewDivider;
    }

    /**
     * Four circle colors from R.color, kept as resource ids that still have to be resolved to a
     * color value before drawing.
     */
    public static class ColorRes2 {
        public static final int blue_circle = R.color.blue_circle;
        public static final int green_circle = R.color.green_circle;
        public static final int pink_circle = R.color.pink_circle;
        public static final int yellow_circle = R.color.yellow_circle;
    }

    /**
     * The down and up arrow drawables, as resource ids.
     */
    public static class DrawableRes2 {
        public static final int arrow_down = R.drawable.arrow_down;
        public static final int arrow_up = R.drawable.arrow_up;
    }
}
