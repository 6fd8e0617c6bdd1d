/*
 * Sends the self-set exam requests to the school server. There is a GET for classmates'
 * recommendations filtered by kslx and kmmc, and there are POSTs that submit an exam, adopt a
 * recommendation, and report or withdraw a report on one. Each call builds its URL from a method
 * name through the shared ExamNetConfig and passes the handler straight to sendRequest.
 */
package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The list is a GET with its filters as parameters (HttpRequest.headers); the three writes are POSTs with a JSON body.
 */
public class ExamOperateNet extends NetRequestSender implements ExamOperateService {

    private ExamNetConfig config = new ExamNetConfig();

    @Override
    public void getRecommentList(String kslx, String kmmc, ListResponseHandler<RecommentListEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(config.getSchoolUrl("getRecommentList"));
        request.headers.put("kslx", kslx);
        request.headers.put("kmmc", kmmc);
        sendRequest(request, responseHandler);
    }

    @Override
    public void submitHandleExam(SumbitHandleExamEntity entity, ObjectResponseHandler<String> responseHandler) {
        // The entity is serialized as it stands, so its field names decide the JSON keys.
        sendRequest(RequestBuilder.buildPostRequest(config.getSchoolUrl("submitHandleExam"), JsonUtils.objectToJsonString(entity)), responseHandler);
    }

    @Override
    public void adoptExam(String kslx, String kmmc, String xlh, String zwh, ObjectResponseHandler<String> responseHandler) {
        // A plain map fixes the JSON keys as kslx, kmmc, xlh and zwh, with the values passed on as
        // given.
        Map<String, String> params = new HashMap<>();
        params.put("kslx", kslx);
        params.put("kmmc", kmmc);
        params.put("xlh", xlh);
        params.put("zwh", zwh);
        sendRequest(RequestBuilder.buildPostRequest(config.getSchoolUrl("adoptExam"), JsonUtils.objectToJsonString(params)), responseHandler);
    }

    @Override
    public void opposeExam(String xlh, String isOppose, ObjectResponseHandler<String> responseHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("xlh", xlh);
        // The JSON key is lowercase "isoppose". Per ExamOperateService, "0" files a report and "1"
        // withdraws one.
        params.put("isoppose", isOppose);
        sendRequest(RequestBuilder.buildPostRequest(config.getSchoolUrl("opposeExam"), JsonUtils.objectToJsonString(params)), responseHandler);
    }
}
