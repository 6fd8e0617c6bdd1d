/*
 * Declares the circle network operations. None returns a value; each reports its result through
 * the handler passed last. Write actions such as hiding, deleting, liking, reporting, sticking and
 * commenting answer with an ObjectResponseHandler of String. Loaders answer with a
 * ListResponseHandler of banners, comments, likes, news entries, post lists or image strings.
 */
package com.pelnevel.android.lyyd.social.social.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.ArrayList;

public interface CircleApi {
    void addViewNum(String str, ObjectResponseHandler<String> objectResponseHandler);

    void hideCircle(String str, ObjectResponseHandler<String> objectResponseHandler);

    void deleteComment(String str, String str2, ObjectResponseHandler<String> objectResponseHandler);

    void deleteCircle(String str, ObjectResponseHandler<String> objectResponseHandler);

    void loadBanners(String str, ListResponseHandler<BannerInfo> listResponseHandler);

    /**
     * The two ints are page and page size, as in loadNewInfos.
     */
    void loadComments(String str, int i, int i2, ListResponseHandler<CommentInfo> listResponseHandler);

    /**
     * The three post-list loaders each take one int and share PostListEntity as their result type,
     * so their results have the same shape.
     */
    void loadFollowedPosts(int i, ListResponseHandler<PostListEntity> listResponseHandler);

    void loadFreshPosts(int i, ListResponseHandler<PostListEntity> listResponseHandler);

    void loadHotPosts(int i, ListResponseHandler<PostListEntity> listResponseHandler);

    void loadLikes(String str, ListResponseHandler<LikeInfo> listResponseHandler);

    void loadNewInfos(int i, int i2, ListResponseHandler<NewInfo> listResponseHandler);

    /**
     * One user's posts after lastId; the three strings are the user's id, type and school.
     */
    void loadUserPosts(int i, String str, String str2, String str3, ListResponseHandler<PostListEntity> listResponseHandler);

    /**
     * Recent pictures come back as a list of plain strings rather than entity objects.
     */
    void loadRecentPics(String str, String str2, String str3, ListResponseHandler<String> listResponseHandler);

    void hideComment(String str, ObjectResponseHandler<String> objectResponseHandler);

    void setLike(String str, String str2, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * Comment or reply: content, circle id, target user id, type and school, and the comment replied to.
     */
    void sendComment(String str, String str2, String str3, String str4, String str5, String str6, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * Besides two strings, a post carries its files as SubmitFileBean items in an ArrayList; it is
     * the only call here that carries uploads.
     */
    void publishPost(String str, String str2, ArrayList<SubmitFileBean> arrayList, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * Takes a single string yet answers through a ListResponseHandler, so callers read the post
     * info out of a list.
     */
    void loadPostInfo(String str, ListResponseHandler<PostListEntity> listResponseHandler);

    void reportCircle(String str, String str2, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * stickCircle takes three string arguments before its handler, one more than reportCircle.
     */
    void stickCircle(String str, String str2, String str3, ObjectResponseHandler<String> objectResponseHandler);
}
