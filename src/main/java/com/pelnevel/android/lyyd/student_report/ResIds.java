/*
 * Re-exports three view ids, one layout id and one string id from the module's generated R class
 * as static final ints grouped by type. A renamed or removed resource therefore breaks compilation
 * here rather than at the call site.
 */
package com.pelnevel.android.lyyd.student_report;

import com.pelnevel.android.lyyd.student_report.R;

/**
 * 资源ID的集中引用
 */
public class ResIds {
    public static class id {
        public static final int apppage_light_app_state = R.id.apppage_light_app_state;
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int report_web = R.id.report_web;
    }

    public static class layout {
        public static final int student_report_layout_main = R.layout.student_report_layout_main;
    }

    public static class string {
        public static final int student_report_empty_score_report = R.string.student_report_empty_score_report;
    }
}
