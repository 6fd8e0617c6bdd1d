/*
 * Fetches the achievement list. loadList GETs the "list" path built by AchievementUrls for the
 * SCHOOL server and passes the reply to the given handler through the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.reimburse.request;

import com.pelnevel.android.lyyd.reimburse.AchievementUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;

public class ReimburseRequest extends NetRequestSender {

    private AchievementUrls achievementUrls = new AchievementUrls();

    public <T> void loadList(ListResponseHandler<T> responseHandler){
        sendRequest(RequestBuilder.buildGetRequest(achievementUrls.schoolUrl("list")) , responseHandler);
    }

}
