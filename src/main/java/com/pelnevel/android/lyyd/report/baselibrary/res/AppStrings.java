/*
 * Exposes the mobile_api string resource id as a constant of this class.
 */
package com.pelnevel.android.lyyd.report.baselibrary.res;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 资源ID的集中引用
 */
public class AppStrings {
    public static final int mobile_api = R.string.mobile_api;
}
