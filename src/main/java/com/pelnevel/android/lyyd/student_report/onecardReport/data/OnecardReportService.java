/*
 * Contract for sending consumption-rank praise and cancel requests, each answered through an
 * ObjectResponseHandler typed to TypeInfo.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.data;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;

/**
 * 一卡通接口
 */
public interface OnecardReportService {

    void praise(String id,String xn, ObjectResponseHandler<TypeInfo> handler);

    void cancelPraise(String id, String xn, ObjectResponseHandler<TypeInfo> handler);

}
