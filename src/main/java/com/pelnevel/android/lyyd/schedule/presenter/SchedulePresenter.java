/*
 * Connects the schedule screens to ScheduleApi. Each public action sends one request with a new
 * anonymous handler, which forwards start and success events to one callback field chosen by the
 * kind of answer: the month list, the string result of a write, or one of three detail types. The
 * callbacks are set through chainable setters and read only when an event arrives, so whichever
 * callback is stored at that moment receives the event. clearCallbacks sets them to null, and
 * events after that are dropped. loadCourseSections and loadTermInfo notify no callback and
 * instead refresh the values kept in TermPrefs.
 */
package com.pelnevel.android.lyyd.schedule.presenter;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.schedule.api.ScheduleApi;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;
import com.pelnevel.android.lyyd.schedule.entity.OaScheduleDetail;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;

import java.util.ArrayList;

public class SchedulePresenter {

    /**
     * Created once in the constructor and never replaced; every action method sends its request
     * through this instance.
     */
    private ScheduleApi api = null;

    public SchedulePresenter(){
        api = new ScheduleApi();
    }

    /**
     * Receives the events of loadMonthSchedules. The field is read when each event arrives, not
     * when the request is sent, so replacing it while a request is pending sends that answer to
     * the new callback.
     */
    private ListResponseHandler<ScheduleItem> itemCallback;

    /**
     * Each setter returns this, so a screen can write
     * presenter.setItemCallback(a).setStringCallback(b) before calling an action.
     */
    public SchedulePresenter setItemCallback(ListResponseHandler<ScheduleItem> callback){
        this.itemCallback = callback;
        return this;
    }


    /**
     * Every handler checks its field for null before forwarding, so after this call the events of
     * requests still pending are discarded instead of reaching the callbacks that were set before.
     */
    public void clearCallbacks(){
        setObjectCallback(null);
        setCourseDetailCallback(null);
        setStringCallback(null);
        setScheduleDetailCallback(null);
        setScheduleListCallback(null);
        setItemCallback(null);
        setOaDetailCallback(null);
    }

    private ObjectResponseHandler<Object> objectCallback;

    public  SchedulePresenter setObjectCallback(ObjectResponseHandler<Object> callback){
        this.objectCallback = callback;
        return this;
    }

    /**
     * Target of loadOaScheduleDetails only.
     */
    private ObjectResponseHandler<OaScheduleDetail> oaDetailCallback;

    public  SchedulePresenter setOaDetailCallback(ObjectResponseHandler<OaScheduleDetail> callback){
        this.oaDetailCallback = callback;
        return this;
    }

    /**
     * Target of loadCourseDetails only.
     */
    private ObjectResponseHandler<CourseDetail> courseDetailCallback;

    public SchedulePresenter setCourseDetailCallback(ObjectResponseHandler<CourseDetail> callback){
        this.courseDetailCallback = callback;
        return this;
    }

    /**
     * Target of loadScheduleDetails only.
     */
    private ObjectResponseHandler<ScheduleDetail> scheduleDetailCallback;

    public  SchedulePresenter setScheduleDetailCallback(ObjectResponseHandler<ScheduleDetail> callback){
        this.scheduleDetailCallback = callback;
        return this;
    }

    /**
     * Shared by all six write actions: adding, updating and deleting schedules and personal
     * courses. When two writes are pending, both report to this one field, and this class adds
     * nothing to tell their events apart.
     */
    private ObjectResponseHandler<String> stringCallback;

    public SchedulePresenter setStringCallback(ObjectResponseHandler<String> callback){
        this.stringCallback = callback;
        return this;
    }

    public void loadMonthSchedules(String date){
        // The month string goes to the server unchanged. Each forwarded event passes its arguments
        // on as received, including the parsed dataList.
        api.getListByMonth(date, new ListResponseHandler<ScheduleItem>(ScheduleItem.class) {

            // The onSuccess overrides do not call super, so this handler does nothing with a
            // result beyond passing it to itemCallback when one is set.
            @Override
            public void onSuccess(Object data) {
                if(itemCallback != null) itemCallback.onSuccess(data);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, ArrayList<ScheduleItem> dataList, Object data) {
                if(itemCallback != null) itemCallback.onSuccess(state, errorCode, message, dataList, data);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object data) {
                if(itemCallback != null) itemCallback.onSuccess(state, errorCode, message, data);
            }

            @Override
            public void onStart(Object message) {
                // super.onStart runs before the forwarding, so the base handler's own start
                // handling happens even when no callback is set.
                super.onStart(message);
                if(itemCallback != null) itemCallback.onStart(message);
            }


        });
    }

    /**
     * Only refreshes the stored course sections. The answer is not sent to stringCallback, which
     * belongs to the write operations: a late answer would reach the callback of a later write.
     */
    public void loadCourseSections() {
        // With String as the type argument, data arrives as a String, and that String is what is
        // compared with the stored value and saved.
        api.getCourseSections(new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                // 数据有变化时更新本地缓存
                String oldData = TermPrefs.getCourseSections();
                // Stores the answer only when it differs from the saved value, so an unchanged
                // answer leaves TermPrefs untouched.
                if(!oldData.equals(data)) {
                    TermPrefs.setCourseSections(data);
                }
            }
        });
    }

    public void loadTermInfo() {
        // Only refreshes the stored term, as loadCourseSections does.
        api.getTermInfo(new ObjectResponseHandler<String>(String.class) {


            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                // 学期信息有变化时更新本地缓存
                String oldData = TermPrefs.getTermParams();
                // The answer text is compared with the stored term parameters; when they match,
                // nothing is parsed or written.
                if(!oldData.equals(data)) {
                    TermParamsEntity term = null;
                    try {
                        // If parsing fails the exception is only printed and the stored term is
                        // left as it is.
                        term = JsonUtils.jsonStringToBean(data, TermParamsEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null term, from a failed parse or from jsonStringToBean itself, ends the
                    // update before either stored value is written. The current term and the term
                    // list therefore change together or not at all.
                    if(term == null) {
                        return;
                    }
                    // The parsed entity is serialised again with Gson instead of storing the
                    // answer text, so the current term and the list are saved in the same format.
                    TermPrefs.setCurrentTerm(new Gson().toJson(term));
                    // The stored term list is replaced by a list holding only this term, so a
                    // saved list of several terms becomes a list of one.
                    ArrayList<TermParamsEntity> terms = new ArrayList<>();
                    terms.add(term);
                    TermPrefs.setTermParams(new Gson().toJson(terms));
                    // The result of this validity check only decides whether a log entry is
                    // written; nothing else depends on it.
                    if(GetTimeTableUtil.isTermValid(GetTimeTableUtil.getTermParams("","")) ){
                        LogUtil.log(SchedulePresenter.class,"");
                    }
                }
            }
        });
    }

    /**=============================课程安排=====================================*/
    public void addPersonalCourse(String kcmc,String qsjsz, String djj,String xqj, String skdd){
        // A write action forwards four events, onStart and the three onSuccess overloads, to
        // stringCallback. updateCourse, addSchedule, updateSchedule, deleteSchedule and
        // deletePersonalCourse repeat this handler unchanged, so any change to the forwarding has
        // to be made in all six.
        api.addPersonalCourse(kcmc, qsjsz, djj, xqj, skdd, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(stringCallback != null) stringCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, tag);
            }

            // Any event not overridden here is left to ObjectResponseHandler's own handling and
            // never reaches stringCallback.
            @Override
            public void onSuccess(Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(tag);
            }
        });
    }

    public void updateCourse(String xlh, String kcmc,String qsjsz, String djj,String xqj, String skdd){
        // xlh selects the course to change. The other five values are passed on in the order that
        // ScheduleApi.updateCourse expects, where they become same-named fields.
        api.updateCourse(xlh, kcmc, qsjsz, djj, xqj, skdd, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(stringCallback != null) stringCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(tag);
            }
        });
    }

    public void addSchedule(String beginTime, String endTime, String content, String remark, String remind, String color, String location, String remindType){
        // The argument order must match ScheduleApi.addSchedule, which maps remark, remind,
        // location and remindType to differently named server fields.
        api.addSchedule(beginTime, endTime, content, remark, remind, color, location, remindType, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(stringCallback != null) stringCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(tag);
            }
        });
    }

    public void updateSchedule(String id, String beginTime, String endTime,
                               String content, String remark, String remind, String color, String location, String remindType){
        // Forwards events exactly as addSchedule does; id is the only extra value and is sent as
        // "xlh".
        api.updateSchedule(id, beginTime, endTime, content, remark, remind, color, location, remindType, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(stringCallback != null) stringCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(tag);
            }
        });
    }

    public void deleteSchedule(String id){
        // A delete reports through the same stringCallback as adds and updates, so the callback
        // cannot tell from the event alone which write finished.
        api.deleteSchedule(id, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(stringCallback != null) stringCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(tag);
            }
        });
    }

    public void loadScheduleDetails(String id) {
        // The handler's type argument makes the answer arrive as a ScheduleDetail, which goes only
        // to scheduleDetailCallback; stringCallback is not involved.
        api.getScheduleDetails(id, new ObjectResponseHandler<ScheduleDetail>(ScheduleDetail.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(scheduleDetailCallback  != null) scheduleDetailCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, ScheduleDetail data, Object tag) {
                if(scheduleDetailCallback  != null) scheduleDetailCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(scheduleDetailCallback  != null) scheduleDetailCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(scheduleDetailCallback  != null) scheduleDetailCallback.onSuccess(tag);
            }

        });
    }

    /**
     * Deleting a personal course also answers through stringCallback, not through
     * courseDetailCallback.
     */
    public void deletePersonalCourse(String id){
        api.deletePersonalCourse(id, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(stringCallback != null) stringCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, String data, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(stringCallback != null) stringCallback.onSuccess(tag);
            }
        });
    }

    public void loadCourseDetails(String id) {
        // Follows the same pattern as loadScheduleDetails, with CourseDetail as the type and
        // courseDetailCallback as the target.
        api.getCourseDetails(id, new ObjectResponseHandler<CourseDetail>(CourseDetail.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(courseDetailCallback  != null) courseDetailCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, CourseDetail data, Object tag) {
                if(courseDetailCallback  != null) courseDetailCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(courseDetailCallback  != null) courseDetailCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(courseDetailCallback  != null) courseDetailCallback.onSuccess(tag);
            }

        });
    }

    public void loadOaScheduleDetails(String id) {
        // OA schedule details have their own URL key, entity type and callback, so they can be
        // loaded alongside an ordinary schedule detail without the two answers mixing.
        api.getOaScheduleDetails(id, new ObjectResponseHandler<OaScheduleDetail>(OaScheduleDetail.class) {

            @Override
            public void onStart(Object message) {
                super.onStart(message);
                if(oaDetailCallback  != null) oaDetailCallback.onStart(message);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, OaScheduleDetail data, Object tag) {
                if(oaDetailCallback  != null) oaDetailCallback.onSuccess(state, errorCode, message, data, tag);
            }

            @Override
            public void onSuccess(String state, String errorCode, String message, Object tag) {
                if(oaDetailCallback  != null) oaDetailCallback.onSuccess(state, errorCode, message, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if(oaDetailCallback  != null) oaDetailCallback.onSuccess(tag);
            }

        });
    }

    private SimpleCallback<ScheduleItem> scheduleListCallback;
    /**
     * Chainable like the other setters; clearCallbacks also resets this field to null.
     */
    public  SchedulePresenter setScheduleListCallback(SimpleCallback<ScheduleItem> callback){
        this.scheduleListCallback = callback;
        return this;
    }
}
