/*
 * StateMultiView contract for a post detail screen. It delivers the post list, the like list and
 * the comment list. It also delivers separate string results for deleting, liking, hiding and
 * sticking a post and for deleting or hiding a comment. Comments arrive with an int tag whose
 * meaning the caller decides.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

/**
 * Description: 动态详情
 */
public interface SocialDetailView extends StateMultiView {

    /**
     * Receives the delete-post result.
     */
    void showDeleteResult(String content);

    void showLikeResult(String content);

    void showHideResult(String content);

    void showPosts(List<PostListEntity> postListEntities);

    void showLikes(List<LikeInfo> likes);

    void showComments(List<CommentInfo> comments, int tag);

    void showStickResult(String result);

    void showDeleteCommentResult(String result);

    void showHideCommentResult(String result);

}
