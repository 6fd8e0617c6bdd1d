package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

/**
 * 可添加的考试
 */
public interface EditExamService {

    /**
     * 获取某类考试（kslx：0 期末考试，1 等级考试）的可添加考试列表
     */
    void editExam(String kslx, ListResponseHandler<AddExamEntity> responseHandler);
}
