/*
 * Sends three punch-card calls, all as POSTs to paths built by UserPlaceUrl: reading the open
 * permission, listing the current user's records, and adding a record for a place. Results go to
 * the caller's handler through the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.school.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.school.UserPlaceUrl;

import java.util.HashMap;

public class PunchCardRequest extends NetRequestSender {
    UserPlaceUrl api = new UserPlaceUrl();

     public <T> void getOpenPermission(ObjectResponseHandler<T> handler) {
        // Sent with a null body, so the path alone selects the query.
        sendRequest(RequestBuilder.buildPostRequest(api.buildSchoolUrl("findOpenPermission"), (String)null), handler);
    }

    public <T> void getPunchCardRecord(ListResponseHandler<T> handler) {
        HashMap<String, String> params = new HashMap<>();
        // The user id comes straight from the current session, with no login check here.
        params.put("customerId", UserSession.getCurrentUser().getUserId());
        sendRequest(RequestBuilder.buildPostRequest(api.buildSchoolUrl("findPunchCardRecord"), JsonUtils.objectToJsonString(params)), handler);
    }

    public <T> void addPunchCardRecord(String place, ObjectResponseHandler<T> handler) {
        // The time is taken from the device clock when this method runs and formatted by
        // formatMinute; the caller does not choose it.
        String cardTime = DateTimeUtil.getCurTime(DateTimeUtil.formatMinute);
        HashMap<String, String> params = new HashMap<>();
        params.put("card_time", cardTime);
        params.put("place", place);
        sendRequest(RequestBuilder.buildPostRequest(api.buildSchoolUrl("addPunchCardRecord"), JsonUtils.objectToJsonString(params)), handler);
    }
}
