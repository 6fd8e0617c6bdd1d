package com.pelnevel.android.report.mobile_campus;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 资源ID的集中引用
 */
public class CampusResources {
    public static class IdRes {
    }

    public static class LayoutRes {
    }
}
