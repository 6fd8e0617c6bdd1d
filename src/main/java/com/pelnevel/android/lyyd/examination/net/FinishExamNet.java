/*
 * Fetches the finished-exam list from the school server with a GET and hands it to the given list
 * handler.
 */
package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;

public class FinishExamNet extends NetRequestSender implements FinishExamService {

    /**
     * The URL is built on each call from the "getFinishExamList" method name through this config.
     */
    private ExamNetConfig config = new ExamNetConfig();

    @Override
    public void getFinishExamList(ListResponseHandler<FinishExamEntity> responseHandler) {
        sendRequest(RequestBuilder.buildGetRequest(config.getSchoolUrl("getFinishExamList")), responseHandler);
    }
}
