/*
 * Presenter for a user's custom course list, backed by a CourseService and reporting to a
 * CustomCourseView. Loading turns a JSON string of named groups into CourseDetailGroup objects,
 * each holding CourseDetailEntity items copied field by field from the raw maps. Adding and
 * removing take an entity and send its course id. They then hand that same entity back to the view
 * with the outcome, so the view can update the row it already shows. Every handler dismisses
 * loading in onFinish.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailGroup;
import com.pelnevel.android.lyyd.timetable.service.CourseRequest;
import com.pelnevel.android.lyyd.timetable.service.CourseService;
import com.pelnevel.android.lyyd.timetable.view.CustomCourseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CourseListPresenter {
    private CustomCourseView view;
    private CourseService api;

    public CourseListPresenter(CustomCourseView view) {
        this.view = view;
        this.api = new CourseRequest();
    }

    // 获取课程列表，按分组封装
    public void loadCourses(String time, CourseFilter filter, int courseType) {
        api.listCourses(time, filter, courseType, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String state, String msg, String url, String resultJson, Object transport) {
                // Null or empty JSON shows null, which differs from the empty list the view gets
                // when parsing fails.
                if (TextUtils.isEmpty(resultJson)) {
                    view.showCustomCourses(null);
                } else {
                    List<CourseDetailGroup> courseDetailGroups = new ArrayList<>();
                    // 遍历map，获得重新封装的list
                    try {
                        // Each element is expected to be a one-entry map whose key names the group
                        // and whose value is a JSONArray of courses. For example, a key mapped to
                        // an array of two objects gives one group with two entities.
                        for (Map map : JsonUtils.jsonStringToMapList(resultJson)) {
                            CourseDetailGroup group = new CourseDetailGroup();
                            List<CourseDetailEntity> courseDetails = new ArrayList<>();
                            // Takes the first key the key set yields. An empty map throws here,
                            // the outer catch ends the loop, and groups built before it are still
                            // shown.
                            String groupName = (String) map.keySet().toArray()[0];
                            // 遍历jsonArray，获得重新封装的list
                            try {
                                // If the value is not a JSONArray or parsing fails part way, the
                                // inner catch keeps the group with the courses read so far rather
                                // than dropping it.
                                for (Map<String, Object> courseMap : JsonUtils.jsonArrayToMapList((JSONArray) map.get(groupName))) {
                                    CourseDetailEntity courseDetail = new CourseDetailEntity();
                                    // 重新封装成CourseDetail
                                    courseDetail.setSkdd(JsonUtils.getStringByKey(courseMap, "skdd"));
                                    courseDetail.setQsjsz(JsonUtils.getStringByKey(courseMap, "qsjsz"));
                                    courseDetail.setXn(JsonUtils.getStringByKey(courseMap, "xn"));
                                    // Any other value, including a missing key, gives false,
                                    // because equals called on "0" handles null.
                                    courseDetail.setIsAdded("0".equals(JsonUtils.getStringByKey(courseMap, "bz")));  // 0 表示已新增
                                    courseDetail.setDsz(JsonUtils.getStringByKey(courseMap, "dsz"));
                                    courseDetail.setXqj(JsonUtils.getStringByKey(courseMap, "xqj"));
                                    courseDetail.setGh(JsonUtils.getStringByKey(courseMap, "gh"));
                                    courseDetail.setSkls(JsonUtils.getStringByKey(courseMap, "skls"));
                                    courseDetail.setXq(JsonUtils.getStringByKey(courseMap, "xq"));
                                    courseDetail.setKcmc(JsonUtils.getStringByKey(courseMap, "kcmc"));
                                    courseDetail.setKcdm(JsonUtils.getStringByKey(courseMap, "kcdm")); // 课程代码
                                    courseDetail.setCourseId(JsonUtils.getStringByKey(courseMap, "courseid"));
                                    courseDetail.setDjj(JsonUtils.getStringByKey(courseMap, "djj"));
                                    courseDetail.setKcxz(JsonUtils.getStringByKey(courseMap, "kcxz"));
                                    courseDetail.setKcfl(JsonUtils.getStringByKey(courseMap, "kcfl"));
                                    courseDetail.setXf(JsonUtils.getStringByKey(courseMap, "xf"));
                                    courseDetail.setRxnf(JsonUtils.getStringByKey(courseMap, "rxnf"));
                                    courseDetails.add(courseDetail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            group.setGroupName(groupName);
                            group.setCourseDetails(courseDetails);
                            courseDetailGroups.add(group);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached even after an exception, so the view gets a non-null list here,
                    // possibly empty or partial.
                    view.showCustomCourses(courseDetailGroups);
                }
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showCustomTerm(state, msg);
            }
        });
    }

    // 新增个人定制课程
    public void addCourse(CourseDetailEntity courseDetail, boolean force) {
        api.addPersonalCourse(courseDetail.getCourseId(), force, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String state, String msg, String url, String data, Object transport) {
                // Outcome code: digits parse to their value, so "2" gives 2. Empty or non-digit
                // data such as "ok" gives 1. A digit string too long for int, such as
                // "99999999999", throws in valueOf and leaves 0.
                int result = 0;
                if (!TextUtils.isEmpty(data) && TextUtils.isDigitsOnly(data)) {
                    try {
                        result = Integer.valueOf(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result = 1;
                }
                // The original entity goes back with the code so the view knows which course the
                // result concerns.
                view.showCustomCourseAt(courseDetail, result);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showCustomError(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }

    // 删除个人定制课程
    public void removeCourse(CourseDetailEntity courseDetail, boolean fromCourseDetail) {
        // fromCourseDetail is forwarded to the service unchanged and not used otherwise here.
        api.deletePersonalCourse(courseDetail.getCourseId(), fromCourseDetail, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String state, String msg, String url, String data, Object transport) {
                // Only the exact string "1" counts as removed. Any other body, null included,
                // shows a fixed network-retry message instead of the server message.
                if (data != null && data.equals("1")) {
                    view.showCustomCourse(courseDetail);
                } else {
                    view.showCustomMessage("连接不到网络，请稍后重试");
                }
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showCustomMessage(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }
}
