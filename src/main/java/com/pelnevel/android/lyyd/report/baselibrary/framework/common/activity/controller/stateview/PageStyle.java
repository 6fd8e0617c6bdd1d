package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

/**
 * 功能描述：页面样式
 */
public interface PageStyle {
}
