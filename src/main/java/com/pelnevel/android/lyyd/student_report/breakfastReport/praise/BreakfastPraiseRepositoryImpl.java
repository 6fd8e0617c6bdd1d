/*
 * Sends praise and cancel-praise as POST requests to the school server. Each method puts broder
 * and phb into a map and serializes it into a JSON body. It then resolves the endpoint through
 * PraiseApiConfig and hands the request, with the caller's handler, to the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.praise;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.breakfastReport.PraiseApiConfig;

import java.util.HashMap;

public class BreakfastPraiseRepositoryImpl extends NetRequestSender implements BreakfastPraiseRepository {
    private PraiseApiConfig apiConfig = new PraiseApiConfig();

    @Override
    public void praise(String broder, String phb, ObjectResponseHandler<TypeInfo> responseHandler) {
        HashMap params = new HashMap();
        // Appending "" turns a null argument into the text "null", so the map never holds a null
        // value.
        params.put("broder",broder+"");
        params.put("phb",phb+"");
        // What happens to the response, on success or failure, is left to sendRequest and the
        // given handler.
        sendRequest(RequestBuilder.buildPostRequest(apiConfig.getSchoolUrl(PraiseApiConfig.praisePath), JsonUtils.objectToJsonString(params)), responseHandler);
    }

    @Override
    public void cancelPraise(String broder, String phb, ObjectResponseHandler<TypeInfo> responseHandler) {
        // The body is built exactly as in praise; only the endpoint path differs.
        HashMap params = new HashMap();
        params.put("broder",broder+"");
        params.put("phb",phb+"");
        sendRequest(RequestBuilder.buildPostRequest(apiConfig.getSchoolUrl(PraiseApiConfig.cancelPraisePath), JsonUtils.objectToJsonString(params)), responseHandler);
    }
}
