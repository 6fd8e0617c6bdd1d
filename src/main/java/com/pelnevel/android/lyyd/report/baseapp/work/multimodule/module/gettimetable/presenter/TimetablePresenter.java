/*
 * Keeps the locally cached timetable data in step with the server. loadTimetable starts three
 * independent requests through TimetableRemoteApi: term params and course sections are stored in
 * TermPrefs only when the downloaded string differs from the cached one, and the term's schedule
 * is downloaded when it is missing, forced or reported changed, then written to the timetable
 * table on a new thread. Changes are announced through postResult with a type code (0 term params,
 * 1 course sections, 2 schedule), and failures of those requests reach onError with the same
 * codes.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableRemoteApi;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableRemoteImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.ErrorCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CheckUpdateEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DelayedTaskUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TimetablePresenter {
    /**
     * Receives both failure reports (onError) and change notices (onErrorDetail through
     * postResult); apart from the dataChangeAction broadcast, it is the only way results leave
     * this class.
     */
    private ErrorCallback view;
    private TimetableRemoteApi remote;

    public TimetablePresenter(ErrorCallback view) {
        this.view = view;
        this.remote = new TimetableRemoteImpl();
    }

    /**
     * The stored current term is replaced only when it differs from data; failures are ignored,
     * with no onError call.
     */
    public void checkTermInfo() {
        remote.getTermInfo(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, String data, Object tag) {
                if(!TermPrefs.getCurrentTerm().equals(data)) {
                    TermPrefs.setCurrentTerm(data);
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object tag) {

            }

            @Override
            public void onFinish(Object tag) {

            }
        });
    }


    /**
     * The three calls are issued back to back, and none waits for another in this code. When getXn
     * or getXq is empty, loadScheduleIfUpdated returns at once, and the schedule check is started
     * instead from the success path of checkTermParams using the term resolved there.
     */
    public void loadTimetable(String getXn, String getXq, boolean isRefresh) {
        checkTermParams(getXn, getXq);
        checkCourseSections(getXn, getXq);
        loadScheduleIfUpdated(getXn, getXq, isRefresh);
    }

    private void checkTermParams(final String getXn, final String getXq) {
        remote.getTermParams(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, String data, Object tag) {
                // A changed params string is saved and announced with type 0, while an equal
                // string posts no notice. A null data never equals the cached string, so it is
                // stored as well.
                if (!TermPrefs.getTermParams().equals(data)) {
                    TermPrefs.setTermParams(data);
                    // With both inputs present, the notice names the caller's term; otherwise the
                    // term comes from GetTimeTableUtil.getTermParams and is announced only if
                    // isTermValid accepts it.
                    if (!TextUtils.isEmpty(getXn) && !TextUtils.isEmpty(getXq)) {
                        // 可以通知完成
                        postResult(0, getXn, getXq);
                    } else {
                        TermParamsEntity termParamsEntity = GetTimeTableUtil.getTermParams(getXn, getXq);
                        if (GetTimeTableUtil.isTermValid(termParamsEntity)) {
                            // 可以通知完成
                            postResult(0, termParamsEntity.getXn(), termParamsEntity.getXq());
                        }
                    }

                }
                // Runs whether or not the params changed: with an empty xn or xq, the schedule
                // check is made here with the resolved term and isRefresh false, because the call
                // in loadTimetable skipped it.
                if (TextUtils.isEmpty(getXn) || TextUtils.isEmpty(getXq)) {
                    // 学年学期为空时，获取缓存的学年学期信息
                    TermParamsEntity termParamsEntity = GetTimeTableUtil.getTermParams(getXn, getXq);
                    if (GetTimeTableUtil.isTermValid(termParamsEntity)) {
                        // 本地有缓存，则根据当前学期下载课表列表
                        loadScheduleIfUpdated(termParamsEntity.getXn(), termParamsEntity.getXq(), false);
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object tag) {
                // Code 0 marks a term-params failure; nothing is retried and no notice is posted.
                view.onError(0, message);
                LogUtil.d(TimetablePresenter.class, "TimeTableNetPresenter.class  checkTermParams onFail  errorCode=" + errorCode + ",message=" + message + ",result=" + result);
            }

            @Override
            public void onFinish(Object tag) {

            }


        });
    }

    // 校验课程时间
    private void checkCourseSections(final String getXn, final String getXq) {
        remote.getCourseSections(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, String data, Object tag) {
                // Same compare-then-store rule as term params, but the type 1 notice carries the
                // caller's getXn and getXq even when they are empty.
                if (!TermPrefs.getCourseSections().equals(data)) {
                    TermPrefs.setCourseSections(data);
                    // 可以通知完成
                    postResult(1, getXn, getXq);
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object tag) {
                // Code 1 marks a course-sections failure.
                view.onError(1, message);
                LogUtil.d(TimetablePresenter.class, "TimeTableNetPresenter.class  checkCourseSections onFail  errorCode=" + errorCode + ",message=" + message + ",result=" + result);
            }

            @Override
            public void onFinish(Object tag) {

            }


        });
    }

    // 判断指定学期的本地课表列表是否有效
    public boolean isTermValid(String xn, String xq) {
        // A false result from GetTimeTableUtil.hasLocalTimetable makes loadScheduleIfUpdated
        // download the schedule without asking the server first.
        return GetTimeTableUtil.hasLocalTimetable(xn, xq);
    }

    // 课表有更新时，重新获取学期课表
    private void loadScheduleIfUpdated(final String getXn, final String getXq, boolean isRefresh) {
        if (TextUtils.isEmpty(getXn) || TextUtils.isEmpty(getXq)) {
            // 学年学期为空时不执行更新
            return;
        }
        // courseListTime is the timestamp saveScheduleToDb stored, formatted to seconds, after the
        // last completed write for this term; it is sent as cacheTime.
        String courseListTime = TermPrefs.getCourseListTime(getXn, getXq);
        boolean isTermValid = isTermValid(getXn, getXq);
        // Example: on a first run no time is stored, so the schedule is fetched and checkUpdate is
        // skipped; a later run with a stored time, isRefresh false and valid local rows goes
        // through checkUpdate.
        if (TextUtils.isEmpty(courseListTime) || isRefresh || !isTermValid) {
            // 无更新时间、强制刷新或本地课表无效时直接获取
            loadScheduleOfTerm(getXn, getXq);

        } else {
            //调用课表时间校验接口
            remote.checkUpdate(getXn, getXq, courseListTime, new ObjectResponseHandler<CheckUpdateEntity>(CheckUpdateEntity.class) {
                @Override
                public void onSuccess(String errorCode, String message, String result, CheckUpdateEntity checkUpdateEntity, Object tag) {
                    // A null entity counts as needing an update, so a response without an entity
                    // leads to a full download instead of keeping the current rows.
                    if (checkUpdateEntity == null || checkUpdateEntity.isUpdateFlag()) {
                        loadScheduleOfTerm(getXn, getXq);
                    }
                }

                @Override
                public void onFail(String errorCode, String message, String result, Object tag) {
                    // Code 2 is shared by update-check and schedule failures, so the view cannot
                    // tell them apart by code.
                    view.onError(2, message);
                    LogUtil.d(TimetablePresenter.class, "TimeTableNetPresenter.class checkScheduleOfTermUpdate onFail  errorCode=" + errorCode + ",message=" + message + ",result=" + result);
                }

                @Override
                public void onFinish(Object tag) {
                }
            });
        }
    }

    // 获取我的课表数据
    private void loadScheduleOfTerm(final String xn, final String xq) {
        remote.getScheduleOfTerm(xn, xq, new ListResponseHandler<ScheduleOfTermEntity>(ScheduleOfTermEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, final ArrayList<ScheduleOfTermEntity> responseResult, Object tag) {
                // A null list is reported with code 2 and leaves the stored rows and update time
                // untouched; an empty list goes ahead, and the delete still removes this user's
                // rows for the term.
                if (responseResult == null) {
                    view.onError(2, "系统错误");
                    LogUtil.d(TimetablePresenter.class, "TimeTableNetPresenter.class getScheduleOfTerm  onSuccess  responseResult==null");
                } else {
                    // The database work runs on a new thread to keep it off the callback thread.
                    // Overlapping loads for the same term run their delete and insert steps one
                    // after the other.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveScheduleToDb(xn, xq, responseResult);
                        }
                    }).start();
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object tag) {
                // 当前学年学期下课表列表获取失败
                view.onError(2, message);
                LogUtil.d(TimetablePresenter.class, "TimeTableNetPresenter.class getScheduleOfTerm  onFail  errorCode=" + errorCode + ",message=" + message + ",result=" + result);
            }

            @Override
            public void onFinish(Object tag) {
            }

        });
    }

    /**
     * Wraps the notice in a task given to DelayedTaskUtil.post; inside that task the view call
     * comes first and the dataChangeAction broadcast second.
     */
    private void postResult(final int type, final String xn, final String xq) {
        DelayedTaskUtil.post(new Runnable() {
            @Override
            public void run() {
                view.onErrorDetail(type, xn, xq);
                BroadcastSender.sendBroadcast(BroadcastActions.dataChangeAction);
            }
        });
    }

    // 保存新课表
    private void saveScheduleToDb(String xn, String xq, ArrayList<ScheduleOfTermEntity> responseResult) {
        // All ContentValues are built before the lock is taken, so only the delete and insert are
        // serialized.
        List<ContentValues> dbDatas = new ArrayList<>();
        // Each string field from the entity is stored with null replaced by an empty string;
        // classid is put as returned, and the user, xn and xq columns come from the session and
        // the method arguments.
        for (ScheduleOfTermEntity temp : responseResult) {
            //具体看这个ScheduleOfTermEntity对应字段
            ContentValues cv = new ContentValues();
            //上课的地点
            cv.put("timetable_skdd", temp.getSkdd() == null ? "" : temp.getSkdd());
            cv.put("timetable_jsjc", temp.getJsjc() == null ? "" : temp.getJsjc());
            //星期几
            cv.put("timetable_xqj", temp.getXqj() == null ? "" : temp.getXqj());
            cv.put("timetable_xlh", temp.getXlh() == null ? "" : temp.getXlh());
            //开始节次
            cv.put("timetable_ksjc", temp.getKsjc() == null ? "" : temp.getKsjc());
            //课程名称
            cv.put("timetable_kcmc", temp.getKcmc() == null ? "" : temp.getKcmc());
            //课程代码
            cv.put("timetable_kcdm", temp.getKcdm() == null ? "" : temp.getKcdm());
            cv.put("timetable_djz", temp.getDjz() == null ? "" : temp.getDjz());
            //上课对象
            cv.put("timetable_skdx", temp.getSkdx() == null ? "" : temp.getSkdx());
            cv.put("timetable_qsjsz", temp.getQsjsz() == null ? "" : temp.getQsjsz());
            cv.put("timetable_dsz", temp.getDsz() == null ? "" : temp.getDsz());
            //班级名称
            cv.put("timetable_bjmc", temp.getBjmc() == null ? "" : temp.getBjmc());
            //当前用户
            cv.put("timetable_curuserid", SessionUtil.getUserKeySuffix());
            //学年
            cv.put("timetable_xn", xn);
            //学期
            cv.put("timetable_xq", xq);
            //班级ID
            cv.put("timetable_classid", temp.getClassid());
            //将封装完的contentValues放到dbDatas当中
            dbDatas.add(cv);
        }

        // The lock is the class object, so it covers every TimetablePresenter instance, not just
        // this one.
        synchronized (TimetablePresenter.class) {
            //删除当前用户该学年学期的课表
            DBUtil.delete("ybg3.db", "timetable",
                    "timetable_curuserid=? and timetable_xn=? and timetable_xq=?", new String[]{SessionUtil.getUserKeySuffix(), xn, xq});
            //将获取到的新列表插进DB文件中
            DBUtil.insert("ybg3.db", "timetable", dbDatas);
        }


        // 存储课表更新时间
        TermPrefs.saveCourseListTime(xn, xq, DateTimeUtil.getCurTime(DateTimeUtil.formatSecond));
        // Posted after the update time is saved, so a listener reacting to type 2 already sees the
        // new courseListTime.
        postResult(2, xn, xq);
    }
}
