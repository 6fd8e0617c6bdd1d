/*
 * Presenter that fetches classmate lists through a ClassmateService and hands them to a
 * ClassmateView. Both load methods forward their string arguments unchanged to the service. Each
 * uses its own view methods for success and failure, so the view can tell a plain list from a
 * filtered one, and each handler dismisses loading in onFinish.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;
import com.pelnevel.android.lyyd.timetable.service.ClassmateRequest;
import com.pelnevel.android.lyyd.timetable.service.ClassmateService;
import com.pelnevel.android.lyyd.timetable.view.ClassmateView;

import java.util.ArrayList;

public class ClassmatePresenter {
    private ClassmateView view;
    private ClassmateService api;

    public ClassmatePresenter(ClassmateView view) {
        this.view = view;
        this.api = new ClassmateRequest();
    }

    // 获取同学名单
    public void loadClassmates(String xn, String xq, String dm) {
        // The list is passed through without a null or empty check, so the view decides how an
        // empty result looks.
        api.listClassmates(xn, xq, dm, new ListResponseHandler<ClassmateEntity>(ClassmateEntity.class) {
            @Override
            public void onSuccess(String state, String msg, String url, ArrayList<ClassmateEntity> list, Object transport) {
                view.showClassmateList(list);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showClassmateTerm(state, msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }

    // 按附加条件获取同学名单
    public void loadClassmatesWithFilter(String xn, String xq, String courseName, String score) {
        // Returns the same list type as loadClassmates, but results land in showClassmates and
        // showClassmateError instead.
        api.listClassmatesByScore(xn, xq, courseName, score, new ListResponseHandler<ClassmateEntity>(ClassmateEntity.class) {
            @Override
            public void onSuccess(String state, String msg, String url, ArrayList<ClassmateEntity> list, Object transport) {
                view.showClassmates(list);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showClassmateError(state, msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }
}
