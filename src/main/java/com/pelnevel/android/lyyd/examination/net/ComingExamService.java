package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * 即将到来的考试：列表与删除
 */
public interface ComingExamService {

    /**
     * 获取即将到来的考试列表
     */
    void getComingExamList(ListResponseHandler<ComingExamEntity> responseHandler);

    /**
     * 删除考试
     *
     * @param kslx 考试类型
     * @param kmmc 科目名称
     */
    void deleteExam(String kslx, String kmmc, ObjectResponseHandler<String> responseHandler);
}
