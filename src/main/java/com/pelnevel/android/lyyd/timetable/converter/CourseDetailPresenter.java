/*
 * Presenter that loads course details through a CourseDetailService for a CourseDetailView. One
 * method reads a single object and shows it only when present. The other reads a list, shows just
 * its first element and falls back to an error title. Both dismiss the loading indicator in
 * onFinish.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.service.CourseDetailRequest;
import com.pelnevel.android.lyyd.timetable.service.CourseDetailService;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailView;

import java.util.ArrayList;

public class CourseDetailPresenter extends ContractHolder {
    private CourseDetailView view;
    private CourseDetailService api;

    public CourseDetailPresenter(CourseDetailView view) {
        this.view = view;
        this.api = new CourseDetailRequest();
    }

    // 获得课程详情，失败时不做处理
    public void loadCourseDetail(String courseId) {
        api.getCourseDetail(courseId, new ObjectResponseHandler<CourseDetailEntity>(CourseDetailEntity.class) {
            @Override
            public void onSuccess(String state, String msg, String url, CourseDetailEntity data, Object transport) {
                // A null object leaves the view as it was, and nothing else is reported in that
                // case.
                if (data != null) {
                    view.showCourseDetail(data);
                }
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {

            }
        });
    }

    // 获得课程详情列表，只显示第一条
    public void loadFirstCourseDetail(String courseId) {
        // Uses a list endpoint: a response of three entries shows only entry 0, and zero entries
        // or a null list sets the error title.
        api.getFreeCourseParticulars(courseId, new ListResponseHandler<CourseDetailEntity>(CourseDetailEntity.class) {
            @Override
            public void onSuccess(String state, String msg, String url, ArrayList<CourseDetailEntity> data, Object transport) {
                try {
                    if (data != null && data.size() > 0 ) {
                        view.showCourseDetail(data.get(0));
                    } else {
                        view.setTitle("该课程信息有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setTitle("该课程信息有误");
                }
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                // On failure the server message itself becomes the title.
                view.setTitle(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }
}
