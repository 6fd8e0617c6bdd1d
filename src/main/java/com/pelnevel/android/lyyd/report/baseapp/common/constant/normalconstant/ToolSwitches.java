package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant;

/**
 * 工具开关
 */
public class ToolSwitches {
    /** 是否校验网页的JS调用来源 */
    public static final boolean jsAccessEnabled = true;
}
