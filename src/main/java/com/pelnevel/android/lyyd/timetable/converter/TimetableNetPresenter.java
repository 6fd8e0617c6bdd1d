/*
 * Fetches timetable data from TimetableRemoteApi, mirrors term parameters and course sections into
 * TermPrefs, and keeps one class's weekly schedule as a Gson-serialized BJCache string in
 * TermPrefs. That string is the shared state: requestClasses replaces it with the first class,
 * week "1" and the class list; requestClassSchedule overwrites class, week and entries through
 * cacheSchedule; loadLocalCourses reads it to rebuild seven per-weekday lists offline. Each
 * request method wraps the caller's handler and forwards start, data, failure and tag-only
 * callbacks whenever that handler is non-null.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableRemoteApi;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableRemoteImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSource;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSourceImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;

import java.util.ArrayList;
import java.util.List;

public class TimetableNetPresenter {

    /**
     * Every network request goes through this object; its results arrive in the wrapper handlers
     * built in the request methods below.
     */
    private TimetableRemoteApi remoteApi;
    private TimetableSource cacheApi;

    public TimetableNetPresenter() {
        remoteApi = new TimetableRemoteImpl();
        cacheApi = new TimetableSourceImpl();
    }

    /**
     * Runs synchronously and calls callback exactly once. callback and className must be non-null,
     * since both are dereferenced without a check.
     */
    public void loadLocalCourses(String xn, String xq, int week, String className, LocalCoursesCallback callback) {
        TermParamsEntity termParams = GetTimeTableUtil.getTermParams(xn, xq);
        ArrayList<CourseSectionsEntity> sections = GetTimeTableUtil.getLocalCourseSections();
        // The whole cache string is read and parsed on every call, and a null result from fromJson
        // is handled by the next branch as no cache.
        BJCache bjCache = new Gson().fromJson(TermPrefs.getCacheBJSchedule(), BJCache.class);
        ArrayList<SingleDayCourseEntity> dayCourses;
        if(bjCache == null) {
            // Even without a cache, the callback still receives seven day entries, each with an
            // empty course list.
            dayCourses = groupByWeekday(new ArrayList<ScheduleOfWeekEntity>());
        } else {
            // The cache matches only one class and week. A week of 3 matches a cacheWeek of "3",
            // and a cache just written by requestClasses matches week 1 only. Any other
            // combination gives seven empty days.
            if(className.equals(bjCache.cacheBJMC)&& bjCache.cacheWeek.equals(String.valueOf(week))) {
                // A cache written by requestClasses has no week entries set, so groupByWeekday must
                // accept that list.
                dayCourses = groupByWeekday(bjCache.scheduleOfWeekEntities);
            } else {
                dayCourses = groupByWeekday(new ArrayList<ScheduleOfWeekEntity>());
            }
        }
        LogUtil.info(TimetableNetPresenter.class, "读取本地课程缓存");
        callback.onLoaded(termParams, sections, dayCourses);
    }

    /**
     * 获取班级
     */
    public void requestClasses(ListResponseHandler<Classes> callback) {
        // The caller's handler receives data only when the list is non-null and non-empty. A null
        // or empty list is neither cached nor forwarded.
        remoteApi.getClassList(new ListResponseHandler<Classes>(Classes.class){
            @Override
            public void onSuccess(String errorCode, String message, String extra, ArrayList<Classes> classes, Object tag) {
                // 确保至少有一条数据
                if(classes != null && !classes.isEmpty()) {
                    Classes firstClasses = classes.get(0);
                    // A fresh BJCache replaces the whole stored string, so schedule entries cached
                    // earlier are not carried over.
                    BJCache bjCache = new BJCache();
                    // Week "1" and the first class's name become the key that loadLocalCourses
                    // compares against until requestClassSchedule overwrites them.
                    bjCache.cacheWeek = String.valueOf(1);
                    bjCache.cacheBJMC = classes.get(0).bjmc;
                    bjCache.classes = classes;
                    String bjCacheJson = new Gson().toJson(bjCache);
                    // The cache is written before the caller is notified, so a caller reading it
                    // inside onSuccess already sees the new class list.
                    TermPrefs.setCacheBJSchedule(bjCacheJson);
                    if(callback != null) {
                        callback.onSuccess(errorCode, message, extra, classes, tag);
                    }
                }
            }

            @Override
            public void onSuccess(String errorCode, String message, String extra, Object tag) {
                // The server's error code is forwarded unchanged here, unlike in requestTermConfig
                // and requestCourseSections.
                if(callback != null) {
                    callback.onSuccess(errorCode, message, extra, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if(callback != null) {
                    callback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                // Like every onStart override in this class, the base handler's start logic runs
                // before the caller's.
                super.onStart(tag);
                if(callback != null) {
                    callback.onStart(tag);
                }
            }
        });
    }

    /**
     * 验证学期参数
     */
    public void requestTermConfig(ObjectResponseHandler<String> callback) {
        remoteApi.getTermParams(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String extra, String responseResult, Object tag) {
                // The raw response string is stored, unparsed, and only when it differs from the
                // saved value.
                if(!TermPrefs.getTermParams().equals(responseResult)) {
                    TermPrefs.setTermParams(responseResult);
                }
                if(callback != null) {
                    callback.onSuccess(errorCode, message, extra, responseResult, tag);
                }
            }

            @Override
            public void onSuccess(String errorCode, String message, String extra, Object tag) {
                if(callback != null) {
                    // The caller sees "0" instead of the server's error code. The original code,
                    // message and extra text appear only in the log line below.
                    callback.onSuccess(String.valueOf(0), message, extra, tag);
                }
                LogUtil.error(TimetableNetPresenter.class, "TimeTableNetPresenter.class" + "  checkTermParams" + " onFail " + " errorCode=" + errorCode + ",message=" + message + ",result=" + extra);
            }

            @Override
            public void onSuccess(Object tag) {
                if(callback != null) {
                    callback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(callback != null) {
                    callback.onStart(tag);
                }
            }
        });
    }

    /**
     * 验证课程表时间段
     */
    public void requestCourseSections(ObjectResponseHandler<String> callback) {
        remoteApi.getCourseSections(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String extra, String responseResult, Object tag) {
                // The same compare-then-store rule as for term parameters, applied to the
                // course-section string.
                if(!TermPrefs.getCourseSections().equals(responseResult)) {
                    TermPrefs.setCourseSections(responseResult);
                }
                if(callback != null) {
                    callback.onSuccess(errorCode, message, extra, responseResult, tag);
                }
            }

            @Override
            public void onSuccess(String errorCode, String message, String extra, Object tag) {
                if(callback != null) {
                    // Failure is reported as code "1" here, which lets callers tell it apart from
                    // the "0" of requestTermConfig.
                    callback.onSuccess(String.valueOf(1), message, extra, tag);
                }
                LogUtil.error(TimetableNetPresenter.class, "TimeTableNetPresenter.class" + "  checkCourseSections" + " onFail " + " errorCode=" + errorCode + ",message=" + message + ",result=" + extra);
            }

            @Override
            public void onSuccess(Object tag) {
                if(callback != null) {
                    callback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(callback != null) {
                    callback.onStart(tag);
                }
            }
        });
    }

    /**
     * 获取课程表
     */
    public void requestClassSchedule(String xnd, String xnq, final String className, final String week, final ListResponseHandler<ScheduleOfTermEntity> callback) {
        // week is sent and cached as given, so loadLocalCourses finds it only when it is the plain
        // decimal form of the int week, e.g. "3" and not "03".
        remoteApi.getScheduleList(xnd, xnq, className, week, new ListResponseHandler<ScheduleOfWeekEntity>(ScheduleOfWeekEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String extra, ArrayList<ScheduleOfWeekEntity> responseResult, Object tag) {
                // A null list becomes error code "2" with a fixed system-error message, distinct
                // from the "0" and "1" used by the two config requests. Nothing is cached in this
                // case.
                if(responseResult == null) {
                    if(callback != null) {
                        callback.onSuccess(String.valueOf(2), "系统错误", "", tag);
                    }
                    LogUtil.error(TimetableNetPresenter.class, "TimeTableNetPresenter.class getScheduleOfTerm " + " onSuccess " + " responseResult==null");
                } else {
                    // 缓存
                    cacheSchedule(className, week, responseResult);
                    // The entries were cached just above in their ScheduleOfWeekEntity form, so
                    // each local load converts them again through toTermEntities.
                    ArrayList<ScheduleOfTermEntity> termEntities = toTermEntities(responseResult);
                    if(callback != null) {
                        callback.onSuccess(errorCode, message, extra, termEntities, tag);
                    }
                }

            }

            @Override
            public void onSuccess(String errorCode, String message, String extra, Object tag) {
                // Failure codes from the schedule request reach the caller unchanged.
                if(callback != null) {
                    callback.onSuccess(errorCode, message, extra, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if(callback != null) {
                    callback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(callback != null) {
                    callback.onStart(tag);
                }
            }
        });
    }

    /**
     * Overwrites class, week and entries of the stored cache. If nothing is stored yet, fromJson
     * yields null and this throws, so requestClasses must have run first.
     */
    private void cacheSchedule(String bjmc, String week, ArrayList<ScheduleOfWeekEntity> scheduleOfWeekEntities) {
        // The cache is read, modified and written back as a whole, so the class list stored by
        // requestClasses survives this update.
        BJCache bjCache = new Gson().fromJson(TermPrefs.getCacheBJSchedule(), BJCache.class);
        bjCache.cacheBJMC = bjmc;
        bjCache.cacheWeek = String.valueOf(week);
        bjCache.scheduleOfWeekEntities = scheduleOfWeekEntities;
        String bjCacheJson = new Gson().toJson(bjCache);
        TermPrefs.setCacheBJSchedule(bjCacheJson);
    }

    /**
     * Always returns exactly seven SingleDayCourseEntity objects, for days 1 to 7 in order, even
     * for an empty input.
     */
    private ArrayList<SingleDayCourseEntity> groupByWeekday(List<ScheduleOfWeekEntity> weekEntities) {
        ArrayList<SingleDayCourseEntity> singleDayCourses = new ArrayList<>();

        ArrayList<ScheduleOfTermEntity> termEntities = toTermEntities(weekEntities);
        // 星期一
        ArrayList<ScheduleOfTermEntity> by1 = new ArrayList<>();
        // 星期二
        ArrayList<ScheduleOfTermEntity> by2 = new ArrayList<>();
        // 星期三
        ArrayList<ScheduleOfTermEntity> by3 = new ArrayList<>();
        // 星期四
        ArrayList<ScheduleOfTermEntity> by4 = new ArrayList<>();
        // 星期五
        ArrayList<ScheduleOfTermEntity> by5 = new ArrayList<>();
        // 星期六
        ArrayList<ScheduleOfTermEntity> by6 = new ArrayList<>();
        // 星期日
        ArrayList<ScheduleOfTermEntity> by7 = new ArrayList<>();
        // An entry whose xqj is not "1" to "7" hits the default branch and is dropped, and a null
        // xqj throws NullPointerException, as any switch on a null String does. For example,
        // entries with xqj "2", "2" and "5" give two courses on day 2, one on day 5 and empty
        // lists elsewhere.
        for (ScheduleOfTermEntity termEntity : termEntities) {
            switch (termEntity.getXqj()) {
                case "1":
                    by1.add(termEntity);
                    break;
                case "2":
                    by2.add(termEntity);
                    break;
                case "3":
                    by3.add(termEntity);
                    break;
                case "4":
                    by4.add(termEntity);
                    break;
                case "5":
                    by5.add(termEntity);
                    break;
                case "6":
                    by6.add(termEntity);
                    break;
                case "7":
                    by7.add(termEntity);
                    break;
                default:
                    break;
            }
        }
        // i runs from 1 to 7 and pairs each day number with its bucket, so the default branch is
        // never reached here.
        for (int i = 1; i < 8; i++) {
            SingleDayCourseEntity singleDayCourseEntity = new SingleDayCourseEntity();
            singleDayCourseEntity.setCurDayOfWeek(i);
            switch (i) {
                case 1:
                    singleDayCourseEntity.setCourseList(by1);
                    break;
                case 2:
                    singleDayCourseEntity.setCourseList(by2);
                    break;
                case 3:
                    singleDayCourseEntity.setCourseList(by3);
                    break;
                case 4:
                    singleDayCourseEntity.setCourseList(by4);
                    break;
                case 5:
                    singleDayCourseEntity.setCourseList(by5);
                    break;
                case 6:
                    singleDayCourseEntity.setCourseList(by6);
                    break;
                case 7:
                    singleDayCourseEntity.setCourseList(by7);
                    break;
                default:
                    break;
            }
            singleDayCourses.add(singleDayCourseEntity);
        }
        return singleDayCourses;
    }

    /**
     * Builds one new ScheduleOfTermEntity per input entry, in input order; an empty list gives an
     * empty result.
     */
    public ArrayList<ScheduleOfTermEntity> toTermEntities(List<ScheduleOfWeekEntity> weekEntities) {
        ArrayList<ScheduleOfTermEntity> termEntities = new ArrayList<>();
        for (ScheduleOfWeekEntity weekEntity : weekEntities) {
            ScheduleOfTermEntity termEntity = new ScheduleOfTermEntity();
            // 上课地址
            termEntity.setSkdd(weekEntity.skdd);
            // 结束节次
            termEntity.setJsjc(weekEntity.jsjc);
            // 星期几
            termEntity.setXqj(weekEntity.xqj);
            termEntity.setXlh(weekEntity.xlh);
            // 开始节次
            termEntity.setKsjc(weekEntity.ksjc);
            // 课程名称
            termEntity.setKcmc(weekEntity.kcmc);
            // 课程代码
            termEntity.setKcdm(weekEntity.kcdm);
            // djz feeds both setDjz here and setQsjsz below, so the two fields carry the same
            // value.
            termEntity.setDjz(weekEntity.djz);
            // 上课教师
            termEntity.setSkdx(weekEntity.skls);
            termEntity.setQsjsz(weekEntity.djz);
            // 单双周
            termEntity.setDsz("");
            // 班级
            termEntity.setBjmc(weekEntity.bjmc);

            termEntities.add(termEntity);
        }
        return termEntities;
    }

    /**
     * Receives the term parameters, the course sections and the seven per-day lists from
     * loadLocalCourses in a single synchronous call.
     */
    public interface LocalCoursesCallback {
        void onLoaded(TermParamsEntity termParams,
                      ArrayList<CourseSectionsEntity> sections,
                      ArrayList<SingleDayCourseEntity> dayCourses);
    }
}
