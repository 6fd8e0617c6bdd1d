/*
 * Supplies the error text the network callbacks send when mobile_api is not mobileapi.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl;

/**
 * Description: 储存错误提示话语
 */
public class ErrorMessages {

    public static String getEmptyMessage() {
        return "";
    }

}
