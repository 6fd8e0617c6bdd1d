package com.pelnevel.android.report.mobile_campus;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 资源ID的集中引用
 */
public class CampusResources {
    public static class LayoutRes {
        public static final int social_page_head_singletext = R.layout.social_page_head_singletext;
    }

    public static class IdRes {
        public static final int tv_social_page_head_singletext = R.id.tv_social_page_head_singletext;
    }
}
