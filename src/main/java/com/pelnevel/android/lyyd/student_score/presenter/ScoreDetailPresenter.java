/*
 * Drives the score detail screen through a ScoreApiImpl created in the constructor, with four
 * independent requests: course detail, its comments, a like action and comment deletion. Each
 * request has an anonymous handler whose onFinish hides the loading indicator. Its success or
 * failure callback passes the result, or null, to a matching ScoreDetailView method. The detail
 * and comment loads share one status rule, while the like and delete paths show s1 as the title on
 * every failure.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.api.ScoreApi;
import com.pelnevel.android.lyyd.student_score.api.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailView;

import java.util.ArrayList;

public class ScoreDetailPresenter {
    private ScoreDetailView view;
    private ScoreApi model;

    public ScoreDetailPresenter(ScoreDetailView view){
        this.view = view;
        model = new ScoreApiImpl();
    }

    /**
     * On success the view gets the detail with status 0. On failure it gets null with -1 when s is
     * "-7010", or otherwise null with 0 followed by s1 as the title.
     */
    public void loadScoreDetail(String xn, String xq, String kc) {
        model.loadCourseDetail(xn, xq, kc, new ObjectResponseHandler<ScoreDetail>(ScoreDetail.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ScoreDetail scoreDetail, Object o) {
                view.showScoreDetail(scoreDetail,0);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                if ("-7010".equals(s)){
                    view.showScoreDetail(null,-1);
                }else{
                    view.showScoreDetail(null,0);
                    view.setTitle(s1);
                }
            }
        });
    }

    /**
     * Uses the same status rule as loadScoreDetail but reports through showDetailCommentList. The
     * page and count values go only to the request, and the view is not told which page arrived.
     */
    public void loadComments(String xn, String xq, String kc,final int page,int count) {
        model.loadComments(xn, xq, kc,page,count, new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<CommentInfo> commentInfos, Object o) {
                view.showDetailCommentList(commentInfos,0);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                if ("-7010".equals(s)){
                    view.showDetailCommentList(null,-1);
                }else{
                    view.showDetailCommentList(null,0);
                    view.setTitle(s1);
                }
            }
        });
    }

    /**
     * Forwards all five arguments to sendLikeOperation. The view gets the LikeInfo on success or
     * null on failure, so showLikeResult has to accept null.
     */
    public void submitLike(String xn, String xq, String kc,final String cpbm,String poz) {
        model.sendLikeOperation(xn, xq, kc, cpbm, poz, new ObjectResponseHandler<LikeInfo>(LikeInfo.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, LikeInfo likeInfo, Object o) {
                view.showLikeResult(likeInfo);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // The null result is delivered before the failure message is set as the title.
                view.showLikeResult(null);
                view.setTitle(s1);
            }
        });
    }

    /**
     * Calls deleteComment; on success the view receives s2 and plbm, on
     * failure null and plbm.
     */
    public void deleteComment(final String plbm) {
        model.deleteComment(plbm, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                view.onCommentDeleted(s2,plbm);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.onCommentDeleted(null,plbm);
                view.setTitle(s1);
            }
        });
    }
}
