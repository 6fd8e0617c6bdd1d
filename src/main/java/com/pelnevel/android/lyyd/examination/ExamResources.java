/*
 * Mirrors the exam module's R resource IDs in nested classes named after R's own kinds: color,
 * dimen, id, layout, mipmap, string and style. Each constant copies the R value of the same name.
 * The adapters in this module read view IDs, layouts and strings through these classes rather than
 * through R. A resource has to get a matching constant here before code can reach it this way, and
 * renaming one in R means renaming its copy, because each constant refers to R by name.
 */
package com.pelnevel.android.lyyd.examination;

import com.pelnevel.android.lyyd.examination.R;

/**
 * 资源ID的集中引用
 */
public class ExamResources {
    /**
     * Only one color is mirrored; any other color has to be added here first.
     */
    public static class color {
        public static final int ybg_red = R.color.ybg_red;
    }

    public static class dimen {
        public static final int coner_radius_large = R.dimen.coner_radius_large;
    }

    /**
     * View IDs for the exam screens and list rows. ComingExamListAdapter looks up the
     * *_examination_list and rest-day IDs in each row, and AddExamListAdapter looks up the
     * *_addexam_list IDs.
     */
    public static class id {
        public static final int blueline_left = R.id.blueline_left;
        public static final int blueline_right = R.id.blueline_right;
        public static final int common_ll_v4vp = R.id.common_ll_v4vp;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int common_refresh_layout = R.id.common_refresh_layout;
        public static final int common_refresh_lv = R.id.common_refresh_lv;
        /**
         * ComingExamListAdapter shows or hides this view as one unit, while
         * tv_rest_day_examination_list receives the number of days.
         */
        public static final int examination_list_whole_rest_day_layout = R.id.examination_list_whole_rest_day_layout;
        public static final int fl_exam_comming = R.id.fl_exam_comming;
        public static final int fl_exam_finish = R.id.fl_exam_finish;
        public static final int rb_exam_comming = R.id.rb_exam_comming;
        public static final int rb_exam_end = R.id.rb_exam_end;
        public static final int rb_exam_finish = R.id.rb_exam_finish;
        public static final int rb_exam_level = R.id.rb_exam_level;
        public static final int toolBar_image_but = R.id.toolBar_image_but;
        public static final int tv_course_addexam_list = R.id.tv_course_addexam_list;
        public static final int tv_course_examination_list = R.id.tv_course_examination_list;
        public static final int tv_place_examination_list = R.id.tv_place_examination_list;
        public static final int tv_rest_day_examination_list = R.id.tv_rest_day_examination_list;
        public static final int tv_term_examination_list = R.id.tv_term_examination_list;
        public static final int tv_time_addexam_list = R.id.tv_time_addexam_list;
        public static final int tv_time_examination_list = R.id.tv_time_examination_list;
    }

    /**
     * examination_list_item is the one row layout ComingExamListAdapter inflates for both of its
     * view types.
     */
    public static class layout {
        public static final int common_refresh_lv_rl_exam = R.layout.common_refresh_lv_rl_exam;
        public static final int exam_activity_addexamlist = R.layout.exam_activity_addexamlist;
        public static final int examination_comingfragment = R.layout.examination_comingfragment;
        public static final int examination_dialogtips_content = R.layout.examination_dialogtips_content;
        public static final int examination_examlist_activity = R.layout.examination_examlist_activity;
        public static final int examination_list_item = R.layout.examination_list_item;
        public static final int examinationaddexam_list_item = R.layout.examinationaddexam_list_item;
        public static final int examinationaddexam_list_itemfooter = R.layout.examinationaddexam_list_itemfooter;
    }

    public static class mipmap {
        public static final int nav_plus_btn = R.mipmap.nav_plus_btn;
    }

    public static class string {
        public static final int cancel_normal = R.string.cancel_normal;
        public static final int delete = R.string.delete;
        /**
         * Shared placeholder for an exam without a time. AddExamListAdapter shows it as the time,
         * and ComingExamListAdapter shows it as the place of an unarranged exam.
         */
        public static final int examination_addexam_notime = R.string.examination_addexam_notime;
        public static final int examination_empty_exam = R.string.examination_empty_exam;
        public static final int examination_empty_exam_comming = R.string.examination_empty_exam_comming;
        public static final int examination_empty_exam_finish = R.string.examination_empty_exam_finish;
        public static final int examination_exam_title = R.string.examination_exam_title;
        public static final int examination_my_alarmtime_none = R.string.examination_my_alarmtime_none;
        public static final int examination_my_alarmtime_noticetitleoneday = R.string.examination_my_alarmtime_noticetitleoneday;
        public static final int examination_my_alarmtime_noticetitleonehour = R.string.examination_my_alarmtime_noticetitleonehour;
        public static final int examination_my_alarmtime_noticetitlethreeday = R.string.examination_my_alarmtime_noticetitlethreeday;
        public static final int examination_my_alarmtime_noticetitletwohour = R.string.examination_my_alarmtime_noticetitletwohour;
        public static final int examination_my_alarmtime_oneday = R.string.examination_my_alarmtime_oneday;
        public static final int examination_my_alarmtime_onehour = R.string.examination_my_alarmtime_onehour;
        public static final int examination_my_alarmtime_threeday = R.string.examination_my_alarmtime_threeday;
        public static final int examination_my_alarmtime_twohour = R.string.examination_my_alarmtime_twohour;
        public static final int examination_my_exam_dialogtipstitle = R.string.examination_my_exam_dialogtipstitle;
        public static final int examination_my_exam_noticeinfo1 = R.string.examination_my_exam_noticeinfo1;
        public static final int examination_my_exam_noticeinfo2 = R.string.examination_my_exam_noticeinfo2;
        public static final int examination_my_exam_noticetitle = R.string.examination_my_exam_noticetitle;
        public static final int examination_my_examtimeeditbyclassmate_info1 = R.string.examination_my_examtimeeditbyclassmate_info1;
        public static final int examination_my_examtimeeditbyclassmate_info2 = R.string.examination_my_examtimeeditbyclassmate_info2;
        /**
         * A format string that ComingExamListAdapter fills with the entity's ZWH value.
         */
        public static final int examination_seat_number = R.string.examination_seat_number;
        public static final int sure_normal = R.string.sure_normal;
    }

    public static class style {
        public static final int LargeText_Blue = R.style.LargeText_Blue;
        public static final int LargeText_Red = R.style.LargeText_Red;
    }
}
