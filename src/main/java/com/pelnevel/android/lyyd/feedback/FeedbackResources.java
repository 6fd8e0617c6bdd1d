/*
 * Mirrors resource IDs for the feedback screens in nested classes. Each constant copies the value
 * of the same name from the base module's R, not from a feedback R. IDs are split across paired
 * classes, IdRes2 with IdRes and ColorRes2 with ColorRes, and no name appears in both classes of a
 * pair. Finding a constant therefore means knowing which class holds it, and a new resource must
 * be added to one class before code can reach it through this type.
 */
package com.pelnevel.android.lyyd.feedback;

import com.pelnevel.android.lyyd.base.R;

/**
 * 资源ID的集中引用
 */
public class FeedbackResources {
    /**
     * View IDs that include the shared common_* state and refresh views. The screenshot, choose
     * and finish IDs live in IdRes instead.
     */
    public static class IdRes2 {
        public static final int common_lv_multi_state_view = R.id.common_lv_multi_state_view;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        public static final int edContact = R.id.edContact;
        public static final int edContent = R.id.edContent;
        public static final int feedback_record_content = R.id.feedback_record_content;
        public static final int feedback_record_detail_img = R.id.feedback_record_detail_img;
        public static final int feedback_record_detail_photo = R.id.feedback_record_detail_photo;
        public static final int feedback_record_detail_time = R.id.feedback_record_detail_time;
        public static final int feedback_record_detail_title = R.id.feedback_record_detail_title;
        public static final int feedback_record_state = R.id.feedback_record_state;
        public static final int feedback_record_time = R.id.feedback_record_time;
        public static final int gv = R.id.gv;
        public static final int img = R.id.img;
        public static final int imgDelete = R.id.imgDelete;
        public static final int layoutComment = R.id.layoutComment;
        public static final int scrollView = R.id.scrollView;
        public static final int toolBar_text_but = R.id.toolBar_text_but;
        public static final int tvNum = R.id.tvNum;
        public static final int tvQuestion = R.id.tvQuestion;
        public static final int tvSubmit = R.id.tvSubmit;
    }

    /**
     * The remaining view IDs; none of them repeats a name from IdRes2.
     */
    public static class IdRes {
        public static final int screenshot_close = R.id.screenshot_close;
        public static final int screenshot_container = R.id.screenshot_container;
        public static final int screenshot_review = R.id.screenshot_review;
        public static final int tvChoose = R.id.tvChoose;
        public static final int tvContent = R.id.tvContent;
        public static final int tvFinish = R.id.tvFinish;
        public static final int tvTime = R.id.tvTime;
        public static final int wlChoose = R.id.wlChoose;
    }

    /**
     * Layouts for the feedback activities, list items, dialog, comment block and screenshot view,
     * all taken from the base R.
     */
    public static class LayoutRes {
        public static final int mobile_campus_feedback_activity = R.layout.mobile_campus_feedback_activity;
        public static final int mobile_campus_feedback_activity_detail = R.layout.mobile_campus_feedback_activity_detail;
        public static final int mobile_campus_feedback_activity_record = R.layout.mobile_campus_feedback_activity_record;
        public static final int mobile_campus_feedback_comment = R.layout.mobile_campus_feedback_comment;
        public static final int mobile_campus_feedback_dialog = R.layout.mobile_campus_feedback_dialog;
        public static final int mobile_campus_feedback_item_photo = R.layout.mobile_campus_feedback_item_photo;
        public static final int mobile_campus_feedback_item_record = R.layout.mobile_campus_feedback_item_record;
        public static final int mobile_campus_feedback_item_record_detail = R.layout.mobile_campus_feedback_item_record_detail;
        public static final int mobile_campus_feedback_layout_screenshot = R.layout.mobile_campus_feedback_layout_screenshot;
    }

    /**
     * Colors split from ColorRes, which holds only ybg_white.
     */
    public static class ColorRes2 {
        public static final int common_color_5 = R.color.common_color_5;
        public static final int divider_grey = R.color.divider_grey;
        public static final int mobile_campus_primary_color = R.color.mobile_campus_primary_color;
    }

    public static class ColorRes {
        public static final int ybg_white = R.color.ybg_white;
    }

    /**
     * Only the add drawable is mirrored here.
     */
    public static class DrawableRes2 {
        public static final int mobile_campus_feedback_add = R.drawable.mobile_campus_feedback_add;
    }

    public static class StyleRes {
        public static final int ExpressionPopupAnim = R.style.ExpressionPopupAnim;
    }

    /**
     * Named in lowercase like R's own string class, unlike the other nested classes here.
     * feedback_url is a string resource ID, so its text must be read through a Context.
     */
    public static class string {
        public static final int feedback_url = R.string.feedback_url;
    }
}
