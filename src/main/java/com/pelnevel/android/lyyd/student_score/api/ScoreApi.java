package com.pelnevel.android.lyyd.student_score.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;

/**
 * Score module network calls; each method is asynchronous and reports its result through the given
 * handler rather than a return value.
 */
public interface ScoreApi {
    /**
     * 获取学校学年信息
     */
    void loadSchoolYears(ListResponseHandler<String> handler);

    /**
     * 加载成绩列表
     */
    void loadGradeList(String year, ObjectResponseHandler<ScoreInfo> handler);

    /**
     * 将成绩标记已读
     *
     * @param year       学年
     * @param term       学期
     * @param courseCode 课程代码
     */
    void markRead(String year, String term, String courseCode,
                  ObjectResponseHandler<String> handler);

    /**
     * 获取时间信息
     */
    void loadServerTime(ObjectResponseHandler<TimeInfo> handler);

    /**
     * 获取指定课程成绩详情
     *
     * @param year       学年
     * @param term       学期
     * @param courseCode 课程代码
     */
    void loadCourseDetail(String year, String term, String courseCode,
                          ObjectResponseHandler<ScoreDetail> handler);

    /**
     * 顶或踩
     *
     * @param year           学年
     * @param term           学期
     * @param courseCode     课程代码
     * @param targetUserId   顶或踩的目标id
     * @param operationType 操作类型
     */
    void sendLikeOperation(String year, String term, String courseCode,
                           String targetUserId, String operationType,
                           ObjectResponseHandler<LikeInfo> handler);

    /**
     * 删除评论
     *
     * @param commentId 评论的流水号
     */
    void deleteComment(String commentId,
                       ObjectResponseHandler<String> handler);

    /**
     * 获取评论信息
     */
    void loadComments(String year, String term, String courseCode,
                      int pageNum, int pageSize,
                      ListResponseHandler<CommentInfo> handler);
}
