/*
 * Implements the circle network calls by turning each method's arguments into an HttpRequest and
 * passing it, with the caller's handler, to sendRequest inherited from NetRequestSender. Each
 * method gets its URL from the shared CircleServerConfig field and then attaches data in one of
 * three ways. GET calls put their arguments in request headers, POST calls serialize a string map
 * to a JSON body, and publishPost builds a multipart request from a file list. Most methods then
 * add an xxdm request parameter taken from the static ConfigurableUrlBuilder.baseUrl.
 */
package com.pelnevel.android.lyyd.social.social.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ConfigurableUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 圈子接口最终实现类
 **/
public class SocialApiImpl extends NetRequestSender implements CircleApi {
    /**
     * Every request in this class gets its URL from this single config, built from a server type
     * and an action constant. Only loadNewInfos, addViewNum and loadBanners use
     * ServerType.SCHOOL. All other calls go to ServerType.LIANYI.
     */
    private CircleServerConfig socialApi = new CircleServerConfig();

    /**
     * Sends lastId as a string header rather than a query parameter, so lastId = 20 yields the
     * header lastId: "20". The handler is typed for a list of PostListEntity, and
     * loadFollowedPosts and loadFreshPosts share this shape.
     */
    @Override
    public void loadHotPosts(int lastId, ListResponseHandler<PostListEntity> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.hotCircleListAction));
        request.headers.put("lastId",""+lastId);
        // TextUtils.isEmpty is true for null as well as zero length, so xxdm is attached only when
        // baseUrl holds at least one character. The same guard recurs in the methods below, always
        // after the URL and body are built and before sendRequest.
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        // sendRequest is inherited from NetRequestSender and receives both the prepared request
        // and the handler, so the handler's generic type decides what the result is read as.
        sendRequest(request,responseHandler);
    }

    /**
     * Loads a page of posts from concernCircleListAction, paged by lastId in the same way as
     * loadHotPosts.
     */
    @Override
    public void loadFollowedPosts(int lastId, ListResponseHandler<PostListEntity> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.concernCircleListAction));
        // Same lastId header as loadHotPosts. Only the action constant differs between the three
        // feed loaders.
        request.headers.put("lastId",""+lastId);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Identical to loadHotPosts except that the URL is built from freshNewListAction.
     */
    @Override
    public void loadFreshPosts(int lastId, ListResponseHandler<PostListEntity> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.freshNewListAction));
        request.headers.put("lastId",""+lastId);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Sends both values in a JSON body under the keys circleId and setLike. The ""+ prefix turns a
     * null id or isLike into the text "null" instead of storing a null map value.
     */
    @Override
    public void setLike(String id, String isLike, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMapJoinedLike = new HashMap<String,String>();
        requestParamsMapJoinedLike.put("circleId",""+id);
        requestParamsMapJoinedLike.put("setLike",""+isLike);
        // The map is serialized before the request is built, so later changes to the map would not
        // reach the body. For id "7" and isLike "1" the body holds circleId "7" and setLike "1",
        // in whatever key order the HashMap yields.
        HttpRequest joinedLikeRequest = RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.likeOperatorAction), JsonUtils.objectToJsonString(requestParamsMapJoinedLike));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  joinedLikeRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(joinedLikeRequest,responseHandler);
    }

    /**
     * Paging here uses pageNum and pageSize headers instead of lastId, both converted from int to
     * text through ""+.
     */
    @Override
    public void loadNewInfos(int pageNum, int pageSize, ListResponseHandler<NewInfo> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.SCHOOL,CircleServerConfig.freshPapersAction));
        request.headers.put("pageNum",""+pageNum);
        request.headers.put("pageSize",""+pageSize);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Unlike setLike, xlh goes into the map as given, with no ""+ conversion, under the key xlh.
     */
    @Override
    public void addViewNum(String xlh,ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMapJoinedLike = new HashMap<String,String>();
        requestParamsMapJoinedLike.put("xlh",xlh);
        // The URL is built from ServerType.SCHOOL and addViewNumAction. The body is a one-entry
        // JSON object.
        HttpRequest joinedLikeRequest = RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.SCHOOL,CircleServerConfig.addViewNumAction), JsonUtils.objectToJsonString(requestParamsMapJoinedLike));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) joinedLikeRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(joinedLikeRequest,responseHandler);
    }

    /**
     * The files are sent as a multipart body. The text content and the type are sent as
     * headers.
     */
    @Override
    public void publishPost(String content, String type, ArrayList<SubmitFileBean> fileList, ObjectResponseHandler<String> responseHandler){
        // fileList is handed straight to buildMultipartRequest, which owns how the parts are
        // encoded. This method only adds headers and the xxdm parameter afterwards.
        HttpRequest request = RequestBuilder.buildMultipartRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.postAction),fileList);
        // content is sent as a header, not as a multipart part, so it travels with the request
        // headers.
        request.headers.put("content",content);
        request.headers.put("type",type);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * All arguments become keys of a single JSON body sent to sendCommentAction. Each is put as
     * given, so a null argument becomes a null map value.
     */
    @Override
    public void sendComment(String content, String circleId, String targetUserId, String targetUserType, String targetUserSchool, String commentId, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("content",content);
        requestParamsMap.put("circleId",circleId);
        requestParamsMap.put("targetUserId",targetUserId);
        requestParamsMap.put("targetUserType",targetUserType);
        requestParamsMap.put("targetUserSchool",targetUserSchool);
        requestParamsMap.put("targetUserSchool",targetUserSchool);
        requestParamsMap.put("commentId",commentId);
        // Built as a POST, unlike the comment loader, which sends its arguments as GET headers.
        HttpRequest startReplyRequest= RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.sendCommentAction), JsonUtils.objectToJsonString(requestParamsMap));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) startReplyRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(startReplyRequest,responseHandler);
    }

    /**
     * The argument names do not match the header names. sectionId is sent as circleId, offset as
     * pageNum and xyh as pageSize, so offset = 2 and xyh = 10 give pageNum "2" and pageSize "10".
     */
    @Override
    public void loadComments(String sectionId, int offset, int xyh, ListResponseHandler<CommentInfo> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.commentsAction));
        request.headers.put("circleId",sectionId);
        request.headers.put("pageNum",""+offset);
        request.headers.put("pageSize",""+xyh);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * targetId is sent under the header name circleId. There are no paging headers, so the request
     * carries no page bounds.
     */
    @Override
    public void loadLikes(String targetId, ListResponseHandler<LikeInfo> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.likesAction));
        request.headers.put("circleId",targetId);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * The single id goes into the JSON body under the key id.
     */
    @Override
    public void deleteCircle(String id, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("id",id);
        HttpRequest startReplyRequest= RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.deleteCircleAction), JsonUtils.objectToJsonString(requestParamsMap));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) startReplyRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(startReplyRequest,responseHandler);
    }

    /**
     * Posts "id" and "content" to reportCircleAction.
     */
    @Override
    public void reportCircle(String id, String content, ObjectResponseHandler<String> responseHandler){
        // Both values are put as given, so a null content becomes a null map value before
        // serialization.
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("id",id);
        requestParamsMap.put("content",content);
        HttpRequest startReplyRequest= RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.reportCircleAction), JsonUtils.objectToJsonString(requestParamsMap));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) startReplyRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(startReplyRequest,responseHandler);
    }

    /**
     * The argument named key is sent under the body key id.
     */
    @Override
    public void hideCircle(String key, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("id",key);
        HttpRequest startReplyRequest= RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.hideCircleAction), JsonUtils.objectToJsonString(requestParamsMap));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) startReplyRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(startReplyRequest,responseHandler);
    }

    /**
     * All three strings are posted under their own names (id, place, operator) as one JSON object
     * to stickCircleAction.
     */
    @Override
    public void stickCircle(String id, String place, String operator, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("id",id);
        requestParamsMap.put("place",place);
        requestParamsMap.put("operator",operator);
        HttpRequest startReplyRequest = RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.stickCircleAction), JsonUtils.objectToJsonString(requestParamsMap));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) startReplyRequest.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(startReplyRequest,responseHandler);
    }


    /**
     * The argument key is posted under the body key id to hideCommentAction.
     */
    @Override
    public void hideComment(String key, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("id",key);
        HttpRequest startReplyRequest= RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.hideCommentAction), JsonUtils.objectToJsonString(requestParamsMap));
        sendRequest(startReplyRequest,responseHandler);
    }

    /**
     * The argument names are mapped onto different keys: id is posted as circleId and key as id.
     * Callers must pass the circle first and the comment second.
     */
    @Override
    public void deleteComment(String id, String key, ObjectResponseHandler<String> responseHandler){
        Map<String,String> requestParamsMap= new HashMap<String,String>();
        requestParamsMap.put("circleId",id);
        requestParamsMap.put("id",key);
        HttpRequest request= RequestBuilder.buildPostRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.deleteCommentAction), JsonUtils.objectToJsonString(requestParamsMap));
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl)) request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Uses ServerType.SCHOOL, and the banner type is sent as a header.
     */
    @Override
    public void loadBanners(String type, ListResponseHandler<BannerInfo> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.SCHOOL,CircleServerConfig.bannersAction));
        request.headers.put("type",type);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Looks up by key, sent as the id header. The handler is still list-typed, so the result
     * arrives as a list of PostListEntity.
     */
    @Override
    public void loadPostInfo(String key, ListResponseHandler<PostListEntity> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.postInfoAction));
        request.headers.put("id",key);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Paged by lastId like the feed loaders. The id, type and schoolId arguments are sent as the
     * headers userId, userType and schoolId.
     */
    @Override
    public void loadUserPosts(int lastId,String id,String type, String schoolId,ListResponseHandler<PostListEntity> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.someoneCircleListAction));
        request.headers.put("lastId",""+lastId);
        request.headers.put("userId",id);
        request.headers.put("userType",type);
        request.headers.put("schoolId",schoolId);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }

    /**
     * Same user headers as loadUserPosts but without lastId. The handler is typed for a list of
     * plain strings.
     */
    @Override
    public void loadRecentPics(String userId, String userType,String schoolId,  ListResponseHandler<String> responseHandler){
        HttpRequest request = RequestBuilder.buildGetRequest(socialApi.buildUrl(ServerType.LIANYI,CircleServerConfig.recentlyPicAction));
        request.headers.put("userId",userId);
        request.headers.put("userType",userType);
        request.headers.put("schoolId",schoolId);
        if(!TextUtils.isEmpty(ConfigurableUrlBuilder.baseUrl))  request.params.put("xxdm",ConfigurableUrlBuilder.baseUrl);
        sendRequest(request,responseHandler);
    }
}
