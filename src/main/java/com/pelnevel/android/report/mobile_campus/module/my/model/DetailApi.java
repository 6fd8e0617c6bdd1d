/*
 * Issues one GET for the list of payment records. The URL comes from the RatepayingApi helper
 * under the name "getDetail", and the list goes to the caller's ListResponseHandler through the
 * inherited sendRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.my.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.report.mobile_campus.module.my.RatepayingApi;

public class DetailApi extends NetRequestSender {
    RatepayingApi service = new RatepayingApi();

    /**
     * 获取缴费列表
     */
    public <T> void getDetail(ListResponseHandler<T> callback) {
        String url = service.getSchoolUrl("getDetail");
        sendRequest(RequestBuilder.buildGetRequest(url), callback);
    }
}
