/*
 * Presenter that sends three requests through an AcademyService and routes each outcome to the
 * AuditCourseView. Each load method passes an anonymous handler: success data goes to a show
 * method, failure goes to an error or message method, and onFinish dismisses the loading
 * indicator. The view and service are fixed in the constructor, so one presenter serves one view.
 * The methods can be called in any order and share no state besides these two fields.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.service.AcademyRequest;
import com.pelnevel.android.lyyd.timetable.service.AcademyService;
import com.pelnevel.android.lyyd.timetable.view.AuditCourseView;

import java.util.ArrayList;

public class AuditPresenter extends ContractHolder {
    /**
     * Set once in the constructor, and every callback below calls into it.
     */
    private AuditCourseView view;
    private AcademyService api;

    public AuditPresenter(AuditCourseView view) {
        this.view = view;
        // The concrete service is created here rather than passed in, so each presenter gets its
        // own AcademyRequest.
        this.api = new AcademyRequest();
    }

    // 获取学院列表
    public void loadAcademies() {
        api.listAcademies(new ListResponseHandler<AcademyEntity>(AcademyEntity.class) {
            @Override
            public void onSuccess(String state, String msg, String url, ArrayList<AcademyEntity> list, Object transport) {
                // A null list shows a message with code 0 instead, while an empty but non-null
                // list still goes to showAcademies.
                if (list == null) {
                    view.showMessage("没有其它院校信息", 0);
                } else {
                    view.showAcademies(list);
                }
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showAuditTerm(state, msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }

    // 获取旁听课程的参数
    public void loadAuditParams() {
        api.getCkControl(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String state, String msg, String url, String data, Object transport) {
                AuditCourseParams params;
                // Parsing and both flag conversions share one try. Any exception hands null to
                // showAuditParams, including the one the setter throws when jsonStringToBean
                // returns null, so the view must accept null.
                try {
                    params = JsonUtils.jsonStringToBean(data, AuditCourseParams.class);
                    // Only the exact string "1" sets a flag; "0", "true" or a missing value gives
                    // false.
                    params.setIsSupportSearchFilter("1".equals(params.getSearchFilterShow()));
                    params.setIsSupportTimeFilter("1".equals(params.getTimeFilterShow()));
                } catch (Exception e) {
                    String exceptionInfo = e.toString();
                    LogUtil.d(AuditPresenter.class, "getAuditCourseParams() " + exceptionInfo);
                    params = null;
                }
                view.showAuditParams(params);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showAuditError(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }

    // 获取安排信息
    public void loadSearchKeyType() {
        api.searchSchedule(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String state, String msg, String url, String data, Object transport) {
                // The raw response string is passed on without parsing.
                view.showAuditInfo(data);
            }

            @Override
            public void onFailure(String state, String msg, String url, Object transport) {
                view.showAuditMessage(msg);
            }

            @Override
            public void onFinish(Object transport) {
                view.dismissLoading();
            }
        });
    }
}
