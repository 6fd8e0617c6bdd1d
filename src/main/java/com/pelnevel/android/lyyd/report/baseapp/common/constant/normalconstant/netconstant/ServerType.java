/*
 * Names the two server kinds; reordering them changes each constant's ordinal.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 服务器类型：连易（平台）服务器或学校服务器
 */
public enum ServerType {
    LIANYI,
    SCHOOL
}
