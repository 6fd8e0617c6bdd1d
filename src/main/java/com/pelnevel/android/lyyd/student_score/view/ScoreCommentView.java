/*
 * Callbacks through which a comment screen receives its comment list with a total count and error
 * code, and hears of deletions.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;

import java.util.List;

public interface ScoreCommentView extends StateMultiView {

    void showCommentList(List<CommentInfo> info, int totalSize, int errCode);



    void onCommentDeleted(String s, String s1);
}
