/*
 * Carries out the self-created exam operations for HandleExamView through ExamOperateNet: fetching
 * recommendations for a type and subject, submitting a new exam, and adopting or rejecting a
 * recommendation. In every request onFinish dismisses the loading indicator, and in every request
 * but the reject call a failure puts the server's error text in the title. Two local helpers build
 * the reminder-time labels and a readable exam time string. The view is used without null checks,
 * so it must outlive every request.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import android.content.Context;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.examination.net.ExamOperateNet;
import com.pelnevel.android.lyyd.examination.net.ExamOperateService;
import com.pelnevel.android.lyyd.examination.view.HandleExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

public class RecommendExamPresenter extends ContractHolder {
    private HandleExamView view;
    private ExamOperateService repository;

    /**
     * 构造方法
     *
     * @param view
     */
    public RecommendExamPresenter(HandleExamView view) {
        this.view = view;
        repository = new ExamOperateNet();
    }

    /**
     * 获取自拟考试推荐信息列表
     *
     * @param kslx 考试类型
     * @param kmmc 科目名称
     */
    public void loadRecommendList(String kslx, String kmmc) {
        repository.getRecommentList(kslx, kmmc, new ListResponseHandler<RecommentListEntity>(RecommentListEntity.class) {
            @Override
            public void onSuccess(String code, String error, String msg, ArrayList<RecommentListEntity> result, Object o) {
                // The result is passed on as received, so showRecommendList may get null or an
                // empty list.
                view.showRecommendList(result);
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                view.setTitle(error);
            }

            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }
        });
    }

    /**
     * 提交添加自拟考试
     *
     * @param entity 自拟考试实体
     */
    public void submitHandleExam(final SumbitHandleExamEntity entity) {
        // The entity's toString output is logged under tag 9997 before the request is sent.
        LogUtil.logByTag(9997, "---->" + entity.toString());
        repository.submitHandleExam(entity, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                // Disabling here and re-enabling in onFinish keeps the submit control off for the
                // whole request, so repeated taps can't send the same exam again.
                view.disableSubmit();
            }

            @Override
            public void onSuccess(String code, String error, String msg, String result, Object o) {
                view.onSaveSucceeded();
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                view.setTitle(error);
            }

            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
                view.enableSubmit();
            }
        });
    }

    /**
     * 提交同意精选推荐
     *
     * @param entity          精选实体
     * @param ficationContent 精选的内容
     */
    public void submitRecommend(final RecommentListEntity entity, String ficationContent) {
        // The server gets the recommendation's type, subject and serial plus the chosen content.
        // The same entity object is handed back to the view on success.
        repository.adoptExam(entity.getKSLX(), entity.getKMMC(), entity.getXLH(), ficationContent, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String error, String msg, String result, Object o) {
                view.onRecommendAdded(entity);
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                view.setTitle(error);
            }

            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }
        });
    }

    /**
     * 提交不同意精选推荐
     *
     * @param xlh             精选的序列号
     * @param msg             不精选的反馈信息
     */
    public void dismissRecommend(String xlh, String msg) {
        // Success and failure are both ignored, so the view gets no result or error text from this
        // call; only the loading indicator is dismissed.
        repository.opposeExam(xlh, msg, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String error, String msg, String result, Object o) {

            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {

            }

            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }
        });
    }

    /**
     * 获取闹钟提醒的时间选项
     *
     * @param context
     */
    public ArrayList<String> getAlarmTimeOptions(Context context) {
        // The index follows the add order below: 0 none, 1 one hour, 2 two hours, 3 one day, 4
        // three days. Any code that maps a chosen index to a duration depends on this order.
        ArrayList<String> options = new ArrayList<String>();
        String none = context.getResources().getString(ExamResources.string.examination_my_alarmtime_none);
        String one = context.getResources().getString(ExamResources.string.examination_my_alarmtime_onehour);
        String two = context.getResources().getString(ExamResources.string.examination_my_alarmtime_twohour);
        String oneDay = context.getResources().getString(ExamResources.string.examination_my_alarmtime_oneday);
        String threeDay = context.getResources().getString(ExamResources.string.examination_my_alarmtime_threeday);
        options.add(none);
        options.add(one);
        options.add(two);
        options.add(oneDay);
        options.add(threeDay);
        return options;
    }

    /**
     * 转换为简单日期
     *
     * @param time
     */
    public String formatExamTime(String time) {
        try {
            // The input must follow DateTimeUtil.formatMinute. It is split into a day-format date
            // and an hour-minute part.
            String date = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatDay, time);
            String minite = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatHourMinute, time);
            // The weekday is found by parsing the day string just built, so it uses formatDay, not
            // the minute pattern.
            String day = DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatDay, date);
            time = date + " " + "周" + day + " " + minite;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result reads "date 周X HH:mm". If any step threw, time was never reassigned and the
        // input comes back unchanged.
        return time;
    }
}
