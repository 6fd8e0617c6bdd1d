/*
 * Contract for library ranking network calls: a current-term lookup answered as TermParamsEntity,
 * and praise and cancel-praise keyed by broder, xn and xq and answered as TypeInfo.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.data;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

public interface LibraryReportDataSource {

    /**
     * 获取当前学期
     */
    void queryTermInfo(ObjectResponseHandler<TermParamsEntity> handler);

    /**
     * 点赞
     */
    void praise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> handler);

    /**
     * 取消点赞
     */
    void cancelPraise(String broder, String xn,String xq, ObjectResponseHandler<TypeInfo> unzipResponseHandler);

}
