/*
 * Saves edits to a personal course and creates custom courses. Each method builds a flat map of
 * strings, serialises it to JSON with JsonUtils and POSTs it to a TimetableApi endpoint.
 * saveCourse copies the existing CourseDetailEntity fields and adds n_ fields taken from a
 * WeekPattern, while saveCustomCourse builds its whole map from a PageRanges. In both methods, a
 * set of integers is sent as one comma-separated string.
 */
package com.pelnevel.android.lyyd.timetable.service;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.PageRanges;
import com.pelnevel.android.lyyd.timetable.TimetableApi;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekPattern;

import java.util.HashMap;
import java.util.Map;

public class CourseEditRequest extends NetRequestSender implements CourseEditService {

    private TimetableApi api = new TimetableApi();


    @Override
    public void saveCourse(CourseDetailEntity courseDetail, WeekPattern pattern, boolean force,
                           ObjectResponseHandler<CourseDetailEntity> responseHandler) {
        Map<String, String> params = new HashMap<>();
        // The entity's current values are copied under their own keys, ahead of the n_ fields that
        // carry the new timing.
        params.put("xlh", courseDetail.getXlh());
        params.put("kcdm", courseDetail.getKcdm());
        params.put("kcmc", courseDetail.getKcmc());
        params.put("kcxz", courseDetail.getKcxz());
        params.put("kcfl", courseDetail.getKcfl());
        params.put("xf", courseDetail.getXf());
        params.put("xn", courseDetail.getXn());
        params.put("xq", courseDetail.getXq());
        params.put("qsjsz", courseDetail.getQsjsz());
        params.put("dsz", courseDetail.getDsz());
        params.put("djj", courseDetail.getDjj());
        params.put("xqj", courseDetail.getXqj());
        params.put("skdd", courseDetail.getSkdd());
        params.put("skls", courseDetail.getSkls());
        params.put("gh", courseDetail.getGh());

        params.put("n_skdd", pattern.getWeekText());
        // Sent only when the pattern is dirty, as end week, a hyphen and week count; for example,
        // 3 and 2 give "3-2". Otherwise the key is still sent, with an empty string.
        params.put("n_djj", pattern.isDirty() ? pattern.getEndWeek() + "-" + pattern.getWeekCount() : "");
        StringBuilder weekSet = new StringBuilder();
        // When hasFlagValid is false the builder stays empty, and n_qsjsz is sent as an empty
        // string.
        if (pattern.hasFlagValid()) {
            for (Integer week : pattern.getWeekSet()) {
                weekSet.append(week.intValue());
                weekSet.append(",");
            }
            // Removes the trailing comma, so weeks 1, 3 and 5 go from "1,3,5," to "1,3,5". The
            // check keeps deleteCharAt from running on an empty builder, where it would throw.
            if (!TextUtils.isEmpty(weekSet)) {
                weekSet.deleteCharAt(weekSet.length() - 1);
            }
        }
        params.put("n_qsjsz", weekSet.toString());
        params.put("n_xqj", pattern.getStartWeek() + "");
        // The force key is added only when force is true. When it is false the key is left out
        // entirely, unlike addPersonalCourse, which always sends 0 or 1.
        if (force) {
            params.put("force", "1");
        }
        HttpRequest request = RequestBuilder.buildPostRequest(api.buildSchoolUrl(TimetableApi.savePersonalCourseMethod), JsonUtils.objectToJsonString(params));
        sendRequest(request, responseHandler);
    }

    @Override
    public void saveCustomCourse(PageRanges pageRanges, ObjectResponseHandler<String> responseHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("kcmc", pageRanges.getTitle());
        StringBuilder pageSet = new StringBuilder();
        for (Integer week : pageRanges.getPages()) {
            pageSet.append(week.intValue());
            pageSet.append(",");
        }
        // Uses the same trailing-comma trim as saveCourse; for example, pages 2 and 4 become
        // "2,4", and an empty page set gives an empty string.
        if (!TextUtils.isEmpty(pageSet)) {
            pageSet.deleteCharAt(pageSet.length() - 1);
        }
        params.put("qsjsz", pageSet.toString());
        params.put("xqj", pageRanges.getWeekStart() + "");
        // weekEnd and weekStep are joined by a hyphen; for example, 4 and 2 give "4-2".
        params.put("djj", pageRanges.getWeekEnd() + "-" + pageRanges.getWeekStep());
        // skls is always sent as an empty string for a custom course.
        params.put("skls", "");
        params.put("skdd", pageRanges.getSummary());
        HttpRequest request = RequestBuilder.buildPostRequest(api.buildSchoolUrl(TimetableApi.saveCustomCourseMethod), JsonUtils.objectToJsonString(params));
        sendRequest(request, responseHandler);
    }

}
