/*
 * Callbacks through which a score-detail screen receives its detail, the result of a like action
 * and its comment list with an error code, and is told of a deleted comment, on top of
 * StateMultiView.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;

import java.util.List;

public interface ScoreDetailView extends StateMultiView {

    void showScoreDetail(ScoreDetail scoreDetail, int errCode);

    void showLikeResult(LikeInfo likeInfo);

    void showDetailCommentList(List<CommentInfo> info, int errCode);

    /**
     * Receives the deleteComment status and the id of the deleted comment.
     */
    void onCommentDeleted(String id, String date);
}
