/*
 * Declares the mobile number binding call, reporting a string result.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public interface MobileBindApi {
    void bindMobile(final String mobile, final ObjectResponseHandler<String> callback);
}
