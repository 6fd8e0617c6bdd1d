package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * 自拟考试：同学推荐、提交、采纳与报错
 */
public interface ExamOperateService {

    /**
     * 获取同学对某科目考试的推荐列表
     *
     * @param kslx 考试类型：0 期末考试，1 等级考试
     * @param kmmc 科目名称
     */
    void getRecommentList(String kslx, String kmmc, ListResponseHandler<RecommentListEntity> responseHandler);

    /**
     * 添加或修改自拟考试
     */
    void submitHandleExam(SumbitHandleExamEntity entity, ObjectResponseHandler<String> responseHandler);

    /**
     * 采纳同学的推荐
     */
    void adoptExam(String kslx, String kmmc, String xlh, String zwh, ObjectResponseHandler<String> responseHandler);

    /**
     * 对同学的推荐报错或取消报错
     *
     * @param isOppose 报错前的状态："0" 尚未报错（本次报错），"1" 已报错（本次取消）
     */
    void opposeExam(String xlh, String isOppose, ObjectResponseHandler<String> responseHandler);
}
