/*
 * Drives the post detail screen: loads a post's comments, likes and post data through CircleApi
 * and runs delete, hide and stick on posts and hide and delete on comments, forwarding each
 * outcome to a SocialDetailView. Every request's handler dismisses the view's loading indicator in
 * onFinish, and most failures show the server message as the view's title. Post actions decide
 * success from the message argument and report an id or null, while comment actions decide it from
 * the data string instead.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentList;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view2.SocialDetailView;

import java.util.ArrayList;
import java.util.List;

public class PostPresenter {
    /**
     * One SocialApiImpl per presenter, shared by all requests; results go only to view.
     */
    private CircleApi model;
    private SocialDetailView view;

    public PostPresenter(SocialDetailView view){
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * page is final so it can be echoed to showComments; a failure passes null comments with that
     * page and shows the message.
     */
    public void loadComments(String pid,final int page,int num){
        model.loadComments(pid, page, num, new ListResponseHandler<CommentInfo>(CommentInfo.class) {
            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String meg, String servertime, ArrayList<CommentInfo> data, Object response) {
                // drop comments and replies whose status is "1"
                List<CommentInfo> list = new ArrayList<>();
                // Received objects are changed in place: a kept comment's non-empty reply list is
                // replaced by a filtered copy, and null or empty reply lists are left as they are.
                // Dropping a comment also drops its replies. Example: A (status "0", replies r1
                // "1" and r2 "0") and B (status "1") become just A with reply r2.
                for (CommentInfo commentInfo :data){
                    if (!commentInfo.getStatus().equals("1")){
                        if (commentInfo.getSubList()!=null && !commentInfo.getSubList().isEmpty()){
                            List<CommentList> sub = new ArrayList<>();
                            for (CommentList commentList:commentInfo.getSubList()){
                                if (!commentList.getStatus().equals("1")){
                                    sub.add(commentList);
                                }
                            }
                            commentInfo.setSubList(sub);
                        }
                        list.add(commentInfo);
                    }
                }
                view.showComments(list,page);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showComments(null,page);
                view.setTitle(s1);
            }
        });

    }

    public void setLike(String lableId,String replyType){
        // Likes go through setLike, and the server data string is handed to showLikeResult.
        model.setLike(lableId,replyType, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                view.showLikeResult(s3);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // A failed like only shows the message; showLikeResult is not called.
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

        });

    }

    public void loadLikes(String pid){
        model.loadLikes(pid, new ListResponseHandler<LikeInfo>(LikeInfo.class) {
            @Override
            public void onSuccess(String code, String meg, String servertime, ArrayList<LikeInfo> data, Object response) {
                // Likes are passed to the view unfiltered, unlike comments.
                view.showLikes(data);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });

    }

    /**
     * A deleted post is reported through showDeleteResult with cid, or null when the message is
     * "false" or the call fails.
     */
    public void deletePost(final String cid){
        // Success is read from the message s1, not from the data s3.
        model.deleteCircle(cid,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s1.equals("false")) {
                    view.showDeleteResult(cid);
                }else {
                    view.showDeleteResult(null);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showDeleteResult(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

        });
    }

    /**
     * A hidden post is reported through showHideResult with cid, or null.
     */
    public void hidePost(final String cid){
        // Uses the same message test as deletePost.
        model.hideCircle(cid,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s1.equals("false")) {
                    view.showHideResult(cid);
                }else {
                    view.showHideResult(null);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showHideResult(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

        });

    }


    /**
     * The stick result goes to showStickResult: operator on success, null otherwise.
     */
    public void stickPost(String id,String place, final String operator){
        // id, place and operator all go to the request, but only operator is echoed back to the
        // view.
        model.stickCircle(id,place,operator,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s1.equals("false")) {
                    view.showStickResult(operator);
                }else {
                    view.showStickResult(null);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showStickResult(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

        });
    }

    public void loadPosts(final MultiStateView stateView, String uid){
        // uid is the only request argument; stateView is used only when the empty page is shown.
        model.loadPostInfo(uid, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onSuccess(String code, String meg, String servertime, ArrayList<PostListEntity> data, Object response) {
                view.showPosts(data);
            }

            @Override
            public void onFailure(String code, String meg, String servertime, Object response) {
                // Code "2000" shows the empty page carrying the server message and skips
                // showPosts; any other failure passes null posts and shows the message as the
                // title.
                if (code.equals("2000")){
                    view.bindStateView(stateView,Page.EMPTY.extra(meg));
                }else {
                    view.showPosts( (List<PostListEntity>) null);
                    view.setTitle(meg);
                }
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });

    }

    public void hideComment(String pid){
        model.hideComment(pid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                // Comment actions test the data string s3 rather than the message; when it is
                // "false" the view is not notified at all, and otherwise s3 itself is passed on.
                if (!s3.equals("false")) {
                    view.showHideCommentResult(s3);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });

    }

    public void deleteComment(String lable,String id){
        // Like hideComment this tests s3, but a "false" result is still reported, as null.
        model.deleteComment(lable,id,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s3.equals("false")) {
                    view.showDeleteCommentResult(s3);
                }else {
                    view.showDeleteCommentResult(null);
                }

            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showDeleteCommentResult(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });

    }

    public void classifyPost(String scheme_host,String Id){

    }
}
