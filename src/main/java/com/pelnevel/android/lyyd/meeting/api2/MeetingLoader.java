/*
 * Fetches the current day and the term parameters through one ScheduleRequest and relays the
 * results to callbacks set beforehand with the chaining setters. loadCurrentDay passes on only the
 * three onSuccess overloads. loadTermParams also caches a changed term in TermPrefs before
 * notifying, and forwards onStart. Both callbacks are optional and are read when the response
 * arrives, so while a callback is null its events go nowhere.
 */
package com.pelnevel.android.lyyd.meeting.api2;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.meeting.api.ScheduleRequest;
import com.pelnevel.android.lyyd.meeting.entity.CurrentDay;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：会议加载器
 * 用法:
 * new MeetingLoader()
 * .setDayCallback(dayCallback)//当天
 * .setTermCallback(termCallback)//学期
 * .loadCurrentDay();//加载当天
 * <p>
 * .loadTermParams();//加载学期参数
 */
public class MeetingLoader {
    /**
     * Single request object used for both the day call and the term call.
     */
    private ScheduleRequest api = new ScheduleRequest();
    private ObjectResponseHandler<CurrentDay> dayCallback;
    private ObjectResponseHandler<String> termCallback;

    /**
     * Returns this for chaining; the callback must be set before the response arrives for the
     * result to be delivered.
     */
    public MeetingLoader setDayCallback(ObjectResponseHandler<CurrentDay> dayCallback) {
        this.dayCallback = dayCallback;
        return this;
    }

    public MeetingLoader setTermCallback(ObjectResponseHandler<String> termCallback) {
        this.termCallback = termCallback;
        return this;
    }

    public void loadCurrentDay() {
        // Only the onSuccess overloads are overridden, so any other event from this request stays
        // with ObjectResponseHandler's own handling and never reaches dayCallback.
        api.getCurrentWeek(new ObjectResponseHandler<CurrentDay>(CurrentDay.class) {
            @Override
            public void onSuccess(String url, String transactionId, String notice, CurrentDay result, Object requestTag) {
                if (dayCallback != null) dayCallback.onSuccess(url, transactionId, notice, result, requestTag);
            }

            @Override
            public void onSuccess(String url, String transactionId, String notice, Object requestTag) {
                if (dayCallback != null) dayCallback.onSuccess(url, transactionId, notice, requestTag);
            }

            @Override
            public void onSuccess(Object requestTag) {
                if (dayCallback != null) dayCallback.onSuccess(requestTag);
            }
        });
    }

    public void loadTermParams() {
        // The handler is typed to String, so result is the raw term JSON text that is compared
        // with the stored value and parsed below.
        api.getTermInfo(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String transactionId, String notice,
                                  String result, Object requestTag) {

                //是否需要存储到本地
                if (!TermPrefs.getTermParams().equals(result)) {
                    // Stays null if parsing throws, and then the stored term is left as it is.
                    TermParamsEntity termParamsBean = null;
                    // A parse failure is only printed; nothing is stored, and the callback below
                    // still receives the raw result.
                    try {
                        termParamsBean = JsonUtils.jsonStringToBean(result, TermParamsEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On success the term is written twice, as a single object for the current
                    // term and as a one-element JSON array for the term params, both re-serialized
                    // by Gson rather than copied from result.
                    if (termParamsBean != null) {
                        TermPrefs.setCurrentTerm(new Gson().toJson(termParamsBean));
                        // 保存学期的详细信息
                        List<TermParamsEntity> listTermParam = new ArrayList<TermParamsEntity>();
                        listTermParam.add(termParamsBean);
                        TermPrefs.setTermParams(new Gson().toJson(listTermParam));
                        //判断本地的缓存是不是真正存在
                        if (GetTimeTableUtil.isTermValid(GetTimeTableUtil.getTermParams("", ""))) {
                            LogUtil.log(MeetingLoader.class, "");
                        }
                    }
                }
                // Runs whether or not anything was stored, and only after the storing above, so a
                // callback that reads TermPrefs sees any new values.
                if (termCallback != null) {
                    termCallback.onSuccess(url, transactionId, notice, result, requestTag);
                }
            }

            @Override
            public void onSuccess(String url, String transactionId, String notice, Object requestTag) {
                if (termCallback != null) {
                    termCallback.onSuccess(url, transactionId, notice, requestTag);
                }
            }

            @Override
            public void onSuccess(Object requestTag) {
                if (termCallback != null) {
                    termCallback.onSuccess(requestTag);
                }
            }

            @Override
            public void onStart(Object requestTag) {
                // The base onStart runs first and the caller's onStart second, so
                // ObjectResponseHandler's own start handling is kept.
                super.onStart(requestTag);
                if (termCallback != null) {
                    termCallback.onStart(requestTag);
                }
            }
        });
    }

}
