/*
 * Connects the comment screen to the score API. Each method starts one request through the
 * ScoreApiImpl created in the constructor, and an anonymous handler turns the reply into calls on
 * the ScoreCommentView. Every handler hides the loading indicator in onFinish. Results go to
 * showCommentList or onCommentDeleted, and failure messages in s1 go to setTitle.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.api.ScoreApi;
import com.pelnevel.android.lyyd.student_score.api.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentView;

import java.util.ArrayList;

public class CommentPresenter {
    private ScoreCommentView view;
    private ScoreApi model;

    public CommentPresenter(ScoreCommentView view){
        this.view = view;
        model = new ScoreApiImpl();
    }
    /**
     * Echoes page back with every result so the view can tell which page a reply belongs to; count
     * goes only to the request. The status argument is 0 on success and on ordinary failure, and
     * -1 only when the code s equals "-7010". In that case no title is set.
     */
    public void loadComments(String xn, String xq, String kcbm, final int page, int count) {
        model.loadComments(xn, xq, kcbm, page, count,new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<CommentInfo> commentInfos, Object o) {
                view.showCommentList(commentInfos,page,0);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                if ("-7010".equals(s)){
                    view.showCommentList(null,page,-1);
                }else{
                    view.showCommentList(null,page,0);
                    view.setTitle(s1);
                }
            }
        });
    }

    /**
     * Calls deleteComment and reports the result through onCommentDeleted with s2 on success and
     * null on failure, along with plbm.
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
                // The null result reaches the view before the failure message is shown as the
                // title.
                view.onCommentDeleted(null,plbm);
                view.setTitle(s1);
            }
        });
    }

}
