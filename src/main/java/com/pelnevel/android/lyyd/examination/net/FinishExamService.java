package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

/**
 * 已完成的考试
 */
public interface FinishExamService {

    /**
     * 获取已完成的考试列表
     */
    void getFinishExamList(ListResponseHandler<FinishExamEntity> responseHandler);
}
