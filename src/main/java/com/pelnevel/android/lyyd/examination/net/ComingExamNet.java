/*
 * Sends the coming-exam list and delete requests through NetRequestSender. URLs for the school
 * server come from an ExamNetConfig, and each response goes to the handler the caller passes in.
 */
package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.entity.DeleteExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

/**
 * GET for the list; the delete is a POST with the JSON body {"kslx":..,"kmmc":..}.
 */
public class ComingExamNet extends NetRequestSender implements ComingExamService {

    /**
     * Each instance has its own config, and a URL is built on each call from the method name.
     */
    private ExamNetConfig config = new ExamNetConfig();

    @Override
    public void getComingExamList(ListResponseHandler<ComingExamEntity> responseHandler) {
        sendRequest(RequestBuilder.buildGetRequest(config.getSchoolUrl("getComingExamList")), responseHandler);
    }

    @Override
    public void deleteExam(String kslx, String kmmc, ObjectResponseHandler<String> responseHandler) {
        // The type and subject are wrapped in a DeleteExamEntity, and JsonUtils serializes it as
        // the POST body. The handler receives the response as a String.
        DeleteExamEntity entity = new DeleteExamEntity();
        entity.setKslx(kslx);
        entity.setKmmc(kmmc);
        sendRequest(RequestBuilder.buildPostRequest(config.getSchoolUrl("deleteExam"), JsonUtils.objectToJsonString(entity)), responseHandler);
    }
}
