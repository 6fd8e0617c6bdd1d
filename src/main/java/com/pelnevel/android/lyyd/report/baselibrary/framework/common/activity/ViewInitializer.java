/*
 * Two setup hooks: initView builds the views, then initData loads the data.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * 页面一些初始化操作
 */
public interface ViewInitializer {
    void initView();

    void initData();
}
