/*
 * Implements MobileBindApi by posting the mobile number as JSON to the UserUrls bindMobile action
 * on the LIANYI server and handing the reply to the caller's handler.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.launch.UserUrls;

import java.util.HashMap;

public class MobileBindRepository extends NetRequestSender implements MobileBindApi {

    private UserUrls userUrls=new UserUrls();

    @Override
    public void bindMobile(final String mobile, ObjectResponseHandler<String> callback) {
        // The body is a one-key JSON object under "mobile".
        HashMap<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        HttpRequest request = RequestBuilder.buildPostRequest(userUrls.buildUrl(UserUrls.bindMobile),JsonUtils.objectToJsonString(map));
        sendRequest(request,callback);
    }
}
