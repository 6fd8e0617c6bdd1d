package com.pelnevel.android.lyyd.student_report.gradeReport.data;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;

/**
 * 成绩排行数据源接口
 */

public interface GradeReportDataSource {

    /**
     * 点赞
     */
    void praise(String broder, String phb, ObjectResponseHandler<TypeInfo> unzipResponseHandler);

    /**
     * 取消点赞
     */
    void cancelPraise(String broder, String phb, ObjectResponseHandler<TypeInfo> unzipResponseHandler);
}
