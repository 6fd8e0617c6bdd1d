/*
 * Requests the exams of one kind that can be added and passes the resulting list to the handler.
 */
package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;

/**
 * GET whose exam type travels as the "kslx" parameter (HttpRequest.headers holds the parameters).
 */
public class EditExamNet extends NetRequestSender implements EditExamService {

    private ExamNetConfig config = new ExamNetConfig();

    @Override
    public void editExam(String kslx, ListResponseHandler<AddExamEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(config.getSchoolUrl("editExam"));
        // kslx is expected to be "0" or "1", as EditExamService and AddExamListType define. It is
        // added before sendRequest because the request goes out as built.
        request.headers.put("kslx", kslx);
        sendRequest(request, responseHandler);
    }
}
