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

/**
 * Asynchronous circle operations; each call reports its result through the supplied handler,
 * either as one object or as a list.
 */
public interface CircleApi {
    void addViewNum(String str, ObjectResponseHandler<String> objectResponseHandler);

    void addViewNumPaper(String str, String str2, ObjectResponseHandler<String> objectResponseHandler);

    void deleteComment(String str, String str2, String str3, ListResponseHandler<String> listResponseHandler);

    void deletePaper(String str, ObjectResponseHandler<String> objectResponseHandler);

    void getBanners(String str, ListResponseHandler<BannerInfo> listResponseHandler);

    /**
     * The two ints are most likely page and page size, as in getNewInfoList.
     */
    void getComments(String str, int i, int i2, ListResponseHandler<CommentInfo> listResponseHandler);

    /**
     * The int selects which page of followed-circle posts to load.
     */
    void getConcernPapersList(int i, ListResponseHandler<PostListEntity> listResponseHandler);

    void getFreshPapersList(int i, ListResponseHandler<PostListEntity> listResponseHandler);

    void getHotPapersList(int i, ListResponseHandler<PostListEntity> listResponseHandler);

    void getLikes(String str, ListResponseHandler<LikeInfo> listResponseHandler);

    void getNewInfoList(int i, int i2, ListResponseHandler<NewInfo> listResponseHandler);

    /**
     * Generic post list query; the three strings are filter values passed on to the server.
     */
    void getPapersList(int i, String str, String str2, String str3, ListResponseHandler<PostListEntity> listResponseHandler);

    void getRecentlyPic(String str, ObjectResponseHandler<String> objectResponseHandler);

    void hideComment(String str, String str2, String str3, ObjectResponseHandler<String> objectResponseHandler);

    void likeOperatorPaper(String str, String str2, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * Text-only post with six string fields.
     */
    void postPaper(String str, String str2, String str3, String str4, String str5, String str6, ObjectResponseHandler<String> objectResponseHandler);

    /**
     * Post that carries uploaded files in addition to two string fields.
     */
    void postPaper(String str, String str2, ArrayList<SubmitFileBean> arrayList, ObjectResponseHandler<String> objectResponseHandler);

    void postPaperByUserId(String str, ListResponseHandler<PostListEntity> listResponseHandler);

    void reportPaper(String str, String str2, ObjectResponseHandler<String> objectResponseHandler);

    void setStick(String str, ObjectResponseHandler<String> objectResponseHandler);
}
