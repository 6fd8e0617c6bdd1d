/*
 * Implements ScoreApi, plus a sendComment call, on top of the inherited NetRequestSender. Each
 * method builds one HttpRequest against a school-server URL and passes it with the caller's
 * handler to sendRequest. Read calls are GETs that carry their parameters as HTTP headers, not
 * query strings. Write calls are POSTs whose body is a JSON object serialized from a HashMap. The
 * methods share only the ScoreServerConfig created in the constructor, so they do not depend on
 * each other's order, and the keys xn, xq and kcdm carry year, term and course code in both
 * styles.
 */
package com.pelnevel.android.lyyd.student_score.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_score.ScoreServerConfig;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;

import java.util.HashMap;

public class ScoreApiImpl extends NetRequestSender implements ScoreApi {
    /**
     * Created once in the constructor and reused for every request URL.
     */
    private ScoreServerConfig serverConfig;

    public ScoreApiImpl() {
        serverConfig = new ScoreServerConfig();
    }

    @Override
    public void loadSchoolYears(ListResponseHandler<String> handler) {
        // No parameters; the handler receives the result as a list of strings.
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(serverConfig
                .buildSchoolUrl("schoolYears"));
        sendRequest(httpRequest, handler);
    }

    @Override
    public void loadGradeList(String year, ObjectResponseHandler<ScoreInfo> handler) {
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(serverConfig
                .buildSchoolUrl("gradeList"));
        // The year is sent as a header named xn, the same key the POST bodies use for year.
        httpRequest.headers.put("xn", year);
        sendRequest(httpRequest, handler);
    }

    @Override
    public void markRead(String year, String term, String courseCode,
                         ObjectResponseHandler<String> handler) {
        // JSON body with three keys; HashMap keeps no key order, so the serialized field order may
        // vary.
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("xn", year);
        requestBody.put("xq", term);
        requestBody.put("kcdm", courseCode);
        HttpRequest httpRequest = RequestBuilder.buildPostRequest(serverConfig
                .buildSchoolUrl("setRead"), JsonUtils.objectToJsonString(requestBody));
        sendRequest(httpRequest, handler);
    }

    @Override
    public void loadServerTime(ObjectResponseHandler<TimeInfo> handler) {
        // No parameters, like the school-year call; the handler receives the result as a TimeInfo.
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(serverConfig
                .buildSchoolUrl("time"));
        sendRequest(httpRequest, handler);
    }

    @Override
    public void loadCourseDetail(String year, String term, String courseCode,
                                 ObjectResponseHandler<ScoreDetail> handler) {
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(serverConfig
                .buildSchoolUrl("courseInfo"));
        // The detail request is keyed by year, term and course code in headers, the same three
        // that the comments request sends.
        httpRequest.headers.put("xn", year);
        httpRequest.headers.put("xq", term);
        httpRequest.headers.put("kcdm", courseCode);
        sendRequest(httpRequest, handler);
    }

    @Override
    public void sendLikeOperation(String year, String term, String courseCode,
                                  String targetUserId, String operationType,
                                  ObjectResponseHandler<LikeInfo> handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("xn", year);
        map.put("xq", term);
        map.put("kcdm", courseCode);
        // targetUserId names the user being voted on and czlx carries the operation type; both
        // strings go into the body as given.
        map.put("targetUserId", targetUserId);
        map.put("czlx", operationType);
        HttpRequest httpRequest = RequestBuilder.buildPostRequest(serverConfig
                .buildSchoolUrl("sendOperation"), JsonUtils.objectToJsonString(map));
        sendRequest(httpRequest, handler);
    }

    /**
     * Not declared in ScoreApi, so callers need a ScoreApiImpl reference; the text goes in field
     * plnr, the name CommentInfo exposes through getPLNR.
     */
    public void sendComment(String year, String term, String courseCode,
                            String content, ObjectResponseHandler<String> handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("xn", year);
        map.put("xq", term);
        map.put("kcdm", courseCode);
        map.put("plnr", content);
        HttpRequest httpRequest = RequestBuilder.buildPostRequest(serverConfig
                .buildSchoolUrl("sendComment"), JsonUtils.objectToJsonString(map));
        sendRequest(httpRequest, handler);
    }

    @Override
    public void loadComments(String year, String term, String courseCode,
                             int pageNum, int pageSize,
                             ListResponseHandler<CommentInfo> handler) {
        HttpRequest httpRequest = RequestBuilder.buildGetRequest(serverConfig
                .buildSchoolUrl("comments"));
        httpRequest.headers.put("xn", year);
        httpRequest.headers.put("xq", term);
        httpRequest.headers.put("kcdm", courseCode);
        // The header map takes strings, so each int becomes its decimal text, e.g. pageNum 3 gives
        // "3".
        httpRequest.headers.put("pageNum", pageNum + "");
        httpRequest.headers.put("pageSize", pageSize + "");
        sendRequest(httpRequest, handler);
    }

    @Override
    public void deleteComment(String commentId,
                              ObjectResponseHandler<String> handler) {
        HashMap<String, String> requestBody = new HashMap<>();
        // The comment's serial number goes in field xlh, the only field in the body.
        requestBody.put("xlh", commentId);
        HttpRequest httpRequest = RequestBuilder.buildPostRequest(serverConfig
                .buildSchoolUrl("deleteComment"), JsonUtils.objectToJsonString(requestBody));
        sendRequest(httpRequest, handler);
    }
}
