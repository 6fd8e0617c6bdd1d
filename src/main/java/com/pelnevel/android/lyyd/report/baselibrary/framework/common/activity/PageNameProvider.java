/*
 * Supplies the page name that page statistics are recorded under.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * 获取当前的页面名称
 */
public interface PageNameProvider {
    String getPageName();
}
