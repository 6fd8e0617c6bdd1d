/*
 * Wraps three picture calls that share one CampusViewUrl: a GET listing pictures of a type, a JSON
 * POST adding a like, and a multipart POST uploading the user's own pictures. Each builds its
 * request and hands it, with the caller's handler, to the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.school.request;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.school.CampusViewUrl;

import java.util.ArrayList;
import java.util.HashMap;

public class PicRequest extends NetRequestSender {
    CampusViewUrl api = new CampusViewUrl();

    public <T> void getPics(String type, ListResponseHandler<T> handler) {
        // Unlike the other two calls, this URL comes from buildUrl with the SCHOOL server type and
        // an "open" segment.
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildUrl(ServerType.SCHOOL, "TypeForPic", "open"));
        request.headers.put("type", type);
        // userId is sent only for a logged-in session; otherwise the request goes out with the
        // type header alone.
        if (SessionUtil.isLoggedIn()) {
            request.headers.put("userId", UserSession.getCurrentUser().getUserId());
        }
        request.shouldCache = false;
        sendRequest(request, handler);
    }

    public <T> void addLike(String picId, ObjectResponseHandler<T> handler) {
        HashMap<String, String> body = new HashMap<>();
        // The body is a one-key JSON object, for example {"PICID":"12"} for picId "12".
        body.put("PICID", picId);
        sendRequest(RequestBuilder.buildPostRequest(api.buildSchoolUrl("addLike"), JsonUtils.objectToJsonString(body)), handler);
    }

    public <T> void addMyPics(ArrayList<SubmitFileBean> files, ObjectResponseHandler<T> handler) {
        sendRequest(RequestBuilder.buildMultipartRequest(api.buildSchoolUrl("addMyPIC"), files), handler);
    }
}
