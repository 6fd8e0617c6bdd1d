/*
 * Presenter that feeds an OpenCourseView with search settings, grades, majors and filtered course
 * names from a ScheduleService. Each method issues one request with an anonymous handler that
 * passes results to a view method, reports failure through a separate one, and dismisses loading
 * in onFinish. Only course-name loading parses its response; the other three pass data through as
 * received. The methods share no state, so they can be called in any order.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.service.ScheduleRequest;
import com.pelnevel.android.lyyd.timetable.service.ScheduleService;
import com.pelnevel.android.lyyd.timetable.view.OpenCourseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterPresenter extends ContractHolder {
    private OpenCourseView view;
    private ScheduleService api;

    public FilterPresenter(OpenCourseView view) {
        this.view = view;
        this.api = new ScheduleRequest();
    }

    // 加载安排信息
    public void loadSearchKeyType() {
        api.searchSchedule(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String state, String msg, String url, String data, Object transport) {
                // The raw response string goes to showOpenWarning, while a failure message goes to
                // showOpenInfo.
                view.showOpenWarning(data);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showOpenInfo(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }

    // 获得年级列表
    public void loadGrades() {
        api.listGrades(new ListResponseHandler<GradeEntity>(GradeEntity.class) {
            @Override
            public void onSuccess(String state, String msg, String url, ArrayList<GradeEntity> list, Object transport) {
                // The list is forwarded without checks, so a null or empty list reaches the view
                // unchanged.
                view.showGrades(list);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showOpenError(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }

    // 获得专业列表
    public void loadMajors(String schoolId) {
        // schoolId is passed straight to listMajors without any check here.
        api.listMajors(schoolId, new ListResponseHandler<MajorEntity>(MajorEntity.class) {
            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String state, String msg, String url, ArrayList<MajorEntity> list, Object transport) {
                view.showMajors(list);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showOpenMessage(msg);
            }
        });
    }

    // 按筛选条件获得课程名称列表
    public void loadFilteredCourses(String time, CourseFilter filter, int courseType) {
        // Takes the same time, filter and courseType arguments as CourseListPresenter.loadCourses,
        // but sends them to listCollegeCourseNames.
        api.listCollegeCourseNames(time, filter, courseType, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String state, String msg, String url, String data, Object transport) {
                // Starts empty so the view receives a list, never null, even when parsing throws.
                List<CourseDetailEntity> list = new ArrayList<>();
                // 遍历map，获得重新封装的list
                try {
                    List onlineCoursesByFilter = JsonUtils.jsonStringToMapList(data);
                    // A null or empty parse result leaves the list empty, while three maps give
                    // three entities.
                    if (onlineCoursesByFilter != null && !onlineCoursesByFilter.isEmpty()) {
                        for (Map map : (List<Map>) onlineCoursesByFilter) {
                            CourseDetailEntity onLineEntity = new CourseDetailEntity();
                            // Only kcmc is copied, and every other field of the entity keeps its
                            // default. A non-string kcmc throws on the cast and ends the loop,
                            // keeping entries already added.
                            onLineEntity.setKcmc((String) map.get("kcmc"));
                            list.add(onLineEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.showOpenCourses(list);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                // Failure passes both state and message, unlike the other handlers here, which
                // pass only the message.
                view.showOpenTerm(state, msg);
            }
        });
    }
}
